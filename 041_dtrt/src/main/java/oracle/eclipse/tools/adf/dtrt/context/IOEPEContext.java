package oracle.eclipse.tools.adf.dtrt.context;

import java.net.URI;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * The ADF design-time objects of some files (a page definition, a page, a task flow, the data
 * controls of a project ...), loaded for a user interface. Created by
 * {@link oracle.eclipse.tools.adf.dtrt.util.DTRTUtil#createContext}, then initialized, then disposed
 * by its creator.
 */
public interface IOEPEContext extends IDisposable {

	/**
	 * Told about the changes of a context.
	 */
	interface IContextListener {

		void handleDispose(IOEPEContext context);

		/**
		 * The files of the context changed outside of it, in a way the context can follow.
		 */
		void handleReversibleExternalChange(IOEPEContext context);

		/**
		 * The given objects were changed from outside of the context.
		 */
		void handleExternalChange(IOEPEContext context, Set<? extends IObject> objects);

		/**
		 * The objects of the context were changed by the context.
		 */
		void handleInternalChange(IOEPEContext context);

		/**
		 * The context was reset: its objects were loaded again.
		 */
		void handleReset(IOEPEContext context);
	}

	void addListener(IContextListener listener);

	void removeListener(IContextListener listener);

	boolean isInitialized();

	boolean isDisposed();

	/**
	 * @return <code>true</code> if the object belongs to this context.
	 */
	boolean isKnown(IObject object) throws IllegalStateException;

	/**
	 * @return the object of this context with the URI, or <code>null</code>.
	 */
	<T extends IObject> T find(URI objectURI);

	/**
	 * @return the workspace file declaring the object, <code>null</code> when it is not in the
	 *         workspace (library ...).
	 */
	IFile getAccessibleFile(IObject object) throws IllegalArgumentException, IllegalStateException;

	/**
	 * @return the regions of the workspace files declaring the object.
	 */
	List<? extends IFileMarker> getAccessibleDeclarations(IObject object)
			throws IllegalArgumentException, IllegalStateException;

	IStatus validate(IObject object, IProgressMonitor monitor);

	/**
	 * Loads the objects again from their files.
	 */
	void reset(IProgressMonitor monitor) throws InterruptedException, CoreException;
}
