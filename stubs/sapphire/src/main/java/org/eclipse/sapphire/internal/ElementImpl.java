/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.internal;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.ListenerContext;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.Sapphire;
import org.eclipse.sapphire.Transient;
import org.eclipse.sapphire.TransientProperty;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.Listeners;

/** The runtime of an element: answers the calls made on the proxy that implements its interface. */
public final class ElementImpl implements InvocationHandler, Element
{
    private final ElementType type;
    private final Property parent;
    private final Resource resource;
    private Element proxy;
    private final Map<PropertyDef,Property> properties = new LinkedHashMap<PropertyDef,Property>();
    private final Map<Property,Services> propertyServices = new java.util.IdentityHashMap<Property,Services>();
    private final Services services = new Services();
    private final ListenerContext listeners = new ListenerContext();
    private boolean disposed;

    private ElementImpl( final ElementType type, final Property parent, final Resource resource )
    {
        this.type = type;
        this.parent = parent;
        this.resource = resource;
    }

    public static Element create( final ElementType type, final Property parent, final Resource resource )
    {
        final ElementImpl impl = new ElementImpl( type, parent, resource );
        final Class<?> cls = type.getModelElementClass();
        impl.proxy = (Element) Proxy.newProxyInstance( cls.getClassLoader(), new Class<?>[] { cls }, impl );
        resource.init( impl.proxy );
        for( PropertyDef def : type.properties() )
        {
            final Listeners listeners = def.getAnnotation( Listeners.class );
            if( listeners != null )
            {
                for( Class<? extends Listener> c : listeners.value() )
                {
                    try
                    {
                        final java.lang.reflect.Constructor<? extends Listener> ctor = c.getDeclaredConstructor();
                        ctor.setAccessible( true );
                        impl.property( def ).attach( ctor.newInstance() );
                    }
                    catch( Exception e )
                    {
                        Sapphire.log( e );
                    }
                }
            }
        }
        final Listeners listeners = type.getAnnotation( Listeners.class );
        if( listeners != null )
        {
            for( Class<? extends Listener> c : listeners.value() )
            {
                try
                {
                    impl.attach( c.getDeclaredConstructor().newInstance() );
                }
                catch( Exception e )
                {
                    Sapphire.log( e );
                }
            }
        }
        return impl.proxy;
    }

    public static ElementImpl of( final Element element )
    {
        if( element instanceof ElementImpl ) return (ElementImpl) element;
        return (ElementImpl) Proxy.getInvocationHandler( element );
    }

    // *** Proxy calls ***

    @Override
    public Object invoke( final Object p, final Method method, final Object[] args ) throws Throwable
    {
        final String name = method.getName();
        final Class<?> declaring = method.getDeclaringClass();
        final int argc = args == null ? 0 : args.length;
        if( declaring == Object.class )
        {
            if( name.equals( "equals" ) ) return p == args[ 0 ];
            if( name.equals( "hashCode" ) ) return System.identityHashCode( p );
            return toString();
        }
        if( declaring == Element.class )
        {
            try
            {
                return method.invoke( this, args );
            }
            catch( InvocationTargetException e )
            {
                throw e.getCause();
            }
        }
        final DelegateImplementation delegate = method.getAnnotation( DelegateImplementation.class );
        if( delegate != null ) return delegate( delegate.value(), method, args );
        if( method.isDefault() )
        {
            return MethodHandles.privateLookupIn( declaring, MethodHandles.lookup() ).unreflectSpecial( method, declaring ).bindTo( p ).invokeWithArguments( args );
        }
        String propertyName = null;
        if( name.startsWith( "get" ) && argc == 0 ) propertyName = name.substring( 3 );
        else if( name.startsWith( "is" ) && argc == 0 ) propertyName = name.substring( 2 );
        else if( name.startsWith( "set" ) && argc == 1 ) propertyName = name.substring( 3 );
        final PropertyDef def = propertyName == null ? null : this.type.property( propertyName );
        if( def != null )
        {
            final Property property = property( def );
            if( argc == 0 )
            {
                if( def instanceof ImpliedElementProperty ) return ( (ElementHandle<? extends Element>) property ).content( true );
                return property;
            }
            if( property instanceof Value ) ( (Value<?>) property ).write( args[ 0 ] );
            else if( property instanceof Transient ) ( (Transient<?>) property ).write( args[ 0 ] );
            else if( property instanceof ElementHandle && args[ 0 ] instanceof Element ) ( (ElementHandle<? extends Element>) property ).copy( ( (Element) args[ 0 ] ).parent() );
            return null;
        }
        try
        {
            return ElementImpl.class.getMethod( name, method.getParameterTypes() ).invoke( this, args );
        }
        catch( NoSuchMethodException e )
        {
            throw new UnsupportedOperationException( this.type.getSimpleName() + "." + name );
        }
        catch( InvocationTargetException e )
        {
            throw e.getCause();
        }
    }

