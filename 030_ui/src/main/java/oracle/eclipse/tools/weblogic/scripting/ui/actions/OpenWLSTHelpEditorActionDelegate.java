/*
 * Opens the WLST help view in the active workbench page when the action runs. The editor and
 * selection callbacks do nothing, so the action keeps no state.
 */
package oracle.eclipse.tools.weblogic.scripting.ui.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class OpenWLSTHelpEditorActionDelegate implements IEditorActionDelegate {

	/**
	 * showView looks the view up by this id, so it must match the id the help view is registered
	 * under.
	 */
	final static String WLST_HELP_VIEW_ID = "oracle.eclipse.tools.weblogic.scripting.ui.views.WLSTHelpView";

	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
	}

	public OpenWLSTHelpEditorActionDelegate() {
	   System.out.println();
	}
	
	@Override
	public void run(IAction action) {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage().showView(WLST_HELP_VIEW_ID);
		   } catch (PartInitException x) {
		      // ignore
		   }
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}

}
