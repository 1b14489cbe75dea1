package oracle.eclipse.tools.common.util;

/**
 * A holder for a value that inner classes can change.
 */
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
