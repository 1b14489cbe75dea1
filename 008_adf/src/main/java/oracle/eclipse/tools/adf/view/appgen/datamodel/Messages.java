/*
 * Supplies localized display labels for the transaction, session and concurrency choices: at class
 * load NLS fills each public static String from the bundle named by BUNDLE_NAME. The provider
 * pairs these labels with enum names when it builds choice descriptors.
 */
package oracle.eclipse.tools.adf.view.appgen.datamodel;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME =
            "oracle.eclipse.tools.adf.view.appgen.datamodel.Messages"; //$NON-NLS-1$

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * NLS binds by field name, so renaming a field requires renaming its key in the bundle.
     */
    public static String TRANSACTION_TYPE_CONTAINER_IMPLICIT;
    public static String TRANSACTION_TYPE_CONTAINER_EXPLICIT;
    public static String TRANSACTION_TYPE_BEAN_IMPLICIT;
    public static String TRANSACTION_TYPE_BEAN_EXPLICIT;

    public static String SESSION_TYPE_STATELESS;
    public static String SESSION_TYPE_STATEFUL;
    public static String SESSION_TYPE_SINGLETON;
    
    public static String CONCURRENCY_TYPE_CONTAINER;    
    public static String CONCURRENCY_TYPE_BEAN;    
    
    
}
