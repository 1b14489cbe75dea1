package oracle.eclipse.tools.application.common.services.collection;

import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Collection callbacks around a model visitor. Per the docs below, startCollecting comes first,
 * then beginResource, the visits and endResource for each resource, and finally stopCollecting.
 * match must do its own context check, unlike discovery filters.
 */
public interface IStructuredModelCollectionVisitor
	extends
		IStructuredXMLModelVisitor
{
	/**
	 * Callback to begin collecting.
	 * 
	 * @param context The context.
	 * @param monitor The progress monitor.
	 */
	public void startCollecting(
			IStructuredDocumentCollectionContext context,
			IProgressMonitor monitor );
	
	/**
	 * Callback to finish collecting.
	 * 
	 * @param monitor The progress monitor.
	 * @return The status of the collection.
	 */
	public IStatus stopCollecting( IProgressMonitor monitor );
	
	/**
	 * Get the id of the visitor.
	 * 
	 * @return The id.
	 */
	public String getID(  );
	
	/**
	 * Called by the framework when a resource is to be visited.
	 * 
	 * @param context
	 *            The resource-specific context.
	 * @param monitor
	 *            The progress monitor.
	 */
	public void beginResource(
			IStructuredDocumentResourceCollectionContext context,
			IProgressMonitor monitor );
	
	/**
	 * Called by the collector when a resource has been visited.
	 * 
	 * @param context
	 *            The resource-specific context.
	 * @param monitor
	 *            The progress monitor.
	 */
	public void endResource(
			IStructuredDocumentResourceCollectionContext context,
			IProgressMonitor monitor);
	
	/**
	 * Get the resources that are dependencies of a changed resource.
	 * 
	 * @param changedResources
	 *            The resources that have changed.
	 * @param monitor
	 *            The progress monitor.
	 * @return The resources that are now considered dirty.
	 */
	public Set<IResource> getDependentResources(
			Set<IResource> changedResources,
			IProgressMonitor monitor );
	
	/**
	 * A filter that indicates whether or not a context matches this visitor.
	 * Unlike the filters in discovery, the types here must check the context
	 * themselves.
	 * 
	 * @param context
	 *            The indicated context.
	 * @return True if the visitor can process this context.
	 */
	public boolean match( IResourceCollectionContext context );
}
