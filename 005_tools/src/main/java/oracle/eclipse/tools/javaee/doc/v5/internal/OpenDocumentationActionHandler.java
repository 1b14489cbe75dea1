/*
 * Command handler that opens documentation packaged in the bundle in a workbench browser that
 * shows location and navigation bars.
 */
package oracle.eclipse.tools.javaee.doc.v5.internal;

import java.net.URL;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

public final class OpenDocumentationActionHandler extends AbstractHandler {

    @Override
    @SuppressWarnings("nls")
    public Object execute(ExecutionEvent event) {
        try {
            IWorkbenchBrowserSupport browserSupport = PlatformUI.getWorkbench().getBrowserSupport();
            // A null browser id makes the workbench create a new browser instance; the name and
            // tooltip are also left unset.
            IWebBrowser browser = browserSupport.createBrowser(IWorkbenchBrowserSupport.LOCATION_BAR | IWorkbenchBrowserSupport.NAVIGATION_BAR, null, null, null);
            // FileLocator.resolve turns the bundle-internal URL into a file or jar URL that a
            // browser can load; here the page is /content/api/index.html.
            URL url = FileLocator.resolve(DocumentationBundle.INSTANCE.getEntry("/content/api/index.html"));
            browser.openURL(url);
        } catch (Exception e) {
            DocumentationBundle.log(e);
        }
        return null;
    }
}
