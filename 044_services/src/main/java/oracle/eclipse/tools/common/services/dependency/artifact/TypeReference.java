/*
 * A reference to a Java type by qualified name; both its name and its Java type are that qualified
 * name, and whether it is missing is decided by the artifact it resolves to.
 */
package oracle.eclipse.tools.common.services.dependency.artifact;

/**
 * A reference to a Java type by its qualified name.
 */
public class TypeReference extends AbstractArtifactReference
{
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "java-type-reference"; //$NON-NLS-1$

    private final String javaType;

    public TypeReference( final String javaType, final IArtifactLocator locator, final IArtifact owner )
    {
        super( locator, owner );
        this.javaType = javaType;
    }

    public String getJavaType()
    {
        return this.javaType;
    }

    @Override
    protected IArtifact createMissingArtifact()
    {
        // The missing artifact carries only the type name, with a null location, owner and
        // collector id.
        return new TypeArtifact( this.javaType, null, null, null );
    }

    public String getName()
    {
        return this.javaType;
    }

    public String getType()
    {
        return TYPE;
    }

    public boolean isMissing()
    {
        return getTargetArtifact().isMissing();
    }
}
