package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

/**
 * This action will be called when shortcut keys for externalizing strings is pressed.
 *
 */
public class ExternalizeStringsAction extends AbstractEditorAction {

	/**
	 * Only file-backed editors can be externalized; any other input is ignored.
	 */
	protected void performAction(StructuredTextEditor se) {
			IEditorInput editorInput = se.getEditorInput();
			if (editorInput instanceof IFileEditorInput) {
				// Get the open file in editor
				IFile sourceFile = ((IFileEditorInput) editorInput).getFile();
				ExternalizeRefactoringWizard.open(sourceFile, se.getSite()
						.getShell());
			}
	}
}
