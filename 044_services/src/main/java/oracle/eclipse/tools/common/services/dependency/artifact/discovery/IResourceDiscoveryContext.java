package oracle.eclipse.tools.common.services.dependency.artifact.discovery;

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
}
