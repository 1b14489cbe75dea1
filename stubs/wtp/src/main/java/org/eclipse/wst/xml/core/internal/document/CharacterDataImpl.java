/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.document;

import org.w3c.dom.CharacterData;
import org.w3c.dom.DOMException;

/** Text, comments and CDATA: the data, and the source kept until the data changes. */
public abstract class CharacterDataImpl extends NodeImpl implements CharacterData {
	String data;

	CharacterDataImpl(DocumentImpl doc, String data) {
		super(doc);
		this.data = data == null ? "" : data;
	}

	public String getData() { return data; }

	public void setData(String d) {
		String old = data;
		data = d == null ? "" : d;
		source = null;
		changed();
		notify(CHANGE, null, old, data, -1);
		if (parent != null) {
			parent.notify(CONTENT_CHANGED, this, old, data, -1);
		}
	}

	public String getNodeValue() { return data; }
	public void setNodeValue(String v) { setData(v); }
	public String getTextContent() { return data; }
	public void setTextContent(String t) { setData(t); }
	public int getLength() { return data.length(); }

	public String substringData(int offset, int count) {
		if (offset < 0 || offset > data.length()) {
			throw new DOMException(DOMException.INDEX_SIZE_ERR, "offset " + offset);
		}
		return data.substring(offset, Math.min(data.length(), offset + count));
	}

	public void appendData(String arg) { setData(data + arg); }
	public void insertData(int offset, String arg) { setData(data.substring(0, offset) + arg + data.substring(offset)); }
	public void deleteData(int offset, int count) { replaceData(offset, count, ""); }

	public void replaceData(int offset, int count, String arg) {
		setData(data.substring(0, offset) + arg + data.substring(Math.min(data.length(), offset + count)));
	}
}
