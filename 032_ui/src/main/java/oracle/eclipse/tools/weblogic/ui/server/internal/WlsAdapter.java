/*
 * Connects WebLogic server behaviour events to the Eclipse workbench. It saves editors and handles
 * a JSF 2.0 workaround before publishing, and it opens a browser and shows a publish-warning
 * dialog afterwards. It switches to the debug perspective or the error log on attach or failure,
 * routes stop/start script output into one shared message console, and supplies labels and images
 * for runtime components. Shared state links the calls: the static listenerMap ties serverStart to
 * serverStop, RT_COMP_MAP is filled by getRuntimeComponentName and read by the name-based image
 * lookup, so a name must be produced before its image is asked for, and the static images cache is
 * filled lazily from facet UI extensions.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.weblogic.WebLogicServerUtil;
import oracle.eclipse.tools.weblogic.server.IWlsAdapterListener;
import oracle.eclipse.tools.weblogic.server.IWlsRunnable;
import oracle.eclipse.tools.weblogic.server.IWlsRunnableWithProgress;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;
import oracle.eclipse.tools.weblogic.server.internal.util.ServerLaunchUtils;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.IStreamListener;
import org.eclipse.debug.core.model.IStreamMonitor;
import org.eclipse.debug.internal.core.StreamsProxy;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.sapphire.ImageData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.IConsoleView;
import org.eclipse.ui.console.IOConsoleOutputStream;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;
import org.eclipse.ui.progress.IWorkbenchSiteProgressService;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.common.project.facet.core.util.internal.PluginUtil;
import org.eclipse.wst.common.project.facet.ui.IRuntimeComponentLabelProvider;
import org.eclipse.wst.common.project.facet.ui.internal.FacetUiPlugin;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.ServerUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.wiring.BundleWiring;

/**
 * Implements the adapter listener callbacks; widget work is always posted to the SWT display
 * thread with syncExec/asyncExec or run inside a UIJob or progress dialog rather than done inline.
 */
public class WlsAdapter implements IWlsAdapterListener
{
    private static final String PLUGIN_ID = "oracle.eclipse.tools.weblogic.ui";
    private static final String ERROR_LOG_VIEW_ID = "org.eclipse.pde.runtime.LogView";
    private static final String ID_DEBUG_PERSPECTIVE = "org.eclipse.debug.ui.DebugPerspective";
    /**
     * Console name used both to look up and to create the console, so every output, error and
     * message stream in this class lands in the same console.
     */
    private static final String ID_WLS_CONSOLE = "WebLogic Server Command Line Console";
    /**
     * Preference key read before prompting, handed to the toggle dialog, and written again with
     * the toggle result.
     */
    private final static String PREF_KEY_DONNOT_WARN_JSF20_WORKAROUND = "PREF_KEY_DONNOT_WARN_JSF20_WORKAROUND";
    /**
     * Static map, shared by every adapter instance, from a server behaviour to the window listener
     * registered for it; serverStop needs the entry to unregister the same listener that
     * serverStart added.
     */
    private static Map<WeblogicServerBehaviour, WlsWorkbenchListener> listenerMap
        = new HashMap<WeblogicServerBehaviour, WlsWorkbenchListener>();

