package oracle.eclipse.tools.common.ui.diagram.model;

/**
 * A node shown at the top level of the diagram.
 */
public class RootNode extends Node
{
    public RootNode( final String name )
    {
        super( name );
    }
}
