/*
 * Decides, from a bare resource or from a collection or discovery context for one, whether a
 * participant looks at that resource.
 */
package oracle.eclipse.tools.common.services.dependency.artifact.collection;

import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;

import org.eclipse.core.resources.IResource;

/**
 * Decides which resources a participant looks at.
 */
public interface ICollectionFilter
{
    boolean match( IResource resource );

    boolean match( IResourceCollectionContext context );

    boolean match( IResourceDiscoveryContext context );
}
