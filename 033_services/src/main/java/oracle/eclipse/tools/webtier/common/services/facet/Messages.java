/*
 * Loads localized text from the named resource bundle into the public static String fields once,
 * when the class is first used.
 */
package oracle.eclipse.tools.webtier.common.services.facet;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized strings from facet package
 */
public class Messages extends NLS {
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.webtier.common.services.facet.messages"; //$NON-NLS-1$

    /**
     * Each field name must match a key in the bundle, because NLS fills fields by name.
     */
    public static String UserLibraryVersionValidator_cannotReadLibraryVersion;
    public static String UserLibraryVersionValidator_versionMismatch;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }
}
