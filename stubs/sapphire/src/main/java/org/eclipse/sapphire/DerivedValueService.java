/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import org.eclipse.sapphire.services.DataService;

/** Computes the text of a derived value property. */
public abstract class DerivedValueService extends DataService<String>
{
    @Override
    protected void init()
    {
        initDerivedValueService();
    }

    protected void initDerivedValueService()
    {
    }

    public String value()
    {
        return data();
    }
}
