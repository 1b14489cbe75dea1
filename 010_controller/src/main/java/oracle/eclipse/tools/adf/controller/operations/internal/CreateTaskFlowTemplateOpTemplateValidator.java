/*
 * Validates a path property that names a task flow template. An empty path is accepted. A path
 * that does not resolve to a workspace member is an error. A file in a different project from the
 * target folder is an error, and so is a file whose task flow type is not Template. Because the
 * project check depends on the chosen folder, a listener on the enclosing create op's Folder
 * property triggers revalidation; dispose detaches it. The folder is read from the nearest
 * create-template op if there is one, otherwise from the nearest create-task-flow op.
 */
package oracle.eclipse.tools.adf.controller.operations.internal;

import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowOp;
import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowTemplateOp;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

/**
 * Validator for the template document property.
 * 
 * It ensures that the template exists, is in the same project as the
 * target folder and is a task flow template.
 */
public class CreateTaskFlowTemplateOpTemplateValidator extends ValidationService 
{
    /**
     * Held so dispose can detach exactly this listener; it is set to null after detaching.
     */
    private Listener listener;

    @Override
    protected void initValidationService() 
    {
        super.initValidationService();

        this.listener = new FilteredListener<PropertyContentEvent>() 
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event ) 
            {
                refresh();
            }
        };

        // Revalidates when the folder changes, since that can change which project the template
        // must belong to.
        final CreateWorkspaceFileOp createOp = context( CreateWorkspaceFileOp.class );
        createOp.attach( this.listener, "Folder" ); //$NON-NLS-1$
    }

    @Override
    protected Status compute() 
    {
    	final Value<?> value = context( Value.class );
    	
    	final Path path = (Path) value.content();
		
		// A null path means no template was chosen, which is valid.
		if( path != null )
		{
			Path folderPath = null;
			
			final ICreateTaskFlowTemplateOp createOp = context( Element.class ).nearest( ICreateTaskFlowTemplateOp.class );
			
			if( createOp != null )
			{
				folderPath = createOp.getFolder().content();
			}
			else
			{
				final ICreateTaskFlowOp createOp2 = context( Element.class ).nearest( ICreateTaskFlowOp.class );
				
				if( createOp2 != null )
				{
					folderPath = createOp2.getFolder().content();
				}
			}
			
			IProject templateProject = null;
			
			// If no folder is set, or it does not resolve, templateProject stays null and the
			// project comparison below is skipped.
			if( folderPath != null )
			{
				final IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember( folderPath.toPortableString() );
				
				if( resource != null )
				{
					templateProject = resource.getProject();
				}
			}
			
			final IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember( path.toPortableString() );
			
			if( resource == null )
			{
				final String msg = NLS.bind( Resources.templateDoesNotExist, path.toPortableString() );
				
				return Status.createErrorStatus( msg );
			}
			
			// A path naming a folder rather than a file passes without the project or type checks.
			if( resource instanceof IFile )
			{
				final IProject project = resource.getProject();
				
				// Projects are compared by reference; both must be known for a mismatch to be
				// reported.
				if( project != null && templateProject != null && project != templateProject )
				{
					return Status.createErrorStatus( Resources.differentProject );
				}
				
				final IFile file = (IFile) resource;
				
				if( TaskFlowUtil.getTaskFlowType( file ) != TaskFlowType.Template )
				{
					final String msg = NLS.bind( Resources.templateNotValid, file.getName() );
					
					return Status.createErrorStatus( msg );
				}
			}
		}
    	
    	return Status.createOkStatus();
    }

    @Override
    public void dispose() 
    {
        // Clearing the field afterwards means a second dispose call does not try to detach again.
        if( this.listener != null ) 
        {
            final CreateWorkspaceFileOp createOp = context( CreateWorkspaceFileOp.class );
            
            createOp.detach( this.listener, "Folder" ); //$NON-NLS-1$
            
            this.listener = null;
        }

        super.dispose();
    }
    
    /**
     * Message fields are filled from a properties bundle named after the validator class.
     */
    private static final class Resources extends NLS
    {
        public static String differentProject;
        public static String templateNotValid;
        public static String templateDoesNotExist;
        
        static
        {
            initializeMessages( CreateTaskFlowTemplateOpTemplateValidator.class.getName(), Resources.class );
        }
    }
}
