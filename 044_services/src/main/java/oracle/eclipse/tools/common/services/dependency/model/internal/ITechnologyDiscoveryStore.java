package oracle.eclipse.tools.common.services.dependency.model.internal;

/**
 * The part of a project's discovery store that one technology extension keeps.
 */
public interface ITechnologyDiscoveryStore extends IDiscoveryStore
{
}
