/*
 * Supplies the tabs shown in the launch configuration dialog for JAX-RS resource launches: three
 * JAX-RS tabs followed by the standard environment, JRE, classpath and common tabs.
 */
package oracle.eclipse.tools.jaxrs.ui.launcher;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.EnvironmentTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.jdt.debug.ui.launchConfigurations.JavaClasspathTab;
import org.eclipse.jdt.debug.ui.launchConfigurations.JavaJRETab;

/**
 * Tab group for JAX-RS resource launchers.
 */
public class JaxrsLaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup
{

	public void createTabs(ILaunchConfigurationDialog dialog, String mode)
	{
		// The array order is the order the tabs appear in; the mode argument is not used, so every
		// launch mode gets the same set.
		ILaunchConfigurationTab[] tabs = new ILaunchConfigurationTab[] { new JaxrsResourceTab(),
				new JaxrsResourceUrlTab(), new JaxrsArgumentsTab(), new EnvironmentTab(), new JavaJRETab(),
				new JavaClasspathTab(), new CommonTab() };
		setTabs(tabs);
	}

}
