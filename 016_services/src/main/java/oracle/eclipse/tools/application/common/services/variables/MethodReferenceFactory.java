package oracle.eclipse.tools.application.common.services.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.project.Project;

/**
 * Instantiates and manages {@link MethodReference}s
 */
public class MethodReferenceFactory {

	/**
	 * Given a value reference (which is the object on which a method is invoked)
	 * and the method name look up the MethodInfo for the called method and create
	 * a MethodReference
	 * 
	 * @param valRef a non-null value reference, the object on which the called method
	 * is invoked
	 * @param methodName a non-null method name
	 * @return a method reference that attached the called method to the value reference,
	 * or null if no such method is found
	 */	
	public MethodReference createMethodReference(ValueReference valRef, String methodName) {
		assert valRef != null;
		assert methodName != null;
		
		// Returns null when the value reference has no type or no public method with that name.
		MethodInfo method = findMethodInfoByName(valRef, methodName);
		
		if (method != null) {
			return new MethodReference(valRef, method);
		} else {
			return null;
		}
	}		
		
	/**
	 * Given a value reference (which is the object on which a method is invoked)
	 * and the method name, return type name, and parameter type names create a MethodReference.
	 * 
	 * @param valRef a non-null value reference, the object on which the called method
	 * is invoked
	 * @param project the project that has the classes referined to by methodParameterTypeNames
	 * and methodReturnTypeName
	 * @param methodName the name of the called method
	 * @param methodReturnTypeName the name of the return type of the called method
	 * @param methodParameterTypeNames the names of the method parameter types of the
	 * called method, in the same order as the method's parameters
	 * @return a non-null method reference that attached the called method to the value reference
	 */
	public MethodReference createMethodReference(ValueReference valRef, Project project, String methodName, String methodReturnTypeName, String [] methodParameterTypeNames) {
		// The value reference and method name are not asserted here, so either may be null.
		assert project != null;
		assert methodReturnTypeName != null;
		assert methodParameterTypeNames != null;
		
		MethodInfo method = new MethodInfo(project, methodName, methodReturnTypeName, methodParameterTypeNames);
		return new MethodReference(valRef, method);		
	}
	
	/**
	 * Parse a string containing EL expression, resolve all the pieces to variables
	 * and create from them the list of MethodReferences.  This method implicitly finds
	 * all variables referenced in the EL expression.
	 * 
	 * @param elExpression a non-null string containing EL expression
	 * @param varQuery a non-null variable query that locates variables referenced in the el expression
	 * @return a list method references, or an empty list if there are no method references
	 * or any referenced variables in the emExpression cannot be found
	 * @see VariableQuery
	 */
	public List<MethodReference> createMethodReference(String elExpression, VariableQuery varQuery) {
		ValueReferenceELParser parser = new ValueReferenceELParser();
		List<ValueReferenceELParser.ValueReferenceELExpr> expressions = parser.getExpressions(elExpression);
		
		// An expression with no parsed pieces returns an immutable empty list, so callers must not
		// add to the result.
		if (expressions.size() == 0) {
			return Collections.emptyList();
		}
		
		List<MethodReference> methodRefs = new ArrayList<MethodReference>();
		ValueReferenceFactory valRefFactory = new ValueReferenceFactory();
		for(ValueReferenceELParser.ValueReferenceELExpr expr : expressions) {
			// Expressions that do not resolve to a method are skipped, so the result may be
			// shorter than the parsed list.
			MethodReference methodRef = maybeCreateMethodReference(varQuery, valRefFactory, expr);
			if (methodRef != null) {
				methodRefs.add(methodRef);
			}
		}
		return methodRefs;
	}
	
	/**
	 * Given a value reference EL expression object parse out the variables and, if it's a method
	 * reference, create a MethodReference object from them.
	 * 
	 * @param varQuery a non-null variable query that locates variables referenced in the el expression
	 * @param valRefFactory a non-null factory to create ValueReferences from the el expressions and the variables
	 * @param expr a non-null value reference EL expression object
	 * @return a method reference if the given value reference EL expression object represents
	 * a method reference, otherwise null
	 */
	public MethodReference maybeCreateMethodReference(VariableQuery varQuery, ValueReferenceFactory valRefFactory, ValueReferenceELParser.ValueReferenceELExpr expr) {					
		String varName = expr.getModelObjectName();
		List<String> fieldsOrMethod = expr.getPropertyObjectNames();
		// For these scope names the real variable is the first property, e.g.
		// "viewScope.bean.save" looks up "bean" with "save" left as the method.
		if((varName.equals("viewScope") 
				|| varName.equals("pageFlowScope") 
				|| varName.equals("backingBeanScope")) && 
				fieldsOrMethod.size() > 0){
			varName = fieldsOrMethod.get(0);
			// With a single property the list becomes empty, so no method name is left.
			if(fieldsOrMethod.size() > 0){
				fieldsOrMethod = fieldsOrMethod.subList(1, fieldsOrMethod.size());
			}
		}
		List<Variable> foundVariables = varQuery.findVariable(new VariableQuery.NameMatcher(varName));
		// With no properties there is no method name to take, so null is returned.
		if (!foundVariables.isEmpty() && fieldsOrMethod.size() > 0) {
			// Here we just take the first variable we find
			Variable var = foundVariables.get(0);
			// The method name is the last item on the list of property fields
			String methodName = fieldsOrMethod.get(fieldsOrMethod.size()-1);
			// The actual property fields is the list minus the method name
			List<String> propFields = getPropFields(fieldsOrMethod);
			return createMethodReference(valRefFactory.createValueReference(var, propFields), methodName);	
		}
		return null;
	}

	/**
	 * Copies every element but the last; a one-element list yields an empty list.
	 */
	private List<String> getPropFields(List<String> fieldsOrMethod) {
		List<String> allButLast = new ArrayList<String>();
		for(int i = 0; i < fieldsOrMethod.size() - 1; i++) {
			allButLast.add(fieldsOrMethod.get(i));
		}
		return allButLast;
	}		
	
	private MethodInfo findMethodInfoByName(ValueReference valRef, String methodName) {
		DataType type = valRef.getType(DataType.NullModelContext.getInstance());
		if (type != null) {
			List<MethodInfo> methods = type.getPublicMethods();
			for (MethodInfo methodInfo : methods) {
				// The first public method with that name wins, so overloads are not told apart.
				if (methodInfo.getMethodName().equals(methodName)) {
					return methodInfo;
				}
			}
		}
		return null;	
	}
	
	
}
