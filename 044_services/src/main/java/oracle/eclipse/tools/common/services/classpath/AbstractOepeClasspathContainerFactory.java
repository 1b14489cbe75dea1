package oracle.eclipse.tools.common.services.classpath;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathContainer;

/**
 * Makes the classpath container for a container path; contributed through the
 * classpathContainerFactory extension point.
 */
public abstract class AbstractOepeClasspathContainerFactory
{
    public abstract IClasspathContainer create( IPath containerPath );
}
