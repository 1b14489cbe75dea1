/*
 * Gives the adapter factories of Project two ways to build a service from the project's technology
 * extensions: take the first extension's service, or wrap all of them in a dynamic proxy that asks
 * each in turn on every call. Both read the extensions through getTechnologyExtensions, so the
 * first use starts discovery.
 */
package oracle.eclipse.tools.common.services.project.app.services;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;

import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Base of the adapter factories, registered for {@link Project}, that create project services.
 */
@SuppressWarnings( { "rawtypes", "unchecked" } )
public abstract class AppServicesFactory implements IAdapterFactory
{
    public abstract Object getAdapter( Object adaptableObject, Class adapterType );

    public abstract Class[] getAdapterList();

    /** The service of the first technology extension of the project that has one, or null. */
    protected Object getSingleTechExtAdapter( final Project project, final Class adapterType )
    {
        // Extensions are tried in the project's order; later ones are only asked when earlier ones
        // have no service.
        for( ITechnologyExtension ext : project.getTechnologyExtensions() )
        {
            final Object service = ext.getAppService( adapterType );
            if( service != null )
            {
                return service;
            }
        }
        return null;
    }

    /**
     * A service that forwards each call to the technology extensions' services in turn and
     * returns the first non-null answer.
     */
    protected Object getFirstTechExtToAnswer( final Project project, final Class adapterType )
    {
        // A dynamic proxy can only implement interfaces, so a class type falls back to the first
        // extension's service.
        if( !adapterType.isInterface() )
        {
            return getSingleTechExtAdapter( project, adapterType );
        }
        final InvocationHandler handler = new InvocationHandler()
        {
            public Object invoke( final Object proxy, final Method method, final Object[] args ) throws Throwable
            {
                // Object methods are answered by the proxy itself: identity equality, identity
                // hash, and a name built from the service type.
                if( method.getDeclaringClass() == Object.class )
                {
                    if( method.getName().equals( "equals" ) ) //$NON-NLS-1$
                    {
                        return proxy == args[ 0 ];
                    }
                    if( method.getName().equals( "hashCode" ) ) //$NON-NLS-1$
                    {
                        return System.identityHashCode( proxy );
                    }
                    return "FirstAnswer(" + adapterType.getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
                }
                // Extensions are read on every call, so extensions activated after the proxy was
                // made are asked too.
                for( ITechnologyExtension ext : project.getTechnologyExtensions() )
                {
                    final Object service = ext.getAppService( adapterType );
                    if( service != null )
                    {
                        final Object answer;
                        try
                        {
                            answer = method.invoke( service, args );
                        }
                        catch( InvocationTargetException e )
                        {
                            // Unwraps the service's own exception so the caller sees it instead of
                            // a reflection wrapper.
                            throw e.getCause();
                        }
                        if( answer != null )
                        {
                            return answer;
                        }
                    }
                }
                final Class type = method.getReturnType();
                // With no answer, a primitive return type gets its default through a one-element
                // array (int gives 0, boolean false), since a proxy returning null for a primitive
                // fails with NullPointerException; void and object types get null.
                return type.isPrimitive() && type != void.class ? Array.get( Array.newInstance( type, 1 ), 0 ) : null;
            }
        };
        return Proxy.newProxyInstance( adapterType.getClassLoader(), new Class[] { adapterType }, handler );
    }
}
