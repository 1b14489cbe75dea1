package oracle.eclipse.tools.webtier.common.services.collection;

import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;

public interface IStructuredModelCollectionVisitor extends IStructuredXMLModelVisitor
{
    public void startCollecting(IStructuredDocumentCollectionContext context);

    /**
     * Invoked at the end of the collection process to close out any resources that need
     * to be cleaned up.
     * 
     * @return An {@link IStatus} indicating the success of the operation
     */
    public IStatus stopCollecting();
    
    public String getID();

    public void beginResource(IStructuredDocumentResourceCollectionContext resourceContext);

    public void endResource(IStructuredDocumentResourceCollectionContext resourceContext);

    public boolean match(IResourceCollectionContext context);

    /**
     * Takes a set of dependent resources and also returns one; whether the same set is filled is
     * left to implementations.
     */
    public Set<IResource> getDependentResources(Set<IResource> dependentResources);
}
