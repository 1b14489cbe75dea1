/*
 * Editor action that takes the file open in a structured text editor and hands it to
 * OpenPageDefinitionUtil.openEditor, which opens that file's page definition.
 */
package oracle.eclipse.tools.adf.view.ui.internal;

import oracle.eclipse.tools.webtier.jsf.ui.refactoring.AbstractEditorAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

/**
 * Action that activates the 'open definition' page for the WPE editor.
 */
public class OpenPageDefinitionAction extends AbstractEditorAction {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.eclipse.tools.webtier.jsf.ui.refactoring.AbstractEditorAction
	 * #performAction(org.eclipse.wst.sse.ui.StructuredTextEditor)
	 */
	@Override
	protected void performAction(StructuredTextEditor se) {

		IEditorInput editorInput = se.getEditorInput();

		// Inputs not backed by a workspace IFile are skipped, and the action then does nothing;
		// the status that openEditor returns is discarded.
		if (editorInput instanceof IFileEditorInput) {

			IFile sourceFile = ((IFileEditorInput) editorInput).getFile();

            OpenPageDefinitionUtil.openEditor(sourceFile);
		}
	}
}
