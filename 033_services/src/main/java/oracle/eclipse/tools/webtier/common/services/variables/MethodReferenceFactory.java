package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.project.Project;

/**
 * Builds MethodReferences from a value reference, from explicit type names, or from EL text.
 */
public class MethodReferenceFactory {
	/**
	 * Create a MethodReference from the ValueReference and the method name
	 */
	public MethodReference createMethodReference(ValueReference valRef, String methodName) {
    assert(valRef != null);
    assert(methodName != null);
  	MethodInfo method = findMethodInfoByName(valRef, methodName);
  	if (method != null) 
  		return new MethodReference(valRef, method);
  	return null;
	}
	
	/**
	 * Create a MethodReference from the ValueReference and the given
	 * method name, return type and parameter type names
	 */
	public MethodReference createMethodReference(ValueReference valRef, Project project, 
		  				                                   String methodName,
	                                                   String methodReturnTypeName, 
	                                                   String[] methodParameterTypeNames) {
    assert(project != null);
  	assert(methodReturnTypeName != null);
  	assert(methodParameterTypeNames != null);
  	MethodInfo method = new MethodInfo(project, methodName, methodReturnTypeName, methodParameterTypeNames);
  	return new MethodReference(valRef, method);
	}
	
	/**
	 * Create a MethodReference from an arbitrary EL expression String.
	 * The suffix of the expression is taken as a method reference and the 
	 * preceding expression gives the expected ValueReference
	 */
	public List<MethodReference> createMethodReference(String elExpression, VariableQuery varQuery) {
		ValueReferenceELParser parser = new ValueReferenceELParser();
		List<ValueReferenceELParser.ValueReferenceELExpr> expressions = parser.getExpressions(elExpression);
		if (expressions.size() == 0) return Collections.emptyList();
		List<MethodReference> methodRefs = new ArrayList<MethodReference>();
		ValueReferenceFactory valRefFactory = new ValueReferenceFactory();
		// The last property in the chain is the method, and the rest is the path to the object.
		// For "bean.a.save" the variable is "bean", the fields are ["a"] and the method is "save".
		for (ValueReferenceELParser.ValueReferenceELExpr expr : expressions) {
			String varName = expr.getModelObjectName();
			List<String> fieldsOrMethod = expr.getPropertyObjectNames();
			List<Variable> foundVariables = varQuery.findVariable(new VariableQuery.NameMatcher(varName));
			// Expressions with no property part, or whose variable is not found, add nothing. Only
			// the first matching variable is used.
			if (!foundVariables.isEmpty() && fieldsOrMethod.size() > 0) {
				Variable var = foundVariables.get(0);
				String methodName = fieldsOrMethod.get(fieldsOrMethod.size() - 1);
				List<String> propFields = getPropFields(fieldsOrMethod);
				MethodReference methodRef = createMethodReference(
						valRefFactory.createValueReference(var, propFields), 
						methodName
				);
				// A method name that is not found on the resolved type is skipped silently.
				if (methodRef != null) methodRefs.add(methodRef);
			}
		}
		return methodRefs;
	}

	/**
	 * Cut off the last entry in the fieldsOrMethod copy list
	 */
	private List<String> getPropFields(List<String> fieldsOrMethod) {
		List<String> allButLast = new ArrayList<String>();
		int copySize = fieldsOrMethod.size() - 1;
		for (int i = 0; i < copySize; i++) {
		  allButLast.add(fieldsOrMethod.get(i));	
		}
		return allButLast;
	}

	/**
	 * Match only by method name
	 */
	private MethodInfo findMethodInfoByName(ValueReference valRef, String methodName) {
  	// The first public method with that name is returned. Overloads are not told apart by their
  	// parameters.
  	List<MethodInfo> methods = valRef.getType(DataType.NullModelContext.getInstance()).getPublicMethods(); 
    for (MethodInfo methodInfo : methods) {
    	if (methodInfo.getMethodName().equals(methodName))
    		return methodInfo;
    }
		return null;
	}

}
