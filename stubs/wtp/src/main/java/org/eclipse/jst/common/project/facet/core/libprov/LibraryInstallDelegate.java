/* Stand-in for the Web Tools Platform library provider framework: only what the callers use. */
package org.eclipse.jst.common.project.facet.core.libprov;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.common.project.facet.core.libprov.internal.LibraryProvider;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectBase;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Chooses the library provider for a facet among those enabled for the project, keeps each one's
 * operation settings, and runs the chosen provider's install operation (after the uninstall of the
 * provider that installed the facet's libraries before, if another), remembering it in the
 * project's settings.
 */
public final class LibraryInstallDelegate implements IDelegate {
	public static final String PROP_AVAILABLE_PROVIDERS = "AVAILABLE_PROVIDERS";
	public static final String PROP_SELECTED_PROVIDER = "SELECTED_PROVIDER";
	static final String NODE = "org.eclipse.jst.common.project.facet.core";

	private final IFacetedProjectBase fproj;
	private final IProjectFacetVersion fv;
	private final Map<ILibraryProvider, LibraryProviderOperationConfig> configs = new HashMap<>();
	private ILibraryProvider provider;
	private final LibraryProviderOperationConfig listeners = new LibraryProviderOperationConfig();

	public LibraryInstallDelegate(IFacetedProjectBase fproj, IProjectFacetVersion fv) {
		this.fproj = fproj;
		this.fv = fv;
		List<ILibraryProvider> l = getLibraryProviders();
		provider = l.isEmpty() ? null : l.get(0);
	}

	public IFacetedProjectBase getFacetedProject() { return fproj; }
	public IProjectFacetVersion getProjectFacetVersion() { return fv; }
	public List<ILibraryProvider> getLibraryProviders() { return LibraryProvider.enabled(fproj, fv); }
	public ILibraryProvider getLibraryProvider() { return provider; }

	public void setLibraryProvider(ILibraryProvider p) {
		ILibraryProvider old = provider;
		provider = p;
		listeners.notifyListeners(PROP_SELECTED_PROVIDER, old, p);
	}

	public LibraryProviderOperationConfig getLibraryProviderOperationConfig() {
		return provider == null ? null : getLibraryProviderOperationConfig(provider);
	}

	public LibraryProviderOperationConfig getLibraryProviderOperationConfig(ILibraryProvider p) {
		return configs.computeIfAbsent(p, k -> ((LibraryProvider) k).createConfig("INSTALL", fproj, fv));
	}

	public IStatus validate() {
		if (provider == null) {
			return getLibraryProviders().isEmpty() ? Status.OK_STATUS : new Status(IStatus.ERROR, NODE, "No library provider is selected.");
		}
		return getLibraryProviderOperationConfig().validate();
	}

	public void addListener(IPropertyChangeListener l, String... properties) { listeners.addListener(l, properties); }
	public void removeListener(IPropertyChangeListener l) { listeners.removeListener(l); }
	/**
	 * Empty in this stub, so the chosen provider stays selected even if it is no longer enabled;
	 * the WTP delegate re-evaluates the enabled providers here.
	 */
	public void refresh() {
	}
	/**
	 * Also empty in this stub, so the selection and the kept settings stay as they are; the WTP
	 * delegate restores the default provider choice here.
	 */
	public void reset() {
	}

	public void dispose() {
		for (LibraryProviderOperationConfig c : configs.values()) {
			c.dispose();
		}
	}

	public void execute(IProgressMonitor monitor) throws CoreException {
		if (provider == null) {
			return;
		}
		// the provider that installed the facet's libraries before (another version's) takes them off first
		ILibraryProvider current = fproj.getProject() == null ? null : getCurrentLibraryProvider(fproj.getProject(), fv);
		if (current != null && current != provider) {
			new LibraryUninstallDelegate(fproj, fv).execute(monitor);
		}
		LibraryProviderOperation op = ((LibraryProvider) provider).createOperation("INSTALL");
		if (op != null) {
			op.execute(getLibraryProviderOperationConfig(), monitor);
		}
		if (fproj.getProject() != null) {
			new ProjectScope(fproj.getProject()).getNode(NODE).node("libprov").put(fv.getProjectFacet().getId(), provider.getId());
			try {
				new ProjectScope(fproj.getProject()).getNode(NODE).flush();
			} catch (Exception e) {
				org.eclipse.core.runtime.Platform.getLog(LibraryInstallDelegate.class).error(e.getMessage(), e);
			}
		}
	}

	public void execute(org.eclipse.core.resources.IProject project, IProjectFacetVersion f, Object config, IProgressMonitor monitor) throws CoreException {
		execute(monitor);
	}

	/** The provider that installed the facet's libraries in the project, if known. */
	public static ILibraryProvider getCurrentLibraryProvider(org.eclipse.core.resources.IProject project, IProjectFacetVersion fv) {
		String id = new ProjectScope(project).getNode(NODE).node("libprov").get(fv.getProjectFacet().getId(), null);
		return id == null ? null : LibraryProvider.all().get(id);
	}
}
