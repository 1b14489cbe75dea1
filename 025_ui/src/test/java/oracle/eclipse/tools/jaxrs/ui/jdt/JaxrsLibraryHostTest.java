/*
 * Checks two parts of the JAX-RS library support inside a running workbench. It finds the
 * classpath container page contributed under a fixed id in the extension registry, initializes it
 * on a new Java project and builds its control on the UI thread. It then validates a new
 * user-library configuration against one required class and expects an error.
 */
package oracle.eclipse.tools.jaxrs.ui.jdt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.common.project.facet.core.libprov.user.UserLibraryProviderInstallOperationConfig;
import org.junit.jupiter.api.Test;

class JaxrsLibraryHostTest {

	@Test
	void containerPageIsRegisteredAndEmptyLibraryLacksJerseyClasses() throws Exception {
		Object page = null;
		for (IConfigurationElement e : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.jdt.ui.classpathContainerPage")) {
			// Each element with the matching id is instantiated; if none matches, page stays null
			// and the instanceof check below fails.
			if ("oracle.eclipse.tools.jaxrs.RUNTIME_USER_LIBRARIES".equals(e.getAttribute("id"))) {
				page = e.createExecutableExtension("class");
			}
		}
		assertTrue(page instanceof RuntimeUserLibClasspathContainerPage);
		// Add Library opens it on a Java project: the user library panel of the JAX-RS library provider
		org.eclipse.core.resources.IProject project = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject("JaxrsLibPage");
		project.create(null);
		project.open(null);
		org.eclipse.core.resources.IProjectDescription description = project.getDescription();
		// Giving the project the Java nature makes it a Java project for the page's initialize
		// call, which gets no existing classpath entries.
		description.setNatureIds(new String[] { org.eclipse.jdt.core.JavaCore.NATURE_ID });
		project.setDescription(description, null);
		RuntimeUserLibClasspathContainerPage containerPage = (RuntimeUserLibClasspathContainerPage) page;
		containerPage.initialize(org.eclipse.jdt.core.JavaCore.create(project), new org.eclipse.jdt.core.IClasspathEntry[0]);
		Object[] control = new Object[1];
		// SWT widgets must be made on the display thread, so createControl runs in syncExec. The
		// control is carried out through the one-element array, and the shell is disposed even if
		// creation throws.
		org.eclipse.swt.widgets.Display.getDefault().syncExec(() -> {
			org.eclipse.swt.widgets.Shell shell = new org.eclipse.swt.widgets.Shell();
			try {
				containerPage.createControl(shell);
				control[0] = containerPage.getControl();
			} finally {
				shell.dispose();
			}
		});
		// The project is deleted before the control is asserted, so a failed check does not leave
		// it in the workspace.
		project.delete(true, null);
		assertTrue(control[0] instanceof org.eclipse.swt.widgets.Composite, String.valueOf(control[0]));

		JaxrsKeyClassesValidator validator = new JaxrsKeyClassesValidator();
		// The new configuration is expected to offer no javax.ws.rs.Path class, so validation
		// should report ERROR severity.
		validator.init(Arrays.asList("javax.ws.rs.Path"));
		IStatus status = validator.validate(new UserLibraryProviderInstallOperationConfig());
		assertEquals(IStatus.ERROR, status.getSeverity());
	}
}
