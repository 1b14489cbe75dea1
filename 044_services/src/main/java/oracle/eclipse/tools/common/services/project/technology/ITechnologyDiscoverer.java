package oracle.eclipse.tools.common.services.project.technology;

/**
 * Decides whether one technology is active in a project and reports when that changes.
 */
public interface ITechnologyDiscoverer
{
    boolean isActive();

    void start();

    void stop();

    ITechnologyExtensionIdentifier getTechnologyId();

    AbstractTechnologyDiscoveryProvider getTechnologyDiscoveryProvider();
}
