/*
 * Points an artifact at an external URL, identified by its string form. The locator handed to the
 * superclass is built from a URLArtifact of that string, and the same string rebuilds the target
 * when it is needed as a missing artifact. These references are never missing.
 */
package oracle.eclipse.tools.common.services.dependency.artifact.resource;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactOwnershipReference;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;

/**
 * A reference from an artifact to a URL.
 */
public class URLReference extends AbstractArtifactReference
{
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "url-reference"; //$NON-NLS-1$

    private final String url;

    public URLReference( final String url, final IArtifact owner )
    {
        super( ArtifactOwnershipReference.getLocator( new URLArtifact( url ) ), owner );
        this.url = url;
    }

    public URLReference( final java.net.URL url, final IArtifact owner )
    {
        // Uses toExternalForm, so a URL object and its string form produce the same reference.
        this( url.toExternalForm(), owner );
    }

    @Override
    protected IArtifact createMissingArtifact()
    {
        return new URLArtifact( this.url );
    }

    public String getName()
    {
        return this.url;
    }

    public String getType()
    {
        return TYPE;
    }

    public boolean isMissing()
    {
        return false;
    }
}
