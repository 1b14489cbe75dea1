/*
 * Context-menu action that inserts a palette tag into the page source at the end of the current
 * text selection. It builds a palette drop-insert command for the tool and runs it at once.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.taglibs;

import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jst.pagedesigner.commands.PaletteDropInsertCommand;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.editors.palette.TagToolPaletteEntry;
import org.eclipse.swt.graphics.Point;

public class InsertTagOnPageAction extends Action
{

    private TagToolPaletteEntry _tool;
    private HTMLEditor _editor;

    public InsertTagOnPageAction (
       TagToolPaletteEntry tool,
       HTMLEditor editor)
    {
        _tool = tool;
        _editor = editor;
    }

    public String getText ()
    {
        return Messages.PerformInsertIntoPageDotsAction_Label;
    }

    public void run ()
    {
        Point curSel = _editor.getTextEditor().getTextViewer().
                getSelectedRange();
        // The insert offset is the end of the selection, offset plus length: offset 10 with length
        // 5 gives 15. With no selection the length is 0, so the offset is the caret. Only x is
        // passed on.
        Point dropPoint = new Point (curSel.x+curSel.y, 0);
        final PaletteDropInsertCommand cmd =
                new PaletteDropInsertCommand (
                Messages.InsertTagOnPageAction_Create + _tool.getTagName(),
                _editor.getTextEditor(),
                _tool.getDropSourceData(),
                dropPoint.x );
            cmd.execute();
    }

}
