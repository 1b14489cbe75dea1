package oracle.eclipse.tools.webtier.jsf.ui.internal;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {
	// The plug-in ID
	public static final String PLUGIN_ID = "oracle.eclipse.tools.webtier.jsf.ui";

	// The shared instance
	private static Activator plugin;

	public enum Images {
		/**
		 * The path is the key into the plugin image registry, which initializeImageRegistry fills
		 * with the image of that path in this plug-in.
		 */
		JSF_VARIABLE_GROUP(JSF_VARIABLE_GROUP_ICON_PATH);

		private String _path;

		Images(String path) {
			_path = path;
		}

		/**
		 * Uses the shared instance, which is null before start and after stop.
		 */
		public Image getImage() {
			return getDefault().getImageRegistry().get(_path);
		}

		public ImageDescriptor getImageDescriptor() {
			return getDefault().getImageRegistry().getDescriptor(_path);
		}
	}

	/**
	 * The constructor.
	 */
	public Activator() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext
	 * )
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start succeeds, so getDefault stays null if startup throws.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext
	 * )
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so callers see no instance while shutdown runs.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Registers each image under its path the first time the registry is asked for.
	 */
	@Override
	protected void initializeImageRegistry(ImageRegistry reg) {
		for (Images img : Images.values()) {
			reg.put(img._path, imageDescriptorFromPlugin(PLUGIN_ID, img._path));
		}
	}

	/**
	 * Returns the shared instance.
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Resolved when the class initializes, so the bundle with PLUGIN_ID must already be resolvable
	 * at that point.
	 */
	private static final ILog platformLog = Platform.getLog(Platform
			.getBundle(PLUGIN_ID));

	private static final String JSF_VARIABLE_GROUP_ICON_PATH = "icons/jsf/jsfVarGroup.gif";

	/**
	 * Log the given exception. This API is for internal exceptions that should
	 * not occur during normal operation.
	 * 
	 * @param e
	 */
	public static void log(Exception e) {
		// String concatenation turns a null message into the text "null" rather than passing null
		// to the status.
		String msg = "" + e.getMessage();
		log(new Status(IStatus.ERROR, PLUGIN_ID, 0, msg, e));
	}

	/**
	 * Log the given status.
	 * 
	 * @param status
	 */
	public static void log(IStatus status) {
		platformLog.log(status);
	}
}
