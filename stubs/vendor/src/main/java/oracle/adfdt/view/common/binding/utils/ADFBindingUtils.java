/* Stand-in for the vendor's ADF design-time library (ADFBindingUtils): questions on definitions and removal of bindings. */
package oracle.adfdt.view.common.binding.utils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.ParamDef;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.BindingCreationCancelledException;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.StructureDefinition;

/**
 * Answers questions about ADF definitions and removes bindings from a page definition.
 * findPotentialAccessorParentOfAttribute climbs two parents from a definition,
 * getStructureDefinition finds the structure behind several kinds of definition and
 * hasAttributeDefinitions builds on it, and safeDeleteBindingsByIds removes control bindings and
 * then each iterator they leave unused.
 */
public class ADFBindingUtils {
	/** Ends the creation or binding under way: the user cancelled it. */
	public static void cancelCreateOrBind() { throw new BindingCreationCancelledException(); }

	/** The accessor whose structure holds the attribute, if any. */
	public static NamedDefinition findPotentialAccessorParentOfAttribute(NamedDefinition def) {
		// Climbs two levels: attribute, then its structure, then the accessor that owns that
		// structure; an attribute whose grandparent is not an accessor, such as one of the data
		// control's root structure, gives null.
		Definition p = def == null ? null : def.getDefinitionParent();
		Definition pp = p instanceof NamedDefinition ? ((NamedDefinition) p).getDefinitionParent() : null;
		return pp instanceof AccessorDefinition ? (NamedDefinition) pp : null;
	}

	/**
	 * The checks run in this order and the first matching kind wins; an operation with no return
	 * type, any other kind, and null all give null.
	 */
	public static StructureDefinition getStructureDefinition(Object def) {
		if (def instanceof StructureDefinition) return (StructureDefinition) def;
		if (def instanceof AccessorDefinition) return ((AccessorDefinition) def).getStructure();
		if (def instanceof ParamDef) return ((ParamDef) def).getStructure();
		if (def instanceof DataControlDefinition) return ((DataControlDefinition) def).getStructure();
		if (def instanceof OperationDefinition && ((OperationDefinition) def).getOperationReturnType() != null)
			return ((OperationDefinition) def).getOperationReturnType().getStructure();
		return null;
	}

	/**
	 * False when no structure is found, so an operation returning nothing has no attributes.
	 */
	public static boolean hasAttributeDefinitions(Object def) {
		StructureDefinition s = getStructureDefinition(def);
		return s != null && !s.getAttributeDefinitions().isEmpty();
	}

	/**
	 * A property counts as set when present and its text is not "false" in any case: Boolean.FALSE
	 * or "FALSE" count as unset, while "no" or 0 count as set.
	 */
	public static boolean hasProperty(Map<String, Object> props, String name) {
		Object v = props == null ? null : props.get(name);
		return v != null && !"false".equalsIgnoreCase(String.valueOf(v));
	}

	/**
	 * Starts at the accessor itself and climbs while each parent is a NamedDefinition, so a
	 * constructor method at any level above gives true.
	 */
	public static boolean isAccessorChildOfConstructorNode(AccessorDefinition acc) {
		for (Definition p = acc; p instanceof NamedDefinition; p = ((NamedDefinition) p).getDefinitionParent())
			if (p instanceof MethodDef && ((MethodDef) p).isConstructor()) return true;
		return false;
	}

	/** Removes the control bindings with the given ids, then the iterators no binding or document still uses. */
	public static void safeDeleteBindingsByIds(ADFDesignTimeContext ctx, Set<String> ids, Set<String> documentIds) {
		// A missing page definition or a null id set removes nothing.
		PageDefinition pd = ctx.findOrCreatePageDefinition();
		if (pd == null || ids == null) return;
		for (String id : ids) {
			ControlBinding b = pd.findControlBinding(id);
			if (b == null) continue;
			// The binding leaves the page definition before the usage scan below, so it does not
			// keep its own iterator alive.
			pd.removeControlBinding(b);
			b.removeFromParent();
			IteratorBinding it = pd.findIteratorBinding(String.valueOf(b.getIterBindingName()));
			// Iterators named in documentIds are kept even when no binding uses them.
			if (it == null || documentIds != null && documentIds.contains(it.getId())) continue;
			boolean used = false;
			// Any remaining control binding naming this iterator keeps it; other control defs are
			// ignored.
			for (Object o : new ArrayList<Object>(pd.getControlDefs()))
				used |= o instanceof ControlBinding && it.getId().equals(((ControlBinding) o).getIterBindingName());
			if (!used) {
				pd.removeIteratorBinding(it);
				it.removeFromParent();
			}
		}
	}
}
