package oracle.eclipse.tools.jaxrs.ui.launcher;

import org.eclipse.jdt.debug.ui.launchConfigurations.JavaArgumentsTab;

/**
 * Program and VM arguments of the server started to test a JAX-RS resource.
 */
public class JaxrsArgumentsTab extends JavaArgumentsTab {

	@Override
	public String getId() {
		return "oracle.eclipse.tools.jaxrs.ui.launcher.argumentsTab"; //$NON-NLS-1$
	}
}
