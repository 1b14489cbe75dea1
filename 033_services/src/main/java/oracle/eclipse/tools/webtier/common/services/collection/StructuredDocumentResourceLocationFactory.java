package oracle.eclipse.tools.webtier.common.services.collection;

import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.IMergedModelNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * Factory to create ResourceLocations for IFiles based on the contents of a structured document. This factory
 * will attempt to resolve the {@link IMergedModelNode merged model} from the Node passed in via the factory
 * methods. If this attempt fails, the offsets of the structured document itself will be used.
 */
public final class StructuredDocumentResourceLocationFactory
{
    private final IFile                       _owningFile;
    private final StructuredDocumentRangeFactory _factory;

    /**
     * The owning file is used only when a node has no merged-model adapter; the range factory is
     * created once and kept for every call.
     */
    public StructuredDocumentResourceLocationFactory(IFile owningFile)
    {
        this._owningFile = owningFile;
        this._factory = new StructuredDocumentRangeFactory();
    }

    public ResourceLocation createForAttributeValue(IDOMAttr domAttr)
    {
        IMergedModelNode mmNode = (IMergedModelNode) domAttr.getAdapterFor(IMergedModelNode.class);
        if (mmNode != null)
        {
            return mmNode.getResourceLocation();
        }
        return new ResourceLocation(_owningFile,this._factory.createRangeForAttributeValue(domAttr));
    }

    public ResourceLocation createForEntireElement(IDOMElement domElement)
    {
        int startOffset = domElement.getStartOffset();
        int end         = domElement.getEndOffset();
        // A negative start or an end before the start means the element has no usable position, so
        // callers get null and must handle it.
        if (startOffset < 0 || end < startOffset)
        {
            return null;
        }
        IMergedModelNode mmNode = (IMergedModelNode) domElement.getAdapterFor(IMergedModelNode.class);
        if (mmNode != null)
        {
            // End offset is exclusive, so the length is end - start; an element
            // spanning offsets 10 to 14 has length 4.
            return mmNode.getResourceLocation(end - startOffset);            
        }
        return new ResourceLocation(_owningFile, new Range(startOffset, end - startOffset));
    }
}
