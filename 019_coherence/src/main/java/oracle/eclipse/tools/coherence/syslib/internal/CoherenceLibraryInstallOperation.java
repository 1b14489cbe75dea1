/*
 * Installs the Coherence library into a faceted project by adding one classpath container entry,
 * built from CONTAINER_PATH, to the project's Java classpath under the facet version being
 * installed, while reporting a single unit of progress.
 */
package oracle.eclipse.tools.coherence.syslib.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.common.project.facet.core.ClasspathHelper;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperation;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class CoherenceLibraryInstallOperation extends LibraryProviderOperation {
	
	
	public void execute(LibraryProviderOperationConfig config, IProgressMonitor monitor) throws CoreException {
		
		ProgressMonitorUtil.beginTask(monitor, "", 1);
		try {
			IClasspathEntry entry = JavaCore.newContainerEntry(CoherenceClasspathContainer.CONTAINER_PATH);
			IProjectFacetVersion fv = config.getProjectFacetVersion();
			List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>();
			entries.add(entry);
			// The entries are registered against the facet version, so the matching uninstall
			// operation can later remove them by that version alone.
			ClasspathHelper.addClasspathEntries(config.getFacetedProject().getProject(), fv, entries);
			ProgressMonitorUtil.worked(monitor, 1);
		} finally {
			// Runs in finally so the monitor is closed even when adding the entries throws a
			// CoreException.
			ProgressMonitorUtil.done(monitor);
		}

	}

}