    private Object delegate( final Class<?> impl, final Method method, final Object[] args ) throws Throwable
    {
        final int argc = args == null ? 0 : args.length;
        for( Method m : impl.getDeclaredMethods() )
        {
            if( m.getName().equals( method.getName() ) && m.getParameterCount() == argc + 1
                && m.getParameterTypes()[ 0 ].isInstance( this.proxy ) )
            {
                final Object[] all = new Object[ argc + 1 ];
                all[ 0 ] = this.proxy;
                if( argc > 0 ) System.arraycopy( args, 0, all, 1, argc );
                m.setAccessible( true );
                try
                {
                    return m.invoke( null, all );
                }
                catch( InvocationTargetException e )
                {
                    throw e.getCause();
                }
            }
        }
        throw new UnsupportedOperationException( impl.getName() + "." + method.getName() );
    }

    // *** Element ***

    @Override
    public ElementType type()
    {
        return this.type;
    }

    @Override
    public Resource resource()
    {
        return this.resource;
    }

    @Override
    public Property parent()
    {
        return this.parent;
    }

    @Override
    public Element root()
    {
        Element e = this.proxy;
        while( e.parent() != null ) e = e.parent().element();
        return e;
    }

    @Override
    public <T> T nearest( final Class<T> type )
    {
        for( Element e = this.proxy; e != null; e = e.parent() == null ? null : e.parent().element() )
        {
            if( type.isInstance( e ) ) return type.cast( e );
        }
        return null;
    }

    @Override
    public Element getModel()
    {
        return root();
    }

    @Override
    public <T> T findNearestParticle( final Class<T> type )
    {
        return nearest( type );
    }

    @Override
    public <A> A adapt( final Class<A> adapterType )
    {
        if( adapterType.isInstance( this.proxy ) ) return adapterType.cast( this.proxy );
        final A result = this.resource.adapt( adapterType );
        if( result != null ) return result;
        return this.parent == null ? null : this.parent.element().adapt( adapterType );
    }

    @Override
    public synchronized Property property( final PropertyDef definition )
    {
        final PropertyDef def = this.type.property( definition.name() ) != null ? this.type.property( definition.name() ) : definition;
        Property property = this.properties.get( def );
        if( property == null )
        {
            if( def instanceof ValueProperty )
            {
                property = new ReferenceValue<Object,Object>( this.proxy, (ValueProperty) def );
            }
            else if( def instanceof ElementProperty ) property = new ElementHandle<Element>( this.proxy, (ElementProperty) def );
            else if( def instanceof ListProperty ) property = new ElementList<Element>( this.proxy, (ListProperty) def );
            else if( def instanceof TransientProperty ) property = new Transient<Object>( this.proxy, (TransientProperty) def );
            else throw new IllegalArgumentException( def.toString() );
            this.properties.put( def, property );
        }
        return property;
    }

    @Override
    @SuppressWarnings( "unchecked" )
    public <T> Value<T> property( final ValueProperty property )
    {
        return (Value<T>) property( (PropertyDef) property );
    }

    @Override
    @SuppressWarnings( "unchecked" )
    public <T extends Element> ElementList<T> property( final ListProperty property )
    {
        return (ElementList<T>) property( (PropertyDef) property );
    }

    @Override
    @SuppressWarnings( "unchecked" )
    public <T extends Element> ElementHandle<T> property( final ElementProperty property )
    {
        return (ElementHandle<T>) property( (PropertyDef) property );
    }

    @Override
    @SuppressWarnings( "unchecked" )
    public <T> Transient<T> property( final TransientProperty property )
    {
        return (Transient<T>) property( (PropertyDef) property );
    }

    @Override
    public Property property( final String name )
    {
        final PropertyDef def = this.type.property( name );
        return def == null ? null : property( def );
    }

    @Override
    public List<Property> properties()
    {
        final List<Property> result = new ArrayList<Property>();
        for( PropertyDef def : this.type.properties() ) result.add( property( def ) );
        return result;
    }

    @Override
    public boolean attach( final Listener listener )
    {
        return this.listeners.attach( listener );
    }

    @Override
    public void attach( final Listener listener, final String path )
    {
        // A path holding a wildcard such as "*" makes follow return null, so this stub puts the
        // listener on the element itself, unlike Sapphire, which attaches it to each property the
        // path reaches.
        final Property property = follow( path );
        if( property != null ) property.attach( listener );
        else attach( listener );
    }

    @Override
    public void attach( final Listener listener, final PropertyDef property )
    {
        property( property ).attach( listener );
    }

    @Override
    public void attach( final Listener listener, final org.eclipse.sapphire.modeling.ModelPath path )
    {
        attach( listener, path.toString() );
    }

    @Override
    public void detach( final Listener listener, final org.eclipse.sapphire.modeling.ModelPath path )
    {
        detach( listener, path.toString() );
    }

    @Override
    public boolean detach( final Listener listener )
    {
        return this.listeners.detach( listener );
    }

    @Override
    public void detach( final Listener listener, final String path )
    {
        final Property property = follow( path );
        if( property != null ) property.detach( listener );
        else detach( listener );
    }

