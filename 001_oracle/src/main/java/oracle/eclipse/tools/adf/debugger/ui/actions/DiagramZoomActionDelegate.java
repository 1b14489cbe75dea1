/*
 * Zooms the ADF lifecycle diagram editor in or out from editor-contributed actions.
 * setActiveEditor records the editor the action is bound to, and run needs that field set first
 * because it reads the editor's input straight away. run then looks up the open editor for that
 * input on the active page. Only when that editor is an AdfLifecycleDiagramEditor does it zoom, in
 * a direction chosen by the triggering action's id.
 */
package oracle.eclipse.tools.adf.debugger.ui.actions;

import oracle.eclipse.tools.adf.debugger.ui.diagram.AdfLifecycleDiagramEditor;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class DiagramZoomActionDelegate implements IEditorActionDelegate {
	IEditorPart targetEditor = null;
	/**
	 * The ids are compared against action.getId(), so an action whose id matches neither one
	 * leaves the diagram unchanged.
	 */
	private static final String ID_ZOOM_IN = "oracle.eclipse.tools.adf.debugger.ui.zoomInAction";
	private static final String ID_ZOOM_OUT = "oracle.eclipse.tools.adf.debugger.ui.zoomOutAction";
	
	public void run(IAction action) {
		IEditorInput input = targetEditor.getEditorInput();
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// Resolving by input finds the editor part currently open for the same input on the active
		// page.
		IEditorPart ep = page.findEditor (input);
		if (ep instanceof AdfLifecycleDiagramEditor) {
			AdfLifecycleDiagramEditor editor = (AdfLifecycleDiagramEditor) ep;
			if (action.getId().equals(ID_ZOOM_IN)) {
				editor.zoomIn();
			}
			if (action.getId().equals(ID_ZOOM_OUT)) {
				editor.zoomOut();
			}
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {}

	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		this.targetEditor = targetEditor;
	}
}
