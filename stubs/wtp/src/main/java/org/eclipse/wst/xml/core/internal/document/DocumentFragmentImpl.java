/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.document;

import java.util.ArrayList;

import org.w3c.dom.DocumentFragment;

public class DocumentFragmentImpl extends NodeImpl implements DocumentFragment {
	DocumentFragmentImpl(DocumentImpl doc) {
		super(doc);
		kids = new ArrayList<>();
	}

	boolean acceptsChildren() { return true; }
	void changed() {
	}
	NodeImpl shallowCopy() { return new DocumentFragmentImpl(doc); }
	public String getNodeName() { return "#document-fragment"; }
	public short getNodeType() { return DOCUMENT_FRAGMENT_NODE; }
}
