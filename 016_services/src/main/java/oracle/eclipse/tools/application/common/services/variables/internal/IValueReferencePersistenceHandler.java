package oracle.eclipse.tools.application.common.services.variables.internal;

import java.io.Serializable;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;

/**
 * This interface is used to define classes that write out persistent forms of ValueReferences objects.
 * The difficulty is that some ValueReferences really are not Serializable unless converted into
 * something else.
 *
 */
interface IValueReferencePersistenceHandler extends Serializable
{
    /**
     * Return a ValueReference object from the state that this class was initialized with.
     * @return a ValueReference object or null.
     */
    ValueReference getValueReference();
}
