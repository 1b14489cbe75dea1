/*
 * Turns a TaskFlowLaunchable into an HTTP launch on a server. doLaunch first computes the faces
 * base URL, then branches on the launchable's type to build a target URL for a bounded task flow,
 * an unbounded task flow or a JSF page. Each builder returns an IStatus whose message carries the
 * URL when the status is OK; CANCEL and ERROR statuses end the launch. Subclasses supply the user
 * interaction (choosing a view activity, entering parameter values) and the final launch of the
 * HttpLaunchable.
 */
package oracle.eclipse.tools.adf.view.launch;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.controller.model.IADFView;
import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.IInputParameterDefinition;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.view.ADFPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.ClientDelegate;
import org.eclipse.wst.server.core.util.HttpLaunchable;

public abstract class TaskFlowLaunchClient extends ClientDelegate
{
	/**
	 * Only TaskFlowLaunchable instances that have a non-null type are accepted, because doLaunch
	 * switches on that type.
	 */
	@Override
	public boolean supports(IServer server, Object launchable, String launchMode)
	{
		if (launchable instanceof TaskFlowLaunchable)
		{
			TaskFlowLaunchable taskFlowLaunchable = (TaskFlowLaunchable) launchable;

			return taskFlowLaunchable.getType() != null;
		}

		return false;
	}

	/**
	 * Any exception thrown while building or launching the URL is logged and turned into an ERROR
	 * status whose text depends on the launch mode, so callers get a status rather than an
	 * exception.
	 */
	@Override
	public IStatus launch(IServer server, Object launchable, String launchMode, ILaunch launch)
	{
		try
		{
			return doLaunch(server, launchable, launchMode, launch);
		}
		catch (Exception e)
		{
			ADFPlugin.log(e);
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view", Messages.getFailToLaunchTaskFlowMessage(launchMode), e);
		}
	}

	/**
	 * The cast is unchecked here; it relies on supports having accepted this launchable first.
	 */
	private IStatus doLaunch(IServer server, Object launchable, String launchMode, ILaunch launch) throws Exception
	{
		TaskFlowLaunchable taskFlowLaunchable = (TaskFlowLaunchable) launchable;

		// compute URL for selected view activity or label
		String facesURL = TaskFlowLaunchUtil.computeFacesURL(server, taskFlowLaunchable.getWebResource().getModule(), taskFlowLaunchable.getWebContentFolder());

		// The status stays null only until one of the cases assigns it, and every branch,
		// including default, assigns one before it is read below.
		IStatus status = null;
		switch (taskFlowLaunchable.getType())
		{
			// bounded task flow
			case BOUNDED_TASK_FLOW:
				status = getURLForBoundedTaskFlow(launchMode, server, facesURL, taskFlowLaunchable.getTaskFlow(), taskFlowLaunchable.getFile(), taskFlowLaunchable.getWebResource().getPath());
				break;

			// unbounded task flow
			case UNBOUNDED_TASK_FLOW:
				status = getURLForUnboundedTaskFlow(launchMode, server, facesURL, taskFlowLaunchable.getTaskFlow(), taskFlowLaunchable.getFile(), taskFlowLaunchable.getWebResource().getPath());
				break;

			// view activity
			case JSP_PAGE:
				status = getURLForJSFPage(launchMode, server, facesURL, taskFlowLaunchable.getFile(), taskFlowLaunchable.getViewActivities());
				break;

			default:
				// get out
				status = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view", Messages.getFailToLaunchTaskFlowMessage(launchMode));
				break;
		}


		// An OK status from the builders holds the URL in its message; CANCEL and ERROR statuses
		// skip the launch and are returned as they are.
		if (status.isOK())
		{
			String url = status.getMessage();

			// convert URL to HTTPLaunchable
			HttpLaunchable httpLaunchable = new HttpLaunchable(new URL(url));
			ADFPlugin.logInfo(NLS.bind(Messages.targetURL, url));

			// The argument's static type is HttpLaunchable, so this resolves to the abstract
			// overload and not back to the public launch(Object) entry point.
			status = launch(server, httpLaunchable, launchMode, launch);
		}

		return status;
	}

	/**
	 * Performs the actual launch of the computed HTTP URL in the given mode.
	 */
	protected abstract IStatus launch(IServer server, HttpLaunchable launchable, String launchMode, ILaunch launch);

	/**
	 * Called only when an unbounded task flow has more than one view activity; returning null, or
	 * a view whose activity id is null, cancels the launch.
	 */
	protected abstract IADFView selectViewActivity(String launchMode, ITaskFlow taskFlow, IFile file, IPath webResourcePath, Collection<? extends IADFView> viewActivities);

