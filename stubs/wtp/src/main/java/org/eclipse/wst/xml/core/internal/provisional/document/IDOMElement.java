/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.provisional.document;

import org.w3c.dom.Element;

public interface IDOMElement extends IDOMNode, Element {
	int getStartEndOffset();
	int getEndStartOffset();
	boolean hasStartTag();
	boolean hasEndTag();
	boolean isEmptyTag();
	void setEmptyTag(boolean isEmptyTag);
	boolean isEndTag();
	boolean isStartTagClosed();
	boolean isJSPTag();
	boolean isXMLTag();
	boolean isCommentTag();
	boolean isGlobalTag();
}
