// Stand-in for ksoap2-android's SoapSerializationEnvelope: a small SOAP 1.1 replacement written for
// this project; only the members the app calls (constructor, dotNet, setOutputSoapObject,
// getResponse), plus the request writer and reply reader the transport uses.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Writes {@link #bodyOut} (a SoapObject) as a SOAP 1.1 request and reads a reply into
 * {@link #bodyIn}.
 * <p>
 * Request: the method element carries the SoapObject's namespace; each property becomes a child
 * element in order, holding the XML-escaped {@code String.valueOf(value)}, or
 * {@code i:null="true"} for null. With {@link #dotNet} the method element declares its namespace
 * as the default namespace, so the parameters are in it too (what ASP.NET expects); without it
 * the method element is prefixed and the parameters are unqualified.
 * <p>
 * Reply: the Body's first child becomes a SoapObject with its own name; below it, an element
 * with child elements becomes a SoapObject named "anyType" whose properties are those children
 * (local names, document order, attributes ignored); an element with non-blank text only becomes
 * a SoapPrimitive; an empty (or blank, or xsi:nil) element becomes an empty SoapObject named
 * "anyType", which prints as "anyType{}". A Fault becomes a {@link SoapFault} in bodyIn.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    private static final String ANY_TYPE = "anyType";

    /** Write the request the way .NET (ASMX) services expect: parameters in the method namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** Sets {@link #bodyOut}. */
    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The result of the call: throws the SoapFault when the reply was a fault; otherwise, for a
     * SoapObject bodyIn, null when it has no properties, its only property's value when it has
     * one, and a Vector of all values when it has more.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        int n = body.getPropertyCount();
        if (n == 0) {
            return null;
        }
        if (n == 1) {
            return body.getProperty(0);
        }
        Vector<Object> all = new Vector<Object>();
        for (int i = 0; i < n; i++) {
            all.add(body.getProperty(i));
        }
        return all;
    }

    // ------------------------------------------------------------------ request

    @Override
    public String createRequestXml() {
        StringBuilder sb = new StringBuilder(512);
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:c=\"").append(ENC).append("\" xmlns:v=\"").append(ENV)
                .append("\">");
        sb.append("<v:Header />");
        sb.append("<v:Body>");
        if (bodyOut instanceof SoapObject) {
            writeMethod(sb, (SoapObject) bodyOut);
        } else if (bodyOut != null) {
            throw new IllegalStateException("bodyOut must be a SoapObject, not "
                    + bodyOut.getClass().getName());
        }
        sb.append("</v:Body>");
        sb.append("</v:Envelope>");
        return sb.toString();
    }

    private void writeMethod(StringBuilder sb, SoapObject method) {
        String ns = method.namespace();
        boolean hasNs = ns != null && ns.length() > 0;
        String tag;
        if (!hasNs) {
            tag = method.name();
            sb.append('<').append(tag);
        } else if (dotNet) {
            tag = method.name();
            sb.append('<').append(tag).append(" xmlns=\"");
            escape(sb, ns, true);
            sb.append('"');
        } else {
            tag = "n0:" + method.name();
            sb.append('<').append(tag).append(" xmlns:n0=\"");
            escape(sb, ns, true);
            sb.append('"');
        }
        sb.append('>');
        writeProperties(sb, method);
        sb.append("</").append(tag).append('>');
    }

    private void writeProperties(StringBuilder sb, SoapObject obj) {
        for (int i = 0; i < obj.getPropertyCount(); i++) {
            String name = obj.propertyName(i);
            Object value = obj.getProperty(i);
            sb.append('<').append(name);
            if (value == null) {
                sb.append(" i:null=\"true\" />");
                continue;
            }
            sb.append('>');
            if (value instanceof SoapObject) {
                writeProperties(sb, (SoapObject) value);
            } else {
                escape(sb, String.valueOf(value), false);
            }
            sb.append("</").append(name).append('>');
        }
    }

    /** XML-escapes text; characters XML 1.0 cannot carry are dropped. */
    private static void escape(StringBuilder sb, String s, boolean attribute) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append(attribute ? "&quot;" : "\""); break;
                case '\r': sb.append("&#13;"); break;
                case '\t': case '\n':
                    if (attribute) {
                        sb.append("&#").append((int) c).append(';');
                    } else {
                        sb.append(c);
                    }
                    break;
                default:
                    if (c >= 0x20 && c != 0xFFFE && c != 0xFFFF) {
                        sb.append(c);
                    }
            }
        }
    }

    // ------------------------------------------------------------------ reply

    /**
     * Reads a reply. The parser must be namespace-aware and positioned before the document
     * element. Sets bodyIn to the Body's first child (SoapObject), to a SoapFault, or to null
     * when the Body is empty.
     */
    @Override
    public void parseResponse(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        parser.nextTag();
        if (!"Envelope".equals(parser.getName())) {
            throw new XmlPullParserException("expected a SOAP Envelope, found <"
                    + parser.getName() + ">", parser, null);
        }
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if ("Body".equals(parser.getName())) {
                parseBody(parser);
            } else {
                skip(parser);   // Header or anything else
            }
        }
    }

    private void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean first = true;
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if (!first) {
                skip(parser);
                continue;
            }
            first = false;
            if ("Fault".equals(parser.getName())) {
                bodyIn = readFault(parser);
            } else {
                Object v = readElement(parser, true);
                bodyIn = v;
            }
        }
    }

    /**
     * Reads the element at the current START_TAG up to and including its END_TAG.
     * @param top true for the Body's child, which is always a SoapObject named after its element
     */
    private Object readElement(XmlPullParser parser, boolean top)
            throws IOException, XmlPullParserException {
        String ns = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"))
                || "1".equals(parser.getAttributeValue(XSI, "nil"));
        StringBuilder text = new StringBuilder();
        List<String> names = new ArrayList<String>();
        List<Object> values = new ArrayList<Object>();
        int ev;
        while ((ev = parser.next()) != XmlPullParser.END_TAG) {
            if (ev == XmlPullParser.START_TAG) {
                names.add(parser.getName());
                values.add(readElement(parser, false));
            } else if (ev == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (ev == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document in <" + name + ">",
                        parser, null);
            }
        }
        if (top || !values.isEmpty() || nil || text.toString().trim().length() == 0) {
            SoapObject obj = new SoapObject(ns, top ? name : ANY_TYPE);
            for (int i = 0; i < values.size(); i++) {
                obj.addProperty(names.get(i), values.get(i));
            }
            return obj;
        }
        return new SoapPrimitive(ns, name, text.toString());
    }

    private SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapFault fault = new SoapFault();
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String n = parser.getName();
            if ("faultcode".equals(n) || "Code".equals(n)) {
                fault.faultcode = allText(parser).trim();
            } else if ("faultstring".equals(n) || "Reason".equals(n)) {
                fault.faultstring = allText(parser).trim();
            } else if ("faultactor".equals(n)) {
                fault.faultactor = allText(parser).trim();
            } else if ("detail".equals(n) || "Detail".equals(n)) {
                fault.detail = readElement(parser, false);
            } else {
                skip(parser);
            }
        }
        return fault;
    }

    /** All text inside the current element (descendants included), consuming it. */
    private static String allText(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuilder sb = new StringBuilder();
        int depth = 1;
        while (depth > 0) {
            int ev = parser.next();
            if (ev == XmlPullParser.START_TAG) {
                depth++;
            } else if (ev == XmlPullParser.END_TAG) {
                depth--;
            } else if (ev == XmlPullParser.TEXT) {
                sb.append(parser.getText());
            } else if (ev == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        return sb.toString();
    }

    /** Skips the element at the current START_TAG, consuming its END_TAG. */
    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int ev = parser.next();
            if (ev == XmlPullParser.START_TAG) {
                depth++;
            } else if (ev == XmlPullParser.END_TAG) {
                depth--;
            } else if (ev == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
    }
}
