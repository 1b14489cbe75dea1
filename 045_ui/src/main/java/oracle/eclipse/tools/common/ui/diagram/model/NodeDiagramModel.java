/*
 * Keeps the diagram's nodes in insertion order with a model name. Adding or removing a node fires
 * a CHILDREN change, and readers get a copy of the list, so the list cannot change without those
 * events.
 */
package oracle.eclipse.tools.common.ui.diagram.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The nodes of a diagram.
 */
public class NodeDiagramModel extends ModelElement
{
    private final List<Node> nodes = new ArrayList<Node>();
    private String modelName;

    public String getModelName()
    {
        return this.modelName;
    }

    public void setModelName( final String name )
    {
        this.modelName = name;
    }

    public List<Node> getNodes()
    {
        return new ArrayList<Node>( this.nodes );
    }

    public void addNode( final Node node )
    {
        // A node that is already present is ignored, so there is no duplicate and no event.
        if( !this.nodes.contains( node ) )
        {
            this.nodes.add( node );
            firePropertyChange( CHILDREN, null, node );
        }
    }

    public void removeNode( final Node node )
    {
        if( this.nodes.remove( node ) )
        {
            firePropertyChange( CHILDREN, node, null );
        }
    }

    /** The node that shows the object (a model's own object, such as an artifact), or null. */
    public Node getModelObject( final Object obj )
    {
        // Returns obj itself only when it is a Node held here; no other object is looked up.
        return obj instanceof Node && this.nodes.contains( obj ) ? (Node) obj : null;
    }
}
