/* Stand-in for the vendor's ADF design-time library (BinderParams): what a pattern binds: the creator's params and the
 * nodes to bind (an element, or a fragment holding it). */
package oracle.adfdt.view.common.binding.creator.v2;

import java.util.Map;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import org.w3c.dom.Node;

public class BinderParams<T> extends CreatorParams<T> {
	private final Node bindRoots;

	public BinderParams(ADFDesignTimeContext dtContext, ModelProvider modelProvider, Map<String, ?> properties, Node parent, Node bindRoots) {
		super(dtContext, modelProvider, bindRoots.getOwnerDocument(), properties, parent);
		this.bindRoots = bindRoots;
	}

	public Node getBindRoots() { return bindRoots; }
}
