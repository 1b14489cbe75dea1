/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.provisional;

public interface IndexedRegion {
	boolean contains(int testPosition);
	int getStartOffset();
	int getEndOffset();
	int getLength();
}
