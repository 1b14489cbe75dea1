/*
 * Turns a selection into a JaxrsResource for Run on Server. The object is adapted to a resource
 * and the resource to a Java element. Only a compilation unit qualifies, in a project with the
 * JAX-RS facet that is a server module, whose first type carries Path by simple or qualified name.
 * Anything else gives null.
 */
package oracle.eclipse.tools.jaxrs.launcher;

import oracle.eclipse.tools.jaxrs.properties.AnnotationType;
import oracle.eclipse.tools.jaxrs.util.JAXRSUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.model.ModuleArtifactAdapterDelegate;

/**
 * Run on Server of a Java source file of a module with the JAX-RS facet whose first top-level
 * type carries @Path runs it as a {@link JaxrsResource}.
 */
public final class JaxrsModuleArtifactAdapter extends ModuleArtifactAdapterDelegate
{
    @Override
    public IModuleArtifact getModuleArtifact( final Object obj )
    {
        final IResource resource = Adapters.adapt( obj, IResource.class );
        final IJavaElement element = resource == null ? null : JavaCore.create( resource );
        // A null resource gives a null element, which fails the instanceof check first, so
        // getProject is never called on null.
        if( !( element instanceof ICompilationUnit ) || !JAXRSUtil.hasJaxrsFacetInstalled( resource.getProject() ) )
        {
            return null;
        }
        final IModule module = ServerUtil.getModule( resource.getProject() );
        try
        {
            final IType[] types = ( (ICompilationUnit) element ).getTypes();
            // Only the first type is looked at. getAnnotation returns a handle whether or not the
            // annotation is present, so exists() does the test. Both spellings are tried because
            // the source may write either.
            if( module != null && types.length > 0 && ( types[ 0 ].getAnnotation( AnnotationType.Path.getSimpleName() ).exists()
                    || types[ 0 ].getAnnotation( AnnotationType.Path.getFullyQualifiedName() ).exists() ) )
            {
                return new JaxrsResource( module, (ICompilationUnit) element );
            }
        }
        catch( JavaModelException e )
        {
            // not a resource
        }
        return null;
    }
}
