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
			if ("oracle.eclipse.tools.jaxrs.RUNTIME_USER_LIBRARIES".equals(e.getAttribute("id"))) {
				page = e.createExecutableExtension("class");
			}
		}
		assertTrue(page instanceof RuntimeUserLibClasspathContainerPage);

		JaxrsKeyClassesValidator validator = new JaxrsKeyClassesValidator();
		validator.init(Arrays.asList("javax.ws.rs.Path"));
		IStatus status = validator.validate(new UserLibraryProviderInstallOperationConfig());
		assertEquals(IStatus.ERROR, status.getSeverity());
	}
}
