/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

/** Connects one property of one element to its resource. */
public abstract class PropertyBinding
{
    private Property property;

    public void init( final Property property )
    {
        this.property = property;
    }

    public Property property()
    {
        return this.property;
    }

    public void dispose()
    {
    }
}
