/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.diagram.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.SapphirePart;

/** The part of a diagram page: a node per element added to it (a node goes with its element). */
public class SapphireDiagramEditorPagePart extends SapphirePart
{
    private final List<DiagramNodePart> nodes = new ArrayList<DiagramNodePart>();

    public List<DiagramNodePart> getNodes()
    {
        this.nodes.removeIf( node -> node.getLocalModelElement().disposed() );
        return this.nodes;
    }

    public DiagramNodePart getDiagramNodePart( final Element element )
    {
        for( DiagramNodePart node : getNodes() ) if( node.getLocalModelElement() == element ) return node;
        if( element == null ) return null;
        final DiagramNodePart node = new DiagramNodePart();
        node.init( this, element, null );
        this.nodes.add( node );
        return node;
    }
}
