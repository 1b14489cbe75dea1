package oracle.eclipse.tools.common.ui.diagram.figures;

/**
 * The figure of a node, which shows selection and focus.
 */
public interface INodeFigure
{
    void setSelected( boolean selected );

    boolean isSelected();

    void setFocus( boolean focus );

    boolean hasFocus();

    /** Releases what the figure holds. */
    void destroy();
}
