/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.provisional.text;

import java.util.Iterator;

public interface ITextRegionList {
	ITextRegion get(int index);
	int size();
	boolean isEmpty();
	int indexOf(ITextRegion region);
	Iterator<ITextRegion> iterator();
	ITextRegion[] toArray();
}
