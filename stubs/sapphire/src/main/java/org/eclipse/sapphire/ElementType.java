/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.sapphire.internal.ElementImpl;
import org.eclipse.sapphire.internal.Services;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;

/** The metadata of an element interface: its properties are the static property fields it declares or inherits. */
public class ElementType
{
    private static final Map<Class<?>,ElementType> TYPES = new ConcurrentHashMap<Class<?>,ElementType>();

    private final Class<?> cls;
    private SortedSet<PropertyDef> properties;
    private final Services services = new Services();

    public ElementType( final Class<?> cls )
    {
        this.cls = cls;
        TYPES.put( cls, this );
    }

    /** The type of an element interface, read from its TYPE field. */
    public static ElementType read( final Class<?> cls )
    {
        ElementType type = TYPES.get( cls );
        if( type == null )
        {
            try
            {
                final Field field = cls.getField( "TYPE" );
                type = (ElementType) field.get( null );
            }
            catch( Exception e )
            {
                return null;
            }
        }
        return type;
    }

    public Class<?> getModelElementClass()
    {
        return this.cls;
    }

    public String getSimpleName()
    {
        return this.cls.getSimpleName();
    }

    public String getQualifiedName()
    {
        return this.cls.getName();
    }

    public String name()
    {
        return getSimpleName();
    }

    /** The properties in declaration order (inherited first). */
    public synchronized SortedSet<PropertyDef> properties()
    {
        if( this.properties == null )
        {
            final Map<String,PropertyDef> map = new LinkedHashMap<String,PropertyDef>();
            final List<Class<?>> order = new ArrayList<Class<?>>();
            collect( this.cls, order );
            for( Class<?> c : order )
            {
                for( Field field : c.getDeclaredFields() )
                {
                    if( Modifier.isStatic( field.getModifiers() ) && PropertyDef.class.isAssignableFrom( field.getType() ) )
                    {
                        try
                        {
                            field.setAccessible( true );
                            final PropertyDef property = (PropertyDef) field.get( null );
                            if( property != null ) map.put( property.name(), property );
                        }
                        catch( Exception e )
                        {
                            Sapphire.log( e );
                        }
                    }
                }
            }
            final List<PropertyDef> order2 = new ArrayList<PropertyDef>( map.values() );
            final SortedSet<PropertyDef> set = new TreeSet<PropertyDef>( ( a, b ) -> order2.indexOf( a ) - order2.indexOf( b ) );
            set.addAll( order2 );
            this.properties = Collections.unmodifiableSortedSet( set );
        }
        return this.properties;
    }

    /** Super types first, so that a redefinition in a sub type replaces the inherited property. */
    private static void collect( final Class<?> c, final List<Class<?>> order )
    {
        if( c == null || c == Object.class || order.contains( c ) ) return;
        for( Class<?> i : c.getInterfaces() ) collect( i, order );
        collect( c.getSuperclass(), order );
        order.add( c );
    }

    public SortedSet<PropertyDef> getProperties()
    {
        return properties();
    }

    public PropertyDef property( final String name )
    {
        for( PropertyDef property : properties() )
        {
            if( property.name().equalsIgnoreCase( name ) ) return property;
        }
        return null;
    }

    public PropertyDef getProperty( final String name )
    {
        return property( name );
    }

    public <A extends Annotation> A getAnnotation( final Class<A> type )
    {
        final List<Class<?>> order = new ArrayList<Class<?>>();
        collect( this.cls, order );
        for( int i = order.size() - 1; i >= 0; i-- )
        {
            final A a = order.get( i ).getAnnotation( type );
            if( a != null ) return a;
        }
        return null;
    }

    public boolean hasAnnotation( final Class<? extends Annotation> type )
    {
        return getAnnotation( type ) != null;
    }

    public String getLabel( final boolean longLabel, final CapitalizationType capitalization, final boolean includeMnemonic )
    {
        final Label label = getAnnotation( Label.class );
        String text = label != null ? label.standard() : PropertyDef.splitName( getSimpleName().replaceFirst( "^I(?=[A-Z])", "" ) );
        if( longLabel && label != null && label.full().length() > 0 ) text = label.full();
        return PropertyDef.capitalize( text, capitalization );
    }

    public boolean isInstance( final Object object )
    {
        return this.cls.isInstance( object );
    }

    public <S> S service( final Class<S> serviceType )
    {
        return this.services.service( this, serviceType );
    }

    @SuppressWarnings( "unchecked" )
    public <T extends Element> T instantiate()
    {
        try
        {
            return (T) instantiate( new RootXmlResource( new XmlResourceStore( new byte[ 0 ] ) ) );
        }
        catch( Exception e )
        {
            throw new RuntimeException( e );
        }
    }

    @SuppressWarnings( "unchecked" )
    public <T extends Element> T instantiate( final Resource resource )
    {
        return (T) ElementImpl.create( this, null, resource );
    }

    @SuppressWarnings( "unchecked" )
    public <T extends Element> T instantiate( final Property parent, final Resource resource )
    {
        return (T) ElementImpl.create( this, parent, resource );
    }

    @Override
    public String toString()
    {
        return this.cls.getName();
    }
}
