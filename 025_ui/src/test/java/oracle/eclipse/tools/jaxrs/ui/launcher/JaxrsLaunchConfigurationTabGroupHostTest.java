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
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.internal.ui.launchConfigurations.LaunchConfigurationPresentationManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.ILaunchConfigurationTabGroup;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;
import org.junit.jupiter.api.Test;

class JaxrsLaunchConfigurationTabGroupHostTest {

	private static final String ITEMS = "package com.acme;\n\nimport javax.ws.rs.*;\n\n@Path(\"items\")\npublic class Items {\n"
			+ "\t@GET\n\tpublic String list() { return null; }\n\n"
			+ "\t@PUT\n\t@Path(\"{id}\")\n\tpublic void save(@PathParam(\"id\") String id, String item) { }\n}\n";

	@Test
	void registeredTabGroupPutsResourceAndUrlTabsFirst() throws Exception {
		ILaunchConfigurationType type = DebugPlugin.getDefault().getLaunchManager()
				.getLaunchConfigurationType("oracle.eclipse.tools.jaxrs.launchConfigurationType");
		assertNotNull(type);
		ILaunchConfigurationTabGroup group = LaunchConfigurationPresentationManager.getDefault().getTabGroup(type, "run");
		group.createTabs(null, "run");
		assertEquals(7, group.getTabs().length);
		assertTrue(group.getTabs()[0] instanceof JaxrsResourceTab);
		assertTrue(group.getTabs()[1] instanceof JaxrsResourceUrlTab);
	}

	/** The text of the last console of the name, once it holds the expected text. */
	private static String console(String name, String expected) throws InterruptedException {
		String text = null;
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
		try (ServerSocket server = new ServerSocket(0)) {
			port = server.getLocalPort();
			Thread answer = new Thread(() -> {
				try (Socket s = server.accept()) {
					request.set(new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine());
					OutputStream out = s.getOutputStream();
					out.write("HTTP/1.1 200 OK\r\nContent-Length: 5\r\nConnection: close\r\n\r\nsaved".getBytes(StandardCharsets.UTF_8));
					out.flush();
				} catch (Exception e) {
					request.set(e.toString());
				}
			});
			answer.start();

			ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager()
					.getLaunchConfigurationType("oracle.eclipse.tools.jaxrs.launchConfigurationType").newInstance(null, "items");
			wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "launch1");
			wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "com.acme.Items");
			wc.setAttribute("oracle.eclipse.tools.jaxrs.HOST_NAME", "localhost");
			wc.setAttribute("oracle.eclipse.tools.jaxrs.SERVER_PORT", String.valueOf(port));
			wc.setAttribute("oracle.eclipse.tools.jaxrs.CONTEXT_ROOT", "/shop/resources");
			wc.setAttribute("oracle.eclipse.tools.jaxrs.REQUEST_URL", "items/7");
			Display.getDefault().syncExec(() -> DebugUITools.launch(wc, ILaunchManager.RUN_MODE));

			String text = console("items", "saved");
			answer.join(10000);
			assertEquals("PUT /shop/resources/items/7 HTTP/1.1", request.get());
			assertTrue(text.contains("200 OK") && text.contains("saved"), text);

			// with nothing listening the launch tells so
			server.close();
			Display.getDefault().syncExec(() -> DebugUITools.launch(wc, ILaunchManager.RUN_MODE));
			text = console("items", "could not be requested");
			assertTrue(text.contains("could not be requested"), text);
		}
	}
}
