package oracle.eclipse.tools.weblogic.ui.syslib.internal;

import java.net.URL;

import org.eclipse.jdt.ui.wizards.BuildPathDialogAccess;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.BrowseActionHandler;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;

/**
 * Overrides method from base <code>BrowseActionHandler</code> class to open an Eclipse dialog to configure for any of the available javadoc locations.
 *
 */
public final class JavadocLocationBrowseHandler extends BrowseActionHandler
{
    /**
     * Opens the JDT Javadoc location dialog and returns the first chosen location as text, or null
     * when the dialog is cancelled.
     */
    @Override
    public String browse(final Presentation context)
    {
        // The cast assumes the browse action runs inside an SWT presentation; another presentation
        // type would throw ClassCastException.
        final URL[] urls = BuildPathDialogAccess.configureJavadocLocation( ( (SwtPresentation) context ).shell(), "library", null);

        if (urls != null)
        {
            return urls[0].toString();
        }

        return null;
    }
}
