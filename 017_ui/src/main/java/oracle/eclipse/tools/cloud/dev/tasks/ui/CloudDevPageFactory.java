/*
 * Plugs a task editor page into Mylyn for the "CloudDev" connector kind. Mylyn asks
 * canCreatePageFor whether the page applies to a task, then createPage builds a
 * CloudDevTaskEditorPage inside the given editor, shown with the stock task image and the label
 * "Task".
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui;

import org.eclipse.mylyn.tasks.ui.TasksUiImages;
import org.eclipse.mylyn.tasks.ui.TasksUiUtil;
import org.eclipse.mylyn.tasks.ui.editors.AbstractTaskEditorPageFactory;
import org.eclipse.mylyn.tasks.ui.editors.TaskEditor;
import org.eclipse.mylyn.tasks.ui.editors.TaskEditorInput;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.forms.editor.FormPage;

public class CloudDevPageFactory extends AbstractTaskEditorPageFactory {

	@Override
	public boolean canCreatePageFor( TaskEditorInput input )
	{
		// Tasks that already belong to the connector match here, and a new task that has not been
		// submitted yet is caught by the second check.
		if( input.getTask().getConnectorKind().equals( "CloudDev" ) ) //$NON-NLS-1$
		{
			return true;
		}

		if( TasksUiUtil.isOutgoingNewTask( input.getTask(), "CloudDev" ) ) //$NON-NLS-1$
		{
			return true;
		}
		return false;
	}

	@Override
	public Image getPageImage()
	{
		return TasksUiImages.TASK.createImage();
	}

	@Override
	public String getPageText()
	{
		return "Task"; //$NON-NLS-1$
	}

	@Override
	public int getPriority()
	{
		return 30;
	}

	@Override
	public FormPage createPage( TaskEditor parentEditor )
	{
		return new CloudDevTaskEditorPage( parentEditor );
	}

	@Override
	public String[] getConflictingIds( TaskEditorInput input )
	{
		// Listing Mylyn's planning page factory keeps that page out of the editors this factory
		// serves.
		return new String[] { "org.eclipse.mylyn.tasks.ui.pageFactory.Planning" }; //$NON-NLS-1$
	}
}
