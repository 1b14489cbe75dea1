/* Stand-in for the Web Tools Platform HTML formatter: only what the callers use. */
package org.eclipse.wst.html.core.internal.format;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

public class HTMLFormatter {
	public void format(IDOMElement element) {
		new HTMLFormatProcessorImpl().formatNode(element);
	}
}
