/*
 * Holds string values keyed by the binder context's Key enum in an EnumMap, so put replaces any
 * earlier value for a key and get returns null for a key never set. getValuesMap gives callers a
 * read-only view.
 */
package oracle.eclipse.tools.application.common.services.techextservices;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import oracle.eclipse.tools.common.services.techextservices.IDocumentBinderContext;

public class DocumentBinderContext implements IDocumentBinderContext {

    private Map<Key, String> _valuesMap = new EnumMap<Key, String>(Key.class);

    public Map<Key, String> getValuesMap() {
        return Collections.unmodifiableMap(_valuesMap);
    }

    public String put(Key key, String value) {
        return _valuesMap.put(key, value);
    }

    @Override
    public String get(Key key) {
        return _valuesMap.get(key);
    }

}
