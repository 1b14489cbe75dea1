/*
 * Pairs a value reference with method information to denote a method reached through that value.
 * Equality and hashing use only the value reference and method name, while matches and
 * matchesSignature also compare the return type and each parameter type, position by position,
 * through DataType.isMatchable.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.util.List;

import oracle.eclipse.tools.common.services.util.ObjectUtil;

public class MethodReference {
	private ValueReference _valRef;
	
	private MethodInfo _methodInfo;
	
	public MethodReference(ValueReference valRef, MethodInfo methodInfo) {
		_valRef = valRef;
		_methodInfo = methodInfo;
	}
	
	public ValueReference getValueReference() {
		return _valRef;
	}
	
	public MethodInfo getMethodInfo()
	{
	    return _methodInfo;
	}

	public String getMethodName() {
		return _methodInfo.getMethodName();
	}
	
	public DataType getMethodReturnType() {
		return _methodInfo.getReturnedType();
	}

	public List<DataType> getMethodParameterTypes() {
		return _methodInfo.getParameterTypes();
	}

	/** {@inheritDoc}  */
	@Override
	public String toString() {
		// Renders the value reference, a dot and the method name, for example bean.save.
		StringBuilder s = new StringBuilder( _valRef.toString() );
        s.append('.').append(getMethodName());
        
        return s.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof MethodReference)) {
			return false;
		}
		MethodReference thatRef = (MethodReference) obj;
		
		// Equality uses only the value reference and method name; hashCode mixes in the same two.
		if ((this.getValueReference() == null)?
				thatRef.getValueReference() != null
				: !this.getValueReference().equals(thatRef.getValueReference())) {
			return false;
		}
		
		return ObjectUtil.equalObjects(this.getMethodName(), thatRef.getMethodName());
	}

	@Override
	public int hashCode() {
		// A null name or value reference adds nothing, leaving its part of the sum at the seed 17.
		int hash = 17;
		
		if (this.getMethodName() != null) {
			hash += this.getMethodName().hashCode();
		}
		
		if (this.getValueReference() != null) {
			hash += this.getValueReference().hashCode()*7;
		}
		
		return hash;
	}

	public boolean matches(MethodReference methodRef)
	{
	    if ( ! matchesSignature( methodRef ) )
	    {
	        return false;
	    }
	    // Types are checked first; the name comparison cannot meet a null because
	    // MethodInfo.getMethodName substitutes its placeholder.
	    return methodRef.getMethodName().equals( getMethodName() );
	}
	
	public boolean matchesSignature( MethodReference methodRef )
	{
	    return returnTypeMatches( methodRef ) && paramTypesMatch( methodRef );
	}

    private boolean paramTypesMatch( MethodReference methodRef )
    {
        // A different parameter count fails at once; otherwise every position must match, so
        // (String,int) against (String,long) depends on how int matches long.
        if (methodRef.getMethodParameterTypes().size() == getMethodParameterTypes().size())
	    {
	        for ( int i = 0; i < methodRef.getMethodParameterTypes().size(); i++ )
	        {
	            DataType thatDT = methodRef.getMethodParameterTypes().get( i );
	            DataType thisDT = getMethodParameterTypes().get( i );
	            if ( !typesMatchable( thisDT, thatDT ) )
	            {
	                return false;
	            }
	        }
	    }
	    else
	    {
	        return false;
	    }
	    return true;
    }

    private boolean returnTypeMatches( MethodReference methodRef )
    {
        return typesMatchable( getMethodReturnType(), methodRef.getMethodReturnType() );
    }

    private boolean typesMatchable( DataType thisType, DataType thatType )
    {
        // isMatchable is called on this reference's type, with the other reference's type as its
        // argument.
        return thisType.isMatchable( thatType );
    }
    
    public String getLabel()
    {
        return _methodInfo.getLabel();
    }
}
