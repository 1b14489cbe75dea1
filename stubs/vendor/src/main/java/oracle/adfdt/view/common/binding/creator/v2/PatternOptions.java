/* Stand-in for the vendor's ADF design-time library (PatternOptions): only what the project's callers use. */
package oracle.adfdt.view.common.binding.creator.v2;

import org.w3c.dom.Node;

public class PatternOptions {
	public Object bind(BinderParams<PatternOptions> a0) { return null; }
	public Object create(CreatorParams<PatternOptions> a0) { return null; }
	public BinderParams<PatternOptions> createBaseBinderParams(Node a0, Node a1) { return null; }
	public CreatorParams<PatternOptions> createBaseCreatorParams(Node a0) { return null; }
	public Object getDtContext() { return null; }
	public Object setOptions(PatternOptions a0) { return null; }
}
