/*
 * Runs two checks in a live workbench. The first asks the registered factory for the runtime-debug
 * classpath container and checks its two entries, in order, including that the second jar exists
 * on disk. The second runs the documentation command on the UI thread, with a log listener that
 * records errors from the tools bundle. The test fails when the command throws or when any such
 * error other than a PartInitException is logged.
 */
package oracle.eclipse.tools.adf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.classpath.OepeClasspathContainerFactoryRegistry;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.ui.PartInitException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.jupiter.api.Test;

class AdfToolsHostTest {

	/** The registered factory's container lists the two runtime-debug jars shipped in the bundle. */
	@Test
	void runtimeDebugContainerListsBundledJars() {
		// The factory is found by its id, and the container path is the registry's namespace
		// followed by that id.
		IClasspathContainer container = OepeClasspathContainerFactoryRegistry.INSTANCE.getFactory("oracle.eclipse.tools.adf.rtdebug")
				.create(new Path(OepeClasspathContainerFactoryRegistry.CONTAINER_NAMESPACE + "/oracle.eclipse.tools.adf.rtdebug"));
		IClasspathEntry[] entries = container.getClasspathEntries();
		assertEquals(2, entries.length);
		assertTrue(entries[0].getPath().lastSegment().startsWith("commons-collections"));
		assertEquals("oepe_debug.jar", entries[1].getPath().lastSegment());
		// The jar must exist on disk as a file, not only as a bundle entry.
		assertTrue(entries[1].getPath().toFile().isFile());
	}

	/** The Java EE 7 documentation command opens the bundled page without logging an error. */
	@Test
	void openDocumentationCommandRuns() throws Exception {
		List<IStatus> errors = new ArrayList<>();
		ILogListener listener = (status, plugin) -> {
			// The workbench here has no system browser: reaching openURL ends in its PartInitException.
			if (status.getSeverity() == IStatus.ERROR && "oracle.eclipse.tools.adf".equals(status.getPlugin()) && !(status.getException() instanceof PartInitException)) {
				errors.add(status);
			}
		};
		Platform.addLogListener(listener);
		try {
			// The page the command opens must be present in the bundle.
			assertNotNull(Platform.getBundle("oracle.eclipse.tools.adf").getEntry("/content/index.html"));
			Exception[] failure = new Exception[1];
			// Commands run on the UI thread; an exception is passed out through the array and
			// rethrown below.
			Display.getDefault().syncExec(() -> {
				try {
					PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand("oracle.eclipse.tools.javaee.doc.v7.open", null);
				} catch (Exception e) {
					failure[0] = e;
				}
			});
			if (failure[0] != null) {
				throw failure[0];
			}
		} finally {
			// Removed in finally, so the listener never outlives the test.
			Platform.removeLogListener(listener);
		}
		assertTrue(errors.isEmpty(), () -> errors.toString());
	}
}
