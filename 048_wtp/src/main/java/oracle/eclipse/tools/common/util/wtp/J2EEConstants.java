/*
 * Names of standard Java EE archive folders and the web descriptor, written as slash-separated
 * paths relative to a module root.
 */
package oracle.eclipse.tools.common.util.wtp;

public final class J2EEConstants
{
    public static final String WEB_INF = "WEB-INF"; //$NON-NLS-1$
    /**
     * WtpProjectUtil.addProjectToWebApp prefixes this with "/" to form a runtime path.
     */
    public static final String WEB_INF_LIB_DIR = "WEB-INF/lib"; //$NON-NLS-1$
    public static final String WEB_INF_CLASSES_DIR = "WEB-INF/classes"; //$NON-NLS-1$
    public static final String META_INF = "META-INF"; //$NON-NLS-1$
    public static final String WEB_XML = "WEB-INF/web.xml"; //$NON-NLS-1$
    public static final String APP_INF_LIB_DIR = "APP-INF/lib"; //$NON-NLS-1$

    private J2EEConstants()
    {
    }
}
