/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.services;

public final class DefaultValueServiceData
{
    private final String value;

    public DefaultValueServiceData( final String value )
    {
        this.value = value;
    }

    public String value()
    {
        return this.value;
    }
}
