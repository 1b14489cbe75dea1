package oracle.eclipse.tools.webtier.common.services.collection;

import oracle.eclipse.tools.common.services.dependency.artifact.Range;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

public final class StructuredDocumentRangeFactory
{
    /**
     * Create a {@link Range} for the given {@link IDOMElement}
     * 
     * @param element
     *        The {@link IDOMElement} for which the {@link Range} should be calculated.
     * @return The {@link Range} for the given {@link IDOMElement}
     */
    public final Range createRange(IDOMElement element)
    {
        IStructuredDocumentRegion start = element.getStartStructuredDocumentRegion();
        IStructuredDocumentRegion end = element.getEndStructuredDocumentRegion();
        // An element with no end tag, such as a self-closing one, ends at its start region.
        end = end != null ? end : start;
        final int startOffset = start.getStartOffset();
        // This value is a length; the end offset is exclusive, so a start of 10 and an end of 25
        // give 15.
        final int endOffset = end.getEndOffset() - startOffset;
        return new Range(startOffset, endOffset);
    }

    public final Range createRangeToEndOfDoc(IDOMElement element)
    {
        IStructuredDocumentRegion start = element.getStartStructuredDocumentRegion();
        final IDOMDocument domDoc = (IDOMDocument)element.getOwnerDocument();
        // A length from the element's start to the end of the document, inclusive.
        final int endOffset = domDoc.getEndOffset() - start.getStartOffset() + 1;
        final int startOffset = start.getStartOffset();
        return new Range(startOffset, endOffset);
    }
    
    public Range createRangeForAttributeValue(IDOMAttr domAttr)
    {
        final int startOffset = domAttr.getValueRegionStartOffset();
        final String attrText = domAttr.getValueRegionText();
        // A missing value region gives a zero-length range at the value start offset.
        final int length = attrText == null ? 0 : attrText.length(); 
        return new Range(startOffset, length);
    }
}
