/* Stand-in for the vendor's ADF design-time library (BinderParams): only what the project's callers use. */
package oracle.adfdt.view.common.binding.creator.v2;

import java.util.HashMap;
import java.util.Map;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import org.w3c.dom.Node;

public class BinderParams<T> {
	public Node getBindRoots() { return null; }
	public ADFDesignTimeContext getDtContext() { return null; }
	public ModelProvider getModelProvider() { return null; }
	public Object getOptions() { return null; }
	public Map<String,Object> getProperties() { return new HashMap<>(); }
}
