/*
 * Checks a Coherence version value against the project it belongs to. It reduces the entered
 * version to its major part and reports an error if no major part can be derived or if it differs
 * from the version of the project's Coherence facet. A null text or content, an element with no
 * project, or a project without the facet all pass.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import oracle.eclipse.tools.coherence.CoherenceVersion;
import oracle.eclipse.tools.coherence.facets.CoherenceFacet;

import org.eclipse.core.resources.IProject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.Version;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public final class CoherenceVersionValidator extends ValidationService
{
    @Override
    protected Status compute()
    {
        final Value<?> value = context(Value.class);

        // The raw text is needed only for the parse error message; when it is null, every check is
        // skipped.
        final String stringValue = value.text(false);

        if (stringValue != null)
        {
            final Version version = (Version) value.content(false);

            if (version != null)
            {

                final Version major = CoherenceVersion.major(version);

                if (major == null)
                {
                    final String msg = NLS.bind(Resources.cannotParseValueMessage, stringValue );

                    return Status.createErrorStatus( msg );
                }

                final IProject project = value.element().adapt( IProject.class );

                if( project != null )
                {
                    final IProjectFacetVersion fv = CoherenceFacet.getProjectFacet( project );

                    if (fv != null)
                    {
                        // Matching uses string equality, so the facet's version string must read
                        // exactly like the major version's toString().
                        if (!fv.getVersionString().equals(major.toString()))
                        {
                            final String msg = NLS.bind(Resources.facetDoesNotMatchMessage,fv.getProjectFacet().getLabel());

                            return Status.createErrorStatus( msg );
                        }
                    }
                }
            }
        }

        return Status.createOkStatus();
    }

    /**
     * When Resources is first loaded, NLS fills these fields from a message bundle named after the
     * validator class. The parse message receives the entered text, and the mismatch message
     * receives the facet label.
     */
    private static final class Resources extends NLS
    {
        public static String cannotParseValueMessage;
        public static String facetDoesNotMatchMessage;

        static
        {
            initializeMessages( CoherenceVersionValidator.class.getName(), Resources.class );
        }
    }
}
