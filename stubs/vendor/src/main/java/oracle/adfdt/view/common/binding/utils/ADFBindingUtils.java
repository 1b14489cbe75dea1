/* Stand-in for the vendor's ADF design-time library (ADFBindingUtils): only what the project's callers use. */
package oracle.adfdt.view.common.binding.utils;

import java.util.Map;
import java.util.Set;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

public class ADFBindingUtils {
	public static boolean cancelCreateOrBind() { return false; }
	public static NamedDefinition findPotentialAccessorParentOfAttribute(NamedDefinition a0) { return null; }
	public static StructureDefinition getStructureDefinition(Object a0) { return null; }
	public static boolean hasAttributeDefinitions(Object a0) { return false; }
	public static boolean hasProperty(Map<String,Object> a0, String a1) { return false; }
	public static boolean isAccessorChildOfConstructorNode(AccessorDefinition a0) { return false; }
	public static void safeDeleteBindingsByIds(ADFDesignTimeContext a0, Set<String> a1, Set<String> a2) { }
}
