/*
 * Validates the folder chosen in a create-file operation for a META-INF descriptor and warns with
 * the message given at construction. compute reads the operation from the service context and
 * takes its folder target. hasFacet then checks the folder's project for the facet id, and a null
 * id means no facet is required. The result is only ever OK or a warning, never an error.
 */
package oracle.eclipse.tools.weblogic.descriptors.operations.internal;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * A descriptor that lives in META-INF: the operation's folder must be named META-INF, and when a
 * facet is given, its project must have that facet.
 */
public class CreateMetaInfDescriptorOpFolderValidator extends ValidationService
{
    /**
     * Facet id that the folder's project must have; null skips the facet check.
     */
    private final String facetId;
    private final String message;

    public CreateMetaInfDescriptorOpFolderValidator( final String facetId, final String message )
    {
        this.facetId = facetId;
        this.message = message;
    }

    @Override
    protected Status compute()
    {
        final CreateWorkspaceFileOp op = context( CreateWorkspaceFileOp.class );
        final IContainer folder = op == null ? null : op.getFolder().target();
        // There is nothing to check until a folder is chosen, or when no operation is in context.
        if( folder == null )
        {
            return Status.createOkStatus();
        }
        if( !"META-INF".equals( folder.getName() ) || !hasFacet( folder.getProject() ) ) //$NON-NLS-1$
        {
            return Status.createWarningStatus( this.message );
        }
        return Status.createOkStatus();
    }

    private boolean hasFacet( final IProject project )
    {
        if( this.facetId == null )
        {
            return true;
        }
        try
        {
            final IFacetedProject fpj = ProjectFacetsManager.create( project );
            // The id is checked as defined first, so an id unknown to the facet manager counts as
            // missing.
            return fpj != null && ProjectFacetsManager.isProjectFacetDefined( this.facetId )
                && fpj.hasProjectFacet( ProjectFacetsManager.getProjectFacet( this.facetId ) );
        }
        catch( CoreException e )
        {
            return false;
        }
    }
}
