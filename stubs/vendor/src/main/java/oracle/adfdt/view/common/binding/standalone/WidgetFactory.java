/* Stand-in for the vendor's ADF design-time library (WidgetFactory): the widgets of the registered creator infos that
 * a context's filter accepts and that can be bound to its definition: a creator is offered when a model provider
 * factory of its declaration makes one of the creator's binding types for the definition. The widget runs the
 * creator's pattern over a model provider of that type. */
package oracle.adfdt.view.common.binding.standalone;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.creator.CreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.creator.CreatorInfoRegistry;
import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdtinternal.view.common.binding.creator.XmlBasedCreatorInfo;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WidgetFactory {
	public static WidgetFactoryContext createContext(ADFDesignTimeContext ctx, DataControl dc, NamedDefinition def) {
		return new WidgetFactoryContext(ctx, dc, def);
	}

	public static Map<String, Widget<?>> getAvailableWidgets(WidgetFactoryContext c) {
		Map<String, Widget<?>> widgets = new LinkedHashMap<>();
		for (CreatorInfoConfigurationFactory f : CreatorInfoRegistry.getCreatorInfoConfigurationFactories())
			for (CreatorInfo ci : f.createCreatorInfoConfiguration(c.ctx).getCreatorInfos())
				if (ci instanceof XmlBasedCreatorInfo && (c.filter == null || c.filter.accept(ci)))
					for (ADFModelProviderFactory mpf : ((XmlBasedCreatorInfo) ci).getModelProviderFactories())
						for (BindingsType type : mpf.getApplicableBindingsTypes(c.def))
							if (((XmlBasedCreatorInfo) ci).getBindingsTypes().contains(type.getId()) && !widgets.containsKey(ci.getName()))
								widgets.put(ci.getName(), new PatternWidget((XmlBasedCreatorInfo) ci, c, mpf, type));
		return widgets;
	}

	/** A widget of a declared creator: its params carry a model provider of its binding type for the definition. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static final class PatternWidget implements Widget<Object> {
		private final XmlBasedCreatorInfo info;
		private final WidgetFactoryContext c;
		private final ADFModelProviderFactory factory;
		private final BindingsType type;

		PatternWidget(XmlBasedCreatorInfo info, WidgetFactoryContext c, ADFModelProviderFactory factory, BindingsType type) {
			this.info = info;
			this.c = c;
			this.factory = factory;
			this.type = type;
		}

		public CreatorInfo getCreator() { return info; }
		public String getId() { return info.getName(); }
		public String getName() { return info.getDisplayName(); }
		public String getCategory() { return info.getCategory(); }

		private BasePattern pattern() { return info.createPattern(); }

		private ModelProvider provider;

		/** One provider for the widget's params, so the options and the component share its binding. */
		private ModelProvider provider() {
			if (provider == null) provider = factory.createModelProvider(c.ctx, type, c.dc, c.def);
			return provider;
		}

		public CreatorParams createBaseCreatorParams(Object parent) {
			Document d = parent instanceof Document ? (Document) parent : parent instanceof Node ? ((Node) parent).getOwnerDocument() : c.ctx.getViewDocument();
			return new CreatorParams(c.ctx, provider(), d, info.getPropertiesMap(), parent);
		}

		public BinderParams createBaseBinderParams(Node parent, Node bindRoots) {
			return new BinderParams(c.ctx, provider(), info.getPropertiesMap(), parent, bindRoots);
		}

		public Object createOptions(CreatorParams params) { return pattern().createOptions(params); }
		public Object generateBinderOptions(BinderParams params) { return pattern().generateOptions(params); }
		public BinderResult bind(BinderParams params) { return pattern().bind(params); }

		/** Creates the component, then binds it with the same provider and options. */
		public CreatorResult create(CreatorParams params) {
			BasePattern pattern = pattern();
			CreatorResult result = pattern.create(params);
			if (result != null && result.getFragment() != null) {
				BinderParams bind = new BinderParams(params.getDtContext(), params.getModelProvider(), params.getProperties(), (Node) params.getRootSubTree(), result.getFragment());
				bind.setOptions(params.getOptions());
				pattern.bind(bind);
			}
			return result;
		}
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
