/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.document;

import org.w3c.dom.ProcessingInstruction;

public class ProcessingInstructionImpl extends NodeImpl implements ProcessingInstruction {
	private final String target;
	private String data;

	ProcessingInstructionImpl(DocumentImpl doc, String target, String data) {
		super(doc);
		this.target = target;
		this.data = data == null ? "" : data;
	}

	NodeImpl shallowCopy() { return new ProcessingInstructionImpl(doc, target, data); }
	String generate() { return "<?" + target + (data.isEmpty() ? "" : " " + data) + "?>"; }
	public String getNodeName() { return target; }
	public short getNodeType() { return PROCESSING_INSTRUCTION_NODE; }
	public String getTarget() { return target; }
	public String getData() { return data; }
	public String getNodeValue() { return data; }
	public String getTextContent() { return data; }

	public void setData(String d) {
		data = d == null ? "" : d;
		source = null;
		changed();
	}

	public void setNodeValue(String v) { setData(v); }
}
