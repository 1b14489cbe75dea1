/* Stand-in for the vendor's ADF design-time library (JSR227Util): questions asked of data control metadata. */
package oracle.adfdt.model.util;

import oracle.adfdt.model.binding.BindingInfo;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.binding.meta.VariableDefinition;

public class JSR227Util {
	/** The property of a definition that names the kind of binding made for it by default. */
	public static final String DEFAULT_BINDING_TYPE = "DefaultBindingType";

	public static boolean hasDefaultBindingType(VariableDefinition def, BindingInfo info) {
		return def != null && info != null && info.getName().equals(def.getProperty(DEFAULT_BINDING_TYPE));
	}

	public static boolean isScalarCollection(NamedDefinition def) {
		return def instanceof AccessorDefinition && ((AccessorDefinition) def).isScalarCollection();
	}

	/** An operation of a structure reached through an accessor works on that accessor's current row. */
	public static boolean operationRequiresIterator(OperationDefinition op) {
		return op != null && op.getDefinitionParent() instanceof StructureDefinition
				&& ((StructureDefinition) op.getDefinitionParent()).getDefinitionParent() instanceof AccessorDefinition;
	}
}
