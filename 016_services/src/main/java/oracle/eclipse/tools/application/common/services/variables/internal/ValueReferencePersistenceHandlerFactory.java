package oracle.eclipse.tools.application.common.services.variables.internal;

import oracle.eclipse.tools.application.common.services.variables.ImplicitVariable;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

import org.eclipse.core.resources.IResource;

/**
 * Static factory that creates the appropriate ValueReferencePersistenceHandler for the resource
 * and ValueReference object that is passed in.
 */
class ValueReferencePersistenceHandlerFactory {
    
    /**
     * References to implicit variables get a handler that stores the variable by name and finds it
     * again in the document. All others, including null, are wrapped directly.
     */
    public static IValueReferencePersistenceHandler create(IResource resource, ValueReference valueRef){
        if (valueRef != null && valueRef.getVariable() != null && valueRef.getVariable() instanceof ImplicitVariable){
            return new ImplicitVariableValueReferencePersistenceHandler( resource, valueRef);
        }
        else {
            return new ValueReferencePersistenceHandler( valueRef );
        }
    }
    
}
