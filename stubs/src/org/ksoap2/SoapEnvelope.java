// Stand-in for ksoap2-android's SoapEnvelope: a small SOAP 1.1 replacement written for this project;
// only the members the app calls (VER11, bodyIn, bodyOut), plus the two hooks the transport uses.
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds the outgoing body ({@link #bodyOut}) and the parsed incoming body ({@link #bodyIn}) of one
 * SOAP exchange. The XML work is done by
 * {@link org.ksoap2.serialization.SoapSerializationEnvelope}, which is the only envelope the app
 * creates.
 */
public class SoapEnvelope {

    /** SOAP 1.1, in ksoap2's version numbering (the app also passes the literal 110). */
    public static final int VER11 = 110;

    /** SOAP 1.1 envelope namespace. */
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    /** SOAP 1.1 encoding namespace. */
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    /** XML Schema instance namespace. */
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    /** XML Schema namespace. */
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /** The version given to the constructor; requests are always written as SOAP 1.1. */
    public final int version;

    /**
     * The parsed first child of the reply's Body: a SoapObject, a {@link SoapFault}, or null
     * when no call has completed.
     */
    public Object bodyIn;

    /** The request object (a SoapObject) written as the only child of the request Body. */
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** Builds the request document. Used by the transport; implemented by the subclass. */
    public String createRequestXml() {
        throw new UnsupportedOperationException("use SoapSerializationEnvelope");
    }

    /**
     * Reads a reply document into {@link #bodyIn}. Used by the transport; implemented by the
     * subclass.
     */
    public void parseResponse(XmlPullParser parser) throws IOException, XmlPullParserException {
        throw new UnsupportedOperationException("use SoapSerializationEnvelope");
    }
}