    @Override
    public void detach( final Listener listener, final PropertyDef property )
    {
        property( property ).detach( listener );
    }

    /** Follows a path such as "Name", "Child/Name", "../Name" or "/Name" to a property; null for wildcards. */
    private Property follow( final String path )
    {
        Element e = this.proxy;
        String p = path.trim();
        if( p.startsWith( "/" ) )
        {
            e = root();
            p = p.substring( 1 );
        }
        final String[] segments = p.split( "/" );
        for( int i = 0; i < segments.length; i++ )
        {
            final String s = segments[ i ].trim();
            if( s.equals( ".." ) )
            {
                if( e.parent() == null ) return null;
                e = e.parent().element();
                continue;
            }
            if( s.length() == 0 || s.contains( "*" ) || s.contains( "[" ) ) return null;
            final Property property = e.property( s );
            if( property == null ) return null;
            if( i == segments.length - 1 ) return property;
            if( ! ( property instanceof ElementHandle ) ) return null;
            e = ( (ElementHandle<? extends Element>) property ).content( property.definition() instanceof ImpliedElementProperty );
            if( e == null ) return null;
        }
        return null;
    }

    /** Listeners of an element also hear the content changes of the elements below it. */
    public void broadcast( final Event event )
    {
        this.listeners.broadcast( event );
        if( event instanceof org.eclipse.sapphire.PropertyContentEvent && this.parent != null ) of( this.parent.element() ).broadcast( event );
    }

    @Override
    public <S> S service( final Class<S> serviceType )
    {
        return this.services.service( this.proxy, serviceType );
    }

    public synchronized <S> S service( final Property property, final Class<S> serviceType )
    {
        Services s = this.propertyServices.get( property );
        if( s == null )
        {
            s = new Services();
            this.propertyServices.put( property, s );
        }
        return s.service( property, serviceType );
    }

    public synchronized <S> List<S> servicesOf( final Property property, final Class<S> serviceType )
    {
        service( property, Object.class );
        return this.propertyServices.get( property ).services( property, serviceType );
    }

    public boolean enabled( final Property property )
    {
        return Validation.enabled( property );
    }

    @Override
    public boolean enabled( final PropertyDef property )
    {
        return property( property ).enabled();
    }

    public Status validate( final Property property )
    {
        return Validation.validate( property );
    }

    @Override
    public Status validation()
    {
        final Status.CompositeStatusFactory factory = Status.factoryForComposite();
        for( Property property : properties() )
        {
            factory.merge( property.validation() );
            if( property instanceof ElementList )
            {
                for( Element child : (ElementList<?>) property ) factory.merge( child.validation() );
            }
            else if( property instanceof ElementHandle )
            {
                final Element child = ( (ElementHandle<? extends Element>) property ).content();
                if( child != null ) factory.merge( child.validation() );
            }
        }
        return factory.create();
    }

    @Override
    public void refresh()
    {
        for( Property property : properties() ) property.refresh();
    }

    @Override
    public void clear()
    {
        for( Property property : properties() )
        {
            if( ! ( property.definition() instanceof ImpliedElementProperty ) ) property.clear();
        }
    }

    @Override
    public boolean empty()
    {
        for( Property property : properties() )
        {
            if( ! property.empty() ) return false;
        }
        return true;
    }

    @Override
    public void copy( final Element source )
    {
        for( Property property : source.properties() )
        {
            final Property target = property( property.name() );
            if( target != null && ! ( property instanceof Transient ) )
            {
                if( target.definition() instanceof ImpliedElementProperty )
                {
                    ( (ElementHandle<? extends Element>) target ).content( true ).copy( ( (ElementHandle<? extends Element>) property ).content( true ) );
                }
                else
                {
                    target.copy( property );
                }
            }
        }
    }

    @Override
    public void initialize()
    {
    }

    @Override
    public void dispose()
    {
        // This stub only sets the flag and disposes the resource; Sapphire's dispose also disposes
        // the element's properties and services.
        this.disposed = true;
        this.resource.dispose();
    }

    @Override
    public boolean disposed()
    {
        return this.disposed;
    }

    @Override
    @SuppressWarnings( "unchecked" )
    public <T> T read( final PropertyDef property )
    {
        final Property p = property( property );
        if( p instanceof Value ) return (T) ( (Value<?>) p ).content();
        if( p instanceof ElementHandle ) return (T) ( (ElementHandle<? extends Element>) p ).content();
        if( p instanceof Transient ) return (T) ( (Transient<?>) p ).content();
        return (T) p;
    }

    @Override
    public void write( final ValueProperty property, final Object content )
    {
        ( (Value<?>) property( property ) ).write( content );
    }

    @Override
    public boolean holds( final Element element )
    {
        for( Element e = element; e != null; e = e.parent() == null ? null : e.parent().element() )
        {
            if( e == this.proxy ) return true;
        }
        return false;
    }

    @Override
    public String toString()
    {
        return this.type.getSimpleName();
    }
}
