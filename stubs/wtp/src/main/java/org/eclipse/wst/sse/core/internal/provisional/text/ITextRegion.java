/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.provisional.text;

/** A region of text; its start is relative to the document region that holds it. */
public interface ITextRegion {
	int getStart();
	int getEnd();
	int getLength();
	int getTextLength();
	int getTextEnd();
	String getType();
}
