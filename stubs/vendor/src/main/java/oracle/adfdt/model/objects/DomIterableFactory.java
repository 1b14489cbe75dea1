/* Stand-in for the vendor's ADF design-time library (DomIterableFactory): only what the project's callers use. */
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

public class DomIterableFactory {
	public static Object elementIterable(Element a0) { return null; }
}
