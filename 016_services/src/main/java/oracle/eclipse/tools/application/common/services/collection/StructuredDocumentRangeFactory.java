/*
 * Turns structured-document regions of an element, or the value region of an attribute, into Range
 * objects of start offset and length. The class keeps no state.
 */
package oracle.eclipse.tools.application.common.services.collection;

import oracle.eclipse.tools.common.services.dependency.artifact.Range;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * Produces ranges in a document based on elements' offsets
 * 
 */
public final class StructuredDocumentRangeFactory
{

	/**
	 * An element with no end region falls back to its start region, so the range then covers only
	 * the start tag.
	 */
	public final Range createRange( IDOMElement element )
	{
		final IStructuredDocumentRegion start = element.getStartStructuredDocumentRegion();
		final IStructuredDocumentRegion endRegion = element.getEndStructuredDocumentRegion();
		final IStructuredDocumentRegion end = endRegion != null
				? endRegion
				: start;

		final int lo = start.getStartOffset();
		final int hi = end.getEndOffset();

		// The end offset is exclusive: lo 10 and hi 24 give length 14.
		return new Range( lo, hi - lo );
	}

	public final Range createRangeToEndOfDoc( IDOMElement element )
	{
		final IStructuredDocumentRegion start = element.getStartStructuredDocumentRegion();
		final int hi = ( (IDOMDocument) element.getOwnerDocument() ).getEndOffset();

		// Unlike createRange, one is added here: lo 10 and document end 24 give length 15.
		final int lo = start.getStartOffset();
		return new Range( lo, ( hi - lo ) + 1 );
	}

	public Range createRangeForAttributeValue( final IDOMAttr domAttr )
	{
		int startOffset = domAttr.getValueRegionStartOffset();
		String attrText = domAttr.getValueRegionText();
		// Null value text gives length zero, an empty range at the value's start offset.
		int length = attrText == null ? 0 : attrText.length();

		return new Range( startOffset, length );
	}
}
