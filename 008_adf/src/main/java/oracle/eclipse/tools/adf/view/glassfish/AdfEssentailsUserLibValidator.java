/*
 * Validates a user library chosen for an ADF Essentials facet on GlassFish. Once the inherited
 * key-class check passes, it resolves the library's classpath and takes the first existing
 * adf-controller.jar or adf-share-glassfish.jar. It then reads that jar's Oracle version and
 * requires the selected facet version to begin with its major and minor part. Failures come back
 * as error statuses carrying messages from the nested NLS bundle.
 */
package oracle.eclipse.tools.adf.view.glassfish;

import java.io.File;

import oracle.eclipse.tools.adf.common.util.ADFGlassfishUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jst.common.project.facet.core.libprov.user.KeyClassesValidator;
import org.eclipse.jst.common.project.facet.core.libprov.user.UserLibraryProviderInstallOperationConfig;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class AdfEssentailsUserLibValidator extends KeyClassesValidator {
    /**
     * This is typed as Object but holds a String. String.equals in the loop therefore still
     * matches file names exactly, case included.
     */
    private static final Object ADF_CONTROLLER_JAR = "adf-controller.jar"; //$NON-NLS-1$

    private static final Object ADF_GLASSFISH_JAR  = "adf-share-glassfish.jar"; //$NON-NLS-1$

    @Override
    public IStatus validate( UserLibraryProviderInstallOperationConfig op ) {
        final IStatus ret = super.validate(op);

        // Any non-OK result from the base check, warnings included, is returned unchanged and
        // skips the ADF checks.
        if( ret.getSeverity() != IStatus.OK ) {
            return ret;
        }

        String adfVersion = null;
        File adfControllerJar = null;

        try {
            // Only library entries that exist on disk count. The first one with either name is
            // used and ends the loop.
            for( final IClasspathEntry cpe : op.resolve() ) {
                if( cpe.getEntryKind() == IClasspathEntry.CPE_LIBRARY ) {
                    final File file = cpe.getPath().toFile();

                    if( file.exists() && ( file.getName().equals( ADF_CONTROLLER_JAR ) || file.getName().equals( ADF_GLASSFISH_JAR ) ) ) {
                        adfControllerJar = file;
                        adfVersion = ADFGlassfishUtil.getOracleVersion( file );
                        break;
                    }
                }
            }
        } catch( Exception e ) {
            // An exception while resolving or reading the version is printed and swallowed. If it
            // came before a jar was found, the invalid-library error below is returned.
            e.printStackTrace();
        }

        if( adfControllerJar == null ) {
            final String message = Strings.invalidLibrary;
            return new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.view", message ); //$NON-NLS-1$
        }

        // When no version could be read, the version check is skipped and the library is accepted.
        if( adfVersion != null ) {
            final IProjectFacetVersion requiredVersion = op.getProjectFacetVersion();
            final String facetVersion = requiredVersion.getVersionString();
            final String majorMinotVer = ADFGlassfishUtil.getMajorAndMinorVersion( adfVersion );

            // This is a prefix test: if the helper yields 11.1, facet version 11.1.2 passes and
            // 12.1.3 fails. For the message, NLS.bind fills {0} with the ADF version and {1} with
            // the facet version.
            if( false == facetVersion.startsWith( majorMinotVer ) ) {
                final String msg = Strings.versionMismatch;
                final String message = NLS.bind( msg, adfVersion, facetVersion );

                return new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.view", message ); //$NON-NLS-1$
            }
        }

        return Status.OK_STATUS;
    }

    private static final class Strings extends NLS {
        public static String versionMismatch;

        public static String invalidLibrary;

        static {
            // NLS.initializeMessages loads the bundle named by the validator's fully qualified
            // class name. It assigns the bundle's values to the static fields of the same names.
            initializeMessages( AdfEssentailsUserLibValidator.class.getName(), Strings.class );
        }
    }

}
