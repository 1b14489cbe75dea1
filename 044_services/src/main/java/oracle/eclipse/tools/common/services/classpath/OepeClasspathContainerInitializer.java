/*
 * Lets the Java model resolve containers in the registry's namespace: initialize asks the registry
 * for the container and binds it to the one given project, and getDescription reads the factory's
 * description attribute.
 */
package oracle.eclipse.tools.common.services.classpath;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Resolves the containers {@link OepeClasspathContainerFactoryRegistry#CONTAINER_NAMESPACE}/id
 * through their factories.
 */
public class OepeClasspathContainerInitializer extends ClasspathContainerInitializer
{
    @Override
    public void initialize( final IPath containerPath, final IJavaProject project ) throws CoreException
    {
        final IClasspathContainer container = OepeClasspathContainerFactoryRegistry.INSTANCE.createContainer( containerPath );
        // When no factory supplies a container, nothing is set, so the container stays unresolved
        // for the project.
        if( container != null )
        {
            JavaCore.setClasspathContainer( containerPath, new IJavaProject[] { project }, new IClasspathContainer[] { container }, null );
        }
    }

    @Override
    public String getDescription( final IPath containerPath, final IJavaProject project )
    {
        // Only the second segment is consulted, and the namespace is not checked; a missing
        // description falls back to the default.
        final String d = containerPath.segmentCount() > 1 ? OepeClasspathContainerFactoryRegistry.INSTANCE.getDescription( containerPath.segment( 1 ) ) : null;
        return d != null ? d : super.getDescription( containerPath, project );
    }
}
