/*
 * Looks up a method on a class engine by exact name and parameter list, returning the first match
 * from getMethods, or null if none match.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.Collections;
import java.util.List;

/**
 * Common utility methods for method detection.
 */
final class MethodEngine {
	
	public static MethodInfo findMethod(ClassEngine classEngine, String name, List<?> parameters) {
		assert classEngine != null;
		assert name != null;
		
		// A null parameter list is treated as empty, so it matches only methods with no
		// parameters.
		if (parameters == null) {
			parameters = Collections.emptyList();
		}
		
		for (MethodInfo methodInfo : classEngine.getMethods(false, null, true)) {
			if (name.equals(methodInfo.name) && parameters.equals(methodInfo.parameters)) {
				return methodInfo;
			}
		}
		
		return null;
	}
	
	private MethodEngine() {
		// nop
	}
	
}
