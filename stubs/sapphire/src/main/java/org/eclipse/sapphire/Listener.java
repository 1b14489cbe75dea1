/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

public class Listener
{
    public void handle( final Event event )
    {
    }
}
