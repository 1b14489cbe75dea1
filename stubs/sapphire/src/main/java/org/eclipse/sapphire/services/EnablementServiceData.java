/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.services;

public final class EnablementServiceData
{
    private final boolean enablement;

    public EnablementServiceData( final boolean enablement )
    {
        this.enablement = enablement;
    }

    public boolean enablement()
    {
        return this.enablement;
    }
}
