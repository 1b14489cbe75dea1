/*
 * Resolves an activity id reference to the activity object, looking first in the enclosing task
 * flow's own activities and then in its template through TemplateService. initReferenceService
 * registers listeners on the template service and on the activities' ids, so the resolved value is
 * recomputed when either changes. dispose removes both listeners before the base cleanup.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.services.ReferenceService;

/**
 * A reference resolver that resolves the assigned activityId to find the IActivity object in the current Activities list.
 *
 */
public class ActivityReferenceResolver extends ReferenceService<IActivity> {

  /**
   * Template service of the enclosing flow's template reference; it stays null when there is no
   * enclosing task flow or no such service.
   */
  private TemplateService templateService;
  private Listener templateServiceListener;
  private Listener activitiesListener;

  @Override
  protected void initReferenceService() {
    final Element element = context(Element.class);
    ITaskFlow tf = element.nearest(ITaskFlow.class);
    if (tf != null) {
      templateService = tf.getTemplateReference().service( TemplateService.class );
      if (templateService != null) {
        templateServiceListener =
          new Listener() {
            @Override
            public void handle( Event event ) {
              refresh();
            }
          };
        templateService.attach(templateServiceListener);
      } 
      activitiesListener =
        new FilteredListener<PropertyContentEvent>()
        { 
          @Override
          protected void handleTypedEvent( final PropertyContentEvent event ) { 
            refresh(); 
          }
        };
      // The "Activities/ActivityId" path makes a change to any activity's id trigger a refresh of
      // this reference.
      tf.attach(activitiesListener,"Activities/ActivityId");
    }
  }
  
  @Override
  protected IActivity compute() {
    // A null reference text resolves to null without any search.
    final String reference = ((Value<?>)context(Value.class)).text();
    if (reference == null) {
      return null;
    }
    
    ElementList<IActivity> activities = null;
    ITaskFlow taskFlow = this.context(ITaskFlow.class);
    if (taskFlow!=null) {
      activities = taskFlow.getActivities();
    }
    if (activities != null) {
      for (IActivity activity : activities) {
        // Local activities take precedence: if the flow and its template both have an activity
        // with this id, the flow's own activity is returned.
        if (reference.equals(activity.getActivityId().content())) {
          return activity;
        }
      }
    }
    
    if (templateService!=null) {
      // The template is consulted only when no local activity matches the reference.
      return templateService.getTemplateActivity(reference);
    }
    return null;
  }
  
  @Override
  public void dispose() {
    // The template listener is detached only if one was attached during initialization.
    if (templateService != null && templateServiceListener != null) {
      templateService.detach(templateServiceListener);
    }
    ITaskFlow tf = this.context(ITaskFlow.class);
    if (tf != null) {
        // The detach uses the same path as the attach, so the activity id listener registered in
        // initReferenceService is the one removed.
        tf.detach(activitiesListener,"Activities/ActivityId");
    }
    super.dispose();
  }
}
