/*
 * Adds a document's implicit variables to the variables cache attached to a discovery context, for
 * JSP, JSP fragment and HTML content only. Both discovery entry points apply the same content-type
 * filter, get the cache by adapting the context, and call addImplicitVars. That helper goes from
 * the cache's resource to its IDocument adapter, then to the document's implicit variable
 * provider, and stops quietly when any step yields nothing.
 */
package oracle.eclipse.tools.application.common.services.variables.internal;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.documentservices.IImplicitVariableProvider;
import oracle.eclipse.tools.application.common.services.variables.IVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.AbstractSimpleDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This is a discovery participant that adds the implicit variables of a document to its variables cache.
 */
@SuppressWarnings("nls")
public class ImplicitVariableDiscoveryParticipant extends AbstractSimpleDiscoveryParticipant
        implements IDiscoveryParticipant
{

    private static final String CTYPE_JSPSOURCE         = "org.eclipse.jst.jsp.core.jspsource"; //$NON-NLS-1$
    private static final String CTYPE_JSPFRAGMENTSOURCE = "org.eclipse.jst.jsp.core.jspfragmentsource"; //$NON-NLS-1$
    private static final String CTYPE_HTMLSOURCE        = "org.eclipse.wst.html.core.htmlsource"; //$NON-NLS-1$

    /**
     * Filter over the three content type ids above, built once at class load.
     */
    private static final ICollectionFilter JSP_FILTER = createContentFilter();

    private static ICollectionFilter createContentFilter()
    {
        Set<String> types = new LinkedHashSet<String>( 2, 1.0f );
        types.add( CTYPE_JSPSOURCE );
        types.add( CTYPE_JSPFRAGMENTSOURCE );
        types.add( CTYPE_HTMLSOURCE );
        return new ContentTypeCollectionFilter( Collections.unmodifiableSet( types ) );
    }

    public void discover( IResourceDiscoveryContext context, IProgressMonitor monitor )
    {
        if( JSP_FILTER.match( context ) )
        {
            // Without an IVariablesCache adapter there is nowhere to put the variables, so
            // discovery ends here.
            IVariablesCache cache = context.getAdapter(IVariablesCache.class);
            if (cache != null)
            {
                addImplicitVars( cache );
            }
        }
    }

    @Override
    public void discoverFromExistingModel( IResourceDiscoveryContext context, IVisitableDOMModel model,
            IProgressMonitor monitor )
    {
        // Same path as discover; the DOM model passed in is not used, because the implicit
        // variables come from the document adapter.
        if( JSP_FILTER.match( context ) )
        {
            IVariablesCache cache = context.getAdapter(IVariablesCache.class);
            if (cache != null)
            {
                addImplicitVars( cache );
            }
        }
    }

    private void addImplicitVars( IVariablesCache cache )
    {
        IResource resource = cache.getResource();

        // Only a file resource is adapted to an IDocument here; a project or folder cache gets
        // nothing added.
        if( resource.getType() == IResource.FILE )
        {
            IDocument document = ((IFile) resource).getAdapter( IDocument.class );
            if( document != null )
            {
                IImplicitVariableProvider provider = document
                        .getAdapter( IImplicitVariableProvider.class );
                if( provider != null )
                {
                    List<Variable> implicitVariables = provider.getImplicitVariables();

                    for( Variable variable : implicitVariables )
                    {
                        // Variables go into the cache in the order the provider returns them.
                        cache.add( variable );
                    }
                }
            }
        }
    }
}
