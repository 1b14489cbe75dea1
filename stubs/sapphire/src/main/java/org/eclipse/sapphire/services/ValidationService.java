/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.services;

import org.eclipse.sapphire.modeling.Status;

public abstract class ValidationService extends DataService<Status>
{
    @Override
    protected void init()
    {
        initValidationService();
    }

    protected void initValidationService()
    {
    }

    public Status validation()
    {
        final Status status = data();
        return status == null ? Status.createOkStatus() : status;
    }

    public Status validate()
    {
        return validation();
    }
}
