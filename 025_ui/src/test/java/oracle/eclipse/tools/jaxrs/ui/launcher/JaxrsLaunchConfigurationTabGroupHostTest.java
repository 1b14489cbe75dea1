/*
 * Drives the JAX-RS launch configuration type through the workbench. One test checks the number
 * and order of the registered run tab group's tabs. Another opens Run Configurations, searches for
 * a resource class of a project and checks that Apply stores it as the main type. The third
 * launches configurations against a local socket that sends fixed HTTP replies, then checks which
 * request lines arrive and what the console shows. The UI tests run off the UI thread: they post
 * work to the display with syncExec or asyncExec and poll every 50 milliseconds for shells,
 * controls and results.
 */
package oracle.eclipse.tools.jaxrs.ui.launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.jaxrs.ui.internal.wizards.RESTServiceClassWizardHostTest;

import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.internal.ui.launchConfigurations.LaunchConfigurationPresentationManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.ILaunchConfigurationTabGroup;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;
import org.junit.jupiter.api.Test;

class JaxrsLaunchConfigurationTabGroupHostTest {

	/**
	 * A resource class with four methods: POST and GET on the collection, PUT on the {id} template
	 * path and POST on the literal checkout path. The launch test uses these to check which HTTP
	 * method is chosen for each request URL.
	 */
	private static final String ITEMS = "package com.acme;\n\nimport javax.ws.rs.*;\n\n@Path(\"items\")\npublic class Items {\n"
			+ "\t@POST\n\tpublic void add(String item) { }\n\n\t@GET\n\tpublic String list() { return null; }\n\n"
			+ "\t@PUT\n\t@Path(\"{id}\")\n\tpublic void save(@PathParam(\"id\") String id, String item) { }\n\n"
			+ "\t@POST\n\t@Path(\"checkout\")\n\tpublic void checkout() { }\n}\n";

	@Test
	void registeredTabGroupPutsResourceAndUrlTabsFirst() throws Exception {
		ILaunchConfigurationType type = DebugPlugin.getDefault().getLaunchManager()
				.getLaunchConfigurationType("oracle.eclipse.tools.jaxrs.launchConfigurationType");
		assertNotNull(type);
		// createTabs gets no dialog here; it is called only to fill the tab array that is counted
		// next.
		ILaunchConfigurationTabGroup group = LaunchConfigurationPresentationManager.getDefault().getTabGroup(type, "run");
		group.createTabs(null, "run");
		assertEquals(7, group.getTabs().length);
		assertTrue(group.getTabs()[0] instanceof JaxrsResourceTab);
		assertTrue(group.getTabs()[1] instanceof JaxrsResourceUrlTab);
	}

