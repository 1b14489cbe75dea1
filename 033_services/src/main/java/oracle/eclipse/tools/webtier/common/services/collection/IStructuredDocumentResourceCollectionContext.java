/*
 * Extends the resource collection context so collectors can reach the visitable DOM model of the
 * resource being collected.
 */
package oracle.eclipse.tools.webtier.common.services.collection;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;

public interface IStructuredDocumentResourceCollectionContext extends IResourceCollectionContext 
{

	public abstract IVisitableDOMModel getVisitableModel();
}
