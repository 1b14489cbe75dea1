package oracle.eclipse.tools.jaxrs.ui.launcher;

import org.eclipse.jdt.debug.ui.launchConfigurations.JavaMainTab;

/**
 * Picks the project and the JAX-RS resource class to test; the class is kept as the main type.
 */
public class JaxrsResourceTab extends JavaMainTab {

	@Override
	public String getName() {
		return "Resource"; //$NON-NLS-1$
	}

	@Override
	public String getId() {
		return "oracle.eclipse.tools.jaxrs.ui.launcher.resourceTab"; //$NON-NLS-1$
	}
}
