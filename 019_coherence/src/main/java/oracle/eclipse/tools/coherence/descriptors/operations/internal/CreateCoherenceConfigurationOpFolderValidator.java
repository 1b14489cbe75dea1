/*
 * Validates a folder path property. It warns when the path names a workspace resource whose
 * project lacks the oracle.coherence facet, yields no virtual component, or keeps that resource
 * outside a Java source folder. A null path, or one matching no workspace resource, passes with an
 * OK status. The warning text is loaded into the nested Resources bundle from messages keyed by
 * this class's name.
 */
package oracle.eclipse.tools.coherence.descriptors.operations.internal;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.JavaProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

public class CreateCoherenceConfigurationOpFolderValidator extends ValidationService
{
    private final String moduleFacetId;

    public CreateCoherenceConfigurationOpFolderValidator()
    {
        // Facet id that a project must carry before a virtual component is even requested for it.
        this.moduleFacetId = "oracle.coherence";
    }

    @Override
    protected Status compute()
    {
        // Reads the Path value of the property this service is attached to.
        final Value<Path> target = context( Value.of( Path.class ) );

        Path path = target.content();
        
        if( path != null )
        {
            // Looks the path up in its portable, slash-separated form relative to the workspace
            // root; findMember returns null when nothing exists there.
            IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember( path.toPortableString() );
            
            if( res != null )
            {
                IProject project = res.getProject();
                
                // Stays null unless the facet check passes and createComponent returns a
                // component. It also stays null when hasProjectFacet throws, because that
                // exception is only logged.
                IVirtualComponent vc = null;
                
                try
                {
                    if( FacetedProjectFramework.hasProjectFacet( project, this.moduleFacetId ) )
                    {
                        // a Coherence project need not be a module project with component settings
                        vc = ComponentCore.createComponent( project, false );
                    }
                }
                catch (CoreException e)
                {
                    LoggingService.logException( "oracle.eclipse.tools.coherence", e );
                }
                
                // One warning covers all three cases: a missing facet, a failed facet check, or no
                // component.
                if( vc == null )
                {
                    String msg = NLS.bind( Resources.notInRightLocation, path.toPortableString() );    
                    return Status.createWarningStatus( msg );
                }
                else
                {
                    // The project qualifies, but the resource itself must still sit inside one of
                    // its Java source folders.
                    if( ! JavaProjectUtil.isResourceInsideSourceFolder( res ) )
                    {
                        String msg = NLS.bind( Resources.notInRightLocation, path.toPortableString() );   
                        return Status.createWarningStatus( msg );        
                    }
                }
            }
        }

        return Status.createOkStatus(); 
    }
    
    /**
     * NLS fills each public static String field from the bundle whose base name is the outer
     * class's fully qualified name.
     */
    private static final class Resources extends NLS
    {
        public static String notInRightLocation;

        static
        {
            initializeMessages( CreateCoherenceConfigurationOpFolderValidator.class.getName(), Resources.class );
        }
    }
}
