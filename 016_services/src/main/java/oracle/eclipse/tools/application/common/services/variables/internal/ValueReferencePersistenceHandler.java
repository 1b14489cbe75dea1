/*
 * Persists a value reference as it is, through default serialization of the wrapped object. The
 * factory uses it for every reference not tied to an implicit variable, including a null one.
 */
package oracle.eclipse.tools.application.common.services.variables.internal;

import java.io.Serializable;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.util.ObjectUtil;

/**
 * ValueReferencePersistenceHandler wraps a ValueReference directly so that it is
 * written out with default serialization.
 *
 * This can be passed to ObjectOutputStream.writeObject().
 * 
 */
class ValueReferencePersistenceHandler implements IValueReferencePersistenceHandler, Serializable
{
    private static final long serialVersionUID = 1L;
    
    
    /**
     * Null when the factory is given a null reference; getValueReference then returns null, and
     * hashCode counts it as 0.
     */
    private final ValueReference _valueReference;
    
    
    
    ValueReferencePersistenceHandler(ValueReference valRef){
        _valueReference = valRef;
    }
    
    
    
    public ValueReference getValueReference()
    {
        return _valueReference;
    }
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((_valueReference == null) ? 0 : _valueReference.hashCode());
        return result;
    }

    @Override
    public boolean equals( Object obj )
    {
        if (!(obj instanceof ValueReferencePersistenceHandler)){
            return false;
        }
        ValueReferencePersistenceHandler other = (ValueReferencePersistenceHandler)obj;
        
        // Both equality and hash depend only on the wrapped reference.
        return ObjectUtil.equalObjects( getValueReference(), other.getValueReference() );
    }
    
}
