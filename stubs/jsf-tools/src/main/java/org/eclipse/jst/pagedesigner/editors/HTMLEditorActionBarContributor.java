/* Stand-in for the JSF tools web page editor's action bar contributor: the stand-in web page editor's own. */
package org.eclipse.jst.pagedesigner.editors;

import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Gives the edit commands (undo, redo, cut, copy, paste, delete, select all, find) to the source page of the
 * active web page editor, so they act on its page and not on another open page's.
 */
public class HTMLEditorActionBarContributor extends MultiPageEditorActionBarContributor {
    private static final String[] EDIT_ACTIONS = {ActionFactory.UNDO.getId(), ActionFactory.REDO.getId(),
        ActionFactory.CUT.getId(), ActionFactory.COPY.getId(), ActionFactory.PASTE.getId(), ActionFactory.DELETE.getId(),
        ActionFactory.SELECT_ALL.getId(), ActionFactory.FIND.getId()};

    @Override
    public void setActivePage(IEditorPart activeEditor) {
        IActionBars bars = getActionBars();
        if (bars == null) {
            return;
        }
        ITextEditor text = activeEditor instanceof ITextEditor ? (ITextEditor) activeEditor : null;
        for (String id : EDIT_ACTIONS) {
            bars.setGlobalActionHandler(id, text == null ? null : text.getAction(id));
        }
        bars.updateActionBars();
    }
}
