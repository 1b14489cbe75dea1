/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.services;

public abstract class EnablementService extends DataService<EnablementServiceData>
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
        final EnablementServiceData data = data();
        return data == null || data.enablement();
    }
}
