/* Stand-in for the vendor's ADF design-time library (ProviderUtils): whether an accessor fits a tree binding. */
package oracle.adfdt.view.unified.binding.util;

import java.util.Objects;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.StructureDefinition;

public class ProviderUtils {
	/** The accessor fits when its structure is the one the binding's iterator walks. */
	public static boolean isAccessorDefinitionCompatibleWithBinding(AccessorDefinition acc, CtrlHier binding) {
		IteratorBinding it = binding == null ? null : binding.getIteratorBinding();
		StructureDefinition s = it == null ? null : it.getDefinition(), a = acc == null ? null : acc.getStructure();
		return s != null && a != null && Objects.equals(s.getFullName(), a.getFullName());
	}
}
