/* Stand-in for the Web Tools Platform library provider framework: only what the callers use. */
package org.eclipse.jst.common.project.facet.core.libprov;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectBase;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/** The settings of a library provider operation, with listeners to their changes. */
public class LibraryProviderOperationConfig {
	private IFacetedProjectBase fproj;
	private IProjectFacetVersion fv;
	private ILibraryProvider provider;
	private final List<Object[]> listeners = new CopyOnWriteArrayList<>();

	public void init(IFacetedProjectBase fpj, IProjectFacetVersion fv, ILibraryProvider provider) {
		this.fproj = fpj;
		this.fv = fv;
		this.provider = provider;
	}

	public IFacetedProjectBase getFacetedProject() { return fproj; }
	public IProjectFacetVersion getProjectFacetVersion() { return fv; }
	public ILibraryProvider getLibraryProvider() { return provider; }
	public IStatus validate() { return Status.OK_STATUS; }
	public void reset() {
	}
	public void dispose() { listeners.clear(); }

	public void addListener(IPropertyChangeListener listener, String... properties) { listeners.add(new Object[] { listener, properties }); }
	public void removeListener(IPropertyChangeListener listener) { listeners.removeIf(o -> o[0] == listener); }

	protected void notifyListeners(String property, Object oldValue, Object newValue) {
		for (Object[] e : listeners) {
			String[] props = (String[]) e[1];
			if (props.length == 0 || java.util.Arrays.asList(props).contains(property)) {
				((IPropertyChangeListener) e[0]).propertyChanged(property, oldValue, newValue);
			}
		}
	}
}
