package oracle.eclipse.tools.common.services.dependency.artifact.discovery;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;

/**
 * The context of a discovery run over a project.
 */
public interface IDiscoveryContext extends IAdaptable
{
    IProject getProject();

    /** True when the run looks at unsaved editor content instead of the saved files. */
    boolean isWorkingCopy();

    /** The resources this run discovers again: the ones changed since the last discovery. */
    Set<IResource> getChangedResources();
}
