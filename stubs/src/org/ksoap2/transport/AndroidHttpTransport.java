// Stand-in for ksoap2-android's AndroidHttpTransport: a small SOAP 1.1 replacement written for this
// project; only the members the app calls (constructor, debug, call via HttpTransportSE).
package org.ksoap2.transport;

/** The older name of the same transport; behaves exactly like {@link HttpTransportSE}. */
public class AndroidHttpTransport extends HttpTransportSE {

    /** Accepted for compatibility; this replacement keeps no request/response dumps. */
    public boolean debug;

    public AndroidHttpTransport(String url) {
        super(url);
    }
}