	/**
	 * Called when a JSF page is not referenced by exactly one view activity; returning null
	 * cancels the launch.
	 */
	protected abstract ViewActivityData selectViewActivity(String launchMode, IFile file, Collection<? extends ViewActivityData> viewActivities);

	/**
	 * Receives a map that already holds every input parameter with a null value and fills in the
	 * values; returning false cancels the launch.
	 */
	protected abstract boolean setValues(String launchMode, IFile file, Map<IInputParameterDefinition, String> valuesMap);

	/**
	 * Page-fragment task flows are rejected up front. The input parameters are then collected from
	 * the user, and required ones are checked. The result is an adf.task-flow URL whose query
	 * string names the flow id, its document path and each parameter value.
	 */
	private IStatus getURLForBoundedTaskFlow(String launchMode, IServer server, String facesURL, ITaskFlow taskFlow, IFile file, IPath webResourcePath)
	{
		IStatus status = null;

		// if bounded task flow uses page fragment, we cannot display it as is
		if (taskFlow.isUsePageFragments().content() == Boolean.TRUE)
		{
			// display error
			status = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view", NLS.bind(Messages.usesPageFragmentError, TaskFlowLaunchUtil.getDisplayName(taskFlow, webResourcePath)));

			// abort
			return status;
		}

		// get the current values of all the input parameters
		Map<IInputParameterDefinition, String> valuesMap = null;
		// A LinkedHashMap keeps the parameters in declaration order, so the query string lists
		// them in that same order. With no parameters, the map stays null and the query holds only
		// the id and the document.
		if (!taskFlow.getInputParameters().isEmpty())
		{
			valuesMap = new LinkedHashMap<IInputParameterDefinition, String>(taskFlow.getInputParameters().size());

			for (IInputParameterDefinition inputParameterDefinition : taskFlow.getInputParameters())
			{
				valuesMap.put(inputParameterDefinition, null);
			}

			// ask user to specify the values
			if (!setValues(launchMode, file, valuesMap))
			{
				// canceled by the user
				status = new Status(IStatus.CANCEL, "oracle.eclipse.tools.adf.view", null);

				// abort
				return status;
			}
			else
			{
				// check that all required parameters were entered
				for (Map.Entry<IInputParameterDefinition, String> entry : valuesMap.entrySet())
				{
					// Only required parameters left null are errors. An optional parameter left
					// null is still sent, with an empty value, for example "name=".
					if (entry.getValue() == null && entry.getKey().isRequired().content() == Boolean.TRUE)
					{
						// display error
						status = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view", NLS.bind(Messages.missingRequiredParameter, TaskFlowLaunchUtil.getDisplayName(taskFlow, webResourcePath)));

						// abort
						return status;
					}
				}
			}
		}

		// build URL
		// @formatter:off
		// build query string
		// adf.tfId=<taskFlowId>&adf.tfDoc=<path de la task flow>
		// @formatter:on
		String url = facesURL + "adf.task-flow?" + computeBoundedTaskFlowURLQuery(taskFlow, webResourcePath, valuesMap);

		// The URL travels in the status message; doLaunch reads it back with getMessage.
		status = new Status(IStatus.OK, "oracle.eclipse.tools.adf.view", url);

		return status;
	}

	private IStatus getURLForUnboundedTaskFlow(String launchMode, IServer server, String facesURL, ITaskFlow taskFlow, IFile file, IPath webResourcePath)
	{
		IStatus status = null;

		// Only activities that are IADFView instances count; other kinds of activity in the flow
		// are ignored.
		List<IADFView> viewActivities = new ArrayList<IADFView>(taskFlow.getActivities().size());
		for (IActivity activity : taskFlow.getActivities())
		{
			if (activity instanceof IADFView)
			{
				viewActivities.add((IADFView) activity);
			}
		}

		// With no view activity there is nothing to display, so an error naming the task flow is
		// returned.
		if (viewActivities.isEmpty())
		{
			status = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view", NLS.bind(Messages.noViewActivityError, TaskFlowLaunchUtil.getDisplayName(taskFlow, webResourcePath)));
			return status;
		}

		// if there is exactly 1 view activity in the unbounded task flow, select it
		IADFView viewActivity = viewActivities.size() == 1 ? viewActivities.get(0) : selectViewActivity(launchMode, taskFlow, file, webResourcePath, viewActivities);

		// build URL (file URL + activity id)
		if (viewActivity == null || viewActivity.getActivityId() == null)
		{
			// canceled by the user
			status = new Status(IStatus.CANCEL, "oracle.eclipse.tools.adf.view", null);
		}
		else
		{
			String url = facesURL + viewActivity.getActivityId();
			status = new Status(IStatus.OK, "oracle.eclipse.tools.adf.view", url);
		}

		return status;
	}

