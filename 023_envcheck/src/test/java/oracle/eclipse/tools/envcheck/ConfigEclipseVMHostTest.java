/*
 * Host test that fakes an out-of-date runtime in the running workbench. It lowers java.version,
 * points eclipse.launcher at a temporary directory holding eclipse.ini and a fake JDK whose java
 * script prints a 1.8 version, and calls the start-up handler. It then drives the wizard through
 * SWT selection events and checks that Finish stays disabled until a VM directory is typed. A
 * workbench listener vetoes the resulting shutdown so the test can read the rewritten eclipse.ini.
 * The system properties and the listener are put back in a finally block.
 */
package oracle.eclipse.tools.envcheck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchListener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * On a VM older than the minimum, the registered start-up handler opens the Configure Eclipse VM wizard; the VM
 * given on its second page is written to eclipse.ini and the workbench is asked to close.
 */
class ConfigEclipseVMHostTest {

	/**
	 * A fresh temporary directory for each test, removed by JUnit afterwards.
	 */
	@TempDir
	Path dir;

	@Test
	void startupWizardWritesTheChosenVm() throws Exception {
		Path ini = Files.writeString(dir.resolve("eclipse.ini"), "-vmargs\n-Xmx1g\n");
		Files.createFile(dir.resolve("eclipse"));
		Path bin = Files.createDirectories(dir.resolve("jdk8/bin"));
		// The fake java writes its version banner to standard error, where java -version writes
		// it; it needs the execute bit set below, which requires a POSIX file system.
		Path java = Files.writeString(bin.resolve("java"),
				"#!/bin/sh\necho 'java version \"1.8.0_202\"' >&2\necho 'Java HotSpot(TM) 64-Bit Server VM' >&2\n");
		Files.setPosixFilePermissions(java, PosixFilePermissions.fromString("rwxr-xr-x"));

		IStartup startup = null;
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.startup")) {
			if (LauncherPlugin.PLUGIN_ID.equals(element.getContributor().getName())) {
				startup = (IStartup) element.createExecutableExtension("class");
			}
		}
		assertNotNull(startup, "start-up handler not registered");

		AtomicBoolean closeAsked = new AtomicBoolean();
		// Returning false vetoes the shutdown, so the workbench running the test stays up while
		// the request is still recorded.
		IWorkbenchListener veto = new IWorkbenchListener() {
			public boolean preShutdown(IWorkbench workbench, boolean forced) {
				closeAsked.set(true);
				return false;
			}
			public void postShutdown(IWorkbench workbench) {
			}
		};
		String javaVersion = System.getProperty("java.version");
		// Saved so finally can put both properties back; eclipse.launcher may be unset, and
		// System.setProperty rejects null, hence the clearProperty branch.
		String launcher = System.getProperty("eclipse.launcher");
		PlatformUI.getWorkbench().addWorkbenchListener(veto);
		try {
			// A 1.6 version is reported so the running VM counts as below the minimum.
			System.setProperty("java.version", "1.6.0_45");
			// Pointing the launcher into the temporary directory makes the eclipse.ini beside it
			// the file that gets rewritten.
			System.setProperty("eclipse.launcher", dir.resolve("eclipse").toString());
			startup.earlyStartup();

			Shell shell = waitFor(() -> {
				for (Shell s : Display.getDefault().getShells()) {
					if (s.isVisible() && s.getData() instanceof WizardDialog) {
						return s;
					}
				}
				return null;
			});
			// The label keeps its mnemonic ampersand because find compares the raw button text.
			assertFalse(syncExec(() -> find(shell, Button.class, "&Finish").isEnabled()), "Finish before a VM is chosen");
			click(shell, "&Next >");
			assertFalse(syncExec(() -> find(shell, Button.class, "&Finish").isEnabled()), "Finish with no VM given");
			syncExec(() -> {
				Combo combo = find(shell, Combo.class, null);
				// The jdk8 folder is typed, not its bin folder.
				combo.setText(bin.getParent().toString());
				return null;
			});
			click(shell, "&Finish");
			// Finishing asks the workbench to close; the veto listener sets the flag this waits
			// for.
			waitFor(() -> closeAsked.get() ? Boolean.TRUE : null);
		} finally {
			System.setProperty("java.version", javaVersion);
			if (launcher == null) {
				System.clearProperty("eclipse.launcher");
			} else {
				System.setProperty("eclipse.launcher", launcher);
			}
			PlatformUI.getWorkbench().removeWorkbenchListener(veto);
		}
		// -vm and the bin folder go ahead of the existing lines even though the jdk8 folder was
		// typed; line separators are normalized so the comparison holds on any platform.
		assertEquals("-vm\n" + bin + "\n-vmargs\n-Xmx1g\n", Files.readString(ini).replace(System.lineSeparator(), "\n"));
		assertTrue(closeAsked.get());
	}

	private static void click(Shell shell, String label) throws Exception {
		syncExec(() -> {
			Button button = find(shell, Button.class, label);
			assertTrue(button.isEnabled(), label + " is disabled");
			button.notifyListeners(SWT.Selection, new Event());
			return null;
		});
	}

	/**
	 * Depth-first search; a non-null text assumes Button as type, and matches below the starting
	 * control must be visible.
	 */
	private static <T extends Control> T find(Control control, Class<T> type, String text) {
		if (type.isInstance(control) && (text == null || text.equals(((Button) control).getText()))) {
			return type.cast(control);
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				T found = find(child, type, text);
				if (found != null && found.isVisible()) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T> T syncExec(Supplier<T> action) {
		AtomicReference<T> result = new AtomicReference<>();
		Display.getDefault().syncExec(() -> result.set(action.get()));
		return result.get();
	}

	private static <T> T waitFor(Supplier<T> condition) throws InterruptedException {
		// 300 polls 100 ms apart give about 30 seconds.
		for (int i = 0; i < 300; i++) {
			T value = syncExec(condition);
			if (value != null) {
				return value;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}
}
