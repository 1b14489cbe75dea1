/*
 * A Java type known by its qualified name and placed at a resource location; it counts as missing
 * unless that location names a resource that still exists.
 */
package oracle.eclipse.tools.common.services.dependency.artifact;

/**
 * A Java type known to the dependency model by its qualified name.
 */
public class TypeArtifact extends AbstractVirtualArtifact
{
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "java-type"; //$NON-NLS-1$

    private final String typeName;
    private final IArtifact owner;

    public TypeArtifact( final String typeName, final ResourceLocation location, final IArtifact owner, final String collectorID )
    {
        super( location, collectorID );
        this.typeName = typeName;
        this.owner = owner;
    }

    public String getName()
    {
        return this.typeName;
    }

    public String getType()
    {
        return TYPE;
    }

    public IArtifact getOwner()
    {
        return this.owner;
    }

    public boolean isMissing()
    {
        // The checks run in this order so that a null location or a null resource returns true
        // before exists() would be called on it.
        return getLocation() == null || getLocation().getResource() == null || !getLocation().getResource().exists();
    }
}
