/*
 * Links an owner to an artifact it contains. It uses a locator fixed to that artifact, so the
 * target is known at construction and never looked up.
 */
package oracle.eclipse.tools.common.services.dependency.artifact;

import java.io.Serializable;

/**
 * The reference from an owner to an artifact it contains.
 */
public class ArtifactOwnershipReference extends AbstractArtifactReference
{
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "ownership"; //$NON-NLS-1$

    private final IArtifact target;

    public ArtifactOwnershipReference( final IArtifact target, final IArtifact owner )
    {
        // getLocator must be static because the instance does not exist yet when super runs.
        super( getLocator( target ), owner );
        this.target = target;
    }

    /** A locator that always answers the given artifact. */
    public static IArtifactLocator getLocator( final IArtifact artifact )
    {
        return new FixedLocator( artifact );
    }

    @Override
    protected IArtifact createMissingArtifact()
    {
        return this.target;
    }

    public String getName()
    {
        return this.target == null ? null : this.target.getName();
    }

    public String getType()
    {
        return TYPE;
    }

    public boolean isMissing()
    {
        return this.target == null || this.target.isMissing();
    }

    @Override
    public boolean isTargetDefinedByReferringSource()
    {
        return true;
    }

    /**
     * Serializable because the base class is serializable and stores the locator in a field. Equal
     * artifacts give equal locators, so two ownership references with the same target, owner and
     * locations compare equal.
     */
    private static final class FixedLocator implements IArtifactLocator, Serializable
    {
        private static final long serialVersionUID = 1L;

        private final IArtifact artifact;

        FixedLocator( final IArtifact artifact )
        {
            this.artifact = artifact;
        }

        public IArtifact locateArtifact()
        {
            return this.artifact;
        }

        @Override
        public boolean equals( final Object obj )
        {
            return obj instanceof FixedLocator && oracle.eclipse.tools.common.util.ObjectUtil.equal( this.artifact, ( (FixedLocator) obj ).artifact );
        }

        @Override
        public int hashCode()
        {
            return this.artifact == null ? 0 : this.artifact.hashCode();
        }
    }
}
