/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

public class PropertyEvent extends Event
{
    private final Property property;

    protected PropertyEvent( final Property property )
    {
        this.property = property;
    }

    public Property property()
    {
        return this.property;
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "(" + this.property.name() + ")";
    }
}