	private IStatus getURLForJSFPage(String launchMode, IServer server, String facesURL, IFile file, Collection<? extends ViewActivityData> viewActivities)
	{
		IStatus status = null;

		// if referenced in only 1 view, do not ask user anything
		ViewActivityData viewActivity = viewActivities.size() == 1 ? viewActivities.iterator().next() : selectViewActivity(launchMode, file, viewActivities);

		// build URL
		if (viewActivity == null)
		{
			// canceled by the user
			status = new Status(IStatus.CANCEL, "oracle.eclipse.tools.adf.view", null);
		}
		else
		{
			// As with unbounded flows, the view activity id is appended to the faces base URL.
			String url = facesURL + viewActivity.getId();
			status = new Status(IStatus.OK, "oracle.eclipse.tools.adf.view", url);
		}

		return status;
	}

	/**
	 * Each element is encoded separately before the separators are joined on, so '&' or '=' inside
	 * a value cannot split the query. For example, if the flow id prints as tf1, the document path
	 * is /WEB-INF/f.xml and parameter x is 1&2, the result is
	 * adf.tfId=tf1&adf.tfDoc=/WEB-INF/f.xml&x=1%262.
	 */
	private String computeBoundedTaskFlowURLQuery(ITaskFlow taskFlow, IPath webResourcePath, Map<? extends IInputParameterDefinition, ? extends String> valuesMap)
	{
		StringBuilder query = new StringBuilder();

		query.append("adf.tfId=").append(encodeQueryElement(taskFlow.getTaskFlowId()));
		query.append("&adf.tfDoc=").append(encodeQueryElement(webResourcePath));

		if (valuesMap != null)
		{
			// value of input parameters
			for (Map.Entry<? extends IInputParameterDefinition, ? extends String> entry : valuesMap.entrySet())
			{
				query.append('&').append(encodeQueryElement(entry.getKey().getName())).append('=').append(encodeQueryElement(entry.getValue()));
			}
		}

		return query.toString();
	}

	/**
	 * A null element becomes an empty string. Any other element is converted with toString and
	 * percent-encoded.
	 */
	private String encodeQueryElement(Object element)
	{
		if (element == null)
		{
			return "";
		}

		String encoded = element.toString();

		encoded = URI.encodeQuery(encoded, true);

		// we will be more conservative in encoding than the
		// implementation above

		encoded = encoded.replace(";", "%3B"); //$NON-NLS-1$ //$NON-NLS-2$
		// The later replacement turns %2F back into '/', so slashes stay literal and the document
		// path keeps its segments.
		encoded = encoded.replace("/", "%2F"); //$NON-NLS-1$ //$NON-NLS-2$
		encoded = encoded.replace("?", "%3F"); //$NON-NLS-1$ //$NON-NLS-2$
		encoded = encoded.replace(":", "%3A"); //$NON-NLS-1$ //$NON-NLS-2$
		encoded = encoded.replace("@", "%40"); //$NON-NLS-1$ //$NON-NLS-2$
		encoded = encoded.replace("&", "%26"); //$NON-NLS-1$ //$NON-NLS-2$
		encoded = encoded.replace("=", "%3D"); //$NON-NLS-1$ //$NON-NLS-2$
		encoded = encoded.replace("+", "%2B"); //$NON-NLS-1$ //$NON-NLS-2$
		encoded = encoded.replace(",", "%2C"); //$NON-NLS-1$ //$NON-NLS-2$
		encoded = encoded.replace("$", "%24"); //$NON-NLS-1$ //$NON-NLS-2$

		// we do NOT want to encode the IPath separators
		encoded = encoded.replace("%2F", "/"); //$NON-NLS-1$ //$NON-NLS-2$

		return encoded;
	}

	/**
	 * The static initializer loads a message bundle named after TaskFlowLaunchClient and assigns
	 * each public static String field from the bundle key of the same name.
	 */
	private static final class Messages extends NLS
	{
		static
		{
			NLS.initializeMessages(TaskFlowLaunchClient.class.getName(), Messages.class);
		}

		public static String getFailToLaunchTaskFlowMessage(String launchMode)
		{
			// The run, debug and profile modes each get their own failure text; any other mode,
			// including null, gets the generic launch failure text.
			return "run".equals(launchMode) ? failToRunError : "debug".equals(launchMode) ? failToDebugError : "profile".equals(launchMode) ? failToProfileError : failToLaunchError;
		}

		public static String usesPageFragmentError;
		public static String missingRequiredParameter;
		public static String noViewActivityError;
		public static String targetURL;
		public static String failToRunError;
		public static String failToDebugError;
		public static String failToProfileError;
		public static String failToLaunchError;
	}
}
