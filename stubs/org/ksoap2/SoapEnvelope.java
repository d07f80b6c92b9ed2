/*
 * Stand-in for the ksoap2 SOAP client (org.ksoap2), which no registry here serves: only the
 * members this app calls. The envelope of a SOAP 1.1 request and its reply.
 */
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;
    /** The body of the request, written by the transport. */
    public Object bodyOut;
    /** The first element of the reply's body, set by the transport. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
