/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ui.SapphirePart;

/**
 * A node of a master-details outline: one per element, its children those of the element's list and
 * element properties; or, given its definition (an outline or node element), the nodes inside it:
 * node label= (over the same element) and node-factory property= [xml=] [name=] (a node per element of
 * the list, of the XML element name given, labelled by its value named; its content is the element's form).
 */
public class MasterDetailsContentNodePart extends FormPart
{
    org.w3c.dom.Element definition;

    /** The node's definition; null for a node of the plain outline. */
    public org.w3c.dom.Element definition()
    {
        return this.definition;
    }

    public List<MasterDetailsContentNodePart> nodes()
    {
        final List<MasterDetailsContentNodePart> result = new ArrayList<MasterDetailsContentNodePart>();
        if( this.definition != null )
        {
            for( org.w3c.dom.Node n = this.definition.getFirstChild(); n != null; n = n.getNextSibling() )
            {
                if( ! ( n instanceof org.w3c.dom.Element ) ) continue;
                final org.w3c.dom.Element d = (org.w3c.dom.Element) n;
                if( d.getNodeName().equals( "node" ) ) result.add( node( getLocalModelElement(), d ) );
                else if( d.getNodeName().equals( "node-factory" ) )
                {
                    for( Element item : (ElementList<?>) getLocalModelElement().property( d.getAttribute( "property" ) ) )
                    {
                        if( ! d.hasAttribute( "xml" ) || d.getAttribute( "xml" ).equals( ( (org.eclipse.sapphire.modeling.xml.XmlResource) item.resource() ).getXmlElement().getLocalName() ) ) result.add( node( item, d ) );
                    }
                }
            }
            return result;
        }
        for( SapphirePart p : children().all() ) if( p instanceof MasterDetailsContentNodePart ) result.add( (MasterDetailsContentNodePart) p );
        if( result.isEmpty() && getLocalModelElement() != null )
        {
            for( Property property : getLocalModelElement().properties() )
            {
                if( property instanceof ElementList )
                {
                    for( Element child : (ElementList<?>) property ) result.add( node( child, null ) );
                }
                else if( property instanceof ElementHandle && ( (ElementHandle<? extends Element>) property ).content() != null )
                {
                    result.add( node( ( (ElementHandle<? extends Element>) property ).content(), null ) );
                }
            }
        }
        return result;
    }

    /** The child node of the element and definition, made once. */
    private MasterDetailsContentNodePart node( final Element element, final org.w3c.dom.Element definition )
    {
        for( SapphirePart p : children().all() )
        {
            if( p instanceof MasterDetailsContentNodePart && p.getLocalModelElement() == element && ( (MasterDetailsContentNodePart) p ).definition == definition ) return (MasterDetailsContentNodePart) p;
        }
        final MasterDetailsContentNodePart node = new MasterDetailsContentNodePart();
        node.definition = definition;
        node.init( this, element, null );
        return node;
    }

    public String getLabel()
    {
        final Element e = getLocalModelElement();
        if( this.definition != null && this.definition.hasAttribute( "label" ) ) return this.definition.getAttribute( "label" );
        if( this.definition != null && e.property( this.definition.getAttribute( "name" ) ) instanceof Value )
        {
            final String name = ( (Value<?>) e.property( this.definition.getAttribute( "name" ) ) ).text();
            return name == null ? "" : name;
        }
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

    /** Shows this node selected in its page's outline. */
    public void select()
    {
        final MasterDetailsEditorPagePart page = nearest( MasterDetailsEditorPagePart.class );
        if( page != null ) page.select( this );
    }

    public void setExpanded( final boolean expanded )
    {
    }
}
