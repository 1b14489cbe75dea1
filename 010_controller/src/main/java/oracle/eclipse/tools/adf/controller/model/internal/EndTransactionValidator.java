package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.EndTransactionType;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.model.TransactionType;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/*
 * The end-transaction enum value should be:
 * - @TransactionType != 'new-transaction', equals 'none', and
 * - @TransactionType != 'existing-transaction, equals 'none', and
 * - @TransactionType != 'no-transaction|requires-existing-transaction', equals 'commit|rollback'
 */
/**
 * This validator is used to enforce a <tt>EndTransactionType</tt> value when required by the
 * locationically related transaction model value.
 */
public class EndTransactionValidator extends ValidationService
{
    /**
     * local property listener associated with the Transaction property
     */
    private Listener listener;

    @Override
    protected void initValidationService()
    {
        super.initValidationService();
        // The value depends on the sibling Transaction property, so any change to it must trigger
        // revalidation here.
        this.listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                refresh();
            }
        };
        final ITaskFlow tf = context( ITaskFlow.class );
        // Attached by property name; dispose detaches with the same name, so the two strings must
        // stay in step.
        tf.attach( listener,
                   "Transaction" ); //$NON-NLS-1$
    }

    @Override
    protected Status compute()
    {
        /*
         * Bounded mobile TF's should exclude a defined transaction element so there is no need
         * to validate it.
         */
        final ITaskFlow taskFlow = context( ITaskFlow.class );
        final ITaskFlowFile tfFile = context( ITaskFlowFile.class );
        // Bounded mobile task flows skip both rules and always validate OK.
        if( tfFile.getTaskFlowType().content() != TaskFlowType.BoundedMobile )
        {
            final Value<?> value = context( Value.class );
            // NONE is an error only for NEW_TRANSACTION or EXISTING_TRANSACTION, which need an
            // explicit commit or rollback.
            if( value.content() == EndTransactionType.NONE )
            {
                if( taskFlow.getTransaction().content() == TransactionType.NEW_TRANSACTION
                        || taskFlow.getTransaction().content() == TransactionType.EXISTING_TRANSACTION )
                {
                    return Status.createErrorStatus( Resources.needTransactionMsg );
                }
            }
            else
            {
                /*
                 * A <commit/> or <rollback/> element must be found but a <transaction/> element
                 * (REQUIRES_EXISTING_TRANSACTION) is prohibited.
                 */
                if( taskFlow.getTransaction().content() == TransactionType.NO_TRANSACTION
                        || taskFlow.getTransaction().content() == TransactionType.REQUIRES_EXISTING_TRANSACTION )
                {
                    return Status.createErrorStatus( Resources.invalidTransactionMsg );
                }
            }
        }
        return Status.createOkStatus();
    }

    @Override
    public void dispose()
    {
        // The null check and reset make dispose safe to call more than once.
        if( this.listener != null )
        {
            final ITaskFlow tf = context( ITaskFlow.class );
            tf.detach( this.listener,
                       "Transaction" ); //$NON-NLS-1$
            this.listener = null;
        }
        super.dispose();
    }

    /**
     * NLS support for localized text messages.
     */
    private static final class Resources extends NLS
    {
        // message-resource properties
        public static String needTransactionMsg;
        public static String invalidTransactionMsg;

        static
        {
            // The key fields above are filled from the properties bundle that has this validator's
            // class name.
            initializeMessages( EndTransactionValidator.class.getName(), Resources.class );
        }
    }
}
