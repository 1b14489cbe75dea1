/*
 * Checked exception for failures while generating, with a message and, when it wraps another
 * failure, that failure as its cause.
 */
package oracle.eclipse.tools.common.services.appgen.generators;

public class GenerationException extends Exception
{
    private static final long serialVersionUID = 1L;

    public GenerationException( final String message )
    {
        super( message );
    }

    public GenerationException( final String message, final Throwable cause )
    {
        super( message, cause );
    }
}
