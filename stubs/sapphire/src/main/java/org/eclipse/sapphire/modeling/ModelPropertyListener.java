/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

public abstract class ModelPropertyListener
{
    public abstract void handlePropertyChangedEvent( ModelPropertyChangeEvent event );
}
