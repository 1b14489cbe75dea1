/*
 * Draws a relationship as a NodeRelationshipFigure and keeps its two end labels in step with the
 * model. While active it listens to the relationship and redraws on every change, which the label
 * setters fire. Its endpoints come from the node parts' anchors.
 */
package oracle.eclipse.tools.common.ui.diagram.parts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.eclipse.tools.common.ui.diagram.figures.NodeRelationshipFigure;
import oracle.eclipse.tools.common.ui.diagram.model.ModelElement;
import oracle.eclipse.tools.common.ui.diagram.model.NodeRelationship;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

/**
 * The edit part of a relationship arrow.
 */
public class NodeRelationshipPart extends AbstractConnectionEditPart implements PropertyChangeListener
{
    @Override
    protected IFigure createFigure()
    {
        return new NodeRelationshipFigure( this );
    }

    @Override
    protected void refreshVisuals()
    {
        super.refreshVisuals();
        // The checks keep a different figure or model from being cast.
        if( getFigure() instanceof NodeRelationshipFigure && getModel() instanceof NodeRelationship )
        {
            final NodeRelationship r = (NodeRelationship) getModel();
            ( (NodeRelationshipFigure) getFigure() ).setLabels( r.getSrcLabel(), r.getTargetLabel() );
        }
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
        // Every event refreshes; a LABELS event carries only one new label, so both labels are
        // read again from the model.
        refreshVisuals();
    }

    @Override
    protected void createEditPolicies()
    {
        // Gives the arrow selection handles at its two ends.
        installEditPolicy( EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy() );
    }

    @SuppressWarnings( "rawtypes" )
    @Override
    public Object getAdapter( final Class adapter )
    {
        return super.getAdapter( adapter );
    }
}
