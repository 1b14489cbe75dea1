package oracle.eclipse.tools.jaxrs;

import oracle.eclipse.tools.jaxrs.wadl.IWadl2Java;
import oracle.eclipse.tools.jaxrs.wadl.Wadl2Java;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Adapts a project to what the JAX-RS tools supply for it (registered at
 * org.eclipse.core.runtime.adapters): the JAX-RS 2.0 client generator from WADL.
 */
public final class JaxrsDependencyFactory implements IJaxrsDependencyFactory, IAdapterFactory
{
    public IWadl2Java getWadl2Java()
    {
        return new Wadl2Java();
    }

    @SuppressWarnings( "unchecked" )
    public <T> T getAdapter( final Object adaptableObject, final Class<T> adapterType )
    {
        return adaptableObject instanceof IProject && adapterType == IJaxrsDependencyFactory.class ? (T) this : null;
    }

    public Class<?>[] getAdapterList()
    {
        return new Class<?>[] { IJaxrsDependencyFactory.class };
    }
}
