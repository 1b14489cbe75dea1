/*
 * Maps a server module artifact to a TaskFlowLaunchable, or to null when it does not apply. It
 * accepts only WebResource artifacts on servers whose runtime type is in the supported set, and it
 * resolves the resource path under the project's web content folder. If that path names a file
 * from which a task flow can be created, the launchable is typed as bounded or unbounded. If
 * nothing at that path is a file, the JSF servlet prefix is stripped and the remaining path is
 * looked up; such a page becomes a JSP_PAGE launchable when the dependency model shows unbounded
 * task flow view activities referencing it.
 */
package oracle.eclipse.tools.adf.view.launch;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.common.util.ADFCommonUtils;
import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.LaunchableAdapterDelegate;
import org.eclipse.wst.server.core.util.WebResource;

public class TaskFlowLaunchableAdapter extends LaunchableAdapterDelegate
{
	public TaskFlowLaunchableAdapter()
	{
		super();
	}

	/**
	 * Returning null signals that this artifact cannot be launched as a task flow or page.
	 */
	@Override
	public TaskFlowLaunchable getLaunchable(IServer server, IModuleArtifact moduleArtifact) throws CoreException
	{
		// only applicable to supported runtimes
		if (server != null && server.getRuntime() != null && ADFCommonUtils.SUPPORTED_RUNTIME_TYPES.contains(server.getRuntime().getRuntimeType()) && moduleArtifact instanceof WebResource)
		{
			WebResource webResource = (WebResource) moduleArtifact;
			// A WebResource with no path cannot be resolved to a file, so it falls through to
			// null.
			if (webResource.getPath() != null)
			{
				IProject project = webResource.getModule().getProject();

				// compute webContentFolder
				IContainer webContentFolder = ProjectUtil.getWebContentFolderIResource(project);
				// Projects without a configured web content folder are searched from their root
				// instead.
				if (webContentFolder == null)
				{
					// default to project root
					webContentFolder = project;
				}

				// compute corresponding IResource
				IResource resource = webContentFolder.findMember(webResource.getPath());
				ITaskFlow taskFlow = null;
				// A file found directly at the request path is only tried as a task flow. If no
				// task flow can be created from it, null is returned and the web-file branch below
				// is not tried.
				if (resource instanceof IFile)
				{
					// considered as a task flow
					IFile file = (IFile) resource;
					taskFlow = TaskFlowFactory.createTaskFlow(file);
					
					// check whether we created a task flow
					if (taskFlow != null)
					{
						TaskFlowLaunchable.Type type = TaskFlowUtil.isBoundedTaskFlow(taskFlow) ? TaskFlowLaunchable.Type.BOUNDED_TASK_FLOW : TaskFlowLaunchable.Type.UNBOUNDED_TASK_FLOW;
						TaskFlowLaunchable launchable = new TaskFlowLaunchable(type, file, webResource, webContentFolder);
						launchable.setTaskFlow(taskFlow);
	
						return launchable;
					}
				}
				else
				{
					// considered as a web file
					
					// compute JSF servlet path root
					IPath facesPath = TaskFlowLaunchUtil.computeFacesPath(webContentFolder);
					// For example, a request path of /faces/home.jspx with a faces path of /faces
					// becomes home.jspx, which is then looked up under the web content folder.
					if (facesPath != null)
					{
						// remove JSF servlet path root to obtain resource relative path
						IPath path = webResource.getPath().makeRelativeTo(facesPath);

						resource = webContentFolder.findMember(path);
						if (resource instanceof IFile)
						{
							IFile file = (IFile) resource;

							Collection<? extends ViewActivityData> viewActivities = getReferencingViews(file);
							// A page with no referencing view activity yields no launchable, so
							// the JSP_PAGE branch of the client always starts with at least one
							// candidate.
							if (!viewActivities.isEmpty())
							{
								TaskFlowLaunchable launchable = new TaskFlowLaunchable(TaskFlowLaunchable.Type.JSP_PAGE, file, webResource, webContentFolder);
								launchable.getViewActivities().addAll(viewActivities);
								return launchable;
							}
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Uses the dependency model to find the view activities that reference the file. Any exception
	 * is logged and the activities gathered so far are returned, possibly none, which makes
	 * getLaunchable return null.
	 */
	private Collection<? extends ViewActivityData> getReferencingViews(IFile file)
	{
		Set<ViewActivityData> viewActivities = new HashSet<ViewActivityData>();
		
		// view -> referenced resources
		// view activity contains a view artifact, which has a resource reference
		
		try
		{
			IDependencyModel model = DependencyModelManager.getInstance().getModel();
			ResourceArtifact artifact = model.ensureResourceArtifact(file);
			
			Set<String> types = new HashSet<String>(2);
			types.add("adf-control-flow-rule");
			types.add("adf-view-activity");
			// Artifacts of both types are queried together, and only within the file's own
			// project.
			Collection<IArtifact> typedArtifacts = model.queryArtifactsByTypes(types, file.getProject());
			for (IArtifact typedArtifact : typedArtifacts)
			{
				// "adf-control-flow-rule" --> we are dealing with the source 
				// activity for the rule which initiates a control flow
				// "adf-view-activity" --> we are dealing with a view activity
				// which represents an actual page
				String activityId = typedArtifact.getName();
				// Artifacts without a name or a location are skipped, because the name becomes the
				// activity id that is later appended to the faces URL.
				if (activityId != null && typedArtifact.getLocation() != null)
				{
					IResource activityResource = typedArtifact.getLocation().getResource();
					if (activityResource instanceof IFile)
					{
						IFile activityFile = (IFile) activityResource;
						// Only activities defined in unbounded task flow files are kept, since
						// only those are launched by their activity id.
						if( TaskFlowUtil.getTaskFlowType( activityFile ) == TaskFlowType.Unbounded )
						{
							// and verify that this activity references the actual file we are processing
							for (IArtifactReference reference : typedArtifact.getReferences())
							{
								// An activity is added once for each of its references that points
								// to the file's resource artifact; the Set receives each of these
								// additions.
								if (reference.refersTo(artifact))
								{
									viewActivities.add(new ViewActivityData(activityId, (IFile) activityResource));
								}
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			ADFPlugin.log(e);
		}

		return viewActivities;
	}
}
