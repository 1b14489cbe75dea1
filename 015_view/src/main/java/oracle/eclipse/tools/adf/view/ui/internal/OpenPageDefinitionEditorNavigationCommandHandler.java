package oracle.eclipse.tools.adf.view.ui.internal;

import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Handler that resolves the file from the "activeEditorInput" variable, the input of the active editor.
 */
public class OpenPageDefinitionEditorNavigationCommandHandler extends
		OpenPageDefinitionEditorHandler {

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.view.ui.internal.OpenPageDefinitionEditorHandler#getFile(java.lang.Object)
	 */
	@Override
	protected IFile getFile(Object context) {
		// A context that is not an IEvaluationContext, or an input not backed by a workspace file,
		// yields null. The base class then disables the command.
		if (context instanceof IEvaluationContext) {
			Object selection = HandlerUtil.getVariable(context, "activeEditorInput");
			if (selection != null && selection instanceof IFileEditorInput) {
				return getFileFromSelection((IFileEditorInput) selection);
			} 
		}
		return null;
	}

	/**
	 * @param selection the file editor input
	 * @return the file of the editor input
	 */
	private IFile getFileFromSelection(IFileEditorInput selection) {
		return selection.getFile();
	}
	
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.view.ui.internal.OpenPageDefinitionEditorHandler#setEnabled(java.lang.Object)
	 */
	@Override
	public void setEnabled(Object evaluationContext) {
		super.setEnabled(evaluationContext);
	}
}
