/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.internal.componentcore;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

/** Looks up the virtual (deployment) structure of a web project. */
public abstract class AbstractVirtualComponentQuery {
    /**
     * @param project a project
     * @return the root folder of its web module, or null
     */
    public abstract IVirtualFolder getWebContentFolder(IProject project);

    /**
     * @param project a project
     * @return the workspace folder of its web content root, or null
     */
    public static IContainer getWebContentContainer(IProject project) {
        IVirtualFolder folder = new DefaultVirtualComponentQuery().getWebContentFolder(project);
        return folder == null ? null : folder.getUnderlyingFolder();
    }

    /** Asks the project's component model. */
    public static class DefaultVirtualComponentQuery extends AbstractVirtualComponentQuery {
        @Override
        public IVirtualFolder getWebContentFolder(IProject project) {
            if (project == null || !project.isAccessible()) {
                return null;
            }
            IVirtualComponent component = ComponentCore.createComponent(project);
            return component == null ? null : component.getRootFolder();
        }
    }
}
