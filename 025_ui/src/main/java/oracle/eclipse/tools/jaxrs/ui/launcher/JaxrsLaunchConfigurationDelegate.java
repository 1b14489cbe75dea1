package oracle.eclipse.tools.jaxrs.ui.launcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsMethod;
import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsModel;
import oracle.eclipse.tools.jaxrs.launcher.model.internal.JaxrsModelResource;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

/**
 * Runs a JAX-RS resource launch: requests the URL that the URL tab composes from host, port,
 * context root and request (or the application's WADL description) with the HTTP method of the resource
 * method whose path matches the request with the most literal text (GET where several such answer GET), and
 * prints the answer in a console.
 */
public class JaxrsLaunchConfigurationDelegate extends LaunchConfigurationDelegate {

	private static final String EMPTY = ""; //$NON-NLS-1$

	public void launch(ILaunchConfiguration config, String mode, ILaunch launch, IProgressMonitor monitor)
			throws CoreException {
		String request = config.getAttribute("oracle.eclipse.tools.jaxrs.REQUEST_URL", EMPTY); //$NON-NLS-1$
		boolean wadl = Boolean.parseBoolean(config.getAttribute("oracle.eclipse.tools.jaxrs.WADL_ENABLE", EMPTY)); //$NON-NLS-1$
		String url = "http://" + config.getAttribute("oracle.eclipse.tools.jaxrs.HOST_NAME", "localhost") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ ':' + config.getAttribute("oracle.eclipse.tools.jaxrs.SERVER_PORT", "7001") + '/' //$NON-NLS-1$ //$NON-NLS-2$
				+ path(config.getAttribute("oracle.eclipse.tools.jaxrs.CONTEXT_ROOT", EMPTY), //$NON-NLS-1$
						wadl ? "application.wadl" : request); //$NON-NLS-1$
		String method = wadl ? "GET" : httpMethod(config, request); //$NON-NLS-1$

		MessageConsole console = new MessageConsole(config.getName(), null);
		ConsolePlugin.getDefault().getConsoleManager().addConsoles(new IConsole[] { console });
		ConsolePlugin.getDefault().getConsoleManager().showConsoleView(console);
		MessageConsoleStream out = console.newMessageStream();
		out.println(method + ' ' + url);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			int code = connection.getResponseCode();
			out.println(code + " " + connection.getResponseMessage()); //$NON-NLS-1$
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (in != null) {
				try (InputStream body = in) {
					out.println(new String(body.readAllBytes(), StandardCharsets.UTF_8));
				}
			}
		} catch (IOException e) {
			out.println(NLS.bind(LauncherMessages.jaxrsLaunch_request_failed, url, e.getMessage()));
		}
		try {
			out.close();
		} catch (IOException e) {
			// the console keeps what was written
		}
	}

	/** The segments joined with single slashes, without slashes at the ends. */
	private static String path(String... segments) {
		StringBuilder result = new StringBuilder();
		for (String s : segments) {
			for (String part : s == null ? new String[0] : s.split("/")) { //$NON-NLS-1$
				if (part.length() > 0) {
					result.append(result.length() == 0 ? EMPTY : "/").append(part); //$NON-NLS-1$
				}
			}
		}
		return result.toString();
	}

	/**
	 * Of the methods of the resource class whose path template the request matches, those with the most literal
	 * characters in their path answer it: GET where one of them answers GET, else the HTTP method of the first
	 * of them, else GET.
	 */
	private static String httpMethod(ILaunchConfiguration config, String request) throws CoreException {
		IJaxrsModel model = IJaxrsModel.TYPE.instantiate(new JaxrsModelResource());
		model.setProject(config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, (String) null));
		model.setType(config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, (String) null));
		String requested = path(request.split("\\?")[0]); //$NON-NLS-1$
		String found = null;
		int foundLiteral = -1;
		for (IJaxrsMethod m : model.getMethods()) {
			String template = Pattern.quote(path(m.getPath().text())).replaceAll("\\{[^}]*\\}", "\\\\E[^/]+\\\\Q"); //$NON-NLS-1$ //$NON-NLS-2$
			int literal = path(m.getPath().text()).replaceAll("\\{[^}]*\\}", EMPTY).length(); //$NON-NLS-1$
			if (m.getHttpMethod().text() != null && requested.matches(template) && (literal > foundLiteral
					|| literal == foundLiteral && "GET".equals(m.getHttpMethod().text()))) { //$NON-NLS-1$
				found = m.getHttpMethod().text();
				foundLiteral = literal;
			}
		}
		return found == null ? "GET" : found; //$NON-NLS-1$
	}
}
