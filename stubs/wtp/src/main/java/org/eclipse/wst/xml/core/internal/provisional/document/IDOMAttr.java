/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.provisional.document;

import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.w3c.dom.Attr;

public interface IDOMAttr extends IDOMNode, Attr {
	ITextRegion getNameRegion();
	ITextRegion getValueRegion();
	int getNameRegionStartOffset();
	int getNameRegionEndOffset();
	String getNameRegionText();
	int getValueRegionStartOffset();
	String getValueRegionText();
	boolean hasNameOnly();
	boolean hasNestedValue();
}
