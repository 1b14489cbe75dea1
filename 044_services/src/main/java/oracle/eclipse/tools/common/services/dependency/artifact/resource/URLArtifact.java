/*
 * Represents an external target known only by its URL string, with no location, owner, project or
 * references, and it is never missing. Equality and hashing use the URL text alone, so two
 * instances for the same string are interchangeable in sets and maps.
 */
package oracle.eclipse.tools.common.services.dependency.artifact.resource;

import java.io.Serializable;
import java.util.Collections;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

import org.eclipse.core.resources.IProject;

/**
 * An artifact outside the workspace, named by its URL.
 */
public class URLArtifact implements IArtifact, Serializable
{
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "url"; //$NON-NLS-1$

    /**
     * Must be non-null, because equals and hashCode dereference it.
     */
    private final String url;

    public URLArtifact( final String url )
    {
        this.url = url;
    }

    public String getName()
    {
        return this.url;
    }

    public String getType()
    {
        return TYPE;
    }

    public ResourceLocation getLocation()
    {
        return null;
    }

    public IArtifact getOwner()
    {
        return null;
    }

    public Set<IArtifactReference> getReferences()
    {
        return Collections.emptySet();
    }

    public IProject getProject()
    {
        return null;
    }

    public boolean isMissing()
    {
        return false;
    }

    @Override
    public boolean equals( final Object obj )
    {
        // Compares exact strings, so a difference in case or an added trailing slash gives
        // distinct artifacts.
        return obj instanceof URLArtifact && this.url.equals( ( (URLArtifact) obj ).url );
    }

    @Override
    public int hashCode()
    {
        return this.url.hashCode();
    }
}
