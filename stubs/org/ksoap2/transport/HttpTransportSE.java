/*
 * Stand-in for ksoap2's HttpTransportSE (see org.ksoap2.SoapEnvelope): posts a SOAP 1.1 request
 * over HTTP and reads the first element of the reply's body into envelope.bodyIn.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.util.Xml;

public class HttpTransportSE {

    protected String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = createRequestData(envelope);
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setDoOutput(true);
        con.setRequestMethod("POST");
        con.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        con.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
        try (OutputStream out = con.getOutputStream()) {
            out.write(request);
        }
        // Error replies are parsed like any other reply, so a SOAP fault lands in bodyIn as a
        // plain SoapObject, where ksoap2 gives a SoapFault.
        InputStream in = con.getResponseCode() >= 400 ? con.getErrorStream() : con.getInputStream();
        if (in == null) {
            throw new IOException("HTTP " + con.getResponseCode());
        }
        try (InputStream reply = in) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new InputStreamReader(reply, StandardCharsets.UTF_8));
            // skip to the first element inside soap:Body
            while (!(parser.next() == XmlPullParser.START_TAG && "Body".equals(parser.getName()))) {
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                    throw new XmlPullParserException("SOAP reply without Body");
                }
            }
            parser.nextTag();
            envelope.bodyIn = read(parser, true);
        } finally {
            con.disconnect();
        }
    }

    /** Reads the element the parser stands on: a SoapObject of its children (always for the body's element), or its text. */
    private Object read(XmlPullParser parser, boolean body) throws IOException, XmlPullParserException {
        SoapObject element = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        boolean children = false;
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                element.addProperty(name, read(parser, false));
                children = true;
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        // A leaf element comes back here as a plain String, where ksoap2 gives a SoapPrimitive,
        // whose toString is the same text.
        return children || body ? element : text.toString();
    }

    protected byte[] createRequestData(SoapEnvelope envelope) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:v=\"").append(SoapEnvelope.ENV).append("\"><v:Header /><v:Body>");
        SoapObject body = (SoapObject) envelope.bodyOut;
        xml.append("<n0:").append(body.getName()).append(" xmlns:n0=\"").append(escape(body.getNamespace())).append("\">");
        for (int i = 0; i < body.getPropertyCount(); i++) {
            String name = body.getPropertyName(i);
            Object value = body.getProperty(i);
            // Each value is written as bare text; ksoap2 also writes an xsi type attribute on each
            // property unless implicitTypes is set.
            xml.append("<").append(name).append(">").append(escape(value == null ? "" : value.toString()))
                    .append("</").append(name).append(">");
        }
        xml.append("</n0:").append(body.getName()).append("></v:Body></v:Envelope>");
        return xml.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
