/* Stand-in for the vendor's ADF design-time library (WidgetFactory): only what the project's callers use. */
package oracle.adfdt.view.common.binding.standalone;

import java.util.HashMap;
import java.util.Map;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public interface WidgetFactory {
	static WidgetFactory.WidgetFactoryContext createContext(ADFDesignTimeContext a0, DataControl a1, NamedDefinition a2) { return null; }
	default Map<String,Widget<?>> getAvailableWidgets(Object a0) { return new HashMap<>(); }
	public static class WidgetFactoryContext {
		private WidgetFactory.WidgetFilter widgetFilter;
		public WidgetFactory.WidgetFactoryContext withWidgetFilter(WidgetFactory.WidgetFilter a0) { widgetFilter = a0; return this; }
	}
	public interface WidgetFilter {
		default Object computeResolvableLOVs(Object a0) { return null; }
		default Object getDecoratedObject() { return null; }
		default Object getDescriptor() { return null; }
		default Object getRank() { return null; }
		default void setLabel(String a0) { }
	}
}
