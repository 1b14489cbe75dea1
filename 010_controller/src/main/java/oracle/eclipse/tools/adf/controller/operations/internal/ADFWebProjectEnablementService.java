/*
 * Enables a property only when the nearest CreateWorkspaceFileOp targets a project that
 * ProjectUtils reports as an ADF web project. initEnablementService attaches a listener to that
 * op's Folder property, so compute runs again whenever the chosen folder changes. dispose removes
 * the same listener. compute takes the project from the op's root when the root is a project, and
 * otherwise from the project of the selected folder.
 */
package oracle.eclipse.tools.adf.controller.operations.internal;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.controller.operations.IBoundedTaskFlowOp;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.EnablementService;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

/**
 * Enablement service for ADF Web Project 
 *
 */
public class ADFWebProjectEnablementService extends EnablementService 
{
    /**
     * The same instance is attached in initEnablementService and detached in dispose, so it must
     * not be replaced in between.
     */
    private Listener modelPropertyListener;
    
    @Override
    protected void initEnablementService() 
    {
        final IBoundedTaskFlowOp boundedOp = (IBoundedTaskFlowOp) context( Element.class );
        
		this.modelPropertyListener = new FilteredListener<PropertyContentEvent>() 
		{
			@Override
			protected void handleTypedEvent( final PropertyContentEvent event ) 
			{
				ADFWebProjectEnablementService.this.refresh();
		    }
		};
        // The folder that decides the project is held by the enclosing create-file op, not by the
        // bounded op, so the listener goes there under an absolute path.
        final CreateWorkspaceFileOp op = boundedOp.nearest( CreateWorkspaceFileOp.class );
        op.attach( this.modelPropertyListener, "/Folder" ); //$NON-NLS-1$ 
    }
    
	@Override
	protected Boolean compute() 
	{
		CreateWorkspaceFileOp tfOp = context( Element.class ).nearest( CreateWorkspaceFileOp.class );
		
		IProject project = null;
		
		if ( tfOp != null )
		{
			// A root that is itself a project wins; the folder is only consulted for other roots,
			// such as the workspace root.
			IContainer root = tfOp.getRoot().target();
			
			if ( root instanceof IProject )
			{
				project = ( IProject ) root;
			}
			else
			{
				IContainer folder = tfOp.getFolder().target();
				
				if( folder != null )
				{
					project = folder.getProject();
				}
			}
		}
		
		// With no op, or no folder selected under a non-project root, project stays null and the
		// service reports disabled.
		if( project != null && ProjectUtils.isADFWebProject( project ) )
		{
			return true;
		}
		
		return false;
	}

	@Override
	public void dispose() 
    {
		super.dispose();
		
		final CreateWorkspaceFileOp op = context( Element.class ).nearest( CreateWorkspaceFileOp.class );
		// Uses the same path string as the attach call, so the registered listener is removed.
		op.detach( this.modelPropertyListener, "/Folder" ); //$NON-NLS-1$
    }
	
}
