/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import org.eclipse.sapphire.services.DataService;

public abstract class EnablementService extends DataService<Boolean>
{
    @Override
    protected void init()
    {
        initEnablementService();
    }

    protected void initEnablementService()
    {
    }

    public boolean enablement()
    {
        final Boolean b = data();
        return b == null || b.booleanValue();
    }
}
