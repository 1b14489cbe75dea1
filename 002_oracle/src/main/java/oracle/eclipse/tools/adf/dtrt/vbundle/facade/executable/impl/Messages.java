/*
 * Holds the executable facade's localized strings. The static block has NLS fill each public
 * static String field from the properties bundle named by BUNDLE_NAME, matching keys to field
 * names.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import org.eclipse.osgi.util.NLS;

/**
 * Bundle used for the executable facade messages
 */
class Messages extends NLS {

   private static final String BUNDLE_NAME =
                "oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.Messages"; 
                
    public static String bindings;
    public static String executables;

    static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
