/*
 * Validates an element property by checking what its handle holds. If the handle holds an element
 * whose type is not among the types listed by the handle's possible-types service, the result is
 * an error naming that type's label. An empty handle, non-element content or a handle without that
 * service all pass.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.LocalizableText;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Text;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/**
 * Flags a nested scheme whose type the possible-types service of the handle does not offer, such
 * as a journal scheme in a configuration of a version before 3.7.
 */
public final class SchemesModelElementHandleValidationService extends ValidationService
{
    /**
     * The placeholder {0} receives the scheme type's label in lower case.
     */
    @Text( "The {0} is not supported here by this configuration version." )
    private static LocalizableText unsupportedScheme;

    static
    {
        // Fills the @Text static fields of this class. Without it, unsupportedScheme would stay
        // null.
        LocalizableText.init( SchemesModelElementHandleValidationService.class );
    }

    @Override
    protected Status compute()
    {
        final ElementHandle<?> handle = context( ElementHandle.class );
        final Object content = handle.content();

        if( content instanceof Element )
        {
            final PossibleTypesService possible = handle.service( PossibleTypesService.class );
            final Element scheme = (Element) content;

            // A null service means no list to check against, so any type is accepted.
            if( possible != null && !possible.types().contains( scheme.type() ) )
            {
                return Status.createErrorStatus( unsupportedScheme.format(
                        scheme.type().getLabel( false, CapitalizationType.NO_CAPS, false ) ) );
            }
        }

        return Status.createOkStatus();
    }
}
