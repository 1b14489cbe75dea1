package oracle.eclipse.tools.common.services.dependency.artifact.collection;

import org.eclipse.core.resources.IFile;

/**
 * Decides which files a collection participant looks at.
 */
public interface ICollectionFilter
{
    boolean match( IResourceCollectionContext context );

    boolean match( IFile file );
}
