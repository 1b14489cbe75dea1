/*
 * Wraps a URI so the workbench can check whether it can be opened and then open it. A workspace
 * file goes to an editor, and falls back to a browser if no editor comes back. Folders and other
 * URIs go to a browser. The type label, browser id and external-browser flag are plain fields,
 * read when open is called.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableURI;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

@SuppressWarnings("restriction")
public final class OpenableURI extends DescribableURI implements IOpenable {

	private String typeLabel;
	private String browserId;
	private boolean useExternalBrowser;

	/**
	 * Schemes that count as openable even when the URI resolves to no workspace file or folder;
	 * the lookup is case-sensitive.
	 */
	private static final Set<String> OPENABLE_SCHEMES = new HashSet<String>(Arrays.asList(new String[] { "http",
			"https", "ftp", "file" }));

	public OpenableURI(URI uri) {
		super(uri);
	}

	public void setTypeLabel(String typeLabel) {
		this.typeLabel = typeLabel;
	}

	public String getTypeLabel() {
		return this.typeLabel;
	}

	public void setBrowserId(String browserId) {
		this.browserId = browserId;
	}

	public String getBrowserId() {
		return this.browserId;
	}

	public void setUseExternalBrowser(boolean useExternalBrowser) {
		this.useExternalBrowser = useExternalBrowser;
	}

	public boolean isUseExternalBrowser() {
		return this.useExternalBrowser;
	}

	/**
	 * A null scheme, such as that of a relative URI, is never in the set, so such a URI is
	 * openable only if it resolves to a workspace file or folder.
	 */
	public boolean canOpen() {
		URI uri = getDecoratedObject();
		return uri != null
				&& (OPENABLE_SCHEMES.contains(uri.getScheme()) || DTRTUtil.toResource(uri) instanceof IFile || DTRTUtil
						.toResource(uri) instanceof IFolder);
	}

	@Override
	public void open() throws CoreException {
		URI uri = getDecoratedObject();
		IResource resource = DTRTUtil.toResource(uri);
		if (resource instanceof IFile) {
			// When no editor is returned, the file's filesystem location is opened in a browser
			// instead.
			if (DTRTUIUtil.openEditor((IFile) resource) != null) {
				return;
			}
			uri = resource.getLocationURI();
		} else if (resource instanceof IFolder) {
			uri = resource.getLocationURI();
		}

		try {
			URL url = uri.toURL();
			IWorkbenchBrowserSupport browserSupport = PlatformUI.getWorkbench().getBrowserSupport();
			// The external browser ignores browserId; otherwise an internal browser is created
			// under that id.
			IWebBrowser webBrowser = isUseExternalBrowser() ? browserSupport.getExternalBrowser() : browserSupport
					.createBrowser(getBrowserId());
			webBrowser.openURL(url);

		} catch (Exception e) {
			// Any failure, including a URI that cannot be turned into a URL, is rethrown as a
			// CoreException.
			throw DTRTUtil.toCoreException(e);
		}
	}
}
