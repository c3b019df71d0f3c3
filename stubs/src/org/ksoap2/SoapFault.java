// Stand-in for ksoap2-android's SoapFault: a small SOAP 1.1 replacement written for this project;
// the app never names it, but SoapSerializationEnvelope.getResponse() throws it for a fault reply.
package org.ksoap2;

import java.io.IOException;

/**
 * A SOAP Fault read from a reply. It is an IOException, so every caller's
 * {@code catch (IOException)} or {@code catch (Exception)} takes it.
 */
public class SoapFault extends IOException {

    private static final long serialVersionUID = 1L;

    /** Text of the faultcode element (for example "soap:Server"), or null. */
    public String faultcode;
    /** Text of the faultstring element, or null. */
    public String faultstring;
    /** Text of the faultactor element, or null. */
    public String faultactor;
    /** The detail element as parsed (SoapObject or SoapPrimitive), or null. */
    public Object detail;

    public SoapFault() {
        super();
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring
                + "' faultactor: '" + faultactor + "' detail: " + detail;
    }
}
