package oracle.eclipse.tools.adf.controller;

import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;
import org.eclipse.sapphire.workspace.WorkspaceFileResourceStore;

/**
 * Static helpers that build Sapphire task flow models over workspace files and find the project's
 * default unbounded task flow file.
 */
public class TaskFlowFactory {
	private static final String ADFC_CONFIG_FILE_NAME = "adfc-config.xml";
	private static final String ADFC_MOBILE_CONFIG_FILE_NAME = "adfc-mobile-config.xml";

	/**
	 * Creates a task flow object based on the given file
	 * 
	 * @param file
	 *            The task flow file
	 * @return The task flow object or null if the given file is not a valid task flow file
	 */
	public static ITaskFlow createTaskFlow(IFile file) {
		try {
			TaskFlowType type = TaskFlowUtil.getTaskFlowType(file);

			// Only these five task flow types get a model; any other type, including one not
			// recognised, falls through to return null.
			if (type == TaskFlowType.Bounded || type == TaskFlowType.Unbounded || type == TaskFlowType.Template
					|| type == TaskFlowType.BoundedMobile || type == TaskFlowType.UnboundedMobile) {
				// The model reads through a workspace file store, so it reflects the file in the
				// workspace.
				XmlResourceStore store = new XmlResourceStore(new WorkspaceFileResourceStore(file));
				ITaskFlowFile tfFile = ITaskFlowFile.TYPE.instantiate(new RootXmlResource(store));

				return tfFile.getTaskFlow();
			}
		} catch (ResourceStoreException e) {
			LoggingService.logException(ADFControllerPlugin.getDefault(), e);
		}

		return null;
	}

	/**
	 * Creates a task flow file object based on the given file object
	 * 
	 * @return The task flow file object
	 */
	public static ITaskFlowFile createTaskFlowFile(IFile file) {
		// Unlike createTaskFlow, no task flow type check is made here; any file is wrapped.
		try {
			XmlResourceStore store = new XmlResourceStore(new WorkspaceFileResourceStore(file));
			ITaskFlowFile tfFile = ITaskFlowFile.TYPE.instantiate(new RootXmlResource(store));
			return tfFile;
		} catch (ResourceStoreException e) {
			LoggingService.logException(ADFControllerPlugin.getDefault(), e);
		}

		return null;
	}

	/**
	 * Determines the default unbounded task flow configuration file for the given project
	 * 
	 * @return The default unbounded task flow file or null if it cannot be determined
	 */
	public static IFile getDefaultUnboundedTaskFlowFile(IProject project) {
		IFile adfcConfigFile = null;

		// A null project type is treated as non-mobile and gets the WEB-INF path.
		DTRTApplicationProjectType projType = DTRTApplicationProjectType.getApplicationProjectType(project);

		IContainer underlyingFolder = ProjectUtil.getWebContentFolderIResource(project);
		// With no web content folder the result stays null; otherwise a handle is returned even if
		// the file does not exist yet.
		if (underlyingFolder != null) {
			IPath webContentPath = underlyingFolder.getProjectRelativePath();

			if ((projType != null) && (projType.isMobileApplicationProject() == true)) {
				// Mobile applications have a 'adfc-mobile-config.xml' file in the webContent folder
				IPath adfcConfigFilePath = webContentPath.append(ADFC_MOBILE_CONFIG_FILE_NAME);
				adfcConfigFile = project.getFile(adfcConfigFilePath);
			} else {
				// All other applications have a adfc-config.xml file in the webContent/WEB-INF folder
				IPath adfcConfigFilePath = webContentPath.append("WEB-INF").append(ADFC_CONFIG_FILE_NAME);
				adfcConfigFile = project.getFile(adfcConfigFilePath);
			}
		}

		return adfcConfigFile;

	}

	/**
	 * Cached after the first successful lookup; while it stays null every call repeats the
	 * registry search.
	 */
	private static IBreakpointService breakpointService = null;
	private static final String BREAKPOINT_SERVICE_EXT_POINT = "oracle.eclipse.tools.adf.controller.breakpointService";

	/**
	 * @return the taskflow breakpoint service
	 */
	public static IBreakpointService getTaskflowBreakpointService() {
		if (breakpointService == null) {
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IExtensionPoint extPoint = registry.getExtensionPoint(BREAKPOINT_SERVICE_EXT_POINT);

			// Only the first contribution is used; later contributions to the extension point are
			// ignored.
			IConfigurationElement[] configs = extPoint.getConfigurationElements();
			if ((configs != null) && (configs.length > 0)) {
				try {
					Object obj = configs[0].createExecutableExtension("class");
					// A contributed class that does not implement IBreakpointService leaves the
					// result null.
					if (obj instanceof IBreakpointService) {
						breakpointService = (IBreakpointService) obj;
					}
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}

		}
		return breakpointService;
	}
}
