/*
 * Turns JDT method signature strings into method references that all carry the same project and
 * method name, one reference per signature and in the same order. Each signature's return type and
 * parameter types are resolved to fully qualified names before the factory builds the reference.
 */
package oracle.eclipse.tools.xml.edit.ui.util;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.MethodReferenceFactory;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.jdt.core.Signature;
import org.eclipse.jst.jsf.common.util.TypeUtil;

/**
 * MethodExprUtil - Helper class for method expressions
 */
public class MethodExprUtil {


	public static List<MethodReference> getMethodReferences(final List<String> signatures, final Project project, 
			final String methodName) {
		final List<MethodReference> methodRefs = new ArrayList<MethodReference>(signatures.size());
		final MethodReferenceFactory factory = new MethodReferenceFactory();
		for (String signature : signatures) {
			String returnType = Signature.getReturnType(signature);
			returnType = TypeUtil.getFullyQualifiedName(returnType);
			
			// The parameter array is rewritten in place, so each type keeps its position when the
			// array is handed to the factory.
			final String[] paramTypes = Signature.getParameterTypes(signature);
			for (int i = 0; i < paramTypes.length; i++) {
				paramTypes[i] = TypeUtil.getFullyQualifiedName(paramTypes[i]);
			}
			
			methodRefs.add(factory.createMethodReference(null, project, methodName, 
					returnType, paramTypes));
			
		}

		return methodRefs;

	}
	
	private MethodExprUtil() {throw new UnsupportedOperationException("MethodExprUtil should not be instantiated!");}


}
