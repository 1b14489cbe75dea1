/* Stand-in for the vendor's ADF design-time library (ADFDesignTimeContext): only what the project's callers use. */
package oracle.adfdt;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.PageDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface ADFDesignTimeContext {
	default PageDefinition findOrCreatePageDefinition() { return null; }
	default Document getViewDocument() { return null; }
	default boolean launchBindingEditor(ControlBinding binding) { return false; }
	default void prepareAppendElement(Element a0, Element a1) { }
}
