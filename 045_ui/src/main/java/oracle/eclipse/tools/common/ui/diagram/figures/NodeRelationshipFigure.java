/*
 * Draws a relationship as a polyline with an arrow head at the target end, in the relationship
 * color. Optional texts near either end are kept as child labels, which setLabels creates, updates
 * in place or removes. Subclasses choose the routing through createConnectionRouter, which the
 * constructor calls.
 */
package oracle.eclipse.tools.common.ui.diagram.figures;

import oracle.eclipse.tools.common.ui.diagram.parts.NodeRelationshipPart;

import org.eclipse.draw2d.ConnectionEndpointLocator;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;

/**
 * An arrow from the source node to the target node; subclasses choose the router.
 */
public class NodeRelationshipFigure extends PolylineConnection
{
    private final NodeRelationshipPart part;

    public NodeRelationshipFigure( final NodeRelationshipPart part )
    {
        this.part = part;
        setTargetDecoration( new PolygonDecoration() );
        setForegroundColor( NodeDiagramStyleSheets.RELATIONSHIP_COLOR );
        // Called from the constructor, so an override runs before the subclass's own fields are
        // set and must not depend on them. Null keeps the connection's default router.
        final ConnectionRouter router = createConnectionRouter();
        if( router != null )
        {
            setConnectionRouter( router );
        }
    }

    public NodeRelationshipPart getPart()
    {
        return this.part;
    }

    private Label srcLabel;
    private Label targetLabel;

    /** Shows the texts at the ends of the arrow (null for none). */
    public void setLabels( final String src, final String target )
    {
        this.srcLabel = label( this.srcLabel, src, true );
        this.targetLabel = label( this.targetLabel, target, false );
    }

    private Label label( final Label current, final String text, final boolean atSource )
    {
        if( text == null )
        {
            if( current != null )
            {
                remove( current );
            }
            return null;
        }
        // Reuses the existing label so repeated calls don't stack several labels at the same end.
        final Label l = current != null ? current : new Label();
        l.setText( text );
        l.setForegroundColor( NodeDiagramStyleSheets.CHILD_LABEL_COLOR );
        if( current == null )
        {
            // ConnectionEndpointLocator's flag picks the end: false anchors the label at the
            // source, true at the target.
            add( l, new ConnectionEndpointLocator( this, !atSource ) );
        }
        return l;
    }

    /** The router of the arrow; straight lines by default. */
    protected ConnectionRouter createConnectionRouter()
    {
        return null;
    }
}
