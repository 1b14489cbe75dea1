package oracle.eclipse.tools.adf.view.launch;

import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerLaunchableAdapterDelegate;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.internal.web.jfaces.extension.FileURL;
import org.eclipse.jst.j2ee.internal.web.jfaces.extension.FileURLExtensionReader;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.util.HttpLaunchable;
import org.eclipse.wst.server.core.util.WebResource;

public final class TaskFlowLaunchUtil
{
	private TaskFlowLaunchUtil()
	{
		super();
	}

	public static String getDisplayName(ITaskFlow taskFlow, IPath path)
	{
		String displayName = getDisplayName(taskFlow);
		// Falls back from the display name to the id, then to the path; gives null only when all
		// of these are missing.
		return displayName != null ? displayName : path != null ? path.toString() : null;
	}

	private static String getDisplayName(ITaskFlow taskFlow)
	{
		if (taskFlow != null)
		{
			String displayName = taskFlow.getDisplayName().content();
			if (displayName == null)
			{
				displayName = getId(taskFlow);
			}
			return displayName;
		}

		return null;
	}

	private static String getId(ITaskFlow taskFlow)
	{
		return taskFlow == null ? null : TaskFlowUtil.isBoundedTaskFlow(taskFlow) ? taskFlow.getTaskFlowId().content() : taskFlow.getId().content();
	}

	/**
	 * Compute URL for server, module, web content folder and view activity definition.
	 * 
	 * @param server
	 * @param module
	 * @param webContentFolder
	 * @return a URL
	 * @throws CoreException
	 */
	public static String computeFacesURL(IServer server, IModule module, IContainer webContentFolder) throws CoreException
	{
		// compute URL for selected view activity or label
		if (server != null && module != null)
		{
			// compute JSF servlet path
			IPath facesPath = computeFacesPath(webContentFolder);
			// No servlet mapping could be found, so pages are addressed from the context root.
			if (facesPath == null)
			{
				facesPath = new Path("/"); //$NON-NLS-1$
			}

			// create WebResource
			WebResource auxResource = new WebResource(module, facesPath);

			// use launchable adapter to compute URL
			Object launchable = new WeblogicServerLaunchableAdapterDelegate().getLaunchable(server, auxResource);
			if (launchable instanceof HttpLaunchable)
			{
				// as a string: an IPath would fold the "//" after the scheme
				String plainURL = ((HttpLaunchable) launchable).getURL().toString();
				return plainURL.endsWith("/") ? plainURL : plainURL + '/';
			}
		}

		return null;
	}

	/**
	 * Compute the JSF servlet path for passed-in web content folder using the {@code FileURLExtensionReader} service.
	 * 
	 * @param webContentFolder
	 * @return an {@code IPath} for the JSF servlet path or {@code null} if it cannot be computed
	 */
	public static IPath computeFacesPath(IContainer webContentFolder)
	{
		if (webContentFolder != null)
		{
			try
			{
				FileURL jspURL = FileURLExtensionReader.getInstance().getFilesURL();
				if (jspURL == null)
				{
					return null;
				}

				// compute the "foo.jsp" URL for the current webContentFolder
				// must pass a file, but does not seem to be used, so we give
				// it a fake name
				String fakeFileName = "foo.jsp"; //$NON-NLS-1$
				// The probe file does not need to exist; only its name is used to find the URL
				// mapping.
				IFile file = webContentFolder.getFile(new Path(fakeFileName));

				IPath webResourcePath = new Path('/' + file.getName());
				IPath facesPath = jspURL.getFileURL(file, webResourcePath);

				// Accepted only when the mapped path has at least two segments and still contains
				// the probe name, so removing the last segment leaves the servlet prefix.
				if (facesPath != null && facesPath.segmentCount() > 1 && facesPath.toString().contains(fakeFileName))
				{
					// remove the "foo.jsp" part to get the JSF servlet path
					return facesPath.removeLastSegments(1);
				}
			}
			catch (Exception e)
			{
				return null;
			}
		}

		return null;
	}
}
