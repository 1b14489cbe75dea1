/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.services;

/** A service whose data is computed on demand; refresh() tells the listeners it may have changed. */
public abstract class DataService<T> extends Service
{
    protected abstract T compute();

    public T data()
    {
        return compute();
    }

    public void refresh()
    {
        broadcast();
    }
}
