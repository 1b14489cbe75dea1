/*
 * Browse action for a variable assignment's XPath. It finds the schema for the descriptor type of
 * the assignment's module descriptor, first in the WebLogic catalog for the server version of the
 * plan's project and then in the Java EE catalog. It resolves that schema through the XML catalog
 * and opens an XPath selection dialog positioned at the current XPath.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import java.io.File;

import oracle.eclipse.tools.common.ui.dialogs.XPathSelectionDialog;
import oracle.eclipse.tools.util.EclipseFileUtil;
import oracle.eclipse.tools.weblogic.J2EEDescriptorCatalog;
import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.WlsDescriptorCatalog;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IModuleDescriptor;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IVariableAssignment;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IWeblogicDeploymentPlan;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.window.Window;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.BrowseActionHandler;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

@SuppressWarnings("restriction")
public class XPathBrowseHandler extends BrowseActionHandler {

	@Override
	public String browse(Presentation context) {
		IVariableAssignment assignment = (IVariableAssignment) getModelElement();
		IModuleDescriptor descriptor = (IModuleDescriptor) assignment.parent().element();
		String descriptorType = descriptor.getRootElement().text();
		// Early exits return an empty string, while an unknown schema or a cancelled dialog
		// returns null at the end.
		if (descriptorType == null) {
			return "";
		}
		IWeblogicDeploymentPlan plan = descriptor.nearest(IWeblogicDeploymentPlan.class);
		File file = plan.adapt(java.io.File.class);
		// A plan file outside the workspace has no project to detect a version from.
		IFile workspaceFile = EclipseFileUtil.getWorkspaceFile(file);
		if (workspaceFile == null) {
			return "";
		}
		IProject proj = workspaceFile.getProject();
		WebLogicServerVersion serverVersion = null;
		try {
			IFacetedProject fproj = ProjectFacetsManager.create(proj);
			if (fproj != null) {
				// A faceted plan project gives its own WebLogic version; otherwise the project
				// named by the plan's application name is tried.
				serverVersion = WebLogicServerVersion.detect(proj);
			} else {
				// fall back to the project named by the plan's application name
				String appName = plan.getApplicationName().text();
				if (appName == null) {
					return "";
				}
				IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember(appName);
				if (res instanceof IProject) {
					proj = (IProject) res;
					serverVersion = WebLogicServerVersion.detect(proj);
				}
			}
		} catch (CoreException e) {
		}
		// A CoreException leaves serverVersion null, as does an application name that is not a
		// project; both cases fall back to 10.3.0.
		if (serverVersion == null) {
			serverVersion = WebLogicServerVersion.VERSION_10_3_0;
		}
		String uri = WlsDescriptorCatalog.getInstance()
		    .findDescriptorUri(serverVersion, descriptorType);
		if (uri == null) {
			// Java EE catalog key: 1.4 for server 9.2 and 5.0 for every other version, so 10.3.0
			// uses 5.0.
			String j2eeVersion = "5.0";
			if (serverVersion == WebLogicServerVersion.VERSION_9_2) {
				j2eeVersion = "1.4";
			}
			uri = J2EEDescriptorCatalog.getInstance()
			    .findDescriptorUri(j2eeVersion, descriptorType);
		}
		if (uri != null) {
			String initialNodePath = assignment.getXpath().text();
			// the schema's copy that the XML catalog gives, else the schema's location
			XPathSelectionDialog dlg = new XPathSelectionDialog(
			    Display.getDefault().getActiveShell(), org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverPlugin.createResolver().resolve(null, null, uri));
			dlg.setInitialNodePath(initialNodePath);
			// Only OK returns the chosen XPath; cancelling falls through to null.
			if (dlg.open() == Window.OK) {
				return dlg.getXPath();
			}
		}
		return null;
	}

}
