/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.document;

import org.w3c.dom.CDATASection;

public class CDATASectionImpl extends TextImpl implements CDATASection {
	CDATASectionImpl(DocumentImpl doc, String data) {
		super(doc, data);
	}

	NodeImpl shallowCopy() { return new CDATASectionImpl(doc, data); }
	String generate() { return "<![CDATA[" + data + "]]>"; }
	public String getNodeName() { return "#cdata-section"; }
	public short getNodeType() { return CDATA_SECTION_NODE; }
}
