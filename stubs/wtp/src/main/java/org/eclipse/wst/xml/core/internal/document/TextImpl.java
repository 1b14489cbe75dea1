/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.document;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Text;

public class TextImpl extends CharacterDataImpl implements IDOMText {
	/** Raw text is written as it is: JSP code and stray end tags. */
	boolean raw;

	TextImpl(DocumentImpl doc, String data) {
		super(doc, data);
	}

	NodeImpl shallowCopy() {
		TextImpl t = new TextImpl(doc, data);
		t.raw = raw;
		return t;
	}

	String generate() { return raw ? data : escape(data, false); }
	public String getNodeName() { return "#text"; }
	public short getNodeType() { return TEXT_NODE; }

	public Text splitText(int offset) {
		TextImpl t = new TextImpl(doc, data.substring(offset));
		setData(data.substring(0, offset));
		if (parent != null) {
			parent.insertBefore(t, getNextSibling());
		}
		return t;
	}

	public boolean isElementContentWhitespace() { return data.trim().isEmpty(); }
	public String getWholeText() { return data; }

	public Text replaceWholeText(String content) {
		setData(content);
		return this;
	}
}
