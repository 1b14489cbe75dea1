/* Stand-in for the Web Tools Platform structured source editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.xml.ui.internal.provisional;

import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public interface IDOMSourceEditingTextTools extends ISourceEditingTextTools {
	Document getDOMDocument();
	Node getNode(int offset);
}
