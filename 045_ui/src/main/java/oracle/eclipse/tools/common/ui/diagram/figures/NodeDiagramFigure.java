package oracle.eclipse.tools.common.ui.diagram.figures;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.MarginBorder;

/**
 * The layer the nodes of a diagram are drawn on.
 */
public class NodeDiagramFigure extends FreeformLayer
{
    public NodeDiagramFigure()
    {
        setBorder( new MarginBorder( 10 ) );
        setLayoutManager( new FreeformLayout() );
        setOpaque( false );
    }
}
