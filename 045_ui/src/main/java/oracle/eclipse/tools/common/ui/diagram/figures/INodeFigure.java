package oracle.eclipse.tools.common.ui.diagram.figures;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.MarginBorder;

/**
 * The figure of a node, which shows selection and focus.
 */
public interface INodeFigure
{
    /** The border of the labels node figures show as tool tips. */
    Border TOOL_TIP_BORDER = new MarginBorder( 1, 3, 1, 3 );

    void setSelected( boolean selected );

    boolean isSelected();

    void setFocus( boolean focus );

    boolean hasFocus();

    /** Releases what the figure holds. */
    void destroy();
}
