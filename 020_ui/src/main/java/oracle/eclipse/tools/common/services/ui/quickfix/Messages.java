/*
 * Localized strings for the quick fix package: the static block fills each public static String
 * field from the named bundle when the class first loads.
 */
package oracle.eclipse.tools.common.services.ui.quickfix;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS
{
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.common.services.ui.quickfix.messages"; //$NON-NLS-1$
    public static String QuickFixCatalogueInstance_1;

    static
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages()
    {
    }
}
