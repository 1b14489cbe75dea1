package oracle.eclipse.tools.adf.dtrt.impl;

import oracle.eclipse.tools.adf.dtrt.locator.ConnectionsContextManager;
import oracle.eclipse.tools.adf.dtrt.locator.ObjectLocatorManager;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Releases the shared objects of the core (object locator, connection contexts, images) when the
 * bundle stops.
 */
public final class DTRTActivator implements BundleActivator {

	@Override
	public void start(BundleContext context) {
		// The shared objects are created on first use.
	}

	@Override
	public void stop(BundleContext context) {
		ObjectLocatorManager.dispose();
		ConnectionsContextManager.INSTANCE.reset();
		ImageManager.disposeInstance();
	}
}
