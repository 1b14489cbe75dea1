package oracle.eclipse.tools.common.services.document;

import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;

/**
 * A document whose structured model can be walked by a visitor.
 */
public interface IVisitableDocument extends IDocumentService
{
    void accept( IStructuredXMLModelVisitor visitor );
}
