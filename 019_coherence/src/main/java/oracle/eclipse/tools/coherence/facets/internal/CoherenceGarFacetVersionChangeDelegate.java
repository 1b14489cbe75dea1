/*
 * For the GAR facet, a version change only runs the library provider's install delegate taken from
 * the config, giving it a submonitor for the task's single unit of work. No descriptor files are
 * touched.
 */
package oracle.eclipse.tools.coherence.facets.internal;

import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetInstallConfig;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryInstallDelegate;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class CoherenceGarFacetVersionChangeDelegate implements IDelegate {

	@Override
	public void execute( final IProject project, final IProjectFacetVersion fv, final Object config,
			final IProgressMonitor monitor) throws CoreException {

		ProgressMonitorUtil.beginTask(monitor, "", 1);

		try {
			// The config must be a LibraryFacetInstallConfig; any other type fails with
			// ClassCastException before the library step runs.
			final LibraryFacetInstallConfig cfg = (LibraryFacetInstallConfig) config;

			// Invoke the library provider delegate
			final LibraryInstallDelegate libDelegate = cfg.getLibraryInstallDelegate();
			libDelegate.execute(ProgressMonitorUtil.submon(monitor, 1));

			ProgressMonitorUtil.worked(monitor, 1);
		} finally {
			ProgressMonitorUtil.done(monitor);
		}
	}

	
}
