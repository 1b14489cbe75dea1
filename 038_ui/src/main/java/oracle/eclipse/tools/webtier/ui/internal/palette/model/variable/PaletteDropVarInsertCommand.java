package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import org.eclipse.jst.pagedesigner.commands.PaletteDropInsertCommand;
import org.eclipse.jst.pagedesigner.editors.palette.IDropSourceData;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

/**
 * Inserts a palette variable at a source offset. The variable's drop data names the variable
 * (see VariableIdentifierHelper), so the variables element edit and its drop customizer decide
 * the tag that is written.
 */
public class PaletteDropVarInsertCommand extends PaletteDropInsertCommand
{
    public PaletteDropVarInsertCommand(final String label, final StructuredTextEditor editor,
        final IDropSourceData data, final int location)
    {
        super(label, editor, data, location);
    }
}
