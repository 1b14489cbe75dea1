/* Stand-in for the Web Tools Platform XML content model: only what the callers use. */
package org.eclipse.wst.xml.core.internal.contentmodel;

public interface CMDocument extends CMNode {
	CMNamedNodeMap getElements();
	CMNamedNodeMap getEntities();
}
