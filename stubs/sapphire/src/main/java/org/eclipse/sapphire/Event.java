/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

public class Event
{
    @Override
    public String toString()
    {
        return getClass().getSimpleName();
    }
}
