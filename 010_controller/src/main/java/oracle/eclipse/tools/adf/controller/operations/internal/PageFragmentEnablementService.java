/*
 * Adds a template check on top of the ADF web project check. The property is enabled only when the
 * parent enables it and, if the Document property names an existing Template task flow file, only
 * when that template uses page fragments. A missing, non-file or non-template document leaves the
 * property enabled. A second listener watches the Document property, at a path that depends on
 * whether the bounded op sits inside a create-task-flow op. dispose detaches it after the parent's
 * listener.
 */
package oracle.eclipse.tools.adf.controller.operations.internal;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.operations.IBoundedTaskFlowOp;
import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowOp;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.modeling.Path;

/**
 * Enablement service for TaskFlow PageFragment
 *
 */
public class PageFragmentEnablementService extends ADFWebProjectEnablementService 
{
    /**
     * Separate from the parent's Folder listener; both are active at once and detached
     * independently.
     */
    private Listener PropertyDefListener;
    
    @Override
    protected void initEnablementService() 
    {
    	// Registers the parent's Folder listener first, so folder changes also re-run this
    	// compute.
    	super.initEnablementService();
        final IBoundedTaskFlowOp boundedOp = (IBoundedTaskFlowOp) context( Element.class );
        
        this.PropertyDefListener = new FilteredListener<PropertyContentEvent>() 
        {
		    @Override
		    protected void handleTypedEvent( final PropertyContentEvent event ) 
		    {
		    	// Skips refresh once the owning property has been disposed.
		    	if( ! context( Property.class ).disposed() )
		    	{
		    		refresh();
		    	}
		    }
		};
        // Inside a create-task-flow op the document sits under BoundedTaskFlow, so the path is
        // taken from that op; otherwise it is the bounded op's own Document property.
        final ICreateTaskFlowOp op = boundedOp.nearest( ICreateTaskFlowOp.class );
		if( op != null )
		{
			boundedOp.attach( this.PropertyDefListener, "/BoundedTaskFlow/Document" ); //$NON-NLS-1$
		}
		else
		{
			boundedOp.attach( this.PropertyDefListener, "/Document" ); //$NON-NLS-1$
		}
    }
    
	@Override
	protected Boolean compute() 
	{
		
		Boolean superEnablement = super.compute();
		
		// A disabled web project check disables this property regardless of any template.
		if (Boolean.FALSE.equals(superEnablement))
		{
			return superEnablement;
		}
		
		final IBoundedTaskFlowOp boundedOp = (IBoundedTaskFlowOp) context( Element.class );
		
		// A disposed op cannot be read, so the property reports disabled.
		if( boundedOp.disposed() )
		{
			return false;
		}
		
		if( boundedOp.getDocument().content() != null )
		{

			Path templatePath = boundedOp.getDocument().content();
			
			IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(templatePath.toPortableString());
			
			if (resource instanceof IFile)
			{
				IFile templateFile = (IFile) resource;
				
				if( templateFile.exists() )
				{
					TaskFlowType tfType = TaskFlowUtil.getTaskFlowType( templateFile );
					
					if( tfType == TaskFlowType.Template )
					{

						// The template is loaded on each compute so the result reflects its
						// current page-fragment setting.
						ITaskFlow referedTaskFlow = TaskFlowFactory.createTaskFlow( templateFile );
						
						if( referedTaskFlow.isUsePageFragments().content() )
						{
							return true;
						}
						else
						{
							return false;
						}
					}
				}
			}
		}

		// No template, an unresolved path, or a non-template file leaves the property enabled.
		return true;
	}

	@Override
	public void dispose() 
    {
		super.dispose();
		// The path is chosen by the same test as in initEnablementService, so detach removes the
		// listener that was attached.
		final ICreateTaskFlowOp op = context( Element.class ).nearest( ICreateTaskFlowOp.class );
		
		if( op != null )
		{
			context( Element.class ).detach( this.PropertyDefListener, "/BoundedTaskFlow/Document" ); //$NON-NLS-1$
		}
		else
		{
			context( Element.class ).detach( this.PropertyDefListener, "/Document" ); //$NON-NLS-1$
		}
    }
	
}
