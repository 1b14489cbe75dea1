package oracle.eclipse.tools.common.services.project.technology;

/**
 * What a technology extension is created from: its identity and the discoverer that found it.
 */
public interface ITechnologyDescriptor
{
    ITechnologyExtensionIdentifier getTechnologyIdentifier();

    AbstractTechnologyDiscoverer getDiscovererInstance();
}
