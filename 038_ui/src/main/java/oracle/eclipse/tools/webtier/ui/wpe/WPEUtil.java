/*
 * Stateless helpers shared by the listeners. One refreshes a whole design pane through its root
 * contents edit part. The other returns the workspace file behind an editor, or null when the
 * input is not file-based.
 */
package oracle.eclipse.tools.webtier.ui.wpe;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPart;
import org.eclipse.jst.pagedesigner.editors.IDesignViewer;
import org.eclipse.jst.pagedesigner.parts.DocumentEditPart;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;

/**
 * Helpers for refreshing the WPE design pane and finding an editor's file.
 */
public class WPEUtil 
{
    public final void refreshWPEDesignPane(
        final IEditorPart editorPart) 
    {
        final IDesignViewer adapter=editorPart.getAdapter(IDesignViewer.class);
        if (adapter != null) 
        {
            // A DocumentEditPart gets refresh(true) and any other edit part gets a plain refresh.
            // A missing viewer adapter or null contents does nothing.
            final EditPart contents = adapter.getGraphicViewer().getRootEditPart().getContents();
            if ( contents instanceof DocumentEditPart) 
            {
              ((DocumentEditPart)contents).refresh(true);
            }
            else if ( contents != null)
            {
              contents.refresh();
            }
        }
    }

    public final IFile getEditorInput(
        final IEditorPart editor)
    {
        // Non-file inputs return null, which callers must expect.
        final IEditorInput input = editor.getEditorInput();
        if (input instanceof IFileEditorInput)
        {
            return ((IFileEditorInput) input).getFile();
        }
        return null;
    }
}
