package oracle.eclipse.tools.common.services.project.technology;

/**
 * A technology was found in or removed from a project.
 */
public interface ITechnologyDiscoveryEvent
{
    enum Type
    {
        ADDED, REMOVED, UNKNOWN
    }

    Type getType();

    ITechnologyExtensionIdentifier getTechnology();

    ITechnologyDiscoverer getDiscoverer();

    /** The event that caused this one (for example a workspace change), or null. */
    Object getInitiatingEvent();
}
