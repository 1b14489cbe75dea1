package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;

import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

/**
 * Custom property binding for the exception handler state for an activity. The exception handler
 * state is interpreted based on whether the task flow's 'exception-handler' property points to the
 * underlying activity instance. Only one activity can be associated with a task flow instance.
 */
public class ExceptionHandlerBinding extends XmlValueBindingImpl
{
    @Override
    public String read()
    {
        boolean checkState = false;
        IActivity activity = property().element();
        // A disposed activity always reads "false" and is not looked up in its task flow.
        if( !activity.disposed() )
        {
            ITaskFlow taskFlow = property().nearest( ITaskFlow.class );
            final IActivity ehActivity = ActivityManager.getExceptionHandlerActivity( taskFlow );
            // Reference identity: only the same activity instance recorded as the handler reads
            // "true".
            checkState = ehActivity == activity;
        }
        return checkState ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public void write( String value )
    {
        IActivity activity = property().element();
        if( !activity.disposed() )
        {
            ITaskFlow taskFlow = property().nearest( ITaskFlow.class );
            // Only the exact strings "true" and "false" have an effect; any other text is ignored.
            // A null value clears the handler like "false".
            if( "true".equals( value ) ) //$NON-NLS-1$
            {
                // The task flow id and the ActivityManager record are both updated so later reads
                // and the listener agree.
                taskFlow.setExceptionHandler( activity.getActivityId().content() );
                ActivityManager.setExceptionHandlerActivity( taskFlow, activity );
            }
            else if( value == null || value.equals( "false" ) ) //$NON-NLS-1$
            {
                taskFlow.setExceptionHandler( null );
                ActivityManager.setExceptionHandlerActivity( taskFlow, null );
            }
        }
    }
}