    /**
     * Saves open editors on the UI thread and waits for it, then, if the server needs the JSF 2.0
     * workaround, cancels this publish and schedules a new one with workspace-run web modules
     * turned off.
     */
    public void publishStarted( final WeblogicServerBehaviour behaviour, IProgressMonitor monitor )
    {
        Display.getDefault().syncExec(new Runnable()
        {
            public void run()
            {
                ServerUIPlugin.saveEditors();
            }
        });

        // Both values are read up front; the preference only controls the dialog, while the
        // republish below happens whenever the workaround is needed.
        boolean needWorkAroundForJSF20 = WebLogicServerUtil.needWorkAroundForJSF20( behaviour.getServer() );
        boolean donNotDisplayMessage = WlsUiPlugin.getInstance().getPreferenceStore().getBoolean( PREF_KEY_DONNOT_WARN_JSF20_WORKAROUND );
        if ( needWorkAroundForJSF20 )
        {
            if ( ! donNotDisplayMessage )
            {
                // syncExec blocks the publish thread until the user dismisses the dialog, so the
                // cancel and republish below come after the prompt.
                Display.getDefault().syncExec(new Runnable()
                {
                    public void run()
                    {
                        final MessageDialogWithToggle toggle = MessageDialogWithToggle.openInformation(Display
                                .getCurrent().getActiveShell(), Resources.getString( "warning" ),
                                Resources.getString("jsf20NotSupportedInSplitSource"), Resources
                                        .getString("dontDisplayJSF20Warning"), false, WlsUiPlugin.getInstance()
                                        .getPreferenceStore(), PREF_KEY_DONNOT_WARN_JSF20_WORKAROUND);
                        // Stores the checkbox state explicitly as a boolean so the getBoolean
                        // check above sees it on the next publish.
                        boolean val = toggle.getToggleState();
                        WlsUiPlugin.getInstance().getPreferenceStore().setValue(PREF_KEY_DONNOT_WARN_JSF20_WORKAROUND, val);
                    }
                });
            }

            try
            {
                final IServer server = behaviour.getServer();
                final IServerWorkingCopy swc = server.createWorkingCopy();
                // Turns off running web modules from the workspace on a working copy; the change
                // only reaches the server once the copy is saved.
                swc.setAttribute("RUN_WEB_MODULE_FROM_WORKSPACE", false );
                final IServer newServer = swc.save(true, new NullProgressMonitor() );
                // Cancels the publish that triggered this callback through its own monitor; the
                // saved setting is picked up by the republish job.
                monitor.setCanceled( true );
                // cancel the current publish and republish shortly afterwards with the changed setting
                Job republishJob = new Job( Resources.getString( "Publishing to " + server.getName() ) )
                {
                    // Publishes through newServer, the handle returned by the save, so the
                    // republish uses the changed attribute.
                    public IStatus run(IProgressMonitor monitor)
                    {
                        IStatus s = newServer.publish( IServer.PUBLISH_AUTO, monitor );
                        return s;
                    }
                };
                // Delay of 2000 ms, which gives the cancelled publish time to unwind before the
                // new one starts. If any step above throws, the exception is logged and the
                // steps after it do not run.
                republishJob.schedule( 2000 );
            }
            catch( Exception e )
            {
                LoggingService.logException( PLUGIN_ID, e);
            }
        }
    }

