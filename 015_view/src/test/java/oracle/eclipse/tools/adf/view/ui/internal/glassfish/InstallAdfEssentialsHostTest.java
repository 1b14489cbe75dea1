package oracle.eclipse.tools.adf.view.ui.internal.glassfish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.eclipse.tools.adf.common.util.ADFGlassfishUtil;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.Test;

/** Install ADF Essentials from the Servers view's context menu of a GlassFish server. */
class InstallAdfEssentialsHostTest
{
  /**
   * Menu item texts are compared to this after every '&' mnemonic marker is removed.
   */
  private static final String LABEL = "Install ADF Essentials";

  @Test
  void installUnzipsTheChosenRuntimeIntoTheDomainLibraryAndIsOfferedOnGlassFishServersOnly() throws Exception
  {
    // The install sits one level below a fresh temp directory, so its parent can hold the zip and
    // also serve as the WebLogic runtime's location.
    Path gf = Files.createTempDirectory("gf").resolve("glassfish");
    Path domain = gf.resolve("domains/domain1");
    Files.createDirectories(domain.resolve("config"));
    Files.write(domain.resolve("config/domain.xml"), "<domain/>".getBytes("UTF-8"));
    Path asadmin = Files.createDirectories(gf.resolve("bin")).resolve("asadmin");
    // The script appends its arguments as one line to asadmin.log in the install root (bin/..), so
    // each command the action runs becomes one line of the text compared at the end.
    Files.write(asadmin, "#!/bin/sh\necho \"$*\" >> \"$(dirname \"$0\")/../asadmin.log\"\n".getBytes("UTF-8"));
    // Without the execute bit the script could not be launched as a program.
    asadmin.toFile().setExecutable(true);
    Path zip = gf.getParent().resolve("adfessentials.zip");
    try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip)))
    {
      // Only the second jar's manifest carries a version line; that value is the one
      // getInstalledADFVersion must report later.
      out.putNextEntry(new ZipEntry("adfessentials/jrf-api.jar"));
      jar(out, "");
      out.putNextEntry(new ZipEntry("adfessentials/adf-share-security.jar"));
      jar(out, "Oracle-Version: 12.1.3.0.0\n");
    }

    // Each runtime is saved first, because createServer takes the saved runtime that save returns.
    IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType("glassfish").createRuntime(null, null);
    rwc.setName("GlassFish Essentials");
    rwc.setLocation(new org.eclipse.core.runtime.Path(gf.toString()));
    IServer glassfish = ServerCore.findServerType("glassfish").createServer(null, null, rwc.save(true, null), null).save(true, null);
    // The WebLogic server exists only so the test can show that the item is not offered on it.
    IRuntimeWorkingCopy wls = ServerCore.findRuntimeType("com.bea.weblogic1213").createRuntime(null, null);
    wls.setName("WebLogic Essentials");
    wls.setLocation(new org.eclipse.core.runtime.Path(gf.getParent().toString()));
    IServer weblogic = ServerCore.findServerType("com.bea.weblogic1213.server").createServer(null, null, wls.save(true, null), null).save(true, null);

    CommonNavigator view = ui(() -> (CommonNavigator)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
        .showView("org.eclipse.wst.server.ui.ServersView", null, IWorkbenchPage.VIEW_ACTIVATE));
    // Every menu and view call goes through ui because SWT widgets may only be touched on the
    // display thread.
    assertNull(ui(() -> menuItem(view, weblogic)));
    MenuItem install = ui(() -> menuItem(view, glassfish));
    assertNotNull(install);
    // the action runs on its own, so that a file dialog left open blocks no wait of this test
    CountDownLatch done = new CountDownLatch(1);
    ui(() -> {
      PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().forceActive();
      // post uses its last argument for both coordinates, so this moves the pointer to (200, 200).
      post(SWT.MouseMove, 0, 0, 200);
      // type only schedules timers and returns at once; its first keystrokes come two seconds
      // later.
      type(zip.toString(), done, 5);
      // asyncExec lets this syncExec return before the dialog's event loop starts. The finally
      // counts the latch down even when the action throws, and that also stops type's retries,
      // since each step checks done.
      Display.getDefault().asyncExec(() -> {
        try
        {
          install.notifyListeners(SWT.Selection, new Event());
        }
        finally
        {
          done.countDown();
        }
      });
      return null;
    });
    assertTrue(done.await(120, TimeUnit.SECONDS), "the file dialog stayed open");
    // the domain's commands, awaited until the last of them is logged
    String expected = "start-domain domain1\n--user admin --port 4848 create-jvm-options -Doracle.mds.cache=simple\n"
        + "--user admin --port 4848 restart-domain domain1\n";
    String log = null;
    // The loop polls every 100 ms for at most 1200 rounds, about 120 seconds, and stops once the
    // log equals the expected text. log stays null while the file does not exist.
    for (int i = 0; i < 1200 && !expected.equals(log); i++)
    {
      Thread.sleep(100);
      log = Files.exists(gf.resolve("asadmin.log")) ? new String(Files.readAllBytes(gf.resolve("asadmin.log")), "UTF-8") : null;
    }
    // A null log means asadmin never ran, which the test reads as the dialog not accepting the
    // path.
    assertTrue(log != null, "the file dialog did not take " + zip);
    assertEquals("12.1.3.0.0", ADFGlassfishUtil.getInstalledADFVersion(glassfish));
    assertEquals(expected, log);
  }

  /**
   * The inner jar is written straight into the current entry of out. The wrapper forwards each
   * byte and ignores close, so closing the inner stream writes its central directory but leaves
   * the outer zip open for the next entry.
   */
  private static void jar(ZipOutputStream out, String manifest) throws Exception
  {
    try (ZipOutputStream jar = new ZipOutputStream(new OutputStream()
    {
      public void write(int b) throws java.io.IOException
      {
        out.write(b);
      }

      public void close()
      {
      }
    }))
    {
      jar.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
      // The extra manifest text follows the fixed first line; for the first jar nothing follows
      // it.
      jar.write(("Manifest-Version: 1.0\n" + manifest).getBytes("UTF-8"));
    }
  }

  /**
   * Types the path into the file dialog's location field (Ctrl+L, all of it selected) and presses
   * Return; again while the dialog stays open (a keystroke lost under load), at last Escape (a few times).
   */
  private static void type(String path, CountDownLatch done, int tries)
  {
    // Each call schedules one step two seconds ahead, and nothing is scheduled once done has
    // reached zero. With tries 5 there are up to five rounds of Ctrl+L, Ctrl+A, path and Return,
    // about four seconds each (2000 + 500 + 1500 ms). After that, tries 0, -1, -2 and -3 each post
    // Escape, and only the first three schedule another step, so Escape is sent at most four
    // times.
    Display.getDefault().timerExec(2000, () -> {
      if (done.getCount() > 0 && tries <= 0)
      {
        post(SWT.KeyDown, SWT.ESC, 0, 0);
        post(SWT.KeyUp, SWT.ESC, 0, 0);
        if (tries > -3)
        {
          type(path, done, tries - 1);
        }
      }
      else if (done.getCount() > 0)
      {
        keys(SWT.CTRL, "l");
        Display.getDefault().timerExec(500, () -> {
          // Ctrl+A selects whatever the field already holds, so the typed path replaces it.
          keys(SWT.CTRL, "a");
          keys(0, path);
          Display.getDefault().timerExec(1500, () -> {
            post(SWT.KeyDown, SWT.CR, 0, 0);
            post(SWT.KeyUp, SWT.CR, 0, 0);
            // The retry is scheduled only after Return; if the dialog has closed by then, done is
            // zero and the retry does nothing.
            type(path, done, tries - 1);
          });
        });
      }
    });
  }

  private static void keys(int modifier, String chars)
  {
    // When a modifier is given, it is held down across every character and released after the last
    // one.
    if (modifier != 0)
    {
      post(SWT.KeyDown, modifier, 0, 0);
    }
    for (char c : chars.toCharArray())
    {
      // Each character goes out as a down and up pair with keyCode 0, so only its character value
      // identifies the key.
      post(SWT.KeyDown, 0, c, 0);
      post(SWT.KeyUp, 0, c, 0);
    }
    if (modifier != 0)
    {
      post(SWT.KeyUp, modifier, 0, 0);
    }
  }

  private static void post(int type, int keyCode, int character, int x)
  {
    Event e = new Event();
    e.type = type;
    e.keyCode = keyCode;
    e.character = (char)character;
    e.x = x;
    e.y = x;
    // The posted event goes to the control that has focus, which is why the workbench shell is
    // forced active before any of it is sent.
    Display.getDefault().post(e);
  }

  /** The Install ADF Essentials item of the Servers view's context menu on the server, or null. */
  private static MenuItem menuItem(CommonNavigator view, IServer server)
  {
    // Selecting the server and then sending Show lets the menu's listeners fill in items for that
    // selection; Hide follows at once, so no menu stays open.
    view.getCommonViewer().setSelection(new StructuredSelection(server), true);
    Menu menu = view.getCommonViewer().getTree().getMenu();
    menu.notifyListeners(SWT.Show, new Event());
    menu.notifyListeners(SWT.Hide, new Event());
    for (MenuItem item : menu.getItems())
    {
      if (item.getText().replace("&", "").equals(LABEL))
      {
        return item;
      }
    }
    return null;
  }

  private static <T> T ui(Callable<T> callable) throws Exception
  {
    // The slot holds either the callable's result or what it threw. A Throwable found there is
    // rethrown on the calling thread as an AssertionError, and a callable that returns a Throwable
    // is treated the same way.
    AtomicReference<Object> result = new AtomicReference<Object>();
    Display.getDefault().syncExec(() -> {
      try
      {
        result.set(callable.call());
      }
      catch (Throwable t)
      {
        result.set(t);
      }
    });
    if (result.get() instanceof Throwable)
    {
      throw new AssertionError((Throwable)result.get());
    }
    @SuppressWarnings("unchecked")
    T t = (T)result.get();
    return t;
  }
}
