/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.document;

import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;

public class DocumentTypeImpl extends NodeImpl implements DocumentType {
	final String name;
	final String publicId;
	final String systemId;

	DocumentTypeImpl(DocumentImpl doc, String name, String publicId, String systemId) {
		super(doc);
		this.name = name;
		this.publicId = publicId;
		this.systemId = systemId;
	}

	NodeImpl shallowCopy() { return new DocumentTypeImpl(doc, name, publicId, systemId); }

	String generate() {
		return "<!DOCTYPE " + name + (publicId != null ? " PUBLIC \"" + publicId + "\" \"" + systemId + "\""
				: systemId != null ? " SYSTEM \"" + systemId + "\"" : "") + ">";
	}

	public String getNodeName() { return name; }
	public short getNodeType() { return DOCUMENT_TYPE_NODE; }
	public String getName() { return name; }
	public NamedNodeMap getEntities() { return null; }
	public NamedNodeMap getNotations() { return null; }
	public String getPublicId() { return publicId; }
	public String getSystemId() { return systemId; }
	public String getInternalSubset() { return null; }
	public String getTextContent() { return null; }
}
