/*
 * Extends the ksoap2 HTTP transport only to log each outgoing SOAP envelope, with the senha
 * element's content masked, before the normal call.
 */
package br.com.garrivik.datacollectionMobile.WS;

import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WsHttpTransport extends HttpTransportSE
{
    /**
     * Construtor
     */
    public WsHttpTransport(String url)
    {
        super(url);
    }


    @Override
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException
    {
        byte[] xmlbytes = this.createRequestData(envelope);
        String xml = new String(xmlbytes);

        // Example: <senha>abc</senha> is logged as <senha>***</senha>. super.call then serializes
        // the envelope again to send it.
        Log.i("DatacollectionMobile", "Envelope: " + xml.replaceAll("(<senha[^>]*>)[^<]*(</senha>)", "$1***$2"));
        super.call(soapAction, envelope);
    }
}
