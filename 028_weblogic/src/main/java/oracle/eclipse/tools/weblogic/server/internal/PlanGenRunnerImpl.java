/*
 * Generates a WebLogic deployment plan by launching weblogic.PlanGenerator as a child process of
 * the server runtime's own JVM. executePlanGen builds the class path from the URLs of the
 * runtime's WlsRuntimeClassLoader, builds the argument list, and passes both to runInCommandLine.
 * runInCommandLine starts the process in the archive's folder with a minimal environment. It
 * drains stdout and stderr on two StreamMonitor threads that also advance the progress monitor,
 * then waits for exit. A non-zero exit code or a missing plan file becomes a CoreException
 * carrying the captured output.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.common.util.jdt.ClasspathUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeClassLoader;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IPlanGenRunner;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.IWeblogicServerRuntime;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Adapter that runs weblogic.PlanGenerator from the command line.
 */

public class PlanGenRunnerImpl implements IPlanGenRunner
{
    /**
     * Holds no state, so each executePlanGen call is self-contained.
     */
    public PlanGenRunnerImpl()
    {
    }

    /**
     * Runs weblogic.PlanGenerator in a separate JVM of the server runtime to
     * generate the deployment plan for the given archive.
     * @throws CoreException if the generator fails or no plan file was written
     */
    @Override
    public void executePlanGen(IRuntime runtime, String archivePath,String planFile, String options, IProgressMonitor monitor) throws CoreException
    {
        List<IPath> planGenCP = new ArrayList<IPath>();

        // Add the Weblogic classes to the classpath
        org.eclipse.wst.common.project.facet.core.runtime.IRuntime facetRuntime = RuntimeBridgeUtil.bridge( runtime );
        // If the adapter yields null, getServerRuntimeClasspath returns an empty list and the
        // generator runs with an empty CLASSPATH.
        WlsRuntimeClassLoader wlsLoader = facetRuntime.getAdapter( WlsRuntimeClassLoader.class );
        planGenCP.addAll( WlsClassPathUtil.getServerRuntimeClasspath(wlsLoader) );
        IWeblogicServerRuntime serverRuntime=runtime.getAdapter(IWeblogicServerRuntime.class);
     	// The generator runs in the server runtime's JVM rather than the IDE's, so the launcher
     	// path below is built from this location.
     	IPath vmLocation = serverRuntime.getJavaVmLocation();
        String classpath = ClasspathUtil.createClasspathString(planGenCP);
        // Argument order is fixed: -plan and the plan file first, then the user options, and the
        // archive path last.
        ArrayList<String> args=new ArrayList<String>();
        args.add("-plan");
        args.add(planFile);
        // Splits on single spaces only and skips empty pieces; quoted values containing spaces
        // are not kept together.
        String[] moreOptions=options.split(" ");
        // For example, options "-debug  -export all" split into [-debug, "", -export, all]; the
        // empty piece is dropped, giving -plan p.xml -debug -export all a.ear.
        for(String s:moreOptions)
        {
        	if (s.length() > 0) args.add(s);
        }
        args.add(archivePath);
        // The archive's folder becomes the child's working directory, and a relative plan path is
        // resolved against it later. A bare file name has no parent, so this is null and the child
        // inherits the current directory.
        File workingDir = new File(archivePath).getParentFile();
        runInCommandLine(vmLocation, workingDir, classpath, planFile, args.toArray(new String[args.size()]),monitor);
    }

