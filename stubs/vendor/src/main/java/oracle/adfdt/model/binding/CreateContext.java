/* Stand-in for the vendor's ADF design-time library (CreateContext): what a binding is made for. */
package oracle.adfdt.model.binding;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.PageDefinition;

public class CreateContext {
	private final ModelDesignTimeContext ctx;
	private final Object source;
	private final PageDefinition pageDefinition;
	private final BindingInfo info;

	public CreateContext(ModelDesignTimeContext ctx, Object source, PageDefinition pageDefinition, BindingInfo info) {
		this.ctx = ctx;
		this.source = source;
		this.pageDefinition = pageDefinition;
		this.info = info;
	}

	public ModelDesignTimeContext getDesigntimeContext() { return ctx; }
	public Object getSource() { return source; }
	public PageDefinition getPageDefinition() { return pageDefinition; }
	public BindingInfo getBindingInfo() { return info; }
}
