/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.text;

import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;

/** A typed piece of a document region: start relative to it, length with and without trailing white space. */
public class TextRegion implements ITextRegion {
	private final String type;
	private final int start;
	private final int textLength;
	private int length;

	public TextRegion(String type, int start, int textLength, int length) {
		this.type = type;
		this.start = start;
		this.textLength = textLength;
		this.length = length;
	}

	public int getStart() { return start; }
	public int getEnd() { return start + length; }
	public int getLength() { return length; }
	public void setLength(int l) { length = l; }
	public int getTextLength() { return textLength; }
	public int getTextEnd() { return start + textLength; }
	public String getType() { return type; }
	public String toString() { return type + "[" + start + "," + getEnd() + "]"; }
}
