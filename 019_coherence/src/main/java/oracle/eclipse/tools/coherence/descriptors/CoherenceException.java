package oracle.eclipse.tools.coherence.descriptors;

/**
 * Thrown when a Coherence configuration cannot be read.
 */
public class CoherenceException extends Exception
{
    private static final long serialVersionUID = 1L;

    public CoherenceException( final String message )
    {
        super( message );
    }
}
