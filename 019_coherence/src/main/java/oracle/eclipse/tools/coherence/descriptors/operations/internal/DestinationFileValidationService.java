/*
 * Validates the destination path of the GAR export wizard and reports an error when that path
 * names an existing file and overwriting is off. At init one listener is attached to the op's
 * folder and overwrite properties, and it calls refresh so the status is recomputed whenever
 * either one changes. dispose detaches that same listener from those same two properties.
 */
package oracle.eclipse.tools.coherence.descriptors.operations.internal;

import java.io.File;

import oracle.eclipse.tools.coherence.descriptors.operations.IGarExportWizardOp;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class DestinationFileValidationService extends ValidationService
{
    private Listener listener;

    @Override
    protected void initValidationService()
    {
        super.initValidationService();

        final IGarExportWizardOp op = context( IGarExportWizardOp.class );
        // The single listener is kept in a field so that dispose can detach exactly the instance
        // attached here.
        this.listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                refresh();
            }
        };
        op.getFolder().attach( this.listener );
        op.getOverwriteExistingFile().attach( this.listener );
    }

    @Override
    public void dispose()
    {
        super.dispose();

        final IGarExportWizardOp op = context( IGarExportWizardOp.class );

        // The op may already be disposed when this service is torn down, and in that case its
        // properties are left untouched.
        if( op != null && !op.disposed() )
        {
            op.getFolder().detach( this.listener );
            op.getOverwriteExistingFile().detach( this.listener );
        }
    }

    @Override
    protected Status compute()
    {
        final Value<Path> value = context( Value.of( Path.class ) );
        // Here the op is reached through nearest from the validated value, not through the context
        // lookup used for the listeners.
        final IGarExportWizardOp op = value.nearest( IGarExportWizardOp.class );
        final boolean overwrite = op.getOverwriteExistingFile().content();

        // With overwrite on, an existing file still gives OK. With it off, an existing path gives
        // destinationExists bound with that path. A null path is OK.
        if( !overwrite )
        {
            final Path path = value.content();

            if( path != null )
            {
                final File file = path.toFile();

                if( file.exists() )
                {
                    return Status.createErrorStatus( NLS.bind( Resources.destinationExists, path ) );
                }
            }
        }

        return Status.createOkStatus();
    }

    private static final class Resources extends NLS
    {
        public static String destinationExists;

        static
        {
            initializeMessages( DestinationFileValidationService.class.getName(), Resources.class );
        }
    }

}
