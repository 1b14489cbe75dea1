/* Stand-in for the vendor's ADF design-time library (ComplexExtendedProperties): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.options;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import org.w3c.dom.Element;

public class ComplexExtendedProperties {
	public Object applyChanges(BinderParams a0, Element a1) { return null; }
}
