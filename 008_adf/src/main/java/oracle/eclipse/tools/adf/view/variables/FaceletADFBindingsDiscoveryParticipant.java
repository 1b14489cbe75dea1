/*
 * Limits ADF bindings discovery to resources whose content type is Facelet or Facelet composite,
 * passing each match to the inherited discoverResource; the start, stop and dependency callbacks
 * do no work.
 */
package oracle.eclipse.tools.adf.view.variables;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * <code>FaceletADFBindingsDiscoveryParticipant</code> discovers ADF bindings
 * in Facelet and Facelet composite resources.
 */
public class FaceletADFBindingsDiscoveryParticipant extends AbstractADFBindingsDiscoveryParticipant
implements IDiscoveryParticipant
{
    /**
     * Content type ids accepted by FILTER; a resource of any other type is ignored by discover.
     */
    private static final String CTYPE_FACELET = "jsf.facelet"; //$NON-NLS-1$
    private static final String CTYPE_FACELET_COMPOSITE = "jsf.facelet.composite"; //$NON-NLS-1$
    /**
     * Built once in the static initializer from both content type ids and shared by every
     * instance.
     */
    private static final ContentTypeCollectionFilter FILTER;
    //
    // Static initializer
    //
    static
    {
        Set<String> contentTypes = new HashSet<String>();
        contentTypes.add(CTYPE_FACELET);
        contentTypes.add(CTYPE_FACELET_COMPOSITE);
        FILTER = new ContentTypeCollectionFilter(contentTypes);
    }


    //    
    // IDiscoveryParticipant methods
    //

    public void startDiscovery(final IDiscoveryContext discoveryContext, final IProgressMonitor monitor)
    {
    }
    
    /**
     * Returns a null status, as there is no state to finish.
     */
    public IStatus stopDiscovery(final IProgressMonitor monitor)
    {
        return null;
    }
    
    public void discover(final IResourceDiscoveryContext discoveryContext, final IProgressMonitor monitor)
    {
        // Resources outside the two content types return without any discovery work.
        if (FILTER.match(discoveryContext.getResource()))
        {
            discoverResource(discoveryContext, monitor);
        }
    }
    
    public void discoverFromExistingModel(final IResourceDiscoveryContext discoveryContext, 
                                          final IVisitableDOMModel domModel, 
                                          final IProgressMonitor monitor)
    {
        // The DOM model is not used; the call takes the same filtered path as discover, which
        // reads the resource again.
        discover(discoveryContext, monitor);
    }
    
    public Set<IResource> getDependentResources(final IProject project, 
                                                final Set<IResource> changedResources, 
                                                final IProgressMonitor monitor)
    {
        // Reports no dependent resources for any set of changes, so no other resource is
        // rediscovered because of these.
        return Collections.emptySet();
    }
}
