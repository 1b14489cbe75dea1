/*
 * Removes from a faceted project the classpath entries recorded for the facet version being
 * uninstalled, while reporting one unit of progress.
 */
package oracle.eclipse.tools.coherence.syslib.internal;

import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.common.project.facet.core.ClasspathHelper;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperation;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class CoherenceLibraryUninstallOperation extends LibraryProviderOperation {

	public void execute(LibraryProviderOperationConfig config, IProgressMonitor monitor) throws CoreException {
		ProgressMonitorUtil.beginTask(monitor, "", 1);
		try {
			IProjectFacetVersion fv = config.getProjectFacetVersion();
			// No entry list is passed here; the helper removes whatever was added under this facet
			// version, such as the container entry placed by the install operation.
			ClasspathHelper.removeClasspathEntries(config.getFacetedProject().getProject(), fv);
			ProgressMonitorUtil.worked(monitor, 1);
		} finally {
			ProgressMonitorUtil.done(monitor);
		}
	}


}
