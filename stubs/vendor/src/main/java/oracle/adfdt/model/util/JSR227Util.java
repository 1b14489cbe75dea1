/* Stand-in for the vendor's ADF design-time library (JSR227Util): only what the project's callers use. */
package oracle.adfdt.model.util;

import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.VariableDefinition;

public class JSR227Util {
	public static boolean hasDefaultBindingType(VariableDefinition a0, String a1) { return false; }
	public boolean isScalarCollection(NamedDefinition a0) { return false; }
	public boolean operationRequiresIterator(OperationDefinition a0) { return false; }
}