    /**
     * Returns OK_STATUS on success; every failure leaves by throwing CoreException instead.
     */
    private IStatus runInCommandLine(IPath vmLocation, File dir, String classpath, String planFile, String[] args,IProgressMonitor monitor) throws CoreException
    {
        ArrayList<String> commandList = new ArrayList<String>();
        // toPortableString uses forward slashes, so this names the java launcher under the VM's
        // bin folder.
        commandList.add(vmLocation.toPortableString() + "/bin/java"); //$NON-NLS-1$
        commandList.add("weblogic.PlanGenerator"); //$NON-NLS-1$
        commandList.addAll(Arrays.asList(args));

        String[] cmd = new String[commandList.size()];
        commandList.toArray(cmd);

        // Set the classpath and also potential need environment variables
        String[] envp = new String[3];
        // A non-null envp replaces the child's whole environment, so only these three variables
        // are visible to it; the class path travels in CLASSPATH rather than a -cp argument.
        envp[0] = "CLASSPATH=" + classpath; //$NON-NLS-1$
        String tmpPath = System.getProperty("java.io.tmpdir").replace('\\', '/'); //$NON-NLS-1$
        envp[1] = "TEMP=" + tmpPath; //$NON-NLS-1$
        envp[2] = "TMP=" + tmpPath; //$NON-NLS-1$
        LoggingService.logDebug("oracle.eclipse.tools.weblogic", Arrays.toString(cmd)); //$NON-NLS-1$
        Process proc = null;
        try
        {
            proc = java.lang.Runtime.getRuntime().exec(cmd, envp, dir);
            InputStream stderr = proc.getErrorStream();
            InputStream stdin = proc.getInputStream();

            // Both pipes are drained at the same time; a pipe left unread could fill and block the
            // child, and then waitFor would never return.
            StreamMonitor errorStreamMonitor = new StreamMonitor(stderr, monitor);
            errorStreamMonitor.start();
            StreamMonitor inputStreamMonitor = new StreamMonitor(stdin, monitor);
            inputStreamMonitor.start();

            int exitVal = proc.waitFor();
            inputStreamMonitor.join();
            errorStreamMonitor.join();
            File plan = new File(planFile);
            // For example, plan.xml with archive /apps/a.ear is checked as /apps/plan.xml.
            if (!plan.isAbsolute() && dir != null) plan = new File(dir, planFile);
            // A zero exit code alone is not enough; the plan file must also exist.
            if (exitVal != 0 || !plan.exists())
            {
                String msg = "Executing weblogic.PlanGenerator failed.\n";
                // The monitor threads have been joined, so all output read is in this message.
                msg += inputStreamMonitor.getMessage();
                msg += errorStreamMonitor.getMessage();
                IStatus status = CorePlugin.createErrorStatus(msg, new Exception(msg));
                LoggingService.logError("oracle.eclipse.tools.weblogic", msg); //$NON-NLS-1$
                throw new CoreException(status);
            }
            String msg = "Executing weblogic.PlanGenerator: \n";
            msg += inputStreamMonitor.getMessage();
            LoggingService.logInfo("oracle.eclipse.tools.weblogic", msg); //$NON-NLS-1$
        }
        catch (IOException ioe)
        {
            // Raised when exec cannot start the launcher or waiting fails with I/O; no process
            // output is included in this status.
            String msg = "Executing weblogic.PlanGenerator failed";
            IStatus status = CorePlugin.createErrorStatus(msg, ioe);
            throw new CoreException(status);
        }
        catch (InterruptedException e)
        {
            // An interrupted wait stops the child process and is reported as a failure.
            proc.destroy();
            Thread.currentThread().interrupt();
            String msg = "Executing weblogic.PlanGenerator was interrupted";
            throw new CoreException(CorePlugin.createErrorStatus(msg, e));
        }

        return Status.OK_STATUS;
    }

    /**
     * <h1>Reads from inputstream until EOF and buffers.</h1>
     */
    private static final class StreamMonitor extends Thread
    {
        /**
         * Owned by this thread and closed in finally once reading ends, however it ends.
         */
        InputStream is;
        /**
         * Written only by run; getMessage reads it after join, and join makes those writes
         * visible.
         */
        StringBuilder buf = new StringBuilder();
        /**
         * Shared by both reader threads; each line read reports 10 units of work.
         */
        IProgressMonitor monitor;

        StreamMonitor(InputStream is,IProgressMonitor monitor) {
            this.is = is;
            this.monitor=monitor;
        }
        @Override
        public void run()
        {
            try {
                InputStreamReader isr = new InputStreamReader(is, Charset.defaultCharset());
                BufferedReader br = new BufferedReader(isr);
                String line=null;
                // readLine strips line terminators, so "\r\n" output is rebuilt with "\n" only.
                while ( (line = br.readLine()) != null) {
                    buf.append(line).append("\n");
                    monitor.worked(10);
                }
            } catch (IOException ioe)
              {
                // A read failure is only printed; the buffer keeps whatever was read before it.
                ioe.printStackTrace();
              }
            finally {
                try { is.close(); } catch (IOException e) { }
            }
        }
        /**
         * Meaningful only after join, because until then run may still be appending.
         */
        public String getMessage() {
            return buf.toString();
        }
    }
}
