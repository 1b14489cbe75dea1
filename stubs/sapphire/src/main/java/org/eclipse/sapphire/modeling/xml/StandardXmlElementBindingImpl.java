/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.LayeredElementBindingImpl;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

/** Binds an element property to one child element (under an optional path) whose name maps to its type. */
public class StandardXmlElementBindingImpl extends LayeredElementBindingImpl
{
    protected XmlPath path;
    protected String[] xmlElementNames;
    protected ElementType[] modelElementTypes;

    @Override
    public void init( final Property property )
    {
        super.init( property );
        final PropertyDef def = property.definition();
        final XmlNamespaceResolver resolver = resource().getXmlNamespaceResolver();
        final List<String> names = new ArrayList<String>();
        final List<ElementType> types = new ArrayList<ElementType>();
        final XmlElementBinding eb = def.getAnnotation( XmlElementBinding.class );
        if( eb != null )
        {
            this.path = eb.path().length() == 0 ? null : new XmlPath( eb.path(), resolver );
            for( XmlElementBinding.Mapping m : eb.mappings() )
            {
                names.add( m.element() );
                types.add( ElementType.read( m.type() ) );
            }
        }
        else
        {
            final XmlBinding b = def.getAnnotation( XmlBinding.class );
            final String p = b != null ? b.path() : XmlResource.defaultXmlName( def.name() );
            final int slash = p.lastIndexOf( '/' );
            this.path = slash < 0 ? null : new XmlPath( p.substring( 0, slash ), resolver );
            names.add( p.substring( slash + 1 ) );
            types.add( def.getType() );
        }
        this.xmlElementNames = names.toArray( new String[ names.size() ] );
        this.modelElementTypes = types.toArray( new ElementType[ types.size() ] );
    }

    protected XmlResource resource()
    {
        return (XmlResource) property().element().resource();
    }

    protected XmlElement parent( final boolean createIfNecessary )
    {
        final XmlElement element = resource().getXmlElement( createIfNecessary );
        if( element == null || this.path == null ) return element;
        return (XmlElement) element.getChildNode( this.path, createIfNecessary );
    }

    @Override
    protected Object readUnderlyingObject()
    {
        final XmlElement parent = parent( false );
        if( parent == null ) return null;
        for( XmlElement child : parent.getChildElements() )
        {
            for( String name : this.xmlElementNames )
            {
                if( name.equals( child.getLocalName() ) ) return child;
            }
        }
        return null;
    }

    @Override
    protected Object createUnderlyingObject( final ElementType type )
    {
        final Object existing = readUnderlyingObject();
        if( existing != null ) ( (XmlElement) existing ).remove();
        int index = 0;
        for( int i = 0; i < this.modelElementTypes.length; i++ ) if( this.modelElementTypes[ i ] == type ) index = i;
        return parent( true ).addChildElement( this.xmlElementNames[ index ] );
    }

    @Override
    protected Resource createResource( final Object obj )
    {
        return new ChildXmlResource( resource(), (XmlElement) obj );
    }

    @Override
    public ElementType type( final Resource resource )
    {
        final String name = ( (XmlResource) resource ).getXmlElement( false ).getLocalName();
        for( int i = 0; i < this.xmlElementNames.length; i++ )
        {
            if( this.xmlElementNames[ i ].equals( name ) ) return this.modelElementTypes[ i ];
        }
        return this.modelElementTypes.length == 0 ? null : this.modelElementTypes[ 0 ];
    }

    @Override
    public void remove()
    {
        final Object existing = readUnderlyingObject();
        if( existing != null ) ( (XmlElement) existing ).remove();
    }
}
