/* Stand-in for the vendor's ADF design-time library (ADFBindingGenerator): makes iterator bindings with ids not yet used,
 * over a collection of a data control (Binds), or over its root when no definition is given; for an operation or an
 * attribute, over the collection it belongs to (none for an operation that needs no iterator; the root for an attribute
 * of the data control itself); a collection nested in another is an accessor
 * iterator over the rows of the other's iterator (MasterBinding), found or made. */
package oracle.adfdt.view.common.binding.utils;

import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.binding.CreateContext;
import oracle.adfdt.model.binding.Factory;
import oracle.adfdt.model.objects.AccessorIterator;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.util.JSR227Util;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.StructureDefinition;

public class ADFBindingGenerator {
	private static final BindingInfo ITERATOR = new BindingInfo("iterator", IteratorBinding.class),
			ACCESSOR_ITERATOR = new BindingInfo("accessorIterator", AccessorIterator.class);

	public static IteratorBinding createUniqueIteratorBinding(Application app, PageDefinition pd, DataControl dc, Object def) {
		// an operation works on the collection it belongs to: the accessor of its structure; one that needs no iterator gets none
		if (def instanceof OperationDefinition && !JSR227Util.operationRequiresIterator((OperationDefinition) def)) return null;
		if (def instanceof OperationDefinition) def = ((StructureDefinition) ((OperationDefinition) def).getDefinitionParent()).getDefinitionParent();
		// an attribute is read from the rows of the collection that holds it, else from the data control's root
		if (def instanceof AttributeDefinition && !(def instanceof AccessorDefinition)) def = ADFBindingUtils.findPotentialAccessorParentOfAttribute((NamedDefinition) def);
		AccessorDefinition parent = def instanceof AccessorDefinition ? ((AccessorDefinition) def).getParentAccessor() : null;
		IteratorBinding master = parent != null ? findOrCreateIterator(app, pd, dc, parent) : null;
		IteratorBinding it = (IteratorBinding) Factory.getInstance().create(new CreateContext(pd.getDesigntimeContext(), def, pd, master != null ? ACCESSOR_ITERATOR : ITERATOR));
		if (master != null) it.setAttribute("MasterBinding", master.getId());
		String base = (def instanceof NamedDefinition ? ((NamedDefinition) def).getName() : dc != null ? dc.getId() : "") + "Iterator", id = base;
		for (int i = 1; pd.findIteratorBinding(id) != null; i++)
			id = base + i;
		it.setAttribute("id", id);
		// the data control is installed in the application, which the iterator names it by
		Application a = app != null ? app : pd.getDesigntimeContext() != null ? pd.getDesigntimeContext().getApplication() : null;
		if (dc != null) it.setAttribute("DataControl", a != null ? a.installDataControl(dc) : dc.getId());
		it.setAttribute("Binds", def instanceof NamedDefinition ? ((NamedDefinition) def).getName() : "root");
		Object named = def instanceof NamedDefinition || dc == null ? def : dc.getDataControlDefinition();
		if (named != null) it.setAttribute("NamedDefinition", named);
		pd.addIterator(it);
		return it;
	}

	/** The page definition's iterator over the collection in the data control, made when missing. */
	private static IteratorBinding findOrCreateIterator(Application app, PageDefinition pd, DataControl dc, AccessorDefinition collection) {
		for (IteratorBinding i : pd.getIterators())
			if (collection.getName().equals(i.getVOName()) && (dc == null || dc.getId().equals(i.getDataControlName()))) return i;
		return createUniqueIteratorBinding(app, pd, dc, collection);
	}
}
