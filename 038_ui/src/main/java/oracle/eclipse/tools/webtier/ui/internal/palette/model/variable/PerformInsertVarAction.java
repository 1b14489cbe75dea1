/*
 * Palette action that puts the selected variable into the page source at the text caret. getText
 * resolves the tool's value reference for the file to pick a label, and run builds an insert
 * command from the tool's drop data and executes it at once.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.jst.pagedesigner.editors.HTMLEditor;

/**
 * Inserts the variable at the caret position in the page source
 *
 */
public class PerformInsertVarAction extends AbstractVarAction
{
    public PerformInsertVarAction( VariablesPaletteTreeEntry tool, HTMLEditor editor )
    {
        super( tool, editor );
    }

    @Override
    public String getText()
    {
        VariablesPaletteTreeEntry varTool = (VariablesPaletteTreeEntry)getTool();
        ValueReference valRef = VariableIdentifierHelper.getValueReference( varTool, getFile() );
        IFilePositionContext context = new FilePositionContext( getFile() );
        // Picks the dots label when the value's type is enumerable or it has any child field; for
        // example, a reference with two child fields gets PerformInsertIntoPageDotsAction_Label,
        // and a plain value with none gets the other label.
        if( valRef.getType( context ).isEnumerable() || valRef.getChildFields( context).size() > 0 )
        {
            return Messages.PerformInsertIntoPageDotsAction_Label;
        }

        return Messages.PerformInsertIntoPageAction_Label;
    }

    @Override
    public void run()
    {
        // The offset comes from the SWT text widget's caret in the source editor, not from the
        // document model.
        int offset = getEditor().getTextEditor().getTextViewer().getTextWidget().getCaretOffset();

        PaletteDropVarInsertCommand cmd = new PaletteDropVarInsertCommand(
                Messages.InsertTagOnPageAction_Create + getValueReference(),
                        getEditor().getTextEditor(), getTool().getDropSourceData(), offset );
        cmd.execute();
    }

}
