/*
 * Base for discoverers: it keeps the provider and technology identity given at construction,
 * leaves isActive to subclasses, and offers empty start and stop hooks to override. Subclasses
 * report a change by calling notifyListeners.
 */
package oracle.eclipse.tools.common.services.project.technology;

/**
 * Base of discoverers: bound to a provider and a technology, reporting changes to the provider.
 */
public abstract class AbstractTechnologyDiscoverer implements ITechnologyDiscoverer
{
    private final AbstractTechnologyDiscoveryProvider provider;
    private final ITechnologyExtensionIdentifier techId;

    protected AbstractTechnologyDiscoverer( final AbstractTechnologyDiscoveryProvider provider, final ITechnologyExtensionIdentifier techId )
    {
        this.provider = provider;
        this.techId = techId;
    }

    public AbstractTechnologyDiscoveryProvider getTechnologyDiscoveryProvider()
    {
        return this.provider;
    }

    public ITechnologyExtensionIdentifier getTechnologyId()
    {
        return this.techId;
    }

    public abstract boolean isActive();

    public void start()
    {
    }

    public void stop()
    {
    }

    /**
     * Hands the event straight to the provider given at construction; no other listener is kept
     * here.
     */
    protected void notifyListeners( final ITechnologyDiscoveryEvent event )
    {
        this.provider.technologyChanged( event );
    }
}
