/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.services;

public abstract class DefaultValueService extends DataService<DefaultValueServiceData>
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
        final DefaultValueServiceData data = data();
        return data == null ? null : data.value();
    }
}
