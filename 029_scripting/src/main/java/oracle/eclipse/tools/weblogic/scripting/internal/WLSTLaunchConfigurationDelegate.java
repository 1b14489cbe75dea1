/*
 * Launches a WLST script configuration through PyDev's launch framework. In run mode it builds the
 * command line from a WLSTPythonRunnerConfig and starts the process itself. It sets MW_HOME and
 * JAVA_HOME when the WebLogic runtime has no default VM location, and wraps the process in a
 * RuntimeProcess that the UI cannot terminate. It then blocks until the process exits and turns a
 * non-zero exit code into a CoreException that carries the captured output. Debug mode hands the
 * config to PythonRunner. Invalid or misconfigured launches queue an error dialog and remove the
 * launch from the launch manager.
 */
package oracle.eclipse.tools.weblogic.scripting.internal;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerRuntime;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.RuntimeProcess;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.server.core.IRuntime;
import org.python.pydev.core.MisconfigurationException;
import org.python.pydev.core.log.Log;
import org.python.pydev.debug.core.PydevDebugPlugin;
import org.python.pydev.debug.ui.launching.AbstractLaunchConfigurationDelegate;
import org.python.pydev.debug.ui.launching.InvalidRunException;
import org.python.pydev.debug.ui.launching.PythonRunner;
import org.python.pydev.plugin.PydevPlugin;

@SuppressWarnings("restriction")
public class WLSTLaunchConfigurationDelegate extends AbstractLaunchConfigurationDelegate {

    @Override
    protected String getRunnerConfigRun(ILaunchConfiguration configuration, String mode, ILaunch launch) {
        // Selects the Jython run kind; launch passes this value into the WLSTPythonRunnerConfig
        // constructor.
        return "jython regular run";
    }
    
    @Override
    public void launch(ILaunchConfiguration conf, String mode, ILaunch launch, IProgressMonitor monitor)
            throws CoreException {
        // Callers may pass null, and this substitution lets the beginTask and worked calls below
        // run without null checks.
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }
        // Declares three work units; building the run config below reports the first one.
        monitor.beginTask("Preparing configuration", 3);

