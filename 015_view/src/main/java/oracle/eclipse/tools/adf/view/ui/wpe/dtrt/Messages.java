/*
 * Holds localized strings for the task flow drop customizer. The static block fills each public
 * String field from the messages bundle by matching field names to keys, and the private
 * constructor prevents instances.
 */
package oracle.eclipse.tools.adf.view.ui.wpe.dtrt;

import org.eclipse.osgi.util.NLS;

/**
 * I18N Message bundle.
 *
 */
public class Messages extends NLS {
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.view.ui.wpe.dtrt.messages";//$NON-NLS-1$

    public static String TaskFlowOverridingDropCustomizer2_null;

    public static String TaskFlowOverridingDropCustomizer2_TaskFlowFileDoesntExist;

    public static String TaskFlowOverridingDropCustomizer2_TaskFlowMustBeInTheSameProjectAsWebPage;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {}
}
