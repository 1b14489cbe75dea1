/*
 * Maps namespace prefixes to URIs and back, keeping a forward and a reverse map that only put
 * writes, so both are filled together.
 */
package oracle.eclipse.tools.application.common.services.document;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;

public class MapNamespaceContext implements NamespaceContext {
    private Map<String, String> prefixToUri;
    /**
     * Holds one prefix per URI: when several prefixes share a URI, the last one put wins.
     */
    private Map<String, String> uriToPrefix;

    public MapNamespaceContext() {
        prefixToUri = new HashMap<String, String>();
        uriToPrefix = new HashMap<String, String>();
    }

    public MapNamespaceContext(String prefix, String uri) {
        this();
        put(prefix, uri);
    }

    public String getNamespaceURI(String prefix) {
        return prefixToUri.get(prefix);
    }

    public String getPrefix(String namespaceURI) {
        return uriToPrefix.get(namespaceURI);
    }

    public Iterator<String> getPrefixes(String namespaceURI) {
        // Lists every prefix bound to the given URI.
        List<String> prefixes = new ArrayList<String>();
        for (Map.Entry<String, String> entry : prefixToUri.entrySet()) {
            // Scanning the forward map finds every prefix of a URI, which the single-valued
            // reverse map cannot; a null URI yields an empty iterator.
            if (namespaceURI != null && namespaceURI.equals(entry.getValue())) {
                prefixes.add(entry.getKey());
            }
        }
        return prefixes.iterator();
    }

    public boolean containsPrefix(String prefix) {
        return prefixToUri.containsKey(prefix);
    }
    
    public void putAll(MapNamespaceContext otherContext) {
        // Copies through put so the reverse map is updated too; entries from the other context
        // override same-named prefixes here.
        for (Map.Entry<String, String> entry : otherContext.prefixToUri.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
    
    public void put(String prefix, String uri) {
        prefixToUri.put(prefix, uri);
        uriToPrefix.put(uri, prefix);
    }
}
