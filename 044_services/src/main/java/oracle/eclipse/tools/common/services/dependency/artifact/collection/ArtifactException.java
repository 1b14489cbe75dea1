/*
 * A checked exception for failures reading or writing dependency-model artifacts, built from a
 * message, a cause or both, so callers must catch or declare it.
 */
package oracle.eclipse.tools.common.services.dependency.artifact.collection;

/**
 * A failure reading or writing artifacts of the dependency model.
 */
public class ArtifactException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ArtifactException( final String message )
    {
        super( message );
    }

    public ArtifactException( final String message, final Throwable cause )
    {
        super( message, cause );
    }

    public ArtifactException( final Throwable cause )
    {
        super( cause );
    }
}
