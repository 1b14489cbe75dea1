/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.util;

public final class MutableReference<T>
{
    private T value;

    public MutableReference()
    {
    }

    public MutableReference( final T value )
    {
        this.value = value;
    }

    public T get()
    {
        return this.value;
    }

    public void set( final T value )
    {
        this.value = value;
    }
}
