/*
 * Builds the launch dialog tabs for WLST configurations from PyDev's Jython tabs: main module,
 * arguments, Jython interpreter, refresh, environment and common. The main module tab is
 * subclassed so that a new configuration with no project gets a default one: the first open
 * workspace project that has the WLST facet.
 */
package oracle.eclipse.tools.weblogic.scripting.ui.internal;

import oracle.eclipse.tools.weblogic.scripting.internal.WlsScriptingPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.EnvironmentTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.RefreshTab;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.python.pydev.debug.ui.ArgumentsTab;
import org.python.pydev.debug.ui.InterpreterTab;
import org.python.pydev.debug.ui.JythonTabGroup;
import org.python.pydev.debug.ui.MainModuleTab;
import org.python.pydev.plugin.PydevPlugin;

public class WLSTTabGroup extends JythonTabGroup {

	@Override
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {

		MainModuleTab mainModuleTab = new MainModuleTab() {
			@Override
			public void setDefaults(
					ILaunchConfigurationWorkingCopy configuration) {
				super.setDefaults(configuration);
				try {
					// Uses PyDev's project attribute key. The empty default makes a missing
					// attribute and an empty one take the same path.
					String projName = configuration.getAttribute(
							"org.python.pydev.debug.ATTR_PROJECT", "");
					if (projName == null || projName.length() == 0) {
						IProject[] projects = ResourcesPlugin.getWorkspace()
								.getRoot().getProjects();
						// Projects are checked in the order getProjects returns them, and break
						// keeps the first faceted match. If none matches, the attribute stays
						// unset.
						for (IProject p : projects) {
							if (p.isOpen()) {
								IFacetedProject facetProject = ProjectFacetsManager
										.create(p);
								if (facetProject != null
										&& facetProject
												.hasProjectFacet(WlsScriptingPlugin.FACET_WLST)) {
									configuration
											.setAttribute(
													"org.python.pydev.debug.ATTR_PROJECT",
													p.getName());
									break;
								}
							}
						}
					}
				} catch (CoreException e) {
				}
			}
		};

		ILaunchConfigurationTab[] tabs = new ILaunchConfigurationTab[] {
				mainModuleTab,
				new ArgumentsTab(mainModuleTab),
				new InterpreterTab(PydevPlugin.getJythonInterpreterManager()),
				new RefreshTab(), new EnvironmentTab(), new CommonTab() };
		setTabs(tabs);
	}

}
