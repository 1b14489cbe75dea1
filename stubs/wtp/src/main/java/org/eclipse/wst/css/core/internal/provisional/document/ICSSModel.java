/* Stand-in for the Web Tools Platform CSS core: only what the callers use. */
package org.eclipse.wst.css.core.internal.provisional.document;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public interface ICSSModel extends IStructuredModel {
	ICSSDocument getDocument();
}
