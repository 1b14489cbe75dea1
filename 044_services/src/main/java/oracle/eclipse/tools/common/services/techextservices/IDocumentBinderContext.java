package oracle.eclipse.tools.common.services.techextservices;

import java.util.Map;

/**
 * Settings a client hands to a binder for the bindings it creates.
 */
public interface IDocumentBinderContext
{
    enum Key
    {
        /** A prefix to add to the expressions the binder writes. */
        ADD_PREFIX
    }

    /** The value of the setting, or null. */
    String get( Key key );

    /** Sets the value of the setting; returns the one it replaces, or null. */
    String put( Key key, String value );

    /** All settings, read-only. */
    Map<Key, String> getValuesMap();
}
