/*
 * Checks an outcome-reentry value against the enclosing task flow's TaskFlowReentry setting and
 * keeps that result current. initValidationService attaches a listener to TaskFlowReentry so that
 * changing it re-runs this validation. dispose detaches the same listener from the same task flow,
 * so the two calls must stay paired. compute reports an error when the two settings disagree, and
 * returns OK for BoundedMobile task flow files.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.OutcomeReentryType;
import oracle.eclipse.tools.adf.controller.model.ReentryType;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/*
 * The outcome-reentry enum value has the following restrictions:
 * @outcome == 'reentry-not-allow|reentry-allowed', @task-flow-reentry = 'reentry-outcome-dependent'
 * @outcome == 'not-outcome-dependent', @task-flow-reentry != 'reentry-outcome-dependent'
 */
/**
 * This validator is used to constrain a <tt>OutcomeReentryType</tt> value based on a locationally
 * correlated <tt>ReentryType</tt> model value.
 */
public class OutcomeReentryValidator extends ValidationService
{
    /**
     * local property listener associated with the TaskFlowReentry property
     */
    private Listener listener;

    @Override
    protected void initValidationService()
    {
        super.initValidationService();
        this.listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                // The status depends on TaskFlowReentry as well as on the validated value, so a
                // change there must trigger a recompute.
                refresh();
            }
        };
        final ITaskFlow tf = context( ITaskFlow.class );
        tf.attach( listener,
                   "TaskFlowReentry" ); //$NON-NLS-1$
    }

    @Override
    protected Status compute()
    {
        final ITaskFlow taskFlow = context( ITaskFlow.class );
        final ITaskFlowFile tfFile = context( ITaskFlowFile.class );
        final Value<?> value = context( Value.class );
        // BoundedMobile files skip both checks.
        if( tfFile.getTaskFlowType().content() != TaskFlowType.BoundedMobile )
        {
            // Any value except NOT_OUTCOME_DEPENDENT, including null when unset, requires
            // TaskFlowReentry to be REENTRY_OUTCOME_DEPENDENT; for example, REENTRY_ALLOWED with
            // any other reentry type yields invalidReentrySettingMsg1.
            if( value.content() != OutcomeReentryType.NOT_OUTCOME_DEPENDENT )
            {
                if( taskFlow.getTaskFlowReentry().content() != ReentryType.REENTRY_OUTCOME_DEPENDENT )
                {
                    return Status.createErrorStatus( Resources.invalidReentrySettingMsg1 );
                }
            }
            else
            {
                // Example: NOT_OUTCOME_DEPENDENT together with REENTRY_OUTCOME_DEPENDENT yields
                // invalidReentrySettingMsg2.
                if( taskFlow.getTaskFlowReentry().content() == ReentryType.REENTRY_OUTCOME_DEPENDENT )
                {
                    return Status.createErrorStatus( Resources.invalidReentrySettingMsg2 );
                }
            }
        }
        return Status.createOkStatus();
    }

    @Override
    public void dispose()
    {
        // Detach only if a listener is attached; clearing the field below makes a repeated dispose
        // skip this block.
        if( this.listener != null )
        {
            final ITaskFlow tf = context( ITaskFlow.class );
            tf.detach( this.listener,
                       "TaskFlowReentry" ); //$NON-NLS-1$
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
        public static String invalidReentrySettingMsg1;
        public static String invalidReentrySettingMsg2;
        static
        {
            // Loads both messages from the bundle named after this validator's class, matched to
            // the fields by name.
            initializeMessages( OutcomeReentryValidator.class.getName(), Resources.class );
        }
    }
}
