/* Stand-in for the vendor's ADF design-time library (CreatorParams): what a pattern creates a component with: the
 * design-time context, the model provider of the bound definition, the page document, the creator's properties, the
 * node the component goes into and the options. */
package oracle.adfdt.view.common.binding.creator.v2;

import java.util.HashMap;
import java.util.Map;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import org.w3c.dom.Document;

public class CreatorParams<T> {
	private T options;
	private final Map<String,Object> properties = new HashMap<>();
	private final ADFDesignTimeContext dtContext;
	private final ModelProvider modelProvider;
	private final Document ownerDocument;
	private final Object rootSubTree;

	public CreatorParams(ADFDesignTimeContext dtContext, ModelProvider modelProvider, Document ownerDocument, Map<String, ?> properties, Object rootSubTree) {
		this.dtContext = dtContext;
		this.modelProvider = modelProvider;
		this.ownerDocument = ownerDocument;
		this.properties.putAll(properties);
		this.rootSubTree = rootSubTree;
	}

	public ADFDesignTimeContext getDtContext() { return dtContext; }
	public ModelProvider getModelProvider() { return modelProvider; }
	public T getOptions() { return options; }
	public Map<String,Object> getProperties() { return properties; }
	public void setOptions(T value) { options = value; }
	public Document getOwnerDocument() { return ownerDocument; }
	public Object getRootSubTree() { return rootSubTree; }
}
