package oracle.eclipse.tools.common.services.dependency.structuredmodel;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * A structured DOM model held for reading, walked by visitors. Must be disposed.
 */
public interface IVisitableDOMModel
{
    IDOMModel getModel();

    /** Walks the document depth first: the document, then each element, its attributes and its children. */
    void accept( IStructuredXMLModelVisitor visitor );

    /** Releases the model. */
    void dispose();
}
