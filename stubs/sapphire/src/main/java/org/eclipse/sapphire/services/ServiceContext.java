/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.services;

/** What a service is attached to, as the older API gives it: find(type) is the service's context(type). */
public final class ServiceContext
{
    private final Service service;

    ServiceContext( final Service service )
    {
        this.service = service;
    }

    /** The context object, or the nearest object of the type it belongs to; null when there is none. */
    public <T> T find( final Class<T> type )
    {
        return this.service.context( type );
    }
}
