/*
 * Uninstalls the WLST facet by removing the PyDev nature from the project. Source folders and
 * interpreters are not touched here.
 */
package oracle.eclipse.tools.weblogic.scripting.facets.internal;

import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.python.pydev.plugin.nature.PythonNature;

/**
 * Uninstall the WLST Facet
 * 
 */
public class WlstFacetUninstallDelegate implements IDelegate {

    /**
     * The monitor is closed in the finally block even if removeNature throws. None of the four
     * planned ticks is reported individually.
     */
    public void execute(IProject project, IProjectFacetVersion fv, Object cfg, IProgressMonitor monitor) throws CoreException {
        ProgressMonitorUtil.beginTask(monitor, "", 4); //$NON-NLS-1$
        try {
            // Remove the python nature from the runner project
            PythonNature.removeNature(project, monitor);

        } finally {
            ProgressMonitorUtil.done(monitor);
        }
    }

}
