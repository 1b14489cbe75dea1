/*
 * Validation service for the file name of the create-application operation. compute reads the text
 * of the value the service is attached to and reports an error unless that text equals
 * ICoherenceApplication.DESCRIPTOR_FILE_NAME.
 */
package oracle.eclipse.tools.coherence.descriptors.operations.internal;

import oracle.eclipse.tools.coherence.descriptors.application.ICoherenceApplication;

import org.eclipse.sapphire.LocalizableText;
import org.eclipse.sapphire.Text;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/**
 * A GAR reads its application descriptor only under the name coherence-application.xml, so any
 * other file name is an error.
 */
public class CreateCoherenceApplicationOpFileNameValidator extends ValidationService
{
    /**
     * compute fills the {0} placeholder with the required name.
     */
    @Text( "The Coherence application descriptor must be named {0}." )
    private static LocalizableText wrongName;

    static
    {
        LocalizableText.init( CreateCoherenceApplicationOpFileNameValidator.class );
    }

    @Override
    protected Status compute()
    {
        final String name = context( Value.class ).text();

        // A null name, meaning nothing was entered, passes. The comparison is exact and
        // case-sensitive, so a name that differs only in letter case is rejected.
        if( name != null && !ICoherenceApplication.DESCRIPTOR_FILE_NAME.equals( name ) )
        {
            return Status.createErrorStatus( wrongName.format( ICoherenceApplication.DESCRIPTOR_FILE_NAME ) );
        }

        return Status.createOkStatus();
    }
}
