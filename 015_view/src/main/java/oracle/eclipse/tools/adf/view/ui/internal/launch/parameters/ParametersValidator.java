/*
 * Reports an error on a parameter list while any parameter flagged as required has no value. It
 * re-runs that check whenever the Required or Value property of any list entry changes. The
 * listener is attached in initValidationService and detached in dispose with the same two paths.
 */
package oracle.eclipse.tools.adf.view.ui.internal.launch.parameters;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.LocalizableText;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Text;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/**
 * Checks for missing required parameter values.
 *
 */
public class ParametersValidator extends ValidationService
{

    @Text( "There is at least one required parameter without value." )
    private static LocalizableText missingRequiredError;

    static
    {
        LocalizableText.init( ParametersValidator.class );
    }

    private Listener listener;

    @Override
    protected void initValidationService()
    {
        this.listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                // refresh() recomputes the status through compute() after any content change on
                // the watched paths.
                refresh();
            }
        };

        final IParameterList plist = context( IParameterList.class );
        // The paths reach into every list entry, so an edit to one parameter re-validates the
        // whole list.
        plist.attach( this.listener, "Parameters/Required" );
        plist.attach( this.listener, "Parameters/Value" );
    }

    @Override
    protected Status compute()
    {
        @SuppressWarnings( "unchecked" )
        final ElementList<IParameter> parameters = context( ElementList.of( IParameter.class ) );

        for ( final IParameter parameter : parameters )
        {
            // Only content equal to Boolean.TRUE counts, so a null or false Required flag skips
            // the parameter.
            if ( Boolean.TRUE.equals( parameter.isRequired().content() ) )
            {
                // Null content means no value is set. The first such parameter returns a single
                // error however many there are, and an empty list gives OK.
                if ( parameter.getValue().content() == null )
                {
                    return Status.createErrorStatus( missingRequiredError.text() );
                }
            }
        }

        return Status.createOkStatus();
    }

    @Override
    public void dispose()
    {
        // The listener is null when init did not run, in which case nothing is detached.
        if ( this.listener != null )
        {
            final IParameterList plist = context( IParameterList.class );
            plist.detach( this.listener, "Parameters/Required" );
            plist.detach( this.listener, "Parameters/Value" );
        }

        super.dispose();
    }

}
