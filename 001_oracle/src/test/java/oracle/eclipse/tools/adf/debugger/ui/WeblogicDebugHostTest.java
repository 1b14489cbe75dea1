/*
 * Builds a WebLogic runtime and server from a built stub server home copied into a temporary
 * folder. It sets an ADF task flow activity breakpoint and a lifecycle phase breakpoint, then
 * starts the server in debug mode. It polls the JDI debug target's breakpoint list until both
 * breakpoints appear or two minutes pass. The finally block stops the server, restores the
 * perspective the window had before the start, waits for the server to stop, and removes the
 * breakpoints, server, runtime and project it created.
 */
package oracle.eclipse.tools.adf.debugger.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import oracle.eclipse.tools.adf.debugger.AdfDebugModel;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jdt.internal.debug.core.model.JDIDebugTarget;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.Test;

/**
 * ADF breakpoints set before a WebLogic server is started in debug mode are installed in the debug
 * target as soon as the debugger attaches.
 */
@SuppressWarnings("restriction")
class WeblogicDebugHostTest
{
    /**
     * Binding to port 0 lets the system pick a free port. The socket closes on return, so the port
     * is only likely, not certain, to stay free.
     */
    private static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }

    @Test
    void adfBreakpointsSetBeforeTheDebugStartAreInstalledAtAttach() throws Exception
    {
        // Walks up from the install location until a folder holds the stub home. The loop ends
        // only when that folder is found.
        File dir = new File(Platform.getInstallLocation().getURL().getPath());
        while (!new File(dir, "stubs/weblogic/target/wlhome").isDirectory())
            dir = dir.getParentFile();
        Path from = new File(dir, "stubs/weblogic/target/wlhome").toPath();
        // The copy goes into a new temporary folder, so the config edit below changes the copy and
        // not the built stub.
        Path home = Files.createTempDirectory("adfwlsdebug").resolve("wlserver");
        try (Stream<Path> files = Files.walk(from))
        {
            // Files.walk lists each folder before its contents, so every folder is created before
            // the files in it are copied. The method reference turns the stream into an Iterable,
            // which lets the IOException of Files.copy leave the loop.
            for (Path p : (Iterable<Path>) files::iterator)
                Files.copy(p, home.resolve(from.relativize(p).toString()), StandardCopyOption.COPY_ATTRIBUTES);
        }
        Path domain = home.resolve("user_projects/domains/base_domain");
        Path config = domain.resolve("config/config.xml");
        // Replaces the domain's listen port with a free one. This only has an effect if config.xml
        // holds that exact listen-port element.
        Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8)
            .replace("<listen-port>7001</listen-port>", "<listen-port>" + freePort() + "</listen-port>").getBytes(StandardCharsets.UTF_8));
        IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType("com.bea.weblogic1213").createRuntime(null, null);
        rwc.setName("ADF Debug Runtime");
        rwc.setLocation(new org.eclipse.core.runtime.Path(home.toString()));
        IRuntime runtime = rwc.save(true, null);
        IServerWorkingCopy swc = ServerCore.findServerType("com.bea.weblogic1213.server").createServer(null, null, runtime, null);
        swc.setName("ADF Debug Server");
        // The domain path and debug port are set through the WebLogic adapter of the working copy,
        // before save.
        WeblogicServer wls = (WeblogicServer) swc.loadAdapter(WeblogicServer.class, null);
        wls.setDomainPath(new org.eclipse.core.runtime.Path(domain.toString()));
        // A second free port, separate from the listen port, on which the debugger attaches.
        wls.setDebugPort(freePort());
        IServer server = swc.save(true, null);

        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("adfWlsDebug");
        project.create(null);
        project.open(null);
        IFile flow = project.getFile("orders.xml");
        // The task flow has id orders and a single view activity, list, which the activity
        // breakpoint below names.
        flow.create(new ByteArrayInputStream(("<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\" version=\"1.2\">"
            + "<task-flow-definition id=\"orders\"><view id=\"list\"/></task-flow-definition></adfc-config>").getBytes(StandardCharsets.UTF_8)), true, null);
        IBreakpoint activity = AdfDebugModel.createTaskflowActivityBreakpoint(flow, "orders", "list", true, null);
        // Both breakpoints exist before the server starts; that is the case under test.
        IBreakpoint phase = AdfDebugModel.createLifecyclePhaseBreakpoint("prepareModel", true, false, true, null);
        // The current perspective is saved so the finally block can restore it.
        IPerspectiveDescriptor perspective = UiHost.ui(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective());
        try
        {
            // Debug on the server
            server.start(ILaunchManager.DEBUG_MODE, new NullProgressMonitor());
            // the target takes them as the attach hands them on: awaited, on a copy of its list
            List<IBreakpoint> installed = new ArrayList<>();
            // Polls every 200 ms for at most 120000 ms, two minutes. Each round takes a fresh copy
            // of the target's list.
            for (long end = System.currentTimeMillis() + 120000; !(installed.contains(activity) && installed.contains(phase))
                && System.currentTimeMillis() < end; Thread.sleep(200))
                installed = new ArrayList<>(((JDIDebugTarget) server.getLaunch().getDebugTarget()).getBreakpoints());
            // The installed list becomes the failure message, so a timeout shows which breakpoints
            // did arrive.
            assertTrue(installed.contains(activity) && installed.contains(phase), installed.toString());
        }
        finally
        {
            // A forced stop can return before the server is down, which is why the wait loop
            // further on is needed.
            server.stop(true);
            // the debug attach switched to the Debug perspective: the next tests find the window as it was
            UiHost.ui(() -> {
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                page.setPerspective(perspective);
                // The Debug perspective is closed without saving parts and without closing the
                // page.
                page.closePerspective(PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId("org.eclipse.debug.ui.DebugPerspective"), false, false);
                return null;
            });
            // Waits at most 600 × 100 ms, one minute, for the stopped state before the server is
            // deleted.
            for (int i = 0; i < 600 && server.getServerState() != IServer.STATE_STOPPED; i++)
                Thread.sleep(100);
            // Passing true deletes the breakpoints' markers as well.
            DebugPlugin.getDefault().getBreakpointManager().removeBreakpoints(new IBreakpoint[] { activity, phase }, true);
            // The server is deleted before the runtime it was created on.
            server.delete();
            runtime.delete();
            project.delete(true, null);
        }
    }
}
