/* Stand-in for the vendor's ADF design-time library (ADFBaseProvider): a model provider over a data control; it makes
 * the control bindings of definitions in the page definition of its design-time context, each on the iterator over the
 * rows that hold its definition. */
package oracle.adfdt.view.common.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.binding.CreateContext;
import oracle.adfdt.model.binding.Factory;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.utils.ADFBindingGenerator;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;

public class ADFBaseProvider implements ModelProvider {
	private final ADFDesignTimeContext ctx;
	private final DataControl dc;

	public ADFBaseProvider(ADFDesignTimeContext ctx, DataControl dc) {
		this.ctx = ctx;
		this.dc = dc;
	}

	public ADFBaseProvider() { this(null, null); }

	public ADFDesignTimeContext getDTContext() { return ctx; }
	public DataControl getDataControl() { return dc; }
	public PageDefinition getDTBaseBindingContainer() { return ctx != null ? ctx.findOrCreatePageDefinition() : null; }

	/** Whether new bindings get ids not yet used in the page definition. */
	public boolean createUniqueBinding() { return true; }

	public ControlBinding createControlBinding(NamedDefinition def, BindingInfo info) {
		return create(def, info, false);
	}

	public ControlBinding createUniqueControlBinding(NamedDefinition def, BindingInfo info) {
		return create(def, info, true);
	}

	private ControlBinding create(NamedDefinition def, BindingInfo info, boolean unique) {
		PageDefinition pd = getDTBaseBindingContainer();
		ControlBinding b = (ControlBinding) Factory.getInstance()
				.create(new CreateContext(pd != null ? pd.getDesigntimeContext() : null, def, pd, info));
		String id = def != null ? def.getName() : info.getName();
		if (unique && pd != null)
			for (int i = 1; pd.findControlBinding(id) != null; i++)
				id = (def != null ? def.getName() : info.getName()) + i;
		b.setAttribute("id", id);
		if (pd != null) pd.addControlBinding(b);
		if (pd != null && dc != null && def != null) b.setIterBindingName(iterator(pd, def).getId());
		return b;
	}

	/** The iterator over the rows that hold the definition (its collection, else the data control's root), made when missing. */
	private IteratorBinding iterator(PageDefinition pd, NamedDefinition def) {
		NamedDefinition rows = def instanceof AccessorDefinition ? def : ADFBindingUtils.findPotentialAccessorParentOfAttribute(def);
		for (IteratorBinding it : pd.getIterators())
			if (dc.getId().equals(it.getDataControlName()) && (rows != null ? rows.getName() : "root").equals(it.getAttribute("Binds"))) {
				// one read from the page definition learns the definition and data control it binds
				if (pd.getDesigntimeContext() != null && pd.getDesigntimeContext().getApplication() != null)
					pd.getDesigntimeContext().getApplication().installDataControl(dc);
				if (it.getNamedDefinition() == null) it.setAttribute("NamedDefinition", rows != null ? rows : dc.getDataControlDefinition());
				return it;
			}
		return ADFBindingGenerator.createUniqueIteratorBinding(null, pd, dc, rows);
	}
}
