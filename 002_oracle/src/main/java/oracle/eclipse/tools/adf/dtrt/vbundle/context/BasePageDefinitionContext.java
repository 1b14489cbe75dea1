package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * Base internal implementation of {@linkplain IPageDefinitionContext}, etc.
 */
abstract class BasePageDefinitionContext extends DataControlProviderExecutableContext {

	/**
	 * <p>
	 * Call through to get assembly project from manager.
	 * </p>
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.context.IOEPEContext#getAssemblyProject()
	 */
	public final IProject getAssemblyProject() {
		// Returns null rather than failing when no manager has been set, so callers must handle a
		// null project.
		return getManager() != null ? getManager().getAssemblyProject() : null;
	}

	protected static class Messages extends NLS {

		public static String errorDuringReset;

		static {
			// Binds the public static String fields of this class to the keys of the properties
			// bundle named after BasePageDefinitionContext.
			NLS.initializeMessages(BasePageDefinitionContext.class.getName(), Messages.class);
		}
	}

	/**
	 * <p>
	 * Extensions need to set this in how ever way is appropriate based on the
	 * context (ideally lazily).
	 * </p>
	 */
	protected PageDefinition adfPageDefinition;

	/**
	 * <p>
	 * URI of the loaded ADF page definition; set together with
	 * {@link #adfPageDefinition} and cleared when it is no longer managed.
	 * </p>
	 */
	protected URI pageDefinitionURI;

	/**
	 * <p>
	 * Lazily constructed/allocated {@linkplain IPageDefinition}.
	 * </p>
	 */
	private IPageDefinition pageDefinition;

	/**
	 * <p>
	 * Dispose model, internal and other
	 * maintained PDT resources.
	 * </p>
	 */
	@Override
	protected void doDispose() {
		// The cached fields are cleared before super.doDispose() runs, so nothing in the
		// superclass disposal can reach a stale page definition.
		adfPageDefinition = null;
		pageDefinitionURI = null;
		if (pageDefinition != null) {
			// The facade wraps the ADF model element, so it is disposed here; the ADF element
			// itself is only dereferenced.
			pageDefinition.dispose();
			pageDefinition = null;
		}

		super.doDispose();
	}

	/**
	 * @param pageDefinitionFile
	 * @throws Exception
	 */
	protected final void loadPageDefinition(IFile pageDefinitionFile) throws Exception {
		// The URI and the object factories are only set when a page definition was actually
		// loaded; on null the URI keeps its previous value.
		adfPageDefinition = getManager().loadRegisteredPageDefinition(pageDefinitionFile);

		if (adfPageDefinition != null) {
			pageDefinitionURI = getManager().getElementURI(adfPageDefinition);

			getManager().registerUnknownElementObjectFactories(
					adfPageDefinition);
		}
	}

	/**
	 * @param boundSource
	 * @throws Exception
	 */
	protected final void loadPageDefinition(IPageDefinition.IBoundSource boundSource) throws Exception {
		// The bound source must be set on the manager first, because getPageDefinition(false)
		// reads the page definition through it.
		getManager().setBoundSource(boundSource);

		adfPageDefinition = getManager().getPageDefinition(false);

		if (adfPageDefinition != null) {
			pageDefinitionURI = getManager().getElementURI(adfPageDefinition);

			getManager().registerUnknownElementObjectFactories(
					adfPageDefinition);
		}
	}

	/**
	 * <p>
	 * Dispose any existing model element and call super reset.
	 * </p>
	 * <p>
	 * If anything was reset, {@link #handleReset(IProgressMonitor)} is called.
	 * </p>
	 */
	@Override
	protected boolean doReset(IProgressMonitor monitor) throws InterruptedException, CoreException {
		boolean doReset;
		// A previously loaded ADF page definition counts as something to reset even when no facade
		// was built from it.
		doReset = pageDefinitionURI != null;

		if (pageDefinition != null) {
			pageDefinition.dispose();
			pageDefinition = null;

			doReset = true;
		}

		// super.doReset() is called first so the superclass reset always runs; the || stops it
		// from being skipped when doReset is already true.
		doReset = super.doReset(monitor) || doReset;

		// sub-class-hook
		if (doReset)
			handleReset(monitor);

		// handleReset() runs only when this class or the superclass reported that something was
		// reset.
		return doReset;
	}

