package oracle.eclipse.tools.application.common.services.collection;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;

/**
 * Resource-level context for structured documents. Adds access to the visitable DOM model of the
 * resource being collected.
 */
public interface IStructuredDocumentResourceCollectionContext
	extends
		IResourceCollectionContext
{
	/**
	 * Get the visitable model for the resource
	 * 
	 * @return The model
	 */
	public IVisitableDOMModel getVisitableModel(  );
}
