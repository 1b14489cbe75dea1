package oracle.eclipse.tools.common.ui.diagram.actions;

import org.eclipse.gef.ui.actions.PrintAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Prints the diagram of a graphical editor.
 */
public class GraphicalEditorPrintAction extends PrintAction
{
    public GraphicalEditorPrintAction( final IWorkbenchPart part )
    {
        super( part );
        setText( "Print..." ); //$NON-NLS-1$
        update();
    }
}
