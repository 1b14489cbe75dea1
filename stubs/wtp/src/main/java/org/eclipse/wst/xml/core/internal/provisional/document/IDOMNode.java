/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.provisional.document;

import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.w3c.dom.Node;

public interface IDOMNode extends Node, INodeNotifier, IndexedRegion {
	IDOMModel getModel();
	IStructuredDocument getStructuredDocument();
	IStructuredDocumentRegion getStartStructuredDocumentRegion();
	IStructuredDocumentRegion getEndStructuredDocumentRegion();
	IStructuredDocumentRegion getFirstStructuredDocumentRegion();
	IStructuredDocumentRegion getLastStructuredDocumentRegion();
	String getSource();
	String getValueSource();
	void setValueSource(String source);
	boolean isClosed();
	boolean isDataEditable();
	boolean isChildEditable();
}
