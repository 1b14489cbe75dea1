/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.ltk.parser;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

public interface StructuredDocumentRegionHandler {
	void nodeParsed(IStructuredDocumentRegion region);
	void resetNodes();
}
