/* Stand-in for the vendor's ADF design-time library (WidgetFactory): the widgets of the registered creator
 * infos that a context's filter accepts. */
package oracle.adfdt.view.common.binding.standalone;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.creator.CreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.creator.CreatorInfoRegistry;
import oracle.binding.meta.NamedDefinition;

public class WidgetFactory {
	public static WidgetFactoryContext createContext(ADFDesignTimeContext ctx, DataControl dc, NamedDefinition def) {
		return new WidgetFactoryContext(ctx, dc, def);
	}

	public static Map<String, Widget<?>> getAvailableWidgets(WidgetFactoryContext c) {
		Map<String, Widget<?>> widgets = new LinkedHashMap<>();
		for (CreatorInfoConfigurationFactory f : CreatorInfoRegistry.getCreatorInfoConfigurationFactories())
			for (CreatorInfo ci : f.createCreatorInfoConfiguration(c.ctx).getCreatorInfos())
				if (c.filter == null || c.filter.accept(ci))
					widgets.put(ci.getName(), new Widget<Object>() {
						public CreatorInfo getCreator() { return ci; }
						public String getId() { return ci.getName(); }
						public String getName() { return ci.getName(); }
					});
		return widgets;
	}

	public static class WidgetFactoryContext {
		final ADFDesignTimeContext ctx;
		final DataControl dc;
		final NamedDefinition def;
		WidgetFilter filter;

		WidgetFactoryContext(ADFDesignTimeContext ctx, DataControl dc, NamedDefinition def) {
			this.ctx = ctx;
			this.dc = dc;
			this.def = def;
		}

		public WidgetFactoryContext withWidgetFilter(WidgetFilter filter) {
			this.filter = filter;
			return this;
		}
	}

	public interface WidgetFilter {
		boolean accept(CreatorInfo info);
	}
}
