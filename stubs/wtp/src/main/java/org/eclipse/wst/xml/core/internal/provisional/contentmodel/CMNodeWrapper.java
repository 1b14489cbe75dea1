/* Stand-in for the Web Tools Platform XML content model: only what the callers use. */
package org.eclipse.wst.xml.core.internal.provisional.contentmodel;

import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;

public interface CMNodeWrapper extends CMNode {
	CMNode getOriginNode();
}
