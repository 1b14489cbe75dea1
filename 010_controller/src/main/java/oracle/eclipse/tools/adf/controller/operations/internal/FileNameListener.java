/*
 * Keeps the task flow id in step with the file name. On each file name change it sets the id to
 * the file's base name, unless the UserModifiedId flag is true. Template operations always get the
 * new id. Task flow operations only get it when a bounded task flow is defined, so unbounded
 * creation leaves the id alone. Example: file orders-flow.xml gives id orders-flow.
 */
package oracle.eclipse.tools.adf.controller.operations.internal;

import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowOp;
import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowTemplateOp;

import org.eclipse.sapphire.FileName;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

/**
 * A listener for file name changes that updates the task flow id
 * from the file's base name unless the user has modified the id.
 * 
 */
public class FileNameListener extends FilteredListener<PropertyContentEvent> 
{


	@Override
	protected void handleTypedEvent(final PropertyContentEvent event) 
	{
		// Expects to be attached to a property of a CreateWorkspaceFileOp; any other element makes
		// this cast fail.
		final CreateWorkspaceFileOp createFileOp = (CreateWorkspaceFileOp) event.property().element();
		
		final Value<Boolean> userIdObj = (Value<Boolean>) event.property().element().property("UserModifiedId");
		
		boolean shouldOverrideTaskFlowId = true;
		
		// Once the user has edited the id, later file name changes no longer overwrite it.
		if( userIdObj.content() )
		{
			shouldOverrideTaskFlowId = false;
		}
		
		if( shouldOverrideTaskFlowId )
		{
			final FileName fileName = createFileOp.getFile().content();
			
			// A cleared file name leaves the current id unchanged.
			if( fileName != null )
			{
				
				final String baseFileName = fileName.base();
				
				if( createFileOp instanceof ICreateTaskFlowTemplateOp )
				{
					ICreateTaskFlowTemplateOp templateOp = (ICreateTaskFlowTemplateOp) createFileOp;
					templateOp.setId( baseFileName );
				}
				else if (createFileOp instanceof ICreateTaskFlowOp)
				{
					ICreateTaskFlowOp tfOp = (ICreateTaskFlowOp) createFileOp;
					if (tfOp.getBoundedTaskFlow().content() != null)
					{
						tfOp.setId( baseFileName );
					}
				}
			}
		}		
	}
	
}
