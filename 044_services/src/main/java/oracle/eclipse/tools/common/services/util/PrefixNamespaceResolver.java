package oracle.eclipse.tools.common.services.util;

import org.w3c.dom.Node;

/**
 * Resolves the namespace of a node from its prefix, looking up the xmlns declarations in scope.
 */
public class PrefixNamespaceResolver
{
    /** The namespace URI of the node's prefix (or the default namespace), or null. */
    public String getNamespaceURI( final Node node )
    {
        if( node == null )
        {
            return null;
        }
        if( node.getNamespaceURI() != null )
        {
            return node.getNamespaceURI();
        }
        final String name = node.getNodeName();
        final int colon = name.indexOf( ':' );
        final String prefix = colon < 0 ? null : name.substring( 0, colon );
        return node.lookupNamespaceURI( prefix );
    }
}
