package oracle.eclipse.tools.common.services.resources;

import java.util.Set;

/**
 * The resource changes of one workspace event, numbered in the order the events happened.
 */
public interface ISequentialResourceChangeEvent
{
    int getSequenceNumber();

    Set<IResourceChange> getResourceChanges();
}
