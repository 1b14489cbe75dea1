/*
 * Opens the ADF lifecycle diagram editor by its id on the active page when the view action runs.
 * It passes a NullEditorInput, so the editor is opened without any file behind it. init and
 * selectionChanged do nothing.
 */
package oracle.eclipse.tools.adf.debugger.ui.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.part.NullEditorInput;

public class OpenAdfLifecycleDiagramAction implements IViewActionDelegate {

	public OpenAdfLifecycleDiagramAction() {
	}

	public void run(IAction action) {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			NullEditorInput input = new NullEditorInput();
			page.openEditor(input, "oracle.eclipse.tools.adf.debugger.ui.AdfLifecycleDiagramEditor");
		} catch (PartInitException e) {
			// A failure to open the editor is only printed, not reported to the user.
			e.printStackTrace();
		}
	}

	public void init(IViewPart view) {
		
	}

	public void selectionChanged(IAction action, ISelection selection) {
		
	}

}
