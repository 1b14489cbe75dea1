/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.LayeredListPropertyBinding;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/** Binds a list to the child elements (under an optional path) whose names map to element types. */
public class StandardXmlListBindingImpl extends LayeredListPropertyBinding
{
    protected XmlPath path;
    protected QName[] xmlElementNames;
    protected ElementType[] modelElementTypes;

    @Override
    public void init( final Property property )
    {
        super.init( property );
        initBindingMetadata();
    }

    protected void initBindingMetadata()
    {
        final PropertyDef def = property().definition();
        final XmlNamespaceResolver resolver = resource().getXmlNamespaceResolver();
        final XmlListBinding b = def.getAnnotation( XmlListBinding.class );
        final List<QName> names = new ArrayList<QName>();
        final List<ElementType> types = new ArrayList<ElementType>();
        if( b != null )
        {
            this.path = b.path().length() == 0 ? null : new XmlPath( b.path(), resolver );
            for( XmlListBinding.Mapping m : b.mappings() )
            {
                names.add( qname( m.element() ) );
                types.add( ElementType.read( m.type() ) );
            }
        }
        else
        {
            final XmlBinding xb = def.getAnnotation( XmlBinding.class );
            this.path = xb == null || xb.path().length() == 0 ? null : new XmlPath( xb.path(), resolver );
        }
        if( types.isEmpty() )
        {
            final List<ElementType> possible = new ArrayList<ElementType>();
            final org.eclipse.sapphire.Type t = def.getAnnotation( org.eclipse.sapphire.Type.class );
            if( t != null ) for( Class<?> c : t.possible() ) possible.add( ElementType.read( c ) );
            if( possible.isEmpty() && def.getType() != null ) possible.add( def.getType() );
            for( ElementType type : possible )
            {
                final XmlBinding tb = type.getAnnotation( XmlBinding.class );
                names.add( qname( tb != null ? tb.path() : XmlResource.defaultXmlName( type.getSimpleName().replaceFirst( "^I(?=[A-Z])", "" ) ) ) );
                types.add( type );
            }
            if( this.path == null && b == null && def.getAnnotation( XmlBinding.class ) == null )
            {
                this.path = new XmlPath( XmlResource.defaultXmlName( def.name() ) );
            }
        }
        this.xmlElementNames = names.toArray( new QName[ names.size() ] );
        this.modelElementTypes = types.toArray( new ElementType[ types.size() ] );
    }

    /**
     * This stub keeps only the part after the first colon, as a QName with no namespace, so
     * prefixed names are matched by local name alone. Sapphire instead resolves the prefix through
     * the property's namespace resolver into a namespace-qualified name.
     */
    private static QName qname( final String name )
    {
        final int colon = name.indexOf( ':' );
        return new QName( colon < 0 ? name : name.substring( colon + 1 ) );
    }

    protected XmlResource resource()
    {
        return (XmlResource) property().element().resource();
    }

    protected XmlElement getXmlElement( final boolean createIfNecessary )
    {
        return resource().getXmlElement( createIfNecessary );
    }

    protected XmlElement parent( final boolean createIfNecessary )
    {
        final XmlElement element = resource().getXmlElement( createIfNecessary );
        if( element == null || this.path == null || this.path.getSegmentCount() == 0 ) return element;
        return (XmlElement) element.getChildNode( this.path, createIfNecessary );
    }

    private int typeIndex( final XmlElement element )
    {
        final String name = element.getLocalName();
        for( int i = 0; i < this.xmlElementNames.length; i++ )
        {
            if( this.xmlElementNames[ i ].getLocalPart().equals( name ) ) return i;
        }
        return -1;
    }

    @Override
    protected List<?> readUnderlyingList()
    {
        final List<XmlElement> result = new ArrayList<XmlElement>();
        final XmlElement parent = parent( false );
        if( parent != null )
        {
            for( XmlElement child : parent.getChildElements() )
            {
                if( typeIndex( child ) >= 0 ) result.add( child );
            }
        }
        return result;
    }

    @Override
    protected Object insertUnderlyingObject( final ElementType type, final int position )
    {
        int index = 0;
        for( int i = 0; i < this.modelElementTypes.length; i++ )
        {
            if( this.modelElementTypes[ i ] == type ) index = i;
        }
        final XmlElement parent = parent( true );
        final List<?> existing = readUnderlyingList();
        final XmlElement child = parent.addChildElement( this.xmlElementNames[ index ].getLocalPart() );
        if( ! existing.isEmpty() )
        {
            if( position < existing.size() ) child.moveBefore( (XmlElement) existing.get( position ) );
            else
            {
                final XmlElement last = (XmlElement) existing.get( existing.size() - 1 );
                final org.w3c.dom.Node next = last.getDomNode().getNextSibling();
                if( next != null && next != child.getDomNode() ) moveAfter( child, last );
            }
        }
        return child;
    }

    private static void moveAfter( final XmlElement child, final XmlElement ref )
    {
        final org.w3c.dom.Node node = child.getDomNode();
        final org.w3c.dom.Node parent = node.getParentNode();
        final org.w3c.dom.Node prev = node.getPreviousSibling();
        parent.removeChild( node );
        final org.w3c.dom.Node after = ref.getDomNode().getNextSibling();
        parent.insertBefore( node, after );
        if( prev != null && prev.getNodeType() == org.w3c.dom.Node.TEXT_NODE && prev.getNodeValue().trim().length() == 0 )
        {
            parent.removeChild( prev );
            parent.insertBefore( prev, node );
        }
    }

    @Override
    protected Resource resource( final Object obj )
    {
        return new ChildXmlResource( resource(), (XmlElement) obj );
    }

    @Override
    protected ElementType type( final Object obj )
    {
        final int index = typeIndex( (XmlElement) obj );
        return index < 0 ? null : this.modelElementTypes[ index ];
    }

    @Override
    public void remove( final Resource resource )
    {
        ( (XmlResource) resource ).getXmlElement( false ).remove();
    }

    @Override
    public void move( final Resource resource, final int position )
    {
        final List<?> list = readUnderlyingList();
        final XmlElement element = ( (XmlResource) resource ).getXmlElement( false );
        final int from = list.indexOf( element );
        if( from < 0 || from == position || position < 0 || position >= list.size() ) return;
        final XmlElement target = (XmlElement) list.get( position );
        if( position < from ) element.moveBefore( target );
        else moveAfter( element, target );
    }
}
