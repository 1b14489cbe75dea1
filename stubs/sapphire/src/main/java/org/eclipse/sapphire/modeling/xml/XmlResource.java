/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.Sapphire;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlListBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/** A resource backed by one XML element; bindings follow the XML annotations on the properties. */
public abstract class XmlResource extends Resource
{
    protected XmlResource( final Resource parent )
    {
        super( parent );
    }

    public abstract XmlElement getXmlElement( boolean createIfNecessary );

    public XmlElement getXmlElement()
    {
        return getXmlElement( false );
    }

    public XmlNamespaceResolver getXmlNamespaceResolver()
    {
        return new StandardXmlNamespaceResolver( element() == null ? null : element().type() );
    }

    public XmlResource parent()
    {
        return (XmlResource) super.parent();
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        final PropertyDef def = property.definition();
        try
        {
            if( def instanceof ValueProperty )
            {
                final CustomXmlValueBinding custom = def.getAnnotation( CustomXmlValueBinding.class );
                if( custom != null ) return (PropertyBinding) instantiate( custom.impl() );
                return new StandardXmlValueBindingImpl();
            }
            if( def instanceof ElementProperty )
            {
                final CustomXmlElementBinding custom = def.getAnnotation( CustomXmlElementBinding.class );
                if( custom != null ) return (PropertyBinding) instantiate( custom.impl() );
                if( def instanceof ImpliedElementProperty ) return new ImpliedXmlElementBinding();
                return new StandardXmlElementBindingImpl();
            }
            if( def instanceof ListProperty )
            {
                final CustomXmlListBinding custom = def.getAnnotation( CustomXmlListBinding.class );
                if( custom != null ) return (PropertyBinding) instantiate( custom.impl() );
                return new StandardXmlListBindingImpl();
            }
        }
        catch( Exception e )
        {
            Sapphire.log( e );
        }
        return null;
    }

    private static Object instantiate( final Class<?> cls ) throws Exception
    {
        final java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor();
        c.setAccessible( true );
        return c.newInstance();
    }

    /** The XML name of a property with no binding annotation: its name in lower case words joined by hyphens. */
    public static String defaultXmlName( final String name )
    {
        return name.replaceAll( "([a-z0-9])([A-Z])", "$1-$2" ).toLowerCase();
    }

    static String path( final PropertyDef def )
    {
        final XmlBinding binding = def.getAnnotation( XmlBinding.class );
        return binding != null ? binding.path() : null;
    }

    /** The implied child: the element at the property's path, made when first written. */
    static final class ImpliedXmlElementBinding extends org.eclipse.sapphire.modeling.ElementPropertyBinding
    {
        private XmlResource resource;

        @Override
        public Resource read()
        {
            if( this.resource == null )
            {
                final XmlResource parent = (XmlResource) property().element().resource();
                final String path = path( property().definition() );
                this.resource = new XmlResource( parent )
                {
                    @Override
                    public XmlElement getXmlElement( final boolean createIfNecessary )
                    {
                        final XmlElement base = parent.getXmlElement( createIfNecessary );
                        if( base == null || path == null || path.length() == 0 ) return base;
                        return (XmlElement) base.getChildNode( new XmlPath( path, parent.getXmlNamespaceResolver() ), createIfNecessary );
                    }
                };
            }
            return this.resource;
        }

        @Override
        public org.eclipse.sapphire.ElementType type( final Resource resource )
        {
            return property().definition().getType();
        }

        @Override
        public Resource create( final org.eclipse.sapphire.ElementType type )
        {
            return read();
        }

        @Override
        public void remove()
        {
            final XmlElement element = this.resource == null ? null : this.resource.getXmlElement( false );
            if( element != null && element != ( (XmlResource) property().element().resource() ).getXmlElement( false ) ) element.remove();
        }
    }
}
