/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

public class PropertyEnablementEvent extends PropertyEvent
{
    public PropertyEnablementEvent( final Property property )
    {
        super( property );
    }
}
