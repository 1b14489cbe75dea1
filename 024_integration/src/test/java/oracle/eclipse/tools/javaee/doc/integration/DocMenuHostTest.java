/*
 * Runs inside a workbench and finds the dynamic menu contribution of the documentation integration
 * bundle in the extension registry. It fills a popup menu with that contribution on the UI thread
 * and selects the first entry. It records the labels and any error logged meanwhile. It expects
 * the three documentation versions, newest first, and no logged error other than the
 * PartInitException from the missing browser.
 */
package oracle.eclipse.tools.javaee.doc.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.ui.PartInitException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

class DocMenuHostTest {

	/** The registered dynamic menu lists the installed documentation newest first and opens the chosen one. */
	@Test
	void menuListsAndOpensDocumentation() throws Exception {
		ContributionItem item = null;
		// If the bundle has several menu contributions, the last one wins; the class to build is
		// named by the first dynamic child of its first menu.
		for (IConfigurationElement menu : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.menus")) {
			if ("oracle.eclipse.tools.javaee.doc.integration".equals(menu.getContributor().getName())) {
				item = (ContributionItem) menu.getChildren("menu")[0].getChildren("dynamic")[0].createExecutableExtension("class");
			}
		}
		assertNotNull(item);
		assertTrue(item.isDynamic());
		List<IStatus> errors = new ArrayList<>();
		// Registered only around the UI work and removed in finally, so it does not pick up log
		// entries from later tests.
		ILogListener listener = (status, plugin) -> {
			// The workbench here has no system browser: reaching openURL ends in its PartInitException.
			if (status.getSeverity() == IStatus.ERROR && !(status.getException() instanceof PartInitException)) {
				errors.add(status);
			}
		};
		List<String> labels = new ArrayList<>();
		// An effectively final copy of item, so the lambda below can use it.
		ContributionItem dynamic = item;
		Platform.addLogListener(listener);
		try {
			// syncExec runs the SWT work on the UI thread and waits for it, so labels and errors
			// are complete when the asserts run.
			Display.getDefault().syncExec(() -> {
				Shell shell = new Shell();
				try {
					Menu menu = new Menu(shell, SWT.POP_UP);
					dynamic.fill(menu, 0);
					for (MenuItem mi : menu.getItems()) {
						labels.add(mi.getText());
					}
					// Selecting the first, newest entry drives the open path through to openURL.
					menu.getItem(0).notifyListeners(SWT.Selection, null);
				} finally {
					// Disposed in finally, so the contribution and the shell are released even
					// when fill or the selection throws.
					dynamic.dispose();
					shell.dispose();
				}
			});
		} finally {
			Platform.removeLogListener(listener);
		}
		assertEquals(List.of("Java EE 7 Documentation", "Java EE 6 Documentation", "Java EE 5 Documentation"), labels);
		// The message supplier runs only on failure and lists the logged statuses.
		assertTrue(errors.isEmpty(), () -> errors.toString());
	}
}
