package oracle.eclipse.tools.common.ui.diagram.parts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import oracle.eclipse.tools.common.ui.diagram.figures.NodeDiagramFigure;
import oracle.eclipse.tools.common.ui.diagram.model.ModelElement;
import oracle.eclipse.tools.common.ui.diagram.model.Node;
import oracle.eclipse.tools.common.ui.diagram.model.NodeDiagramModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;

/**
 * The edit part of a diagram: its children are the nodes.
 */
public class NodeDiagramPart extends AbstractGraphicalEditPart implements PropertyChangeListener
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

    @Override
    public void activate()
    {
        super.activate();
        ( (ModelElement) getModel() ).addPropertyChangeListener( this );
    }

    @Override
    public void deactivate()
    {
        ( (ModelElement) getModel() ).removePropertyChangeListener( this );
        super.deactivate();
    }

    public void propertyChange( final PropertyChangeEvent evt )
    {
        if( ModelElement.CHILDREN.equals( evt.getPropertyName() ) )
        {
            refreshChildren();
        }
    }
}
