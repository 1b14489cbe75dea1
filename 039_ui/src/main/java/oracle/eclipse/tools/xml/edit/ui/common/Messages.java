/*
 * Loads localized strings from the common messages bundle into static fields;
 * AbstractControllerContext_0 names the refresh job.
 */
package oracle.eclipse.tools.xml.edit.ui.common;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.xml.edit.ui.common.messages";

    public static String AbstractControllerContext_0;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }

}
