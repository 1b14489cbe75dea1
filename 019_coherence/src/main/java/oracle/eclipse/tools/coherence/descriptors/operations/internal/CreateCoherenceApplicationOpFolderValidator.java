/*
 * Hands the inherited META-INF descriptor folder validator the identifier "oracle.coherence.gar",
 * which GarProjectProvider also checks as a project facet, together with a localized message
 * loaded through NLS.
 */
package oracle.eclipse.tools.coherence.descriptors.operations.internal;

import oracle.eclipse.tools.weblogic.descriptors.operations.internal.CreateMetaInfDescriptorOpFolderValidator;

import org.eclipse.osgi.util.NLS;

public class CreateCoherenceApplicationOpFolderValidator extends CreateMetaInfDescriptorOpFolderValidator
{
    public CreateCoherenceApplicationOpFolderValidator()
    {
        // Reading Resources.notInRightLocation here triggers the Resources static initializer, so
        // the message is already loaded when the super constructor receives it.
        super( "oracle.coherence.gar", Resources.notInRightLocation );
    }

    /**
     * The static block fills each public static String field from the message bundle named after
     * the outer class, matching the field name to a key in that bundle.
     */
    private static final class Resources extends NLS
    {
        public static String notInRightLocation;

        static
        {
            initializeMessages( CreateCoherenceApplicationOpFolderValidator.class.getName(), Resources.class );
        }
    }
}
