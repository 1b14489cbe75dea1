/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

import org.eclipse.osgi.util.NLS;

/** Messages of the attribute value types. */
public final class Messages extends NLS {
    private static final String BUNDLE_NAME = "org.eclipse.jst.jsf.taglibprocessing.attributevalues.messages"; //$NON-NLS-1$
    /** An action outcome that is not valid. */
    public static String ActionType_invalid_value;
    /** A value not among the allowed ones. */
    public static String ValueType_invalid_value;

    static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }
}
