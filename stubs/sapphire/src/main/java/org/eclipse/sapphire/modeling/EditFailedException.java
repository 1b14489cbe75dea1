/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

public class EditFailedException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public EditFailedException()
    {
    }

    public EditFailedException( final String message )
    {
        super( message );
    }
}
