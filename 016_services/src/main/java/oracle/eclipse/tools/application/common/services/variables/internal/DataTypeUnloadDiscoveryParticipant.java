/*
 * Clears cached variable data types for a project and for every project linked to it through WTP
 * component references, whenever discovery starts outside a working copy. startDiscovery collects
 * the affected projects with getAllDependingProjectsFor and passes each one to the shared
 * VariablesController singleton. The project set holds the project itself and the components that
 * reference it. When an EAR is found, it also holds everything that references that EAR or that
 * the EAR references. A separate check recognizes existing JSP, JSP fragment and HTML files by
 * content type.
 */
package oracle.eclipse.tools.application.common.services.variables.internal;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.AbstractSimpleDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

/**
 * Resets the data types of the variables of a project and of the projects related to it
 * when discovery starts on a non working copy context.
 */
@SuppressWarnings("nls")
public class DataTypeUnloadDiscoveryParticipant extends AbstractSimpleDiscoveryParticipant
        implements IDiscoveryParticipant
{

    private static final String CTYPE_JSPSOURCE         = "org.eclipse.jst.jsp.core.jspsource"; //$NON-NLS-1$
    private static final String CTYPE_JSPFRAGMENTSOURCE = "org.eclipse.jst.jsp.core.jspfragmentsource"; //$NON-NLS-1$
    private static final String CTYPE_HTMLSOURCE        = "org.eclipse.wst.html.core.htmlsource"; //$NON-NLS-1$

    /**
     * Read-only set of the three content type ids accepted by isWebPageContentType. It is built
     * once at class load, and the LinkedHashSet keeps insertion order.
     */
    private static final Set<String> CONTENT_TYPE_IDS = createContentFilterSet();

    private static Set<String> createContentFilterSet()
    {
        Set<String> types = new LinkedHashSet<String>( 2, 1.0f );
        types.add( CTYPE_JSPSOURCE );
        types.add( CTYPE_JSPFRAGMENTSOURCE );
        types.add( CTYPE_HTMLSOURCE );
        return Collections.unmodifiableSet( types );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startDiscovery( IDiscoveryContext context, IProgressMonitor monitor )
    {
        // Working-copy contexts are ignored, so only a non-working-copy discovery resets data
        // types.
        if ( !context.isWorkingCopy() )
        {
            Collection<IProject> projects = getAllDependingProjectsFor( context.getProject() );

            resetDataTypesForAll( projects );
        }

    }

    private void resetDataTypesForAll( Collection<IProject> projects )
    {
        for ( IProject project : projects )
        {
            // Each project is reset separately through the singleton controller. Because the
            // caller passes a Set, each project is reset once.
            VariablesController.getInstance().resetDataTypes( project );
        }
    }

    private Set<IProject> getAllDependingProjectsFor( IProject project )
    {
        // The HashSet drops duplicates, so a project reached both as a referencing component and
        // through the EAR is reset only once. The starting project is always included.
        Set<IProject> result = new HashSet<IProject>();
        result.add( project );
        IProject ear = null;

        // A project that is itself an EAR becomes the hub directly; otherwise the hub is searched
        // for among the components that reference the project. Example: a web project referenced
        // by one EAR gives {web, ear} here, and the EAR expansion below then adds the EAR's other
        // modules.
        if ( WtpProjectUtil.isEarProject( project ) )
        {
            ear = project;
        }
        else
        {
            IVirtualComponent pc = ComponentCore.createComponent( project );
            // If no virtual component is created, ear stays null and the result is just the
            // starting project.
            if ( pc != null )
            {
                for ( IVirtualComponent c : pc.getReferencingComponents() )
                {
                    result.add( c.getProject() );
                    // When several referencing projects are EARs, the last one visited is kept,
                    // and only that EAR is expanded below.
                    if ( WtpProjectUtil.isEarProject( c.getProject() ) )
                    {
                        ear = c.getProject();
                    }
                }
            }
        }

        // Expansion goes both ways around the EAR: components that reference it and components it
        // references, so sibling modules of the same application are included.
        if ( ear != null )
        {
            IVirtualComponent earc = ComponentCore.createComponent( ear );

            for ( IVirtualComponent c : earc.getReferencingComponents() )
            {
                result.add( c.getProject() );
            }

            for ( IVirtualReference r : earc.getReferences() )
            {
                IProject p = r.getReferencedComponent().getProject();
                result.add( p );
            }

            return result;
        }

        return result;
    }

    /**
     * Checks whether the resource is an existing JSP, JSP fragment or HTML file.
     * {@inheritDoc}
     */
    protected boolean isWebPageContentType( IResource resource )
    {
        // Only existing files are inspected; folders, projects and missing files return false
        // without reading any content description.
        if(resource.getType() == IResource.FILE && resource.exists() ) {
            try
            {
                IFile file = (IFile)resource;
                // getContentDescription can throw CoreException; a null description means no type
                // could be found, and the file is treated as not a web page.
                IContentDescription contentDesc = file.getContentDescription();
                if (contentDesc == null){
                    return false;
                }
                IContentType contentType = contentDesc.getContentType();
                if (contentType == null || !CONTENT_TYPE_IDS.contains( contentType.getId() ))
                {
                    return false;
                }
            }
            catch (CoreException e)
            {
                // A ResourceException gives false silently; any other CoreException is logged
                // under the plugin id before returning false.
                if( !(e instanceof ResourceException)){
                    LoggingService.logException( "oracle.eclipse.tools.application.common.services", e);
                }
                return false;
            }
            return true;
        }
        return false;
    }
}
