/*
 * Loads localized strings through NLS from this package's messages bundle, filling each public
 * static String field from the key of the same name when the class initializes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.messages"; //$NON-NLS-1$
    public static String DefaultOptionsMapper_commentString;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }

}
