package oracle.eclipse.tools.adf.view.ui.internal;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PlatformUI;

/**
 * Handler that resolves the file from the active window's selection. The context argument given to
 * getFile is not used.
 */
public class OpenPageDefinitionEditorExplorerCommandHandler extends
		OpenPageDefinitionEditorHandler {

	@Override
	protected IFile getFile(Object context) {
		ISelection selection = getCurrentSelection();
		if (selection != null) {
			return getFileFromSelection(selection);
		}
		return null;
	}

	/**
	 * @param selection the current selection
	 * @return the first selected element if it is a file, otherwise
	 *         <code>null</code>
	 */
	private IFile getFileFromSelection(ISelection selection) {

		if (selection != null && selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;

			// Only the first element counts. A multi-selection whose first element is not a file
			// yields null, even if later elements are files.
			if (ssel.getFirstElement() instanceof IFile)
				return (IFile) ssel.getFirstElement();
		}
		return null;
	}

	/**
	 * Get current selection.
	 * 
	 * @return current selection in current window, <code>null</code> is current
	 *         selection is <code>null</code>
	 */
	private ISelection getCurrentSelection() {
		// Each step of the chain is checked first because getActiveWorkbenchWindow may return
		// null, for instance off the UI thread. A null selection gives null.
		if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null
				&& PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getSelectionService() != null) {
			return PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getSelectionService().getSelection();
		}
		return null;
	}
}
