package oracle.eclipse.tools.adf.view.launch;

import java.util.Collection;
import java.util.HashSet;

import oracle.eclipse.tools.adf.controller.model.ITaskFlow;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.wst.server.core.util.WebResource;

/**
 * Describes what is being launched: a bounded or unbounded task flow file, with the task flow set
 * afterwards, or a JSP page together with the view activities that reference it.
 */
public class TaskFlowLaunchable
{
	public static enum Type
	{
		BOUNDED_TASK_FLOW, UNBOUNDED_TASK_FLOW, JSP_PAGE
	}

	private Type type;
	private IFile file;
	private WebResource webResource;
	private IContainer webContentFolder;
	private ITaskFlow taskFlow;
	private Collection<ViewActivityData> viewActivities;

	public TaskFlowLaunchable(Type type, IFile file, WebResource webResource, IContainer webContentFolder)
	{
		this.type = type;
		this.file = file;
		this.webResource = webResource;
		this.webContentFolder = webContentFolder;
	}

	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public Type getType()
	{
		return type;
	}

	/**
	 * Gets the selected IFile
	 * 
	 * @return the selected IFile
	 */
	public IFile getFile()
	{
		return file;
	}

	/**
	 * Gets the webResource.
	 * 
	 * @return the webResource
	 */
	public WebResource getWebResource()
	{
		return webResource;
	}

	/**
	 * Gets the webContentFolder.
	 * 
	 * @return the webContentFolder
	 */
	public IContainer getWebContentFolder()
	{
		return webContentFolder;
	}

	/**
	 * Gets the taskFlow.
	 * 
	 * @return the taskFlow
	 */
	public ITaskFlow getTaskFlow()
	{
		return taskFlow;
	}

	/**
	 * Sets the taskFlow.
	 * 
	 * @param taskFlow
	 *            the taskFlow to set
	 */
	public void setTaskFlow(ITaskFlow taskFlow)
	{
		this.taskFlow = taskFlow;
	}

	/**
	 * Gets the view activities.
	 * 
	 * @return the view activities
	 */
	public Collection<ViewActivityData> getViewActivities()
	{
		// Created lazily so the adapter can add activities through the getter; a HashSet drops
		// duplicate view activity entries.
		if (viewActivities == null)
		{
			viewActivities = new HashSet<ViewActivityData>();
		}

		return viewActivities;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("TaskFlowLaunchable [selectedFile="); //$NON-NLS-1$
		builder.append(file);
		builder.append(", webResource="); //$NON-NLS-1$
		builder.append(webResource);
		builder.append("]"); //$NON-NLS-1$
		return builder.toString();
	}
}
