/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import org.eclipse.sapphire.services.DataService;

/** Supplies the text a value property has when nothing is written. */
public abstract class DefaultValueService extends DataService<String>
{
    @Override
    protected void init()
    {
        initDefaultValueService();
    }

    protected void initDefaultValueService()
    {
    }

    public String value()
    {
        return data();
    }
}
