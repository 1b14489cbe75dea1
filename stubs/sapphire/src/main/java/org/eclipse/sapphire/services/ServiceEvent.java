/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.services;

import org.eclipse.sapphire.Event;

public class ServiceEvent extends Event
{
    private final Service service;

    public ServiceEvent( final Service service )
    {
        this.service = service;
    }

    public Service service()
    {
        return this.service;
    }
}
