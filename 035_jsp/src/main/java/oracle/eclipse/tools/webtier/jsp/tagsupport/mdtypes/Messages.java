/*
 * Holds localized strings that NLS loads from the named properties bundle into the public static
 * fields when the class loads.
 */
package oracle.eclipse.tools.webtier.jsp.tagsupport.mdtypes;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.webtier.jsp.tagsupport.mdtypes.messages"; //$NON-NLS-1$
    public static String StaticJSPAttributeRuntimeType_0;
    static
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages()
    {
    }
}
