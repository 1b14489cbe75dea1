/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.provisional.document;

import org.w3c.dom.Text;

public interface IDOMText extends IDOMNode, Text {
	boolean isElementContentWhitespace();
}
