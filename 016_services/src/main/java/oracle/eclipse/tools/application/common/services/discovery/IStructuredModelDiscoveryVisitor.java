package oracle.eclipse.tools.application.common.services.discovery;

import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Defines contract for implementation class that wants to discover artifacts on a disk based structured document.
 */
public interface IStructuredModelDiscoveryVisitor extends IStructuredXMLModelVisitor
{
    /**
     * Called when the discovery process is about to start
     * 
     * @param ctx an instance of {@link IStructuredDocumentDiscoveryContext} provides information about artifacts
     *            being discovered.
     */
    void startDiscovery(IStructuredDocumentDiscoveryContext ctx, IProgressMonitor monitor);

    /**
     * Called when the discovery process has finished.
     * 
     * @return an instance of {@link IStatus} that provides information regarding status of the discovery process.
     */
    IStatus stopDiscovery(IProgressMonitor monitor);

    /**
     * Called when the process of discovering artifacts from a structured document resource starts.
     * 
     * @param ctx provides contextual information of disk based artifact for which artifacts are being discovered.
     */
    void beginResource(IStructuredDocumentResourceDiscoveryContext ctx, IProgressMonitor monitor);

    /**
     * Executes after finishing discovery of artifacts from a structured document resource.
     * 
     * @param ctx provides contextual information of disk based resource for which artifacts are being discovered.
     */
    void endResource(IStructuredDocumentResourceDiscoveryContext ctx, IProgressMonitor monitor);

    /**
     * Returns <code>true</code> if the contents of specified {@link IResourceDiscoveryContext} match for artifact
     * discovery.
     * 
     * @param ctx an instance of {@link IResourceDiscoveryContext} provides access to the contents for which artifacts
     *            are being discovered.
     * @return <code>true</code>, if the contents of specified <code>ctx</code> matches for artifact discovery, otherwise returns <code>false</code>.
     */
    public boolean match(IResourceDiscoveryContext ctx);

    /**
     * Returns set of {@link IResource} on which <b>bases</b> have dependency and this dependency is not known at the
     * moment.
     * 
     * @param bases the resources whose dependencies are requested.
     * @return a non-null instance of {@link Set}.
     */
    public Set <IResource> getDependentResources(Set <IResource> bases, IProgressMonitor monitor);
}
