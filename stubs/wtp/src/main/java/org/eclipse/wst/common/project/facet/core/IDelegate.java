/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IDelegate {
	void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException;

	/** Runs a delegate that knows its project and facet already (the library delegates). */
	default void execute(IProgressMonitor monitor) throws CoreException {
		throw new UnsupportedOperationException("This delegate needs its project and facet");
	}
}
