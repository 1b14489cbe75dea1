/* Stand-in for the Web Tools Platform XML content model: only what the callers use. */
package org.eclipse.wst.xml.core.internal.contentmodel;

import java.util.Iterator;

public interface CMNamedNodeMap {
	int getLength();
	CMNode getNamedItem(String name);
	CMNode item(int index);
	Iterator<CMNode> iterator();
}
