package oracle.eclipse.tools.common.ui.diagram.parts;

import java.util.List;

import oracle.eclipse.tools.common.ui.diagram.figures.NodeDiagramFigure;
import oracle.eclipse.tools.common.ui.diagram.model.Node;
import oracle.eclipse.tools.common.ui.diagram.model.NodeDiagramModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;

/**
 * The edit part of a diagram: its children are the nodes, made when the part is refreshed, as its
 * callers do once a change of the model is complete (a node's expanders are set after it is added).
 */
public class NodeDiagramPart extends AbstractGraphicalEditPart
{
    public NodeDiagramModel getDiagramModel()
    {
        return (NodeDiagramModel) getModel();
    }

    @Override
    protected IFigure createFigure()
    {
        return new NodeDiagramFigure();
    }

    @Override
    protected void createEditPolicies()
    {
        installEditPolicy( EditPolicy.COMPONENT_ROLE, new RootComponentEditPolicy() );
    }

    @Override
    protected List<Node> getModelChildren()
    {
        return getDiagramModel().getNodes();
    }
}
