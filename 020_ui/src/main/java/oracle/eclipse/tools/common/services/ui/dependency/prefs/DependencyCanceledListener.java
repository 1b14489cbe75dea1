/*
 * Reacts to dependency model events by showing an information dialog that explains how to refresh
 * dependencies, but only when an update was canceled. The dialog is requested asynchronously and
 * can be suppressed, with the user's choice kept in this plug-in's preference store under a key
 * built from the class name. Project-close events are ignored.
 */
package oracle.eclipse.tools.common.services.ui.dependency.prefs;

import oracle.eclipse.tools.common.services.dependency.model.DependencyModelEvent;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModelListener;
import oracle.eclipse.tools.common.services.ui.Activator;
import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.common.ui.dialogs.YesNoToggleValue;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Listener to observe dependency computation cancelation and display
 * a message indicating how the user can refresh dependencies.
 */
public class DependencyCanceledListener implements IDependencyModelListener
{
	/**
	 * The fully qualified class name plus a suffix keeps this suppression flag specific to this
	 * listener within the shared preference store.
	 */
	static private final String CONFIRM_REFRESH_DIALOG_SUPRESSION_KEY = DependencyCanceledListener.class.getName() + ".confirm.refresh"; //$NON-NLS-1$

	/**
	 * @see oracle.eclipse.tools.common.services.dependency.model.IDependencyModelListener#projectClosed(org.eclipse.core.resources.IProject)
	 */
	public void projectClosed(IProject project)
	{
			
	}

	/**
	 * @see oracle.eclipse.tools.common.services.dependency.model.IDependencyModelListener#modelChanged(oracle.eclipse.tools.common.services.dependency.model.DependencyModelEvent)
	 */
	public void modelChanged(DependencyModelEvent event)
	{
		// Any other event type is ignored.
		if (event.getType() == DependencyModelEvent.EVENT_TYPE.UPDATE_CANCELED)
		{
			final IPreferenceStore store = Activator.getDefault().getPreferenceStore();
			// The store and key let the dialog remember a suppression choice between calls, and
			// YesNoToggleValue.NO is passed as the toggle value.
			DialogService.asyncShowSuppressibleInfoDialog(
					Messages.DependencyCanceledListener_title, 
					Messages.DependencyCanceledListener_message,
					store, CONFIRM_REFRESH_DIALOG_SUPRESSION_KEY, YesNoToggleValue.NO);
		}
	}
}
