/*
 * Produces the validation status for a task flow's activity list. The error names the first
 * offending activity found, in list order. Any other flow type, or an unbounded flow without such
 * activities, yields OK.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.IParentAction;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowReturn;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/*******************************************************************************
 * Validate that an unbounded task flow does not contain parent action
 * and task flow return activities
 ******************************************************************************/
public class ActivityListValidator extends ValidationService {

	/**
	 * Holds the localized message text that NLS loads from the message bundle named after
	 * ActivityListValidator's class.
	 */
	private static final class Resources extends NLS {

		public static String invalidActivity;

		static {
			initializeMessages( ActivityListValidator.class.getName(), Resources.class );
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Status compute() {
		ITaskFlow taskFlow = this.context( ITaskFlow.class );

		if( TaskFlowUtil.isUnboundedTaskFlow( taskFlow ) ) {
			ElementList<IActivity> activities = taskFlow.getActivities();
			for( IActivity activity : activities ) {
				if( activity instanceof IParentAction || activity instanceof ITaskFlowReturn ) {
					// The offending activity's id fills the placeholder in the localized message.
					String msg = NLS.bind( Resources.invalidActivity, (Object)activity.getActivityId().content() );
					// Returning on the first match means only one offending activity is reported
					// per validation, even when several exist.
					return Status.createErrorStatus( msg );
				}
			}
		}

		return Status.createOkStatus();
	}

}
