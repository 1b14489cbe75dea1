/*
 * Holds the EJBGen check messages as public static strings, which the NLS static initializer fills
 * from the properties bundle named after this class.
 */
package oracle.eclipse.tools.weblogic.ejb.apt;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the EJBGen annotation checks.
 */
public final class EJBCheckerResources extends NLS
{
    public static String ejbCreate;
    public static String ejbCreateAndPostCreate;
    public static String errorGettingElementValues;
    public static String jarSettings;
    public static String noLocalIface;
    public static String noLocalJNDI;
    public static String noPK;
    public static String noRemoteIface;
    public static String noRemoteJNDI;
    public static String remoteMustMatch;

    static
    {
        initializeMessages( EJBCheckerResources.class.getName(), EJBCheckerResources.class );
    }

    /**
     * Private because only the static fields are used and the holder is never instantiated.
     */
    private EJBCheckerResources()
    {
    }
}
