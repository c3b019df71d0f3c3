// Stand-in for ksoap2-android's SoapObject: a small SOAP 1.1 replacement written for this project;
// only the members the app calls (constructor, addProperty, getProperty by index and by name,
// getPropertyCount, toString).
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * A named SOAP element with an ordered list of named properties (child elements).
 * <p>
 * In a request it is the method element; in a reply it is the Body's first child or any element
 * that has child elements. Properties keep document order and are named by local name; XML
 * attributes are never properties. {@link #toString()} gives {@code Name{a=1; b=2; }}.
 */
public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<String> propertyNames = new ArrayList<String>();
    private final List<Object> propertyValues = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /** Appends a property; the value (usually a String, possibly null) is kept as given. */
    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    /** The value of the property at {@code index}; throws IndexOutOfBoundsException when absent. */
    public Object getProperty(int index) {
        if (index < 0 || index >= propertyValues.size()) {
            throw new ArrayIndexOutOfBoundsException("illegal property index: " + index
                    + " (count " + propertyValues.size() + ") in " + name);
        }
        return propertyValues.get(index);
    }

    /**
     * The value of the first property named {@code name} (local name, case-sensitive); throws
     * RuntimeException("illegal property: name") when there is none.
     */
    public Object getProperty(String name) {
        int i = propertyNames.indexOf(name);
        if (i < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return propertyValues.get(i);
    }

    public int getPropertyCount() {
        return propertyValues.size();
    }

    // ---- used by SoapSerializationEnvelope (same package); not part of the app-facing API ----

    String namespace() {
        return namespace;
    }

    String name() {
        return name;
    }

    String propertyName(int index) {
        return propertyNames.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(name).append('{');
        for (int i = 0; i < propertyValues.size(); i++) {
            sb.append(propertyNames.get(i)).append('=').append(propertyValues.get(i)).append("; ");
        }
        sb.append('}');
        return sb.toString();
    }
}
