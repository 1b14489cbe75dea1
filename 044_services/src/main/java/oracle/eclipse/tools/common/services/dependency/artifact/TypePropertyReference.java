package oracle.eclipse.tools.common.services.dependency.artifact;

/**
 * A property of a Java type named in a source (for example a managed property): an artifact at
 * the place it is written, owned by the artifact that names it.
 */
public class TypePropertyReference extends AbstractVirtualArtifact
{
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "java-type-property"; //$NON-NLS-1$

    private final String propertyName;
    private final IArtifact owner;

    public TypePropertyReference( final ResourceLocation location, final ResourceLocation boundedLocation, final String propertyName,
                                  final IArtifact owner, final String collectorID )
    {
        super( location, boundedLocation, collectorID );
        this.propertyName = propertyName;
        this.owner = owner;
    }

    public String getName()
    {
        return this.propertyName;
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
        return false;
    }
}
