/*
 * The static block has NLS load the artifactnames bundle and assign each key to the public static
 * String field of the same name; the private constructor prevents instances.
 */
package oracle.eclipse.tools.adf.view.appgen.generators.internal;

import org.eclipse.osgi.util.NLS;

public class ArtifactNames extends NLS {

    private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.view.appgen.generators.internal.artifactnames"; //$NON-NLS-1$

    public static String SESSION_BEAN;
    public static String MANAGED_BEAN;
    public static String JAVA_SERVICE;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, ArtifactNames.class);
    }

    private ArtifactNames() {
    }
    
}
