/* Stand-in for the vendor's ADF design-time library (CreatorParams): only what the project's callers use. */
package oracle.adfdt.view.common.binding.creator.v2;

import java.util.HashMap;
import java.util.Map;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import org.w3c.dom.Document;

public class CreatorParams<T> {
	private T options;
	private final Map<String,Object> properties = new HashMap<>();
	public ADFDesignTimeContext getDtContext() { return null; }
	public ModelProvider getModelProvider() { return null; }
	public T getOptions() { return options; }
	public Map<String,Object> getProperties() { return properties; }
	public void setOptions(T a0) { options = a0; }
	public Document getOwnerDocument() { return null; }
	public Object getRootSubTree() { return null; }
}
