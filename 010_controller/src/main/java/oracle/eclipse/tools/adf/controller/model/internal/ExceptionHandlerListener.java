package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyContentEvent;

/**
 * A property listener that associates an exception handler with the active {@link IActivity} model object in the taskflow model.
 */
public class ExceptionHandlerListener extends FilteredListener<PropertyContentEvent>
{
    /**
     * @see org.eclipse.sapphire.FilteredListener#handleTypedEvent(org.eclipse.sapphire.Event)
     */
    @Override
    protected void handleTypedEvent( PropertyContentEvent event )
    {
        // A PropertyContentEvent at this point should be an EH write/delete
        ITaskFlow taskFlow = (ITaskFlow) event.property().element();
        // Runs after the task flow's exception-handler id changes; a null id does nothing, so
        // neither the record nor the flags are refreshed.
        String exceptionActivityId = taskFlow.getExceptionHandler().content();

        /*
         * The EH must be cleared on all activities that are not the EH activity.
         */
        if( exceptionActivityId != null )
        {
            IActivity ehActivity = null;

            /*
             * Search the activity context for the matching activity (activity-id) value. Must break
             * out of the for-loop when found!
             */
            for( IActivity activity : taskFlow.getActivities() )
            {
                String activityId = activity.getActivityId().content();
                // The first activity with the matching id wins; if none matches, the previously
                // recorded handler is left in place.
                if( activityId != null && activityId.equals( exceptionActivityId ) )
                {
                    ehActivity = activity;
                    ActivityManager.setExceptionHandlerActivity( taskFlow, ehActivity );
                    break;
                }
            }
            // Every activity's flag is re-read so the old handler shows "false" and the new one
            // shows "true".
            for( IActivity activity : taskFlow.getActivities() )
            {
                Property ehProperty = activity.property( "ExceptionHandler" ); //$NON-NLS-1$
                ehProperty.refresh();
            }
        }
    }
}