        try {
            // Building the config can throw InvalidRunException or MisconfigurationException,
            // which the outer catches route to handleError.
            WLSTPythonRunnerConfig runConfig = 
                    new WLSTPythonRunnerConfig(conf, mode, getRunnerConfigRun(conf, mode, launch));
            monitor.worked(1);

            try {
                if (runConfig.isDebug == false) {
                    String[] cmdLine = runConfig.getCommandLine(false);
                    File workingDirectory = runConfig.workingDirectory;

                    // The same string is logged and stored as the process command-line attribute,
                    // in the bracketed form Arrays.toString gives, such as "[a, b, c]".
                    String strCmdLine = Arrays.toString(cmdLine);
                    LoggingService.logInfo("oracle.eclipse.tools.weblogic.scripting", "Launching WLST script: " + strCmdLine);
                    IRuntime rt = runConfig.getRuntime();
                    
                    ProcessBuilder pb = new ProcessBuilder(cmdLine);
                    pb.directory(workingDirectory);

                    Map<String, String> env = pb.environment();
                    WeblogicServerRuntime wsr = (WeblogicServerRuntime) rt.loadAdapter(WeblogicServerRuntime.class,
                            new NullProgressMonitor());
                    // MW_HOME and JAVA_HOME are set only when the runtime has no default VM
                    // location; otherwise the child inherits Eclipse's environment unchanged.
                    if (wsr.getDefaultJavaVmLocation() == null) {
                        try {
                            String mwHome = WlsRuntimeUtil.getMwHome(rt.getLocation().toFile()).getCanonicalPath();
                            // Backslashes become forward slashes, so a canonical path C:\mw\home
                            // is stored as C:/mw/home.
                            env.put("MW_HOME", new File(mwHome).getCanonicalPath().replace('\\', '/'));
                            env.put("JAVA_HOME", wsr.getJavaVmLocation().toPortableString());
                        } catch (IOException e) {
                            // ignored, environment is left unchanged
                        }
                    }
                    Process p = pb.start();
                    
                    Map processAttributes = new HashMap();
                    processAttributes.put(IProcess.ATTR_PROCESS_TYPE, "java");
                    processAttributes.put(IProcess.ATTR_CMDLINE, strCmdLine);

                    // Becomes the process label; for example, a working directory C:\work gives
                    // C:/work/wlst. followed by the plugin's script extension.
                    String scriptPath = workingDirectory.getAbsolutePath().replace('\\', '/') + "/wlst." +
                            CorePlugin.getScriptExtension();
                    // Constructing the RuntimeProcess attaches it to the launch and starts
                    // monitoring its output and error streams.
                    RuntimeProcess process = new RuntimeProcess(launch, p, scriptPath, processAttributes) {
                        @Override
                        public boolean canTerminate() {
                            // don't allow terminating
                            return false;
                        }
                    };

                    // check process status to show logs in case of error
                    while (!process.isTerminated()) {
                        // Polls every 500 ms, so launch does not return until the script ends; an
                        // interrupt during the sleep is handled by the catch below.
                        Thread.sleep(500);
                    }
                    
                    int exitCode = process.getExitValue();
                    if (exitCode != 0) {
                        // Read only after termination, so both strings hold everything the stream
                        // monitors captured.
                        String stdout = process.getStreamsProxy().getOutputStreamMonitor().getContents();
                        String errout = process.getStreamsProxy().getErrorStreamMonitor().getContents();                        
                        throw new CoreException(new Status(IStatus.ERROR, "oracle.eclipse.tools.weblogic.scripting", 
                                "Run failed: exitcode=" + exitCode + ", stdout=[" + stdout + "], stderr=[" + errout + "]"));
                    }
                } else {
                    // Debug mode skips the custom environment and process handling and relies on
                    // PyDev's runner.
                    PythonRunner.run(runConfig, launch, monitor);
                }
            } catch (IOException e) {
                Log.log(e);
                // The launch is terminated and removed before rethrowing, so no stale launch stays
                // registered.
                finishLaunchWithError(launch);
                throw new CoreException(PydevDebugPlugin
                        .makeStatus(IStatus.ERROR, "Unexpected IO Exception in Pydev debugger", null));
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the sleep cleared, so code further up the stack
                // can still see it.
                Thread.currentThread().interrupt();
                throw new CoreException(new Status(IStatus.ERROR, "oracle.eclipse.tools.weblogic.scripting",
                        "Interrupted while waiting for the WLST script to finish", e));
            }

        } catch (InvalidRunException e) {
            // These errors are not rethrown; launch returns normally once the dialog is queued.
            handleError(launch, e);
        } catch (MisconfigurationException e) {
            handleError(launch, e);
        }
    }

    /**
     * Uses asyncExec so it can be called from a non-UI launch thread; cleanup runs right away and
     * does not wait for the dialog to close.
     */
    private void handleError(final ILaunch launch, final Exception e) {
        // show an error dialog
        Display.getDefault().asyncExec(new Runnable() {

            public void run() {
                ErrorDialog.openError(Display.getDefault().getActiveShell(), "Invalid launch configuration",
                        "Unable to make launch because launch configuration is not valid", PydevPlugin
                                .makeStatus(IStatus.ERROR, e.getMessage(), e));
            }
        });
        finishLaunchWithError(launch);
    }

    /**
     * Logs and swallows any Throwable from terminate or removal, so error handling cannot itself
     * throw.
     */
    private void finishLaunchWithError(ILaunch launch) {
        try {
            launch.terminate();
            ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
            launchManager.removeLaunch(launch);
        } catch (Throwable x) {
            Log.log(x);
        }
    }

}
