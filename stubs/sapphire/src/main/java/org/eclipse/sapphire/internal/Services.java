/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.internal;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Sapphire;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/** Finds and keeps the services of one context: those its Service annotations name, else the built-in ones. */
public final class Services
{
    private final Map<Class<?>,Object> cache = new HashMap<Class<?>,Object>();
    private Map<Service,Object> instances;

    public synchronized <S> S service( final Object context, final Class<S> type )
    {
        if( this.cache.containsKey( type ) ) return type.cast( this.cache.get( type ) );
        Object result = null;
        for( Object s : all( context ) )
        {
            if( type.isInstance( s ) )
            {
                result = s;
                break;
            }
        }
        if( result == null ) result = BuiltInServices.create( context, type );
        if( result instanceof org.eclipse.sapphire.services.Service && ! this.instances().containsValue( result ) )
        {
            ( (org.eclipse.sapphire.services.Service) result ).setUp( context, null );
        }
        this.cache.put( type, result );
        return type.cast( result );
    }

    public synchronized <S> List<S> services( final Object context, final Class<S> type )
    {
        final List<S> result = new ArrayList<S>();
        for( Object s : all( context ) ) if( type.isInstance( s ) ) result.add( type.cast( s ) );
        return result;
    }

    private Map<Service,Object> instances()
    {
        if( this.instances == null ) this.instances = new LinkedHashMap<Service,Object>();
        return this.instances;
    }

    private List<Object> all( final Object context )
    {
        if( this.instances == null )
        {
            this.instances = new LinkedHashMap<Service,Object>();
            for( Service annotation : annotations( context ) )
            {
                try
                {
                    final Constructor<?> c = annotation.impl().getDeclaredConstructor();
                    c.setAccessible( true );
                    final Object service = c.newInstance();
                    this.instances.put( annotation, service );
                    if( service instanceof org.eclipse.sapphire.services.Service )
                    {
                        final Map<String,String> params = new HashMap<String,String>();
                        for( Service.Param p : annotation.params() ) params.put( p.name(), p.value() );
                        ( (org.eclipse.sapphire.services.Service) service ).setUp( context, params );
                    }
                }
                catch( Exception e )
                {
                    Sapphire.log( e );
                }
            }
        }
        return new ArrayList<Object>( this.instances.values() );
    }

    private static List<Service> annotations( final Object context )
    {
        final List<Service> result = new ArrayList<Service>();
        if( context instanceof Property || context instanceof PropertyDef )
        {
            final PropertyDef def = context instanceof Property ? ( (Property) context ).definition() : (PropertyDef) context;
            result.addAll( def.getAnnotations( Service.class ) );
            for( org.eclipse.sapphire.modeling.annotations.Services s : def.getAnnotations( org.eclipse.sapphire.modeling.annotations.Services.class ) )
            {
                result.addAll( Arrays.asList( s.value() ) );
            }
        }
        else if( context instanceof Element || context instanceof ElementType )
        {
            final ElementType type = context instanceof Element ? ( (Element) context ).type() : (ElementType) context;
            final Service s = type.getAnnotation( Service.class );
            if( s != null ) result.add( s );
            final org.eclipse.sapphire.modeling.annotations.Services ss = type.getAnnotation( org.eclipse.sapphire.modeling.annotations.Services.class );
            if( ss != null ) result.addAll( Arrays.asList( ss.value() ) );
        }
        return result;
    }

    static boolean isConversion( final Class<?> type )
    {
        return type == MasterConversionService.class || type == ValueSerializationService.class;
    }
}
