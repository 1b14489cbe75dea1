/*
 * Data control creation wizard that first gives the base wizard the map of dirty editors to
 * contexts for the active workbench page, gathered by DTRTViewUIUtil.
 */
package oracle.eclipse.tools.adf.view.ui.internal;

import oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard.DataControlCreationWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard for creating data controls
 */
public final class ViewUINewDataControlWizard extends
		DataControlCreationWizard {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 * org.eclipse.jface.viewers.IStructuredSelection)
	 */
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {

		setEditorContextMap(DTRTViewUIUtil.getDirtyEditorContextMap(workbench
				.getActiveWorkbenchWindow().getActivePage()));
		// The map is set before super.init, so it is already in place while the base wizard
		// initializes.
		super.init(workbench, selection);
	}
}
