/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.internal.Conversions;
import org.eclipse.sapphire.internal.Services;
import org.eclipse.sapphire.modeling.annotations.EnabledByBooleanProperty;
import org.eclipse.sapphire.modeling.annotations.EnabledByEnumProperty;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.EnablerImpl;

/**
 * Base of the older-style element implementations: the subclasses load their properties in
 * refreshProperty; this class keeps the model, listeners, enablement and services.
 */
public abstract class ModelElement implements IModelElement
{
    protected final IModel model;
    private final ElementType type;
    private final IModelParticle parent;
    private final ModelProperty parentProperty;
    private final List<ModelPropertyListener> listeners = new CopyOnWriteArrayList<ModelPropertyListener>();
    private final Map<ModelProperty,Boolean> enablement = new HashMap<ModelProperty,Boolean>();
    private final Map<ModelProperty,List<EnablerImpl>> enablers = new HashMap<ModelProperty,List<EnablerImpl>>();
    private final Services services = new Services();

    protected ModelElement( final ElementType type, final IModelParticle parent, final ModelProperty parentProperty )
    {
        this.type = type;
        this.parent = parent;
        this.parentProperty = parentProperty;
        this.model = parent == null ? (IModel) this : parent.getModel();
    }

    @Override
    public IModel getModel()
    {
        return this.model;
    }

    @Override
    public IModelParticle getParent()
    {
        return this.parent;
    }

    @Override
    public ModelProperty getParentProperty()
    {
        return this.parentProperty;
    }

    @Override
    @SuppressWarnings( "unchecked" )
    public <T extends ElementType> T getModelElementType()
    {
        return (T) this.type;
    }

    @Override
    public <T> T findNearestParticle( final Class<T> type )
    {
        for( IModelParticle p = this; p != null; p = p.getParent() )
        {
            if( type.isInstance( p ) ) return type.cast( p );
        }
        return null;
    }

    public <T> T nearest( final Class<T> type )
    {
        return findNearestParticle( type );
    }

    @Override
    public IProject getEclipseProject()
    {
        return this.model.getModelStore() == null ? null : this.model.getModelStore().getEclipseProject();
    }

    @Override
    public <A> A adapt( final Class<A> adapterType )
    {
        if( adapterType.isInstance( this ) ) return adapterType.cast( this );
        if( adapterType == IProject.class ) return adapterType.cast( getEclipseProject() );
        final ModelStore store = this.model.getModelStore();
        return store == null ? null : store.adapt( adapterType );
    }

    @Override
    public Object read( final ModelProperty property )
    {
        final String name = property.name();
        for( String prefix : new String[] { "get", "is" } )
        {
            try
            {
                return getClass().getMethod( prefix + name ).invoke( this );
            }
            catch( NoSuchMethodException e )
            {
                // try the other prefix
            }
            catch( Exception e )
            {
                throw new RuntimeException( e );
            }
        }
        return null;
    }

    public void write( final ValueProperty property, final Object value )
    {
        try
        {
            getClass().getMethod( "set" + property.name(), String.class ).invoke( this, value == null ? null : Conversions.toText( value, property ) );
        }
        catch( Exception e )
        {
            throw new RuntimeException( e );
        }
    }

    @Override
    public void refresh()
    {
        for( PropertyDef p : this.type.properties() )
        {
            refresh( p, false );
        }
    }

    @Override
    public void refresh( final boolean force )
    {
        for( PropertyDef p : this.type.properties() )
        {
            refresh( p, force );
        }
    }

    @Override
    public final void refresh( final ModelProperty property )
    {
        refresh( property, false );
    }

    @Override
    public void refresh( final ModelProperty property, final boolean force )
    {
        refreshProperty( property, force );
    }

    protected abstract void refreshProperty( ModelProperty property, boolean force );

    /** Recomputes whether the property is enabled; true when that changed since the last time. */
    protected boolean refreshPropertyEnabledStatus( final ModelProperty property )
    {
        final boolean enabled = computeEnabled( property );
        final Boolean before = this.enablement.put( property, enabled );
        return before != null && before.booleanValue() != enabled;
    }

    @Override
    public boolean isPropertyEnabled( final ModelProperty property )
    {
        final Boolean b = this.enablement.get( property );
        return b != null ? b : computeEnabled( property );
    }

