/*
 * Pairs a ValueReference with a MethodInfo and compares such references with each other. equals
 * and hashCode look only at the method name. matches also requires the return types and the
 * parameter types, compared position by position, to be matchable through DataType.isMatchable.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.List;

import oracle.eclipse.tools.common.services.util.ObjectUtil;

public class MethodReference {
	public MethodReference(ValueReference valRef, MethodInfo methodInfo) {
		_valRef = valRef;
		_methodInfo = methodInfo;
	}
	
	public ValueReference getValueReference() {
		return _valRef;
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
  
  public String toString() {
  	StringBuffer s = new StringBuffer(_valRef.toString());
  	s.append('.').append(getMethodName());
  	return s.toString();
  }

	/**
	 * Two references to the same method name on different values are equal, and hashCode follows
	 * the same rule so the two stay consistent.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof MethodReference)) return false;
		MethodReference thatRef = (MethodReference) obj;
		return ObjectUtil.equalObjects(getMethodName(), thatRef.getMethodName());
	}
	
	public int hashCode() {
		// A null name leaves the hash at the base value 17.
		int hash = 17;
		if (getMethodName() != null) hash += getMethodName().hashCode();
		return hash;
	}
	
	
  /**
   * Determine whether this method matches the MethodReference.  (Method
   * name and signature must match with some allowance for sub & super
   * as well variations on signatures (see: typesMatchable())
   */
  public boolean matches(MethodReference methodRef) {
  	// Types are checked first, then names are compared exactly; MethodInfo never returns a null
  	// name.
  	if (!matchesSignature(methodRef)) return false;
  	return methodRef.getMethodName().equals(getMethodName());
  }
	
	
	/**
	 * Determines if this method matches the compatible (method) Signature.
	 */
	public boolean matchesSignature(MethodReference methodRef) {
		if (returnTypeMatches(methodRef)) {
			if (paramTypesMatch(methodRef))
			  return true;
		}
		return false;
	}

	private boolean paramTypesMatch(MethodReference methodRef) {
		// Different parameter counts fail at once; otherwise every position must match, so two
		// methods without parameters always pass this check.
		if (methodRef.getMethodParameterTypes().size() == getMethodParameterTypes().size()) {
			for (int i = 0; i < methodRef.getMethodParameterTypes().size(); i++) {
				DataType thatDT = methodRef.getMethodParameterTypes().get(i);
				DataType thisDT = getMethodParameterTypes().get(i);
				if (! typesMatchable(thisDT, thatDT)) return false;
			}
	  	return true;
		}
  	return false;
	}

	private boolean returnTypeMatches(MethodReference methodRef) {
		return typesMatchable(getMethodReturnType(), methodRef.getMethodReturnType());
	}

	private boolean typesMatchable(DataType thisType, DataType thatType) {
		// A missing type on either side counts as no match, so a reference whose return type could
		// not be resolved never matches.
		if (thisType == null || thatType == null) return false;
		// This reference's type is always the receiver, so the direction in which isMatchable
		// treats sub and super types matters.
		return thisType.isMatchable(thatType);
	}
	
	public String getLabel() {
		return _methodInfo.getLabel();
	}
	
  private ValueReference _valRef;
  private MethodInfo _methodInfo;
}