	/**
	 * This is Called after {@link #doReset(IProgressMonitor)} super class has
	 * already been called. Implement this in sub-class as need be.
	 * 
	 * @param monitor
	 * @throws CoreException
	 */
	protected abstract void handleReset(IProgressMonitor monitor) throws CoreException;

	/**
	 * <p>
	 * Get model element (re-lazy load) if needed.
	 * </p>
	 * 
	 * @return
	 */
	protected final PageDefinition getADFPageDefinition() {
		if (adfPageDefinition == null) {
			// Reloading is only possible through the bound source; a context loaded from a file
			// with no bound source stays null here.
			if (getManager().getBoundSource() != null) {
				adfPageDefinition = getManager().getPageDefinition(false);

				if (adfPageDefinition != null) {
					pageDefinitionURI = getManager().getElementURI(adfPageDefinition);
					getManager().registerUnknownElementObjectFactories(
							adfPageDefinition);
				}
			}
		}
		/*
		 * The page definition is no longer managed (for example it was removed
		 * from the resource set): drop the cached state so it is reloaded.
		 */
		else if (!getManager().isManagedElement(adfPageDefinition)) {
			// The facade is disposed, and the method returns null on this call;
			// the next call reloads through the bound source.
			adfPageDefinition = null;
			pageDefinitionURI = null;

			// fall back to null implementation of IPageDefinition.
			if (pageDefinition != null) {
				pageDefinition.dispose();
			}
			pageDefinition = null;

		}
		return adfPageDefinition;
	}

	/**
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.context.ExecutableContext#getPageDefinition()
	 */
	public final IPageDefinition getPageDefinition() {

		checkInitialized();

		// lazy load as we need it

		if ((getADFPageDefinition() != null) && (pageDefinition == null)) {

			// getADFPageDefinition() may reload or clear the cached element, so the second call
			// returns the value the first call settled on.
			pageDefinition = getTranslator().fromADFObject(getADFPageDefinition(),
					IPageDefinition.class);
			if (pageDefinition instanceof PageDefinitionImpl) {
				((PageDefinitionImpl) pageDefinition).setManager(getManager());
			}

		}

		return pageDefinition;
	}

	/**
	 * @see org.eclipse.core.resources.IMarker
	 * @see oracle.eclipse.tools.adf.dtrt.context.IOEPEContext#getAccessibleDeclaration(oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject)
	 */
	public IFileMarker getAccessibleDeclaration(IDataControlObject dataControlObject) {
		List<? extends IFileMarker> markers = super.getAccessibleDeclarations(dataControlObject);
		// Of all accessible declarations, only the first one is returned, or null when there are
		// none.
		return markers.isEmpty() ? null : markers.get(0);
	}

	/**
	 * @return Collection<? extends IStructure>
	 * @see oracle.eclipse.tools.adf.dtrt.context.IOEPEContext#getLoadedStructures()
	 */
	public Collection<? extends IStructure> getLoadedStructures() {
		return DTRTvContextUtil.getLoadedStructures(this);
	}

	/**
	 * @see oracle.eclipse.tools.adf.dtrt.context.IOEPEContext#resetStructures(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void resetStructures(IProgressMonitor monitor) throws InterruptedException, CoreException {
		// this may be null if it was never initialized
		if (pageDefinition instanceof oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition) {
			((oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition) pageDefinition).clearDataControlCache();
		}
		// The facade's data control cache is cleared before the superclass reset, so the
		// structures that are reloaded are not served from it.
		super.resetStructures(monitor);
	}

	/**
	 * @see oracle.eclipse.tools.adf.dtrt.context.AbstractExecutableContext#doFind(java.net.URI)
	 */
	protected final IObject doFind(URI objectURI) throws Exception {
		// The page definition is searched before the data controls, so a URI that matches both
		// resolves to the page definition object.
		IObject object = DTRTObjectUtil.find(
				Collections.singleton(getPageDefinition()), objectURI);
		if (object == null) {
			object = DTRTObjectUtil.find(
					getDataControls(null),
					objectURI);
		}
		return object;
	}
}
