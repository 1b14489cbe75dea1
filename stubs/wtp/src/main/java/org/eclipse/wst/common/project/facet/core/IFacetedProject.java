/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core;

import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public interface IFacetedProject extends IFacetedProjectBase {
	final class Action {
		public enum Type { INSTALL, UNINSTALL, VERSION_CHANGE }

		private final Type type;
		private final IProjectFacetVersion fv;
		private final Object config;

		public Action(Type type, IProjectFacetVersion fv, Object config) {
			this.type = type;
			this.fv = fv;
			this.config = config;
		}

		public Type getType() { return type; }
		public IProjectFacetVersion getProjectFacetVersion() { return fv; }
		public Object getConfig() { return config; }

		public boolean equals(Object o) {
			return o instanceof Action && ((Action) o).type == type && ((Action) o).fv.equals(fv);
		}

		public int hashCode() { return type.hashCode() ^ fv.hashCode(); }
		public String toString() { return type + " " + fv; }
	}

	IProjectFacetVersion getInstalledVersion(IProjectFacet facet);
	void installProjectFacet(IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException;
	void uninstallProjectFacet(IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException;
	void modify(Set<Action> actions, IProgressMonitor monitor) throws CoreException;
	void setFixedProjectFacets(Set<IProjectFacet> facets) throws CoreException;
	void setTargetedRuntimes(Set<IRuntime> runtimes, IProgressMonitor monitor) throws CoreException;
	void addTargetedRuntime(IRuntime runtime, IProgressMonitor monitor) throws CoreException;
	void removeTargetedRuntime(IRuntime runtime, IProgressMonitor monitor) throws CoreException;
	void setPrimaryRuntime(IRuntime runtime, IProgressMonitor monitor) throws CoreException;
	IRuntime getRuntime();
	void setRuntime(IRuntime runtime, IProgressMonitor monitor) throws CoreException;
	boolean isTargeted(IRuntime runtime);
	IFacetedProjectWorkingCopy createWorkingCopy();
	void addListener(IFacetedProjectListener listener, IFacetedProjectEvent.Type... types);
	void removeListener(IFacetedProjectListener listener);
}
