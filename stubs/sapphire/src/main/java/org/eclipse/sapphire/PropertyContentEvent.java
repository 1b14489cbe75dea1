/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

public class PropertyContentEvent extends PropertyEvent
{
    public PropertyContentEvent( final Property property )
    {
        super( property );
    }
}
