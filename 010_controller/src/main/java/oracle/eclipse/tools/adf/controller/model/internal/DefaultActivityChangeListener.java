package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyContentEvent;

/**
 * 
 * Listener to ensure that only one activity has default flag 
 *
 */
public class DefaultActivityChangeListener extends FilteredListener<PropertyContentEvent> 
{
    /**
     * Rebuilds ActivityManager's default entry from the task flow's default id, then refreshes
     * every activity's DefaultActivity property so at most one shows "true".
     */
    @Override
    protected void handleTypedEvent(PropertyContentEvent event) 
    {
        ITaskFlow taskFlow = (ITaskFlow)event.property().element();
        
        String defaultActivityId = taskFlow.getDefaultActivity().content();
        if (defaultActivityId != null) 
        {
            // find the activity with the default id and mark it as the default one
            
            for (IActivity act : taskFlow.getActivities()) 
            {
                String actId = act.getActivityId().content();
                // Activities with no id are skipped; if no id matches, the previous entry in
                // ActivityManager is left unchanged.
                if (actId != null)
                {
                    if (actId.equals(defaultActivityId))
                    {
                        ActivityManager.setDefaultActivity(taskFlow, act);
                        break;
                    }
                } 
            }
        } 
        else 
        {
            ActivityManager.setDefaultActivity(taskFlow,null);
        }

        // loop through activity and update property in case something happened to the default
        
        for (IActivity act : taskFlow.getActivities()) 
        {
            Property prop = act.property("DefaultActivity");
            prop.refresh();
        }
    }
}
