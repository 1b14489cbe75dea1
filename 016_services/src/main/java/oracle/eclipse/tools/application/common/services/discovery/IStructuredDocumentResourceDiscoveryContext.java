package oracle.eclipse.tools.application.common.services.discovery;

import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;

import org.eclipse.jface.text.IDocument;

/**
 * This interface defines contract for service to manage context while discovering artifacts from a file being discovered
 * and structured representation of that file.
 */
public interface IStructuredDocumentResourceDiscoveryContext extends IResourceDiscoveryContext
{
    /**
     * Returns structured representation of the file being discovered.
     * 
     * @return an instance of {@link IVisitableDOMModel} provides visitable structured representation of the file.
     */
    public IVisitableDOMModel getVisitableModel();

    /**
     * The document is being parsed
     * 
     * @return the document being parsed
     */
    public IDocument getDocument();
}
