/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

public abstract class ValuePropertyBinding extends PropertyBinding
{
    public abstract String read();

    public abstract void write( String value );
}
