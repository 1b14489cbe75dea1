package oracle.eclipse.tools.jaxrs.ui.launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.internal.ui.launchConfigurations.LaunchConfigurationPresentationManager;
import org.eclipse.debug.ui.ILaunchConfigurationTabGroup;
import org.junit.jupiter.api.Test;

class JaxrsLaunchConfigurationTabGroupHostTest {

	@Test
	void registeredTabGroupPutsResourceAndUrlTabsFirst() throws Exception {
		ILaunchConfigurationType type = DebugPlugin.getDefault().getLaunchManager()
				.getLaunchConfigurationType("oracle.eclipse.tools.jaxrs.launchConfigurationType");
		assertNotNull(type);
		ILaunchConfigurationTabGroup group = LaunchConfigurationPresentationManager.getDefault().getTabGroup(type, "run");
		group.createTabs(null, "run");
		assertEquals(7, group.getTabs().length);
		assertTrue(group.getTabs()[0] instanceof JaxrsResourceTab);
		assertTrue(group.getTabs()[1] instanceof JaxrsResourceUrlTab);
	}
}
