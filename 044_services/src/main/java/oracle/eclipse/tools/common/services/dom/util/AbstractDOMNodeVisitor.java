/*
 * Calls visit on a node, then on each of its attributes, then recursively on each child in
 * document order; a null start node visits nothing.
 */
package oracle.eclipse.tools.common.services.dom.util;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Visits a DOM subtree depth first: each node, then its attributes, then its children.
 */
public abstract class AbstractDOMNodeVisitor
{
    public abstract void visit( Node node );

    public void traverse( final Node node )
    {
        if( node == null )
        {
            return;
        }
        visit( node );
        final NamedNodeMap attrs = node.getAttributes();
        if( attrs != null )
        {
            // Attributes are visited but not traversed, so nodes under an attribute are never
            // visited.
            for( int i = 0; i < attrs.getLength(); i++ )
            {
                visit( attrs.item( i ) );
            }
        }
        for( Node child = node.getFirstChild(); child != null; child = child.getNextSibling() )
        {
            traverse( child );
        }
    }
}
