/*
 * Bundle activator for the ADF view plug-in. start keeps the running instance in a static field
 * and registers two listeners: a ProjectAndBindingVariablesCacheCleanupListener on workspace
 * resource changes, and an ADFWlsRuntimeLifecycleListener with WlsRuntimeSpy. stop unregisters
 * both. getDefault, logError, log and logInfo read the static field, so the logging helpers need a
 * started plug-in.
 */
package oracle.eclipse.tools.adf.view;

import oracle.eclipse.tools.adf.dtrt.locator.IObjectLocator;
import oracle.eclipse.tools.adf.dtrt.locator.ObjectLocatorManager;
import oracle.eclipse.tools.adf.view.internal.ADFWlsRuntimeLifecycleListener;
import oracle.eclipse.tools.adf.view.variables.ProjectAndBindingVariablesCacheCleanupListener;
import oracle.eclipse.tools.weblogic.WlsRuntimeSpy;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * Plugin class
 */
public class ADFPlugin extends Plugin
{
    public static final String PLUGIN_ID = "oracle.eclipse.tools.adf.view";

    //The shared instance.
    private static ADFPlugin plugin;

    private ProjectAndBindingVariablesCacheCleanupListener projectCacheCleanupListener;

    private ADFWlsRuntimeLifecycleListener wlsRuntimeListener;

    /** 
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        // Assigned after super.start, so getDefault is non-null from here until stop.
        plugin = this;

        projectCacheCleanupListener = new ProjectAndBindingVariablesCacheCleanupListener();
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        if (workspace != null)
        {
            // Only POST_CHANGE and PRE_DELETE events are delivered, combined as a bit mask; with
            // no workspace, registration is skipped.
            workspace.addResourceChangeListener(projectCacheCleanupListener, 
                                                IResourceChangeEvent.POST_CHANGE
                                                | IResourceChangeEvent.PRE_DELETE);
        }
        // registers the ADF shared libraries of WebLogic runtimes as they are added or refreshed
        wlsRuntimeListener = new ADFWlsRuntimeLifecycleListener();
        WlsRuntimeSpy.addListener(wlsRuntimeListener);
    }

    /** 
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception
    {
        // The null check keeps stop from removing a listener that start never created, and
        // clearing the field makes a second stop skip it.
        if (wlsRuntimeListener != null)
        {
            WlsRuntimeSpy.removeListener(wlsRuntimeListener);
            wlsRuntimeListener = null;
        }
        // Cleared before super.stop, so getDefault returns null for the rest of shutdown and after
        // it.
        plugin = null;
        super.stop(context);
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        if (workspace != null)
        {
            workspace.removeResourceChangeListener(projectCacheCleanupListener);
        }
    }

    /**
     * Returns the shared instance.
     */
    public static ADFPlugin getDefault()
    {
        return plugin;
    }

    public static void logError(String msg, Throwable e)
    {
        // Dereferences getDefault() directly, so it requires the plug-in to be started.
        getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, msg, e));
    }

    /**
     * @return the locator of the ADF objects of the workspace, or null when none is registered.
     */
    public static IObjectLocator getObjectLocator()
    {
        return ObjectLocatorManager.getDefault();
    }

    public static void log(Throwable e)
    {
        // Logged at ERROR level with the fixed message "Error".
        logError("Error", e);
    }

    public static void logInfo(String msg)
    {
        // Like logError, this dereferences getDefault() and needs a started plug-in.
        getDefault().getLog().log(new Status(IStatus.INFO, PLUGIN_ID, msg));
    }
}
