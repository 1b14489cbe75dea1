/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.services;

/** Resolves the text of a reference value to its target. */
public abstract class ReferenceService<T> extends DataService<T>
{
    @Override
    protected void init()
    {
        initReferenceService();
    }

    protected void initReferenceService()
    {
    }

    public T target()
    {
        return data();
    }
}