	/** The first control of the type in the composite whose text, without its mnemonic, is the text (any text for null). */
	private static <T extends Control> T find(Control c, Class<T> type, String text) {
		// Button and Text text is compared with every '&' removed, so a label "&OK" matches "OK".
		// Other control types compare as empty text, so they match only a null or empty text.
		if (type.isInstance(c) && (text == null || text.equals((c instanceof Button ? ((Button) c).getText() : c instanceof Text ? ((Text) c).getText() : "").replace("&", "")))) {
			return type.cast(c);
		}
		// Children are searched depth-first in their order, and the first hit is returned; null
		// means nothing in the subtree matched.
		if (c instanceof Composite) {
			for (Control child : ((Composite) c).getChildren()) {
				T found = find(child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The visible shell of the title, waited for up to two minutes. */
	private static Shell shell(String title) throws InterruptedException {
		AtomicReference<Shell> found = new AtomicReference<>();
		// 2400 tries of 50 ms give the two minutes. Shells are read on the display thread, and if
		// several visible shells share the title, the last in getShells order is kept.
		for (int i = 0; i < 2400 && found.get() == null; i++) {
			Display.getDefault().syncExec(() -> {
				for (Shell s : Display.getDefault().getShells()) {
					if (s.isVisible() && title.equals(s.getText().trim())) {
						found.set(s);
					}
				}
			});
			if (found.get() == null) {
				Thread.sleep(50);
			}
		}
		assertNotNull(found.get(), title);
		return found.get();
	}

	private static void press(Shell shell, String label) {
		// Runs asynchronously, because a press can open a modal dialog whose event loop would hold
		// a syncExec until it closes. A missing button then fails on the display thread, not in
		// the caller.
		Display.getDefault().asyncExec(() -> find(shell, Button.class, label).notifyListeners(SWT.Selection, new Event()));
	}

	@Test
	void resourceTabSearchChoosesAResourceClassOfTheProject() throws Exception {
		IProject project = RESTServiceClassWizardHostTest.jaxrsProject("launch2");
		// Each folder is created before its child, since a resource create needs its parent to
		// exist.
		project.getFolder("src/com").create(true, true, null);
		project.getFolder("src/com/acme").create(true, true, null);
		project.getFile("src/com/acme/Items.java").create(new ByteArrayInputStream(ITEMS.getBytes(StandardCharsets.UTF_8)), true, null);
		ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager()
				.getLaunchConfigurationType("oracle.eclipse.tools.jaxrs.launchConfigurationType").newInstance(null, "search");
		wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "launch2");
		// The saved configuration is the one the dialog selects and the one whose attribute is
		// read after Apply.
		ILaunchConfiguration config = wc.doSave();
		// Run Configurations on the configuration, then Search... on its Resource tab
		Display.getDefault().asyncExec(() -> DebugUITools.openLaunchConfigurationDialogOnGroup(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), new StructuredSelection(config), "org.eclipse.debug.ui.launchGroup.run"));
		// The dialog blocks until closed, so it is opened with asyncExec, and the test waits for
		// its shell by title.
		Shell dialog = shell("Run Configurations");
		press(dialog, "Search...");
		// Search... opens a dialog titled Resource; typing the class name into its first Text
		// filters its table.
		Shell types = shell("Resource");
		Display.getDefault().syncExec(() -> find(types, Text.class, null).setText("Items"));
		// the class found is chosen, which enables OK
		AtomicReference<Boolean> ok = new AtomicReference<>(false);
		// The table may fill later, so each try checks for a first row starting with Items. The
		// row is selected and a Selection event is sent by hand, since setSelection alone notifies
		// no listeners. The loop stops once OK is enabled.
		for (int i = 0; i < 2400 && !ok.get(); i++) {
			Thread.sleep(50);
			Display.getDefault().syncExec(() -> {
				Table table = find(types, Table.class, null);
				if (table.getItemCount() > 0 && table.getItem(0).getText().startsWith("Items")) {
					table.setSelection(0);
					table.notifyListeners(SWT.Selection, new Event());
					ok.set(find(types, Button.class, "OK").isEnabled());
				}
			});
		}
		assertTrue(ok.get(), "no class found");
		press(types, "OK");
		// the class chosen is the tab's, then Apply keeps it in the configuration
		AtomicReference<Text> main = new AtomicReference<>();
		// Waits for the tab to show the chosen class's qualified name in a Text, so Apply is only
		// pressed once the tab holds the value.
		for (int i = 0; i < 2400 && main.get() == null; i++) {
			Thread.sleep(50);
			Display.getDefault().syncExec(() -> main.set(find(dialog, Text.class, "com.acme.Items")));
		}
		press(dialog, "Apply");
		String chosen = null;
		// Apply is pressed asynchronously, so the saved configuration's main type is polled until
		// it holds the chosen class, giving up after two minutes.
		for (int i = 0; i < 2400 && !"com.acme.Items".equals(chosen); i++) {
			Thread.sleep(50);
			chosen = config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, (String) null);
		}
		// Close is pressed before the assertion, so a failed check still leaves no dialog open.
		press(dialog, "Close");
		assertEquals("com.acme.Items", chosen);
	}

	/** The text of the last console of the name, once it holds the expected text. */
	private static String console(String name, String expected) throws InterruptedException {
		String text = null;
		// Polls for up to ten seconds (200 tries of 50 ms). Each try reads, on the display thread,
		// every MessageConsole with the name and keeps the last one's document. The text last seen
		// is returned even if it is null or lacks the expected text, so callers assert on it.
		for (int i = 0; i < 200 && (text == null || !text.contains(expected)); i++) {
			Thread.sleep(50);
			AtomicReference<String> last = new AtomicReference<>();
			Display.getDefault().syncExec(() -> {
				for (IConsole c : ConsolePlugin.getDefault().getConsoleManager().getConsoles()) {
					if (c instanceof MessageConsole && name.equals(c.getName())) {
						last.set(((MessageConsole) c).getDocument().get());
					}
				}
			});
			text = last.get();
		}
		return text;
	}

	@Test
	void runRequestsTheComposedUrlWithTheMatchingMethod() throws Exception {
		IProject project = RESTServiceClassWizardHostTest.jaxrsProject("launch1");
		project.getFolder("src/com").create(true, true, null);
		project.getFolder("src/com/acme").create(true, true, null);
		project.getFile("src/com/acme/Items.java").create(new ByteArrayInputStream(ITEMS.getBytes(StandardCharsets.UTF_8)), true, null);

		AtomicReference<String> request = new AtomicReference<>();
		int port;
		// Port 0 lets the system pick a free port, which the configuration then targets.
		try (ServerSocket server = new ServerSocket(0)) {
			port = server.getLocalPort();
			// answers three requests, keeping their request lines
			Thread answer = new Thread(() -> {
				// Exactly three connections are served, one per launch below. Each first request
				// line is appended after a comma, and each connection gets the same 200 reply with
				// the five-byte body "saved". An exception replaces the whole record with its
				// text, so the final equality check fails and shows it.
				for (int i = 0; i < 3; i++) {
					try (Socket s = server.accept()) {
						request.accumulateAndGet(new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine(),
								(a, b) -> a == null ? b : a + ", " + b);
						OutputStream out = s.getOutputStream();
						out.write("HTTP/1.1 200 OK\r\nContent-Length: 5\r\nConnection: close\r\n\r\nsaved".getBytes(StandardCharsets.UTF_8));
						out.flush();
					} catch (Exception e) {
						request.set(e.toString());
					}
				}
			});
			answer.start();

			ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager()
					.getLaunchConfigurationType("oracle.eclipse.tools.jaxrs.launchConfigurationType").newInstance(null, "items");
			wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "launch1");
			wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "com.acme.Items");
			// Host, port, context root and request URL make up the request. For example, context
			// root /shop/resources and URL items/7 give "PUT /shop/resources/items/7", PUT because
			// only save takes a path segment after items.
			wc.setAttribute("oracle.eclipse.tools.jaxrs.HOST_NAME", "localhost");
			wc.setAttribute("oracle.eclipse.tools.jaxrs.SERVER_PORT", String.valueOf(port));
			wc.setAttribute("oracle.eclipse.tools.jaxrs.CONTEXT_ROOT", "/shop/resources");
			wc.setAttribute("oracle.eclipse.tools.jaxrs.REQUEST_URL", "items/7");
			// Launches run on the display thread.
			Display.getDefault().syncExec(() -> DebugUITools.launch(wc, ILaunchManager.RUN_MODE));

			// Waiting for the reply body in the console holds back the next launch until the first
			// request has been served, so the PUT is recorded first.
			String text = console("items", "saved");
			// the collection, which POST and GET answer, is requested with GET
			wc.setAttribute("oracle.eclipse.tools.jaxrs.REQUEST_URL", "items");
			Display.getDefault().syncExec(() -> DebugUITools.launch(wc, ILaunchManager.RUN_MODE));
			// Waits until the GET is recorded before the third launch, which keeps the order in
			// the record fixed.
			for (int i = 0; i < 200 && !String.valueOf(request.get()).contains("GET"); i++) {
				Thread.sleep(50);
			}
			// "checkout" matches {id} too, but the literal path answers it
			wc.setAttribute("oracle.eclipse.tools.jaxrs.REQUEST_URL", "items/checkout");
			Display.getDefault().syncExec(() -> DebugUITools.launch(wc, ILaunchManager.RUN_MODE));
			// Gives the server thread up to ten seconds to serve the third request before the
			// record is checked.
			answer.join(10000);
			assertEquals("PUT /shop/resources/items/7 HTTP/1.1, GET /shop/resources/items HTTP/1.1, POST /shop/resources/items/checkout HTTP/1.1", request.get());
			// text is the console from the first launch, which must show the status line and the
			// body.
			assertTrue(text.contains("200 OK") && text.contains("saved"), text);

			// with nothing listening the launch tells so
			server.close();
			// The socket is closed now, so the launch is expected to write a
			// could-not-be-requested message to the same console.
			Display.getDefault().syncExec(() -> DebugUITools.launch(wc, ILaunchManager.RUN_MODE));
			text = console("items", "could not be requested");
			assertTrue(text.contains("could not be requested"), text);
		}
	}
}
