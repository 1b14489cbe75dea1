/*
 * Supplies the set of activity ids that an activity may reference. The set holds the id of each
 * activity in the nearest task flow plus the ids that the task flow's template service reports as
 * imported. Initialization registers one listener both on the template service and on the
 * activities' id paths, so a change in either source triggers refresh and a new compute. Dispose
 * detaches that same listener from both sources before the superclass disposes.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.Set;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PossibleValuesService;

/**
 * PossibleValuesService that returns the list of activities that can be referenced from an activity.
 *
 */

public class AvailableActivitiesService extends PossibleValuesService
{
    /**
     * Template service obtained from the task flow's template reference. It stays null when there
     * is no task flow or the reference offers none, and compute then adds no imported ids.
     */
    private TemplateService templateService;
    /**
     * One listener shared by both sources. A null value means init found no task flow, and dispose
     * uses that to skip detaching.
     */
    private Listener listener;

    @Override
    protected void initPossibleValuesService()
    {
        Element element = context( Element.class );
        ITaskFlow tf = element.nearest( ITaskFlow.class );

        if( tf != null )
        {
            this.listener = new Listener()
            {
                @Override
                public void handle( Event event )
                {
                    refresh();
                }
            };

            this.templateService = tf.getTemplateReference().service( TemplateService.class );

            if( this.templateService != null)
            {
                templateService.attach( this.listener );
            }

            // The path subscription fires when an activity is added, removed or renamed, because
            // each of these changes the set of ids.
            tf.attach(this.listener, "Activities/ActivityId" );
        }
    }

    @Override
    protected void compute( Set<String> values )
    {
        ITaskFlow tf = context( ITaskFlow.class );
        if( tf != null )
        {
            ElementList<IActivity> activities = tf.getActivities();
            for( IActivity activity : activities )
            {
                // Activities with no id content are skipped, so the result never contains null.
                if (activity.getActivityId().content() != null) {
                    values.add( activity.getActivityId().content() );
                }
            }
            if( this.templateService != null)
            {
                Set<String> importedActivityIds = this.templateService.getImportedActivityIds();
                values.addAll( importedActivityIds );
            }
        }
    }

    @Override
    public void dispose()
    {
        if( this.listener != null )
        {
            if( this.templateService != null)
            {
                templateService.detach(this.listener);
            }
            // The task flow is looked up the same way as in init, so the detach targets the same
            // source the listener was attached to.
            Element element = context( Element.class );
            ITaskFlow tf = element.nearest( ITaskFlow.class );

            if( tf != null )
            {
                tf.detach( this.listener, "Activities/ActivityId" );
            }
        }
        super.dispose();
    }
}
