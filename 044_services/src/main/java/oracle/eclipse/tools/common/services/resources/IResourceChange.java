package oracle.eclipse.tools.common.services.resources;

import org.eclipse.core.resources.IResource;

/**
 * The change of one resource within a workspace event.
 */
public interface IResourceChange
{
    enum KIND
    {
        ADDED, REMOVED, CHANGED
    }

    KIND getKind();

    IResource getResource();
}
