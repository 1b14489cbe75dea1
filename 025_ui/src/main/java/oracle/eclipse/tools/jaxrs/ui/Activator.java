/*
 * Runs the plug-in's life cycle, holding the running instance in a static field between start and
 * stop so that the static helpers can reach the workbench, the log and the image registry. The
 * Images enum lists bundle-relative icon paths that double as registry keys. The registry fills
 * itself from them the first time it is asked for, and each constant then looks itself up by key.
 * The remaining static methods wrap status creation and logging with this plug-in's identifier,
 * and all of them require the plug-in to be started.
 */
package oracle.eclipse.tools.jaxrs.ui;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin
{

	public static final String PLUGIN_ID = "oracle.eclipse.tools.jaxrs.ui"; //$NON-NLS-1$

	public static enum Images
	{
		JAX_RS("images/icons/jax-rs.png"), //$NON-NLS-1$
		ADD("images/icons/wizard/add.png"), //$NON-NLS-1$
		DELETE("images/icons/wizard/delete.png"), //$NON-NLS-1$
		CLASS("images/icons/wizard/class.png"), //$NON-NLS-1$
		METHOD_GET("images/icons/wizard/method_get.png"), //$NON-NLS-1$
		METHOD_PUT("images/icons/wizard/method_put.png"), //$NON-NLS-1$
		METHOD_POST("images/icons/wizard/method_post.png"), //$NON-NLS-1$
		METHOD_DELETE("images/icons/wizard/method_delete.png"), //$NON-NLS-1$
		METHOD("images/icons/wizard/method.png"), //$NON-NLS-1$
		PARAMETER("images/icons/wizard/parameter.png"), //$NON-NLS-1$
		REST_WIZARD_BANNER("images/icons/wizard/new_rest_serv_banner.png"); //$NON-NLS-1$

		/**
		 * Bundle-relative path of the icon, also used as its key in the image registry.
		 */
		private String key;

		private Images(String path)
		{
			this.key = path;
		}

		/**
		 * Registers this icon under its path. When the file cannot be resolved in the bundle, the
		 * error is logged and no entry is added, so later getImage and getImageDescriptor calls
		 * for this key return null instead of failing here.
		 */
		private void init(ImageRegistry reg)
		{
			ImageDescriptor desc = imageDescriptorFromPlugin(
				PLUGIN_ID, this.key);
			if (desc == null)
			{
				LoggingService.logError(Activator.getDefault(),
					new StringBuilder("ERROR LOADING IMAGE ") //$NON-NLS-1$
						.append(this.key).toString());
			}
			else
			{
				reg.put(this.key, desc);
			}
		}

		public Image getImage()
		{
			return getDefault().getImageRegistry().get(this.key);
		}

		public ImageDescriptor getImageDescriptor()
		{
			return getDefault().getImageRegistry().getDescriptor(this.key);
		}

	}

	// The shared instance
	private static Activator plugin;

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext
	 * )
	 */
	@Override
	public void start(BundleContext context) throws Exception
	{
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
	public void stop(BundleContext context) throws Exception
	{
		// Cleared before the superclass stops, so getDefault returns null from this point on.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static Activator getDefault()
	{
		return plugin;
	}

	/**
	 * Returns the active shell.
	 * 
	 * @return a Shell.
	 */
	public static Shell getActiveWorkbenchShell()
	{
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		// With no active workbench window the caller receives null and must handle it.
		if (window != null)
		{
			return window.getShell();
		}
		return null;
	}

	/**
	 * Returns the active workbench window.
	 * 
	 * @return a Workbench Window.
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow()
	{
		return getDefault().getWorkbench().getActiveWorkbenchWindow();
	}

	/**
	 * Logs a local error. Fills in Plugin ID
	 * 
	 * @param msg message
	 * @param e exception
	 */
	public static void logError(String msg, Throwable e)
	{
		getDefault().getLog().log(
			new Status(Status.ERROR, PLUGIN_ID, msg, e));
	}

	/**
	 * Logs an error.
	 * 
	 * @param e exception
	 */
	public static void log(Throwable e)
	{
		logError("Error", e); //$NON-NLS-1$
	}

	public static void logInfo(String msg)
	{
		getDefault().getLog().log(
			new Status(IStatus.INFO, PLUGIN_ID, msg));
	}

	public static IStatus createErrorStatus(String message)
	{
		return createErrorStatus(message, null);
	}

	public static IStatus createWarningStatus(String message)
	{
		return createWarningStatus(message, null);
	}

	public static IStatus createErrorStatus(String message,
			Throwable exception)
	{
		// Both factories use code -1 and accept a null exception, which is what the
		// single-argument overloads pass.
		return new Status(IStatus.ERROR, PLUGIN_ID, -1, message,
			exception);
	}

	public static IStatus createWarningStatus(String message,
			Throwable exception)
	{
		return new Status(IStatus.WARNING, PLUGIN_ID, -1, message,
			exception);
	}

	/**
	 * AbstractUIPlugin calls this lazily on the first getImageRegistry call, so every Images
	 * constant has been tried before any image or descriptor lookup is answered.
	 */
	@Override
	protected void initializeImageRegistry(ImageRegistry reg)
	{
		for (Images img : Images.values())
		{
			img.init(reg);
		}
	}

	public static ImageDescriptor getImageDescriptor(String path)
	{
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/**
	 * @return the PLUGIN_ID
	 */
	public static String getPluginId()
	{
		return PLUGIN_ID;
	}

}
