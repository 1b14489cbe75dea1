package oracle.eclipse.tools.common.services.dependency.artifact.discovery;

import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * The context of discovering in one resource.
 */
public interface IResourceDiscoveryContext extends IDiscoveryContext
{
    IResource getResource();

    String getContentTypeId();

    Object getProperty( String key );

    void setProperty( String key, Object value );

    void dispose();

    /** The project of the resource (contexts that wrap another context need not tell it). */
    default IProject getProject()
    {
        final IResource resource = getResource();
        return resource == null ? null : resource.getProject();
    }

    /** The resource of this context. */
    default Set<IResource> getChangedResources()
    {
        final IResource resource = getResource();
        return resource == null ? Collections.<IResource>emptySet() : Collections.singleton( resource );
    }
}
