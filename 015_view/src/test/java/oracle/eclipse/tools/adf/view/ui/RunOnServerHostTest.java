/*
 * Drives Run As > Run on Server from the test thread against the live workbench and a WebLogic
 * domain whose config.xml is rewritten to listen on a free port. Each test registers a runtime and
 * server with ServerCore, creates or generates a web project holding a task flow, and then works
 * the real dialogs. shell polls the display's shells, runOnServer starts the launch shortcut
 * asynchronously and answers the server chooser, and ViewUiHostTest.ui runs widget code on the
 * display thread. Results are read from the platform log, where an "Opening <url>" message is
 * expected, and from the server's state and modules. Every wait polls each 100 ms for at most 1200
 * rounds, about two minutes.
 */
package oracle.eclipse.tools.adf.view.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.sapphire.ui.forms.swt.SapphireDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.ServerUtil;
import org.junit.jupiter.api.Test;

/**
 * Run As > Run on Server of a task flow: the server is chosen, the module added, the server started and
 * published, 008's launchable adapter makes the task flow launchable and 015's launch client prompts for its
 * input parameter, then hands the URL to the browser client.
 */
class RunOnServerHostTest
{
  /**
   * Besides the logged URL, three side effects are checked: the server ends STARTED, the project's
   * module is its only module, and requests.log in the home records a start of this domain. A
   * break in start, add or publish therefore fails even when the message appears.
   */
  @Test
  void runOnServerOfATaskFlowStartsThePublishedServerAndOpensItsUrlAfterTheClientsPrompt() throws Exception
  {
    // A private copy of the home is used, because config.xml is rewritten below and the whole copy
    // is deleted in finally.
    Path home = wlHome();
    // Port 0 makes the OS choose a free port; the socket closes when the try ends, so the port is
    // released before the server binds it.
    int port;
    try (ServerSocket s = new ServerSocket(0))
    {
      port = s.getLocalPort();
    }
    Path domain = home.resolve("user_projects/domains/base_domain");
    Path config = domain.resolve("config/config.xml");
    // A plain string replace: only the exact element <listen-port>7001</listen-port> is changed,
    // and a config.xml without it is written back unchanged.
    Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8)
        .replace("<listen-port>7001</listen-port>", "<listen-port>" + port + "</listen-port>").getBytes(StandardCharsets.UTF_8));
    // The runtime is saved before the server is created, because createServer takes the saved
    // IRuntime, not the working copy.
    IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType("com.bea.weblogic1212").createRuntime(null, null);
    rwc.setName("Run Flow Runtime");
    rwc.setLocation(new org.eclipse.core.runtime.Path(home.toString()));
    IRuntime runtime = rwc.save(true, null);
    IServerWorkingCopy swc = ServerCore.findServerType("com.bea.weblogic1212.server").createServer(null, null, runtime, null);
    swc.setName("Run Flow Server");
    ((WeblogicServer)swc.loadAdapter(WeblogicServer.class, null)).setDomainPath(new org.eclipse.core.runtime.Path(domain.toString()));
    // The domain path is set through the server's WeblogicServer adapter before save, so the saved
    // server starts this domain; requests.log is checked for exactly that path at the end.
    IServer server = swc.save(true, null);
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("RunFlow");
    project.create(null);
    project.open(null);
    // CopyOnWriteArrayList because log listeners run on whichever thread logs, while the test
    // thread reads the list in its polling loop.
    List<String> logged = new CopyOnWriteArrayList<String>();
    ILogListener listener = (status, plugin) -> logged.add(status.getMessage());
    // Registered before any launch work so no message is missed; it is removed first in finally.
    Platform.addLogListener(listener);
    try
    {
      // jst.java 1.8, then jst.web 2.5, make the project a web module, which ServerUtil.getModule
      // needs for the module assertion below.
      IFacetedProject fp = ProjectFacetsManager.create(project, true, null);
      fp.installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.java").getVersion("1.8"), null, null);
      fp.installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"), null, null);
      // The flow sits under WebContent/WEB-INF, so its path from the web root is
      // WEB-INF/emp-flow.xml, the adf.tfDoc value in the expected URL; the flow id emp-flow
      // becomes adf.tfId, and the one input parameter empId becomes a query parameter.
      IFile flow = project.getFile("WebContent/WEB-INF/emp-flow.xml");
      flow.create(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
          + "<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\" version=\"1.2\">"
          + "<task-flow-definition id=\"emp-flow\"><default-activity>v</default-activity>"
          + "<input-parameter-definition><name>empId</name><value>#{pageFlowScope.empId}</value></input-parameter-definition>"
          + "<view id=\"v\"/></task-flow-definition></adfc-config>\n").getBytes(StandardCharsets.UTF_8)), true, null);

      // the Run As entry: the shortcut whose contextual enablement takes the file
      IConfigurationElement shortcut = Arrays.stream(Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.debug.ui.launchShortcuts"))
          .filter(e -> "org.eclipse.wst.server.launchShortcut".equals(e.getAttribute("id"))).findFirst().get();
      // The default variable and "selection" both hold the file as a one-element list, the shape
      // of a single selected resource.
      EvaluationContext context = new EvaluationContext(null, List.of(flow));
      context.addVariable("selection", List.of(flow));
      // Only the first contextualLaunch element and its first enablement are evaluated; TRUE means
      // the Run on Server entry is enabled for this file.
      assertEquals(EvaluationResult.TRUE, ExpressionConverter.getDefault()
          .perform(shortcut.getChildren("contextualLaunch")[0].getChildren("enablement")[0]).evaluate(context));
      // the user picks the server
      runOnServer(flow, "Run Flow Server");

      // then enters the task flow's parameter in the launch client's prompt: its name, then its value
      Shell prompt = shell(s -> s.getData() instanceof SapphireDialog);
      // The title is read on the display thread and asserted here, so a wrong title fails with a
      // plain message instead of one wrapped by ui.
      AtomicReference<String> title = new AtomicReference<String>();
      ViewUiHostTest.ui(() -> {
        title.set(prompt.getText());
        // widgets returns Text controls in depth-first order, so index 0 is the parameter's name
        // field and index 1 its value field.
        List<Text> fields = widgets(prompt, Text.class);
        assertEquals("empId", fields.get(0).getText());
        // the parameter's name is shown, its value is typed
        assertTrue(!fields.get(0).getEditable() && fields.get(1).getEditable());
        // This value is the one expected at the end of the URL, as empId=10.
        fields.get(1).setText("10");
        // The mnemonic "&" is stripped before matching, so a label of "&OK" also matches.
        press(widgets(prompt, Button.class).stream().filter(b -> "OK".equals(b.getText().replace("&", ""))).findFirst().get());
      });
      assertEquals("Run Task Flow", title.get());
      // The expected message joins the free port, the project name as the context path, the flow's
      // id and path, and the typed value; logged.contains needs an exact match of the whole
      // string.
      String url = "Opening http://localhost:" + port + "/RunFlow/adf.task-flow?adf.tfId=emp-flow&adf.tfDoc=WEB-INF/emp-flow.xml&empId=10";
      // Polls for up to 1200 × 100 ms, about two minutes, since the server start, publish and
      // prompt happen in a background job.
      for (int i = 0; i < 1200 && !logged.contains(url); i++)
      {
        Thread.sleep(100);
      }
      assertTrue(logged.contains(url), logged.toString());
      // STARTED shows the launch started the server itself, since nothing here starts it.
      assertEquals(IServer.STATE_STARTED, server.getServerState());
      assertEquals(List.of(ServerUtil.getModule(project)), Arrays.asList(server.getModules()));
      // requests.log is read from the copied home and must hold "start " followed by this domain's
      // path.
      assertTrue(new String(Files.readAllBytes(home.resolve("requests.log")), StandardCharsets.UTF_8).contains("start " + domain));
    }
    finally
    {
      // Teardown order: stop listening, wait for the run job and stop the server, then delete the
      // project, server and runtime; home.getParent() is the temp directory wlHome created, so the
      // whole copy goes.
      Platform.removeLogListener(listener);
      endRun(server);
      project.delete(true, null);
      server.delete();
      runtime.delete();
      deleteTree(home.getParent());
    }
  }

  /**
   * File > New > ADF Application on a 12.1.3 runtime, then Run As > Run on Server of its task flow on a stopped
   * server: the chooser offers the server, whose domain has the ADF domain extension, so the web module goes on it
   * (its EAR is jst.ear 7.0, as the runtime supports); the server starts and the launch client prompts for the task
   * flow's input parameter.
   */
  @Test
  void anAdfApplicationMadeOnThe1213RuntimeRunsItsTaskFlowOnThatServer() throws Exception
  {
    // adfServer creates the server on a 12.1.3 runtime; the project names below are fixed before
    // the wizard makes the projects.
    IServer server = adfServer("RunAdf");
    IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject("RunAdf");
    IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("RunAdfWeb");
    List<String> logged = new CopyOnWriteArrayList<String>();
    ILogListener listener = (status, plugin) -> logged.add(status.getMessage());
    Platform.addLogListener(listener);
    try
    {
      // The wizard call is expected to produce both projects named above: RunAdf as the EAR and
      // RunAdfWeb as its web module.
      NewAdfApplicationHostTest.wizard("RunAdf");
      assertEquals("7.0", ProjectFacetsManager.create(ear).getInstalledVersion(ProjectFacetsManager.getProjectFacet("jst.ear")).getVersionString());
      IFile flow = web.getFile("WebContent/WEB-INF/emp-flow.xml");
      flow.create(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
          + "<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\" version=\"1.2\">"
          + "<task-flow-definition id=\"emp-flow\"><default-activity>v</default-activity>"
          + "<input-parameter-definition><name>empId</name><value>#{pageFlowScope.empId}</value></input-parameter-definition>"
          + "<view id=\"v\"/></task-flow-definition></adfc-config>\n").getBytes(StandardCharsets.UTF_8)), true, null);
      runOnServer(flow, "RunAdf Server");
      Shell prompt = shell(s -> s.getData() instanceof SapphireDialog);
      ViewUiHostTest.ui(() -> {
        assertEquals("Run Task Flow", prompt.getText());
        assertEquals("empId", widgets(prompt, Text.class).get(0).getText());
        widgets(prompt, Text.class).get(1).setText("7");
        press(widgets(prompt, Button.class).stream().filter(b -> "OK".equals(b.getText().replace("&", ""))).findFirst().get());
      });
      // Only the path and query are fixed, because adfServer does not return its port; the prefix
      // check keeps the host to localhost.
      String url = "/RunAdfWeb/adf.task-flow?adf.tfId=emp-flow&adf.tfDoc=WEB-INF/emp-flow.xml&empId=7";
      for (int i = 0; i < 1200 && logged.stream().noneMatch(m -> m.startsWith("Opening http://localhost:") && m.endsWith(url)); i++)
      {
        Thread.sleep(100);
      }
      assertTrue(logged.stream().anyMatch(m -> m.startsWith("Opening http://localhost:") && m.endsWith(url)), logged.toString());
      // Only the web module is on the server, not the EAR project that contains it.
      assertEquals(List.of(ServerUtil.getModule(web)), Arrays.asList(server.getModules()));
    }
    finally
    {
      Platform.removeLogListener(listener);
      endRun(server);
      ear.delete(true, null);
      web.delete(true, null);
      server.delete();
      // The parent of the runtime location is the directory holding the wlserver folder adfServer
      // configured, so the domain edited there goes with it.
      deleteTree(server.getRuntime().getLocation().toFile().getParentFile().toPath());
      server.getRuntime().delete();
    }
  }

  /**
   * Run As > Run on Server of the web project of an ADF application on the started server, whose domain's config.xml
   * deploys the ADF library: the ADF module itself goes on the server and is deployed.
   */
  @Test
  void runOnServerOfAnAdfModuleDeploysItOnADomainThatDeploysTheAdfLibrary() throws Exception
  {
    IServer server = adfServer("RunLib");
    IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject("RunLib");
    IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("RunLibWeb");
    try
    {
      NewAdfApplicationHostTest.wizard("RunLib");
      // The server is started first and polled until STARTED, so Run on Server finds it running;
      // the loop ends after about two minutes whether or not it got there.
      server.start("run", new NullProgressMonitor());
      for (int i = 0; i < 1200 && server.getServerState() != IServer.STATE_STARTED; i++)
      {
        Thread.sleep(100);
      }
      runOnServer(web, "RunLib Server");
      // waitForRun also closes a "Problem Occurred" shell if one shows within ten seconds.
      waitForRun();
      assertEquals(List.of(ServerUtil.getModule(web)), Arrays.asList(server.getModules()));
      // deployed on the domain
      String[] deployed = ((WeblogicServerBehaviour)server.loadAdapter(WeblogicServerBehaviour.class, null)).getModules(new NullProgressMonitor());
      assertEquals(List.of("war:RunLibWeb/"), Arrays.asList(deployed));
    }
    finally
    {
      // Only stop here, since waitForRun has already run in the try.
      stop(server);
      ear.delete(true, null);
      web.delete(true, null);
      server.delete();
      deleteTree(server.getRuntime().getLocation().toFile().getParentFile().toPath());
      server.getRuntime().delete();
    }
  }

  /**
   * A server ("name Server") of a 12.1.3 runtime with the ADF runtime, whose domain listens on a free port, deploys the ADF
   * library and is extended with the ADF template.
   */
  private static IServer adfServer(String name) throws Exception
  {
    // middlewareHome yields the wlserver directory whose user_projects domain is edited below.
    File wlserver = NewAdfApplicationHostTest.middlewareHome("wlserver", "oracle.adf.model_12.1.3", null);
    int port;
    try (ServerSocket s = new ServerSocket(0))
    {
      port = s.getLocalPort();
    }
    Path domain = wlserver.toPath().resolve("user_projects/domains/base_domain");
    Path config = domain.resolve("config/config.xml");
    // Two edits on config.xml: the listen port, and a library element targeting AdminServer
    // inserted just before the closing </domain>, so the domain deploys that library as an EAR.
    Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8)
        .replace("<listen-port>7001</listen-port>", "<listen-port>" + port + "</listen-port>")
        .replace("</domain>", "<library><name>adf.oracle.domain#1.0@12.1.3.0.0</name><target>AdminServer</target>"
            + "<module-type>ear</module-type></library></domain>").getBytes(StandardCharsets.UTF_8));
    // extended with the ADF domain template, as an ADF application requires
    Path info = domain.resolve("init-info/domain-info.xml");
    // The extension-template-ref goes just before </domain-info>; a file without that closing tag
    // is written back unchanged.
    Files.write(info, new String(Files.readAllBytes(info), StandardCharsets.UTF_8)
        .replace("</domain-info>", "<extension-template-ref name=\"Oracle JRF\" version=\"12.1.3.0\"/></domain-info>").getBytes(StandardCharsets.UTF_8));
    IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType("com.bea.weblogic1213").createRuntime(null, null);
    rwc.setName(name + " Runtime");
    rwc.setLocation(new org.eclipse.core.runtime.Path(wlserver.getAbsolutePath()));
    // The runtime is saved inline and the saved runtime passed to createServer; the runtime is
    // later reached through server.getRuntime().
    IServerWorkingCopy swc = ServerCore.findServerType("com.bea.weblogic1213.server").createServer(null, null, rwc.save(true, null), null);
    swc.setName(name + " Server");
    ((WeblogicServer)swc.loadAdapter(WeblogicServer.class, null)).setDomainPath(new org.eclipse.core.runtime.Path(domain.toString()));
    // The domain path is set before this save, so the returned server already points at the edited
    // domain.
    return swc.save(true, null);
  }

  /** Run As > Run on Server of the resource, the server of the name chosen (it must be offered). */
  private static void runOnServer(IResource resource, String serverName) throws Exception
  {
    // findFirst().get() throws NoSuchElementException if the shortcut extension is absent, which
    // fails the caller at once.
    IConfigurationElement shortcut = Arrays.stream(Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.debug.ui.launchShortcuts"))
        .filter(e -> "org.eclipse.wst.server.launchShortcut".equals(e.getAttribute("id"))).findFirst().get();
    // Instantiates the class named by the shortcut's "class" attribute.
    ILaunchShortcut runOnServer = (ILaunchShortcut)shortcut.createExecutableExtension("class");
    // asyncExec because launch opens the Run On Server dialog and does not return until it closes;
    // a syncExec would block the test thread that must answer it.
    Display.getDefault().asyncExec(() -> runOnServer.launch(new StructuredSelection(resource), "run"));
    // The title is trimmed before the comparison, so leading or trailing spaces still match.
    Shell choose = shell(s -> "Run On Server".equals(s.getText().trim()));
    // The first Text in the dialog is its filter field; typing the full server name narrows the
    // list.
    ViewUiHostTest.ui(() -> widgets(choose, Text.class).get(0).setText(serverName));
    // the list shows the servers the filter keeps once it has filled
    AtomicReference<String> offered = new AtomicReference<String>();
    // The table fills asynchronously, so it is polled until it holds exactly one item; any other
    // count leaves offered null, and a chooser that never shows just this one server fails the
    // assertion below.
    for (int i = 0; i < 1200 && offered.get() == null; i++)
    {
      Thread.sleep(100);
      // syncExec because SWT widgets may only be read on the display thread.
      Display.getDefault().syncExec(() -> {
        org.eclipse.swt.widgets.Table list = widgets(choose, org.eclipse.swt.widgets.Table.class).get(0);
        offered.set(list.getItemCount() == 1 ? list.getItem(0).getText() : null);
      });
    }
    assertEquals(serverName, offered.get());
    // OK adds the module and goes on to start, publish and launch in the Run On Server job.
    ViewUiHostTest.ui(() -> press(widgets(choose, Button.class).stream().filter(b -> "OK".equals(b.getText().replace("&", ""))).findFirst().get()));
  }

  /** Waits for the Run On Server job, closes the browser client's error (the machine has no web browser) and stops the server. */
  private static void endRun(IServer server) throws Exception
  {
    waitForRun();
    stop(server);
  }

  /**
   * First waits while any job named "Run On Server" is known to the job manager (find(null)
   * returns all jobs), up to about two minutes. Then, for up to 100 rounds of 100 ms, closes every
   * "Problem Occurred" shell and stops after the first round that closed one; when none appears
   * this just costs ten seconds.
   */
  private static void waitForRun() throws Exception
  {
    for (int i = 0; i < 1200 && Arrays.stream(Job.getJobManager().find(null)).anyMatch(j -> "Run On Server".equals(j.getName())); i++)
    {
      Thread.sleep(100);
    }
    for (int i = 0; i < 100; i++)
    {
      AtomicReference<Boolean> closed = new AtomicReference<Boolean>(false);
      Display.getDefault().syncExec(() -> Arrays.stream(Display.getDefault().getShells())
          .filter(s -> "Problem Occurred".equals(s.getText().trim())).forEach(s -> {
            s.close();
            closed.set(true);
          }));
      if (closed.get())
      {
        break;
      }
      Thread.sleep(100);
    }
  }

  /**
   * stop(true) asks for a forced stop; the server's launch, when there is one, is then removed
   * from the launch manager.
   */
  private static void stop(IServer server)
  {
    server.stop(true);
    if (server.getLaunch() != null)
    {
      org.eclipse.debug.core.DebugPlugin.getDefault().getLaunchManager().removeLaunch(server.getLaunch());
    }
  }

  /**
   * Only the button's Selection listeners are notified with an empty Event; its selection state
   * and focus are left as they are.
   */
  private static void press(Button button)
  {
    button.notifyListeners(SWT.Selection, new Event());
  }

  /**
   * Depth-first, each child before its own children, so the order follows the widget tree; a
   * Composite of the wanted type is added and also searched. Must run on the display thread, since
   * getChildren is a widget call.
   */
  private static <W> List<W> widgets(Composite c, Class<W> type)
  {
    List<W> l = new java.util.ArrayList<W>();
    for (Control child : c.getChildren())
    {
      if (type.isInstance(child))
      {
        l.add(type.cast(child));
      }
      if (child instanceof Composite)
      {
        l.addAll(widgets((Composite)child, type));
      }
    }
    return l;
  }

  /**
   * Checks only visible shells, in getShells order, every 100 ms for up to 1200 rounds, and throws
   * AssertionError if none matched by then.
   */
  private static Shell shell(java.util.function.Predicate<Shell> which) throws Exception
  {
    for (int i = 0; i < 1200; i++)
    {
      AtomicReference<Shell> found = new AtomicReference<Shell>();
      Display.getDefault().syncExec(() -> found.set(Arrays.stream(Display.getDefault().getShells())
          .filter(s -> s.isVisible() && which.test(s)).findFirst().orElse(null)));
      if (found.get() != null)
      {
        return found.get();
      }
      Thread.sleep(100);
    }
    throw new AssertionError("no such shell");
  }

  /** Deletes the copied installation, so that test runs do not fill the disk. */
  private static void deleteTree(Path dir) throws Exception
  {
    // Reverse order of the walked paths puts every child before its parent directory, so each
    // directory is already empty when deleted; a false result from File.delete is ignored.
    try (Stream<Path> files = Files.walk(dir))
    {
      files.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
  }

  /** The WebLogic home of the WebLogic stand-in, copied. */
  private static Path wlHome() throws Exception
  {
    // Walks up from the install location until a directory contains stubs/weblogic/target/wlhome.
    File dir = new File(Platform.getInstallLocation().getURL().getPath());
    while (!new File(dir, "stubs/weblogic/target/wlhome").isDirectory())
    {
      dir = dir.getParentFile();
    }
    Path from = new File(dir, "stubs/weblogic/target/wlhome").toPath();
    // A fresh temp directory per call, with the copy under its wlserver subdirectory, so tests
    // never share or edit the source tree.
    Path home = Files.createTempDirectory("runflow").resolve("wlserver");
    // Files.walk yields each directory before its contents, and Files.copy of a directory creates
    // it empty, so every target folder exists before its files are copied in; COPY_ATTRIBUTES
    // keeps timestamps and permissions.
    try (Stream<Path> files = Files.walk(from))
    {
      for (Path p : (Iterable<Path>)files::iterator)
      {
        Files.copy(p, home.resolve(from.relativize(p).toString()), StandardCopyOption.COPY_ATTRIBUTES);
      }
    }
    return home;
  }
}
