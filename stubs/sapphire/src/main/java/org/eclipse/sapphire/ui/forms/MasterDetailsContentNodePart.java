/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.ui.SapphirePart;

/** A node of a master-details outline: one per element, its children those of the element's list and element properties. */
public class MasterDetailsContentNodePart extends FormPart
{
    public List<MasterDetailsContentNodePart> nodes()
    {
        final List<MasterDetailsContentNodePart> result = new ArrayList<MasterDetailsContentNodePart>();
        for( SapphirePart p : children().all() ) if( p instanceof MasterDetailsContentNodePart ) result.add( (MasterDetailsContentNodePart) p );
        if( result.isEmpty() && getLocalModelElement() != null )
        {
            for( Property property : getLocalModelElement().properties() )
            {
                if( property instanceof ElementList )
                {
                    for( Element child : (ElementList<?>) property ) result.add( node( child ) );
                }
                else if( property instanceof ElementHandle && ( (ElementHandle<? extends Element>) property ).content() != null )
                {
                    result.add( node( ( (ElementHandle<? extends Element>) property ).content() ) );
                }
            }
        }
        return result;
    }

    private MasterDetailsContentNodePart node( final Element element )
    {
        final MasterDetailsContentNodePart node = new MasterDetailsContentNodePart();
        node.init( this, element, null );
        return node;
    }

    public String getLabel()
    {
        final Element e = getLocalModelElement();
        return e == null ? "" : e.type().getLabel( false, org.eclipse.sapphire.modeling.CapitalizationType.TITLE_STYLE, false );
    }

    /** Selects the node at a path of node labels separated by slashes. */
    public void setSelection( final String path )
    {
        MasterDetailsContentNodePart node = this;
        for( String label : path.split( "/" ) )
        {
            MasterDetailsContentNodePart next = null;
            for( MasterDetailsContentNodePart child : node.nodes() ) if( child.getLabel().equalsIgnoreCase( label.trim() ) ) next = child;
            if( next == null ) return;
            node = next;
        }
        node.select();
    }

    public void select()
    {
    }

    public void setExpanded( final boolean expanded )
    {
    }
}
