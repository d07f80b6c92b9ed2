/*
 * Stand-in for ksoap2's SoapObject (see org.ksoap2.SoapEnvelope): an element with its namespace,
 * name and ordered child properties. A child read from a reply is a SoapObject when it has
 * elements of its own, else its text.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<String> nomes = new ArrayList<>();
    private final List<Object> valores = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String name, Object value) {
        nomes.add(name);
        valores.add(value);
        return this;
    }

    /**
     * Leaf children of a reply are Strings here, where ksoap2 gives SoapPrimitive.
     */
    public Object getProperty(int index) {
        return valores.get(index);
    }

    public String getPropertyName(int index) {
        return nomes.get(index);
    }

    public int getPropertyCount() {
        return valores.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append("{");
        for (int i = 0; i < nomes.size(); i++) {
            sb.append(nomes.get(i)).append("=").append(valores.get(i)).append("; ");
        }
        return sb.append("}").toString();
    }
}
