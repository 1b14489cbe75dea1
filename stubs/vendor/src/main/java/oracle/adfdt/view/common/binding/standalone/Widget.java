/* Stand-in for the vendor's ADF design-time library (Widget): only what the project's callers use. */
package oracle.adfdt.view.common.binding.standalone;

import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import org.w3c.dom.Node;

public interface Widget<T> {
	default BinderResult bind(BinderParams params) { return null; }
	default CreatorResult create(CreatorParams params) { return null; }
	default BinderParams createBaseBinderParams(Node a0, Node a1) { return null; }
	default CreatorParams createBaseCreatorParams(Object a0) { return null; }
	default T createOptions(CreatorParams params) { return null; }
	default T generateBinderOptions(BinderParams params) { return null; }
	default String getCategory() { return null; }
	default CreatorInfo getCreator() { return null; }
	default String getId() { return null; }
	default String getName() { return null; }
}
