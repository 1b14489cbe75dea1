package oracle.eclipse.tools.common.services.techextservices;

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
}
