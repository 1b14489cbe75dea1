/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

public class LoggingService
{
    static final LoggingService INSTANCE = new LoggingService();

    public void log( final Throwable e )
    {
        Sapphire.log( e );
    }

    public void logError( final String message )
    {
        Sapphire.log( new Exception( message ) );
    }
}
