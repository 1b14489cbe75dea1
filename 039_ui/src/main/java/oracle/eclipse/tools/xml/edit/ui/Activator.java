/*
 * Manages the plug-in's life cycle: start publishes the running instance through a static field,
 * and stop resets the tag tab descriptor manager and then clears that field. The static log
 * helpers and the Images enum reach the plug-in through getDefault, so they are meant for use
 * between start and stop. The image registry is filled from the Images constants when
 * AbstractUIPlugin first builds it.
 */
package oracle.eclipse.tools.xml.edit.ui;

import oracle.eclipse.tools.application.common.services.metadata.internal.DefaultVersionFactory;
import oracle.eclipse.tools.application.common.services.metadata.internal.IVersionFactory;
import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal.TagTabDescriptorManager;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	/**
	 * Each constant's key is both the icon path inside this plug-in and its key in the image
	 * registry, so one string serves for loading and for lookup.
	 */
	public enum Images {
		DROP_WIZARD_BANNER(DROP_WIZARD_BANNER_NAME),
		ATTRIBUTE(ATTRIBUTE_NAME),
		REQUIRED_ATTRIBUTE(REQUIRED_ATTRIBUTE_NAME);

		private String _key;
		Images(String p) {
			_key = p;
		}

		/**
		 * Registers only the descriptor; the registry creates the image the first time it is
		 * requested by key.
		 */
		private void init(ImageRegistry reg) {
			ImageDescriptor desc = imageDescriptorFromPlugin(PLUGIN_ID, _key);
			reg.put(_key, desc);
		}

		/**
		 * The returned image belongs to the registry, which disposes it, so callers must not
		 * dispose it.
		 */
		public Image getImage() {
			return getDefault().getImageRegistry().get(_key);
		}

		public ImageDescriptor getImageDescriptor() {
			return getDefault().getImageRegistry().getDescriptor(_key);
		}

	}

	private IVersionFactory _versionFactory = new DefaultVersionFactory();

	// The plug-in ID
	public static final String PLUGIN_ID = "oracle.eclipse.tools.xml.edit.ui"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;

	private static final String DROP_WIZARD_BANNER_NAME = "icons/wizban/DropNewTag.gif";
	private static final String ATTRIBUTE_NAME = "icons/full/obj16/attribute_obj.gif";
	private static final String REQUIRED_ATTRIBUTE_NAME = "icons/full/obj16/att_req_obj.gif";

	/**
	 * The constructor
	 */
	public Activator() {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext
	 * )
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		// The shared instance is set only after the superclass start has returned.
		super.start(context);
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext
	 * )
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cached tab descriptors are dropped while the instance is still reachable, before the
		// superclass stop runs.
		TagTabDescriptorManager.INSTANCE.reset();
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Log error
	 * 
	 * @param message
	 * @param exception
	 */
	public static void log(String message, Exception exception) {
		ILog logger = getDefault().getLog();
		logger.log(new Status(IStatus.ERROR, PLUGIN_ID, message, exception));
	}

	public IVersionFactory getVersionFactory() {
		return _versionFactory;
	}

	/**
	 * Override this method so that we can initialize and run initializers on all
	 * images in the registry on startup.
	 */
	@Override
	protected void initializeImageRegistry(ImageRegistry registry) {
		// AbstractUIPlugin calls this when getImageRegistry is first used, so every Images
		// constant is registered before any lookup by key.
		for (Images img : Images.values()) {
			img.init(registry);
		}
	}

	/**
	 * @param message
	 */
	public static void logInfo(String message) {
		ILog logger = getDefault().getLog();
		if (logger != null) {
			// The new Exception attaches a stack trace of this call to the informational log
			// entry.
			logger.log(new Status(IStatus.INFO, Activator.PLUGIN_ID, message,
			    new Exception()));
		}
		else {
			// The message is appended straight after the INFO prefix, with no separator.
			System.err.println("INFO" + message);
		}
	}
}
