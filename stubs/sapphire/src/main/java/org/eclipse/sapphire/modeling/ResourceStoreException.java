/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

public class ResourceStoreException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ResourceStoreException( final Throwable cause )
    {
        super( cause );
    }

    public ResourceStoreException( final String message )
    {
        super( message );
    }

    public ResourceStoreException( final String message, final Throwable cause )
    {
        super( message, cause );
    }
}
