package oracle.eclipse.tools.common.services.dependency.structuredmodel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * A structured DOM model held for reading, walked by visitors. Must be disposed.
 */
public interface IVisitableDOMModel
{
    IDOMModel getModel();

    /** Walks the document depth first: the document, then each element, its attributes and its children. */
    void accept( IStructuredXMLModelVisitor visitor );

    /**
     * Walks like {@link #accept(IStructuredXMLModelVisitor)}, starting at the node (the whole
     * document when null) and stopping when the monitor (may be null) is cancelled.
     */
    void accept( IStructuredXMLModelVisitor visitor, IDOMNode startNode, IProgressMonitor monitor );

    /** Releases the model. */
    void dispose();
}
