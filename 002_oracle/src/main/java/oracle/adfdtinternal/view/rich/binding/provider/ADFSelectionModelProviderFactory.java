/* Stand-in for the vendor's ADF design-time library (ADFSelectionModelProviderFactory): the selection binding types
 * of the ADF Faces select components and their model providers: an attribute is bound as a list (select one) or a
 * boolean (check box) over a list binding of the attribute, a collection with attributes as a multiple selection list
 * (select many). */
package oracle.adfdtinternal.view.rich.binding.provider;

import java.util.ArrayList;
import java.util.Collection;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.unified.binding.provider.ADFMultiSelectionModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.TableModelProvider;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ADFSelectionModelProviderFactory implements ADFModelProviderFactory {
	public static final BindingsType LIST = BindingsType.create("List", "list");
	public static final BindingsType BOOLEAN = BindingsType.create("Boolean", "boolean");
	public static final BindingsType MULTI_LIST = BindingsType.create("Multiple Selection List", "multiList");

	public Collection<BindingsType> getApplicableBindingsTypes(NamedDefinition definition) {
		Collection<BindingsType> types = new ArrayList<BindingsType>();
		if (definition != null && definition.getDefinitionType() == Definition.TYPE_ATTRIBUTE) {
			types.add(LIST);
			types.add(BOOLEAN);
		} else if (definition instanceof AccessorDefinition && ((AccessorDefinition) definition).isCollection()
				&& ADFBindingUtils.hasAttributeDefinitions(definition)) {
			types.add(MULTI_LIST);
		}
		return types;
	}

	public ModelProvider createModelProvider(ADFDesignTimeContext dtContext, BindingsType type, DataControl dataControl, NamedDefinition definition) {
		if (type == LIST) return new SelectOneModelProvider(dtContext, dataControl, definition);
		if (type == BOOLEAN) return new ADFBoolSelectionModelProvider(dtContext, dataControl, definition);
		return type == MULTI_LIST ? new ADFMultiSelectionModelProvider(dtContext, dataControl, definition) : null;
	}

	/** The model of a select one component; outside a table it has no table to take its attribute from. */
	private static final class SelectOneModelProvider extends oracle.adfdt.view.unified.binding.provider.ADFSelectionModelProvider {
		SelectOneModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
			super(dtContext, dataControl, definition);
		}

		protected TableModelProvider getTableModelProvider(ADFDesignTimeContext dtContext, PageDefinition pageDefinition, String bindingId) {
			return null;
		}

		protected Element getParentTable(Node insertParent) {
			return ProviderUtils.getParentTable(insertParent);
		}
	}
}