    /**
     * When launchBrowser is set, opens the first web module of the server in the workbench
     * browser; the publish-warning check runs in every case.
     */
    public void publishFinished( final WeblogicServerBehaviour behaviour, boolean launchBrowser )
    {
        if (launchBrowser)
        {
            try
            {
                Display.getDefault().asyncExec(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            // Only the first web module found is opened; with no web module
                            // nothing is launched.
                            IProject proj = ServerLaunchUtils.getFirstWebModuleInServer(behaviour.getServer());
                            if (proj != null)
                            {
                                String contextRoot = J2EEProjectUtilities.getServerContextRoot(proj);
                                WeblogicServer wls = behaviour.getWeblogicServer();
                                String contentUrl = wls.getContentUrl();
                                if (contentUrl == null)
                                {
                                    String protocol = (wls.isUseSSLPort() ? "https" : "http");
                                    contentUrl = protocol + "://" + wls.getHostname() + ":" + wls.getPort();
                                }
                                String openURL = contentUrl + "/" + contextRoot;
                                IWorkbenchBrowserSupport browserSupport = PlatformUI
                                        .getWorkbench().getBrowserSupport();
                                IWebBrowser browser = browserSupport.createBrowser(IWorkbenchBrowserSupport.LOCATION_BAR | IWorkbenchBrowserSupport.NAVIGATION_BAR, null, null, null);
                                browser.openURL(new URL(openURL));
                            }
                        }
                        catch (Exception e)
                        {
                        }
                    }
                });
            }
            catch (Exception e1)
            {
            }

        }
        // Runs after the browser request is only posted, so the warning check does not wait for
        // the browser to open.
        promptPublishWarning(behaviour);
    }

    /**
     * Shows the publish-warning dialog only if some warning id is not already in the user's
     * ignored set. Example: warnings {1,2} with ignored {2} leaves {1}, so the dialog opens
     * listing both with 2 preselected; ignored {1,2} leaves nothing and no dialog appears.
     */
    private void promptPublishWarning(final WeblogicServerBehaviour behaviour)
    {
        final TreeMap<Integer, String> publishWarnings = behaviour.getPublishWarnings();
        // A sorted copy of the ids is taken so removeAll below does not alter the behaviour's own
        // warning map.
        Set<Integer> publishWarningIds = new TreeSet<Integer>();
        for (Integer id : publishWarnings.keySet())
        {
            publishWarningIds.add(id);
        }
        final WeblogicServer weblogicServer = behaviour.getWeblogicServer();
        final TreeSet<Integer> ignorableWarnings = weblogicServer.getUserIgnoredWarnings();
        publishWarningIds.removeAll(ignorableWarnings);
        if (publishWarningIds.size() > 0)
        {
            // UIJob runs its body on the display thread, where the dialog and shell access are
            // allowed.
            UIJob job = new UIJob("")
            {
                public IStatus runInUIThread(final IProgressMonitor monitor)
                {
                    final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
                    final PublishWarningDialog dlg = new PublishWarningDialog(shell);
                    // Preselects the warnings the user has already chosen to ignore, so the dialog
                    // reflects the stored choice.
                    final TreeMap<Integer, String> intialSelections = new TreeMap<Integer, String>();
                    for ( Map.Entry<Integer, String> e : publishWarnings.entrySet() )
                    {
                        Integer key = e.getKey();
                        for ( Integer i : ignorableWarnings )
                        {
                            if ( i.equals(key) )
                                intialSelections.put(e.getKey(), e.getValue());
                        }
                    }
                    dlg.setInput(publishWarnings);
                    // Passed as Map.Entry objects from the sorted map, matching the entries the
                    // dialog is given through setInput.
                    dlg.setInitialSelections( intialSelections.entrySet().toArray() );
                    int ret = dlg.open();
                    if (ret == Window.OK)
                    {
                        // The selected ids replace the whole ignored set, so unchecking a warning
                        // makes it reported again on the next publish.
                        final Set<Integer> userSelectedIds = dlg.getSelectedIds();
                        final ServerWorkingCopy swc = (ServerWorkingCopy)
                                weblogicServer.getServer().createWorkingCopy();
                        WeblogicServer wls = (WeblogicServer) swc.getWorkingCopyDelegate(new NullProgressMonitor());
                        wls.setUserIgnoredWarnings(userSelectedIds);
                        // If the save fails, the exception is logged and the new ignored set is
                        // not kept.
                        try {
                            // If the save fails, the exception is logged and the new ignored set
                            // is not kept.
                            swc.save(true, monitor);
                        } catch (CoreException e) {
                            LoggingService.logException( PLUGIN_ID, e);
                        }
                    }
                    return Status.OK_STATUS;
                }
            };
            job.schedule();
        }
    }

    /**
     * Switches the active workbench window to the debug perspective; runs asynchronously so the
     * caller is not blocked on the UI thread.
     */
    public void handleDebugAttach()
    {
        Display.getDefault().asyncExec(new Runnable()
        {
            public void run()
            {
                IWorkbench workbench = PlatformUI.getWorkbench();
                try
                {
                    IWorkbenchWindow win = workbench.getActiveWorkbenchWindow();
                    workbench.showPerspective(ID_DEBUG_PERSPECTIVE, win);
                }
                catch (Exception e)
                {
                    LoggingService.logException( PLUGIN_ID, e);
                }
            }
        });
    }

    /**
     * Draws attention to the error log: if the view is already open its tab is marked as changed,
     * otherwise the view is opened.
     */
    public void publishFailed()
    {
        Display.getDefault().asyncExec(new Runnable()
        {
            public void run()
            {
                try
                {
                    IWorkbench workbench = PlatformUI.getWorkbench();
                    IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
                    IWorkbenchPage page = workbenchWindow.getActivePage();
                    IViewPart view = page.findView( ERROR_LOG_VIEW_ID );
                    if( view != null )
                    {
                        IWorkbenchSiteProgressService wsps =
                            view.getSite().getAdapter( IWorkbenchSiteProgressService.class );
                        wsps.warnOfContentChange();
                    }
                    else
                    {
                        page.showView( ERROR_LOG_VIEW_ID );
                    }
                }
                catch (Exception e)
                {
                    LoggingService.logException( PLUGIN_ID, e);
                }

            }
        });
    }

    /**
     * Unpins the console view pinned by revealTraceConsole once the script is done; it does
     * nothing while the workbench is shutting down.
     */
    public void captureScriptFinish()
    {
        if( PlatformUI.getWorkbench().isClosing() )
        {
            return;
        }

        Display.getDefault().asyncExec(new Runnable()
        {
            public void run()
            {
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                final String id = "org.eclipse.ui.console.ConsoleView";
                IConsoleView view = (IConsoleView)page.findView( id );
                if( view != null )
                {
                    view.setPinned( false );
                }

            }
        });
    }

    /**
     * Returns a stream into the shared console and brings that console to the front.
     */
    public OutputStream newMessageOutputStream()
    {
        MessageConsole wlsTrace = findConsole( ID_WLS_CONSOLE );
        revealTraceConsole();
        final IOConsoleOutputStream os = wlsTrace.newOutputStream();
        return os;
    }

    /**
     * Returns a red stream into the shared console; the colour is set synchronously on the UI
     * thread so it is in place before any text is written. The console is not revealed here.
     */
    public OutputStream newMessageErrorStream()
    {
        MessageConsole wlsTrace = findConsole( ID_WLS_CONSOLE );
        final IOConsoleOutputStream os = wlsTrace.newOutputStream();
        Display.getDefault().syncExec( new Runnable()
        {
            public void run()
            {
                os.setColor( Display.getDefault().getSystemColor( SWT.COLOR_RED ) );
            }
        });
        return os;
    }

    /**
     * Wraps the process in a StreamsProxy so its stdout and stderr are read and echoed line by
     * line into one message stream, then reveals the console and prints the command. Skipped
     * entirely when the workbench is closing.
     */
    public void captureScriptStart( Process proc, final String[] cmd, String encoding )
    {
        if( PlatformUI.getWorkbench().isClosing() )
        {
            return;
        }

        StreamsProxy streamProxy = new StreamsProxy( proc, encoding );

        final MessageConsole wlsTrace = findConsole( ID_WLS_CONSOLE );
        final MessageConsoleStream console = wlsTrace.newMessageStream();
        // The error-stream listener is attached only when an output monitor exists; both streams
        // print in the same colour.
        if( streamProxy.getOutputStreamMonitor() != null )
        {
            streamProxy.getOutputStreamMonitor().addListener( new IStreamListener()
            {
                public void streamAppended( String text, IStreamMonitor monitor )
                {
                    console.println( text );
                }
            });

            streamProxy.getErrorStreamMonitor().addListener( new IStreamListener()
            {
                public void streamAppended( String text, IStreamMonitor monitor )
                {
                    console.println( text );
                }
            });
        }

        revealTraceConsole();
        // Joins the command parts with a trailing space after each, e.g. {"a","b"} prints "a b ".
        StringBuilder strCmdLine = new StringBuilder();
        for( int i = 0; i < cmd.length; i++ )
        {
            strCmdLine.append( cmd[ i ] + " " );
        }
        console.println( strCmdLine.toString() );
    }

    /**
     * Opens the console view, shows the shared console in it and pins it so other consoles do not
     * take over; captureScriptFinish undoes the pin.
     */
    private void revealTraceConsole()
    {
        Display.getDefault().asyncExec(new Runnable()
        {
            public void run()
            {
                MessageConsole wasTrace = findConsole( ID_WLS_CONSOLE );
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                final String id = "org.eclipse.ui.console.ConsoleView";
                try
                {
                    IConsoleView view = (IConsoleView)page.showView( id );
                    view.display( wasTrace );
                    view.setPinned( true );

                }
                catch( PartInitException e )
                {
                    LoggingService.logException( PLUGIN_ID, e);
                }
            }
        });
    }

    /**
     * Returns the first registered console whose name matches, casting it to MessageConsole;
     * otherwise creates one with no image and registers it so later calls find the same instance.
     */
    private MessageConsole findConsole( String name )
    {
        ConsolePlugin plugin = ConsolePlugin.getDefault();
        IConsoleManager conMan = plugin.getConsoleManager();
        IConsole[] existing = conMan.getConsoles();
        for( int i = 0; i < existing.length; i++ )
        {
            if( name.equals( existing[ i ].getName() ) )
               return (MessageConsole) existing[ i ];
        }
        //no console found, so create a new one
        MessageConsole myConsole = new MessageConsole( name, null );
        IConsole[] cs = {myConsole};
        conMan.addConsoles( cs );
        return myConsole;
    }

    /**
     * Registers a window listener for this server so closing a workbench window can stop it; a
     * second call for the same behaviour replaces the map entry.
     */
    public void serverStart(WeblogicServerBehaviour behaviour)
    {
        WlsWorkbenchListener listener = new WlsWorkbenchListener(behaviour);
        listenerMap.put(behaviour, listener);
        PlatformUI.getWorkbench().addWindowListener(listener);
    }

    /**
     * Unregisters the listener stored by serverStart; with no entry for the behaviour nothing
     * happens.
     */
    public void serverStop(WeblogicServerBehaviour behaviour)
    {
        WlsWorkbenchListener listener = listenerMap.remove(behaviour);
        if (listener != null)
        {
            PlatformUI.getWorkbench().removeWindowListener(listener);
        }
    }

    /**
     * Listens for workbench windows closing and, unless the behaviour's preShutdown returns true,
     * runs the stop script and waits for its process to exit. Only windowClosed does anything.
     */
    static class WlsWorkbenchListener implements IWindowListener
    {
        WeblogicServerBehaviour behaviour;

        public WlsWorkbenchListener(WeblogicServerBehaviour behaviour)
        {
            this.behaviour = behaviour;
        }
        public void windowClosed(IWorkbenchWindow arg0)
        {
            boolean shutdown = behaviour.preShutdown();
            if (!shutdown)
            {
                final IRunnableWithProgress op = new IRunnableWithProgress()
                {
                    public void run( IProgressMonitor monitor )
                            throws InvocationTargetException, InterruptedException
                    {
                        // One-element array used as an out parameter so runStopWeblogicScript can
                        // hand back the process it started.
                        Process[] proc = new Process[1];
                        try
                        {
                            behaviour.runStopWeblogicScript(monitor, proc);
                        }
                        catch( CoreException e )
                        {
                            throw new InvocationTargetException( e );
                        }
                        if (proc[0] != null)
                        {
                            proc[0].waitFor();
                        }
                        monitor.done();
                    }
                };

                try
                {
                    // With an active shell the stop runs forked in a non-cancelable progress
                    // dialog; without one it runs on the current thread with a null monitor.
                    Shell shell = Display.getDefault().getActiveShell();
                    if (shell != null)
                    {
                        new ProgressMonitorDialog( shell ).run( true, false, op );
                    }
                    else
                    {
                        Process[] proc = new Process[1];
                        behaviour.runStopWeblogicScript(new NullProgressMonitor(), proc);
                        if (proc[0] != null)
                        {
                            proc[0].waitFor();
                        }
                    }
                }
                catch( InvocationTargetException e )
                {
                    LoggingService.logException( PLUGIN_ID, e);
                }
                catch( InterruptedException | CoreException e )
                {
                    LoggingService.logException( PLUGIN_ID, e);
                }
            }
        }

        public void windowOpened(IWorkbenchWindow arg0)
        {
        }

        public void windowActivated(IWorkbenchWindow arg0)
        {
        }

        public void windowDeactivated(IWorkbenchWindow arg0)
        {

        }
    }

    /**
     * Runs the runnable asynchronously on the display thread; the caller returns at once.
     */
    public void run(final IWlsRunnable runnable)
    {
        Display.getDefault().asyncExec(new Runnable()
        {
            public void run()
            {
                runnable.run();
            }
        });
    }

    /**
     * Runs the runnable in a forked, non-cancelable progress dialog, posted with syncExec so the
     * caller blocks until the dialog closes; exceptions from the runnable come back wrapped and
     * are logged.
     */
    public void run( final IWlsRunnableWithProgress runnable )
    {
        final IRunnableWithProgress op = new IRunnableWithProgress()
        {
            public void run( final IProgressMonitor monitor )
                    throws InvocationTargetException, InterruptedException
            {
                runnable.run( monitor );
            }
        };

        Display.getDefault().syncExec( new Runnable()
        {
            public void run()
            {
                try
                {
                    final Shell shell = Display.getDefault().getActiveShell();
                    new ProgressMonitorDialog( shell ).run( true, false, op );
                }
                catch( InvocationTargetException e )
                {
                    LoggingService.logException( PLUGIN_ID, e);
                }
                catch( InterruptedException e )
                {
                    LoggingService.logException( PLUGIN_ID, e);
                }

            }
        } );
    }

    /**
     * Builds a display name from the component's label provider, or else from "typeId version". It
     * records the name in RT_COMP_MAP so the name-based image lookup can resolve it back to the
     * component.
     */
    public String getRuntimeComponentName( final IRuntimeComponent comp )
    {
        final IRuntimeComponentLabelProvider provider =
                comp.getAdapter( IRuntimeComponentLabelProvider.class );

        String name = "";   

        if ( provider == null )
        {
            final StringBuilder label = new StringBuilder();
            label.append( comp.getRuntimeComponentType().getId() );
            label.append( ' ' );
            label.append( comp.getRuntimeComponentVersion().getVersionString() );
            name = label.toString();
        }
        else
        {
            name = provider.getLabel();
        }
        RT_COMP_MAP.put(name, comp);
        return name;
    }
    
    /**
     * Fills the image cache on first use, then looks up the image by the component's version. A
     * null component, or a version with no image, falls back to the facet UI plugin's unknown.gif.
     */
    public ImageData getRuntimeComponentImage( final IRuntimeComponent runtimeComponent )
    {
        // The cache is treated as unloaded while empty, so if no extension contributes an image
        // the extensions are read again on each call.
        if ( images.size() == 0 )
        {
            readImagesExtensions();
        }
        
        ImageData image = null;
        
        if ( runtimeComponent != null )
        {
            image = images.get( runtimeComponent.getRuntimeComponentVersion() );
        }
        
        if ( image == null )
        {
            image = ImageData.readFromClassLoader( FacetUiPlugin.class, "images/unknown.gif" ).required();
        }
        
        return image;
    }
    
    /**
     * A name not produced by getRuntimeComponentName maps to null and so returns the unknown
     * image.
     */
    public ImageData getRuntimeComponentImage(String rtCompName)
    {
        IRuntimeComponent runtimeComponent = RT_COMP_MAP.get( rtCompName );
        return getRuntimeComponentImage(runtimeComponent);
    }

    /**
     * Per-instance map from display name to component; a second component with the same name
     * replaces the first.
     */
    private Map<String, IRuntimeComponent> RT_COMP_MAP =
        new HashMap<String, IRuntimeComponent>();    
    
    /**
     * Static cache shared by all instances, keyed by IRuntimeComponentVersion.
     */
    private static final Map<Object,ImageData> images = new HashMap<Object,ImageData>();
    private static final String IMAGES_EXTENSION_ID = "images";
    private static final String EL_IMAGE = "image";
    private static final String ATTR_RUNTIME_COMPONENT_TYPE = "runtime-component-type";
    private static final String ATTR_VERSION = "version";
    private static final String ATTR_PATH = "path";
    /**
     * Reads image elements from the facet UI "images" extension point. For each one naming a
     * defined runtime component type, it targets all versions, or only those matching the version
     * expression, then resolves the path in the contributing bundle and caches the image for every
     * target. A later element for the same version replaces an earlier one.
     */
    private static void readImagesExtensions()
    {
        for( IConfigurationElement ext : PluginUtil.getTopLevelElements( PluginUtil.findExtensions( "org.eclipse.wst.common.project.facet.ui", IMAGES_EXTENSION_ID ) ) )
        {
            final String ename = ext.getName();

            if( EL_IMAGE.equals( ename ) )
            {
                final String rct = ext.getAttribute( ATTR_RUNTIME_COMPONENT_TYPE );
                final Set<IRuntimeComponentVersion> targets = new HashSet<IRuntimeComponentVersion>();

                if( rct != null && RuntimeManager.isRuntimeComponentTypeDefined( rct ) )
                {
                    final IRuntimeComponentType type = RuntimeManager.getRuntimeComponentType( rct );
                    final String vexpr = ext.getAttribute( ATTR_VERSION );

                    if( vexpr == null )
                    {
                        targets.addAll( type.getVersions() );
                    }
                    else
                    {
                        try
                        {
                            // An invalid version expression is logged and leaves targets empty, so
                            // that element adds no images.
                            targets.addAll( type.getVersions( vexpr ) );
                        }
                        catch( Exception e )
                        {
                            FacetUiPlugin.log( e );
                        }
                    }

                    final String path = ext.getAttribute( ATTR_PATH );
                    final String plugin = ext.getContributor().getName();
                    final Bundle bundle = Platform.getBundle( plugin );

                    final URL url = FileLocator.find( bundle, new Path( path ), null );

                    // If the path is not found in the contributing bundle, the element is skipped.
                    if( url != null )
                    {
                        final ClassLoader bundleClassLoader = bundle.adapt( BundleWiring.class ).getClassLoader();

                        for( IRuntimeComponentVersion target : targets )
                        {
                            // The image is read through the bundle's class loader once for each
                            // target version, all from the same path.
                            final ImageData img = ImageData.readFromClassLoader( bundleClassLoader, path ).optional(); 
                            images.put( target, img );
                        }
                    }
                }
            }
        }
    }
}
