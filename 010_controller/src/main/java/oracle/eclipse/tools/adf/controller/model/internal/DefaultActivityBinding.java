/*
 * Exposes whether an activity is its task flow's default, as "true" or "false", using the record
 * ActivityManager keeps for each task flow. Writing "true" stores the activity's id as the task
 * flow's default and records the activity. Writing "false" or null clears both. A disposed
 * activity always reads "false" and ignores writes.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;

import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

public class DefaultActivityBinding extends XmlValueBindingImpl 
{
    @Override
    public String read()
    {
        IActivity activity = (IActivity) property().element();
        if( !activity.disposed() )
        {
            ITaskFlow taskFlow   = property().nearest( ITaskFlow.class );
            IActivity defaultActivity = ActivityManager.getDefaultActivity(taskFlow);
            // This is an identity comparison: the recorded object must be this exact activity
            // instance, not merely one with an equal id.
            if (defaultActivity == activity) 
            {
                return "true";
            }
        }
        return "false";
    }

    /**
     * Strings other than "true", "false" and null leave both records unchanged.
     */
    @Override
    public void write(String value)
    {
        IActivity activity = (IActivity) property().element();
        if( !activity.disposed() )
        {
            ITaskFlow taskFlow   = property().nearest( ITaskFlow.class );
            // The task flow's default id and ActivityManager's record are updated together so they
            // stay in agreement; a null value clears the default like "false".
            if ("true".equals(value)) 
            {
                String  activityId = activity.getActivityId().content();
                taskFlow.setDefaultActivity(activityId);                
                ActivityManager.setDefaultActivity(taskFlow, activity);
            } 
            else if (value == null || value.equals("false")) 
            {
                taskFlow.setDefaultActivity( (String) null );                
                ActivityManager.setDefaultActivity(taskFlow, null);
            }
        }
    }
}
