/*
 * Binds each public static String field to the same-named key in the messages resource bundle when
 * the class loads, giving localized texts for the WLST facet checks.
 */
package oracle.eclipse.tools.weblogic.scripting.facets.internal;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.weblogic.scripting.facets.internal.messages";//$NON-NLS-1$

    public static String WlstFacetInstallDelegate_11;

    public static String WlstFacetInstallDelegate_12;

    public static String WlstFacetInstallDelegate_13;

    public static String WlstFacetInstallDelegate_15;

    public static String wlstRequiresWlsRT;

    public static String wlstSourceFolder;

    static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
    
    /**
     * Private constructor, so the class is used only through its static fields.
     */
    private Messages() {
    }
}
