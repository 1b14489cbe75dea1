package oracle.eclipse.tools.common.services.dependency.artifact.collection;

import org.eclipse.core.resources.IResource;

/**
 * The context of collecting the artifacts of one resource.
 */
public interface IResourceCollectionContext
{
    IResource getResource();

    /** The content type id of the resource, or null. */
    String getContentTypeId();

    Object getProperty( String key );

    void setProperty( String key, Object value );

    /** Drops what the collector collected from the resource before. */
    void resetCollection( String artifactCollectorID );


}