    private boolean computeEnabled( final ModelProperty property )
    {
        final EnabledByBooleanProperty byBoolean = property.getAnnotation( EnabledByBooleanProperty.class );
        if( byBoolean != null )
        {
            final String name = byBoolean.value();
            final boolean negate = name.startsWith( "!" );
            final Object v = readValue( negate ? name.substring( 1 ) : name );
            if( Boolean.TRUE.equals( Conversions.convert( v, Boolean.class, null ) ) == negate ) return false;
        }
        final EnabledByEnumProperty byEnum = property.getAnnotation( EnabledByEnumProperty.class );
        if( byEnum != null )
        {
            final Object v = readValue( byEnum.property() );
            boolean match = false;
            for( String s : byEnum.values() ) match |= s.equals( v ) || ( v != null && v.toString().equals( s ) );
            if( ! match ) return false;
        }
        List<EnablerImpl> list = this.enablers.get( property );
        if( list == null )
        {
            list = new ArrayList<EnablerImpl>();
            final Enabler enabler = property.getAnnotation( Enabler.class );
            if( enabler != null )
            {
                try
                {
                    final EnablerImpl impl = enabler.impl().getDeclaredConstructor().newInstance();
                    impl.init( this, property, enabler.params() );
                    list.add( impl );
                }
                catch( Exception e )
                {
                    org.eclipse.sapphire.Sapphire.log( e );
                }
            }
            this.enablers.put( property, list );
        }
        for( EnablerImpl impl : list )
        {
            if( ! impl.isEnabled() ) return false;
        }
        return true;
    }

    private Object readValue( final String name )
    {
        final PropertyDef p = this.type.property( name );
        if( ! ( p instanceof ModelProperty ) ) return null;
        final Object v = read( (ModelProperty) p );
        return v instanceof Value ? ( (Value<?>) v ).getText() : v;
    }

    /**
     * Empty body in this stub, so the listener is never registered and never called, unlike
     * Sapphire, where attach registers the listener for events on the given path.
     */
    public void attach( final org.eclipse.sapphire.Listener listener, final ModelPath path )
    {
    }

    /**
     * Empty body in this stub, so nothing is unregistered, unlike Sapphire, where detach removes a
     * listener attached for that path.
     */
    public void detach( final org.eclipse.sapphire.Listener listener, final ModelPath path )
    {
    }

    @Override
    public void addListener( final ModelPropertyListener listener )
    {
        this.listeners.add( listener );
    }

    /**
     * The path is ignored in this stub: the listener joins this element's own list and hears every
     * property change on it and below it, unlike Sapphire, where it listens only at the given
     * path.
     */
    @Override
    public void addListener( final ModelPropertyListener listener, final String path )
    {
        addListener( listener );
    }

    @Override
    public void removeListener( final ModelPropertyListener listener )
    {
        this.listeners.remove( listener );
    }

    /**
     * The path is ignored here too, so this removes the listener from this element's own list
     * whatever path it was added with.
     */
    @Override
    public void removeListener( final ModelPropertyListener listener, final String path )
    {
        removeListener( listener );
    }

    /** Tells this element's listeners, then those of the elements above it, that a property changed. */
    protected void notifyPropertyChangeListeners( final ModelProperty property )
    {
        final ModelPropertyChangeEvent event = new ModelPropertyChangeEvent( this, property );
        for( IModelParticle p = this; p != null; p = p.getParent() )
        {
            if( p instanceof ModelElement )
            {
                for( ModelPropertyListener listener : ( (ModelElement) p ).listeners )
                {
                    listener.handlePropertyChangedEvent( event );
                }
            }
        }
    }

    protected void validateEdit()
    {
        this.model.validateEdit();
    }

    protected static boolean equal( final Object a, final Object b )
    {
        return a == null ? b == null : a.equals( b );
    }

    @Override
    public Status validate()
    {
        final Status.CompositeStatusFactory factory = Status.factoryForComposite();
        for( PropertyDef p : this.type.properties() )
        {
            if( ! ( p instanceof ModelProperty ) || ! isPropertyEnabled( (ModelProperty) p ) ) continue;
            final Object v = read( (ModelProperty) p );
            if( v instanceof Value ) factory.merge( ( (Value<?>) v ).validation() );
            else if( v instanceof IModelElement ) factory.merge( ( (IModelElement) v ).validate() );
            else if( v instanceof ModelElementList ) for( Object e : (ModelElementList<?>) v ) factory.merge( ( (IModelElement) e ).validate() );
        }
        return factory.create();
    }

    @Override
    public <S> S service( final Class<S> serviceType )
    {
        return this.services.service( this, serviceType );
    }

    @Override
    public void dispose()
    {
        this.listeners.clear();
    }

    @Override
    public String toString()
    {
        return this.type.getSimpleName();
    }
}
