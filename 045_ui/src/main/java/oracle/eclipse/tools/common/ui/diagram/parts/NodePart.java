/*
 * Edit part that draws a node as an opaque, bordered label carrying its name. The node's
 * references become outgoing connections and its referers incoming ones, and both ends are
 * anchored on the figure's box. While active it listens to its model: a connection event refreshes
 * the matching side, and any other event refreshes visuals. Selection, focus and teardown reach
 * the figure only when it is an INodeFigure, so those branches act only when createFigure is
 * overridden to return one.
 */
package oracle.eclipse.tools.common.ui.diagram.parts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import oracle.eclipse.tools.common.ui.diagram.figures.INodeFigure;
import oracle.eclipse.tools.common.ui.diagram.figures.NodeDiagramStyleSheets;
import oracle.eclipse.tools.common.ui.diagram.model.ModelElement;
import oracle.eclipse.tools.common.ui.diagram.model.Node;
import oracle.eclipse.tools.common.ui.diagram.model.NodeRelationship;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;

/**
 * The edit part of a node: a box joined by its relationships.
 */
public class NodePart extends AbstractGraphicalEditPart implements NodeEditPart, PropertyChangeListener
{
    public Node getNode()
    {
        return (Node) getModel();
    }

    @Override
    protected IFigure createFigure()
    {
        // The name is read only once, when the figure is created.
        final Label label = new Label( getNode().getName() );
        label.setFont( NodeDiagramStyleSheets.getChildLabelFont() );
        label.setForegroundColor( NodeDiagramStyleSheets.CHILD_LABEL_COLOR );
        label.setBackgroundColor( NodeDiagramStyleSheets.NODE_BACKGROUND_COLOR );
        // Opaque so that the background colour fills the whole box behind the text.
        label.setOpaque( true );
        label.setBorder( new LineBorder( NodeDiagramStyleSheets.NODE_OUTLINE_COLOR ) );
        return label;
    }

    @Override
    protected void createEditPolicies()
    {
        // Selection feedback sets the figure's selected flag instead of drawing handles; hosts
        // that are not INodeFigure show no feedback.
        installEditPolicy( EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionEditPolicy()
        {
            @Override
            protected void showSelection()
            {
                if( getHostFigure() instanceof INodeFigure )
                {
                    ( (INodeFigure) getHostFigure() ).setSelected( true );
                }
            }

            @Override
            protected void hideSelection()
            {
                if( getHostFigure() instanceof INodeFigure )
                {
                    ( (INodeFigure) getHostFigure() ).setSelected( false );
                }
            }
        } );
    }

    @Override
    protected List<NodeRelationship> getModelSourceConnections()
    {
        // Outgoing arrows are the relationships this node is the source of; the NodeRelationship
        // constructor registers itself here.
        return getNode().getReferences();
    }

    @Override
    protected List<NodeRelationship> getModelTargetConnections()
    {
        // Incoming arrows, registered on the target by the NodeRelationship constructor.
        return getNode().getReferers();
    }

    public ConnectionAnchor getSourceConnectionAnchor( final ConnectionEditPart connection )
    {
        // ChopboxAnchor ends the arrow where the line toward the figure's centre crosses its
        // bounds; each of the four anchor methods returns a new one per call.
        return new ChopboxAnchor( getFigure() );
    }

    public ConnectionAnchor getTargetConnectionAnchor( final ConnectionEditPart connection )
    {
        return new ChopboxAnchor( getFigure() );
    }

    public ConnectionAnchor getSourceConnectionAnchor( final Request request )
    {
        return new ChopboxAnchor( getFigure() );
    }

    public ConnectionAnchor getTargetConnectionAnchor( final Request request )
    {
        return new ChopboxAnchor( getFigure() );
    }

    @Override
    public void activate()
    {
        // Listening starts only after the superclass has activated the part.
        super.activate();
        ( (ModelElement) getModel() ).addPropertyChangeListener( this );
    }

    @Override
    public void deactivate()
    {
        ( (ModelElement) getModel() ).removePropertyChangeListener( this );
        // The listener is removed before the figure is destroyed, so no later model event reaches
        // a torn-down figure.
        if( getFigure() instanceof INodeFigure )
        {
            ( (INodeFigure) getFigure() ).destroy();
        }
        super.deactivate();
    }

    @Override
    public void setFocus( final boolean value )
    {
        super.setFocus( value );
        if( getFigure() instanceof INodeFigure )
        {
            ( (INodeFigure) getFigure() ).setFocus( value );
        }
    }

    public void propertyChange( final PropertyChangeEvent evt )
    {
        // SOURCE_CONNECTIONS pairs with getModelSourceConnections (references), and
        // TARGET_CONNECTIONS with getModelTargetConnections (referers).
        if( ModelElement.SOURCE_CONNECTIONS.equals( evt.getPropertyName() ) )
        {
            refreshSourceConnections();
        }
        else if( ModelElement.TARGET_CONNECTIONS.equals( evt.getPropertyName() ) )
        {
            refreshTargetConnections();
        }
        else
        {
            // Every other property, such as a name change, goes to refreshVisuals.
            refreshVisuals();
        }
    }

}
