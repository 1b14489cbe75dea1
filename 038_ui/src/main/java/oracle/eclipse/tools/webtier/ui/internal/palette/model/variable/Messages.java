/*
 * NLS message class for the variable tree's scope labels. Its static initializer fills each public
 * static String field from the key of the same name in the properties bundle named by BUNDLE_NAME.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import org.eclipse.osgi.util.NLS;

/**
 * Scope group labels and tooltips of the data palette's variable tree.
 */
public class Messages extends NLS
{
    /**
     * The bundle's base name, without the .properties extension, is resolved relative to the class
     * loader of Messages.
     */
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.messages"; //$NON-NLS-1$

    public static String VariablesTreeContentProvider_NoGroupForVariable;
    public static String applicationScope;
    public static String applicationScopeToolTip;
    public static String backingBeanScope;
    public static String noneScope;
    public static String pageFlowScope;
    public static String pageFlowScopeToolTip;
    public static String requestScope;
    public static String viewScope;
    public static String viewScopeToolTip;

    static
    {
        // The fields are filled by name, so renaming a field needs the same change to its key in
        // the properties file.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * The private constructor prevents instances; the class is only a holder of static strings.
     */
    private Messages()
    {
    }
}
