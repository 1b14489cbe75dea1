package oracle.eclipse.tools.adf.dtrt.ui.context.manager;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DataControlProviderAdapter;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbenchPart;

/**
 * {@link ContextManager} manages the contexts of workbench parts. Actual context creation is done by the
 * implementation, here we only maintain the part-to-context mapping, its lifecycle and the handling of structure and
 * external changes.
 * 
 * @param <C>
 *            The type of context managed by implementations of this class
 */
public abstract class ContextManager<C extends IOEPEContext> {

	/**
	 * The set of {@link IWorkbenchPart}/{@link IOEPEContext} pairs for all open editor parts for this manager.
	 */
	private Map<IWorkbenchPart, C> contextByPart = new IdentityHashMap<IWorkbenchPart, C>();

	/**
	 * The {@link DataControlProviderAdapter} listening for structure changes of the managed contexts.
	 */
	private StructureChangeHandler structureChangeHandler = new StructureChangeHandler();

	/**
	 * The subset of {@link #contextByPart} parts that have pending structure changes.
	 */
	private Set<IWorkbenchPart> partWithStructureChanges = new HashSet<IWorkbenchPart>();

	/**
	 * The {@link ExecutableContextAdapter} listening for external changes of the managed contexts.
	 */
	private ExternalChangeHandler externalChangeHandler = new ExternalChangeHandler();

	/**
	 * The subset of {@link #contextByPart} parts that may have reversible external changes.
	 */
	private Set<IWorkbenchPart> partWithExternalChanges = new HashSet<IWorkbenchPart>();

	/**
	 * A {@link org.eclipse.osgi.util.NLS} class for localizable strings.
	 */
	@SuppressWarnings("hiding")
	private static class Messages extends NLS {
		public static String errorSavingBindings;
		public static String structureChangeTitle;
		public static String structureChangeInfo;
		public static String externalChangeTitle;
		public static String externalChangeInfo;

		static {
			initializeMessages(ContextManager.class.getName(), Messages.class);
		}
	}

	/**
	 * The {@link DataControlProviderAdapter} listening for structure changes of the managed contexts.
	 */
	private class StructureChangeHandler extends DataControlProviderAdapter {

		/**
		 * Marks the part of the structurally changed context and handles the change immediately if that part is the
		 * active one.
		 * 
		 * @param dataControlProvider
		 *            The data control provider which was structurally changed
		 */
		public void handleStructureChange(IDataControlProvider dataControlProvider) {
			// contextByPart is null after dispose, so late notifications are dropped instead of
			// failing.
			if (dataControlProvider instanceof IOEPEContext && contextByPart != null) {
				Iterator<Map.Entry<IWorkbenchPart, C>> iterator = contextByPart.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<IWorkbenchPart, C> entry = iterator.next();
					// Contexts are compared by identity, matching the identity map used for the
					// parts.
					if (entry.getValue() == dataControlProvider) {
						IWorkbenchPart part = entry.getKey();
						// A structure change replaces any pending external change for the part,
						// because handling it resets the structures anyway.
						partWithStructureChanges.add(part);
						partWithExternalChanges.remove(part);
						// Filter active part
						if (part.getSite().getWorkbenchWindow().getActivePage().getActivePart() == part) {
							ContextManager.this.handleStructureChange(part);
						}
						// Stops after the first match because one context is expected to belong to
						// one part only.
						break;
					}
				}
			}
		}
	}

	/**
	 * The {@link ExecutableContextAdapter} listening for external changes of the managed contexts.
	 */
	private class ExternalChangeHandler extends ExecutableContextAdapter {

		@Override
		public void handleReversibleExternalChange(IOEPEContext context) {
			IWorkbenchPart part = getPart(context);
			// A pending structure change takes precedence, so the external change is not recorded
			// twice for the same part.
			if (part != null && !partWithStructureChanges.contains(part)) {
				partWithExternalChanges.add(part);
				// Filter active part
				if (part.getSite().getWorkbenchWindow().getActivePage().getActivePart() == part) {
					ContextManager.this.handleReversibleExternalChange(part);
				}
			}
		}
	}

	/**
	 * Creates a new {@link ContextManager} instance.
	 */
	protected ContextManager() {
		super();
		
	}

	/**
	 * Performs a clean up for this manager if this manager is no longer needed.
	 */
	public synchronized void dispose() {
		// Sets are nulled so that other members can detect a disposed manager; members that do not
		// check for null will throw after dispose.
		if (partWithStructureChanges != null) {
			partWithStructureChanges.clear();
			partWithStructureChanges = null;
		}
		if (partWithExternalChanges != null) {
			partWithExternalChanges.clear();
			partWithExternalChanges = null;
		}
		if (contextByPart != null) {
			for (Map.Entry<IWorkbenchPart, C> entry : contextByPart.entrySet()) {
				// A failing contextUnset must not stop the remaining contexts from being disposed.
				try {
					contextUnset(entry.getKey(), entry.getValue());
				}
				catch (Exception ignored) {
				}
				// a part opened outside an ADF application holds no context
				if (entry.getValue() != null) {
					entry.getValue().dispose();
				}
			}
			contextByPart.clear();
			contextByPart = null;
		}
	}

	/**
	 * Gets the {@link IWorkbenchPart} to which the given {@link IOEPEContext} is associated with.
	 * 
	 * @param context
	 *            the context
	 * @return the workbench part to which the given context is associated with
	 */
	protected final IWorkbenchPart getPart(IOEPEContext context) {
		// Linear scan by identity; null after dispose or when no part owns the context.
		if (contextByPart != null) {
			Iterator<Map.Entry<IWorkbenchPart, C>> iterator = contextByPart.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<IWorkbenchPart, C> entry = iterator.next();
				if (entry.getValue() == context) {
					return entry.getKey();
				}
			}
		}
		return null;
	}

	/**
	 * Gets the {@link IOEPEContext} used for given {@link IWorkbenchPart}.
	 * 
	 * @param part
	 *            The {@link IWorkbenchPart}
	 * @return The {@link IOEPEContext} or <code>null</code> if none {@link IOEPEContext} is associated so far.
	 */
	public final C getContext(IWorkbenchPart part) {
		return contextByPart.get(part);
	}

	/**
	 * Sets the context for the given {@link IWorkbenchPart}.
	 * 
	 * @param part
	 *            The {@link IWorkbenchPart} for which the context is set
	 * @param context
	 *            The context to be set
	 */
	protected final void setContext(IWorkbenchPart part, C context) {
		contextByPart.put(part, context);
	}

	/**
	 * Notify that the given {@link IWorkbenchPart} was activated.
	 * 
	 * @param part
	 *            The {@link IWorkbenchPart} to be activated
	 */
	protected final void partActivated(IWorkbenchPart part) {
		// First activation creates the context; later activations process pending changes, with
		// structure changes taking priority over external ones.
		if (!contextByPart.containsKey(part)) {
			partOpened(part);
		} else if (hasStructureChanges(part)) {
			handleStructureChange(part);
		} else if (hasReversibleExternalChange(part)){
			handleReversibleExternalChange(part);
		}
	}

	/**
	 * Checks if the given {@link IWorkbenchPart} has {@link #handleStructureChange(IWorkbenchPart)} changes or not.
	 * 
	 * @param part
	 *            The {@link IWorkbenchPart} to be checked, must not be <code>null</code>
	 * @return <code>true</code> if the given {@link IWorkbenchPart} has notifications about structure changes or not.
	 */
	protected boolean hasStructureChanges(IWorkbenchPart part) {
		return partWithStructureChanges.contains(part);
	}

	/**
	 * Checks if the given {@link IWorkbenchPart} has {@link #handleReversibleExternalChange(IWorkbenchPart)} changes or
	 * not.
	 * 
	 * @param part
	 *            The {@link IWorkbenchPart} to be checked, must not be <code>null</code>
	 * @return <code>true</code> if the given {@link IWorkbenchPart} has notifications about reversible changes or not.
	 */
	protected boolean hasReversibleExternalChange(IWorkbenchPart part) {
		return partWithExternalChanges.contains(part);
	}

	/**
	 * @return The {@link StructureChangeHandler} associated with this manager
	 */
	protected final StructureChangeHandler getStructureChangeHandler() {
		return structureChangeHandler;
	}

	/**
	 * @return The {@link ExternalChangeHandler} associated with this manager
	 */
	protected final ExternalChangeHandler getExternalChangeHandler() {
		return externalChangeHandler;
	}

	/**
	 * Method is called whenever an {@link IWorkbenchPart} without an associated context is activated. Implementations
	 * may create a new context and set it with {@link #setContext(IWorkbenchPart, IOEPEContext)}.
	 * 
	 * @param part
	 *            the {@link IWorkbenchPart} which has just been opened
	 */
	protected abstract void partOpened(IWorkbenchPart part);

	/**
	 * Notifies that the given {@link IWorkbenchPart} was closed. The context set with
	 * {@link #setContext(IWorkbenchPart, IOEPEContext)} is removed, unset and disposed.
	 * 
	 * @param part
	 *            The {@link IWorkbenchPart} to be closed, which must not be <code>null</code>.
	 */
	protected final void partClosed(IWorkbenchPart part) {
		// Pending flags are cleared first so a later part that reuses this key does not inherit
		// stale changes.
		partWithStructureChanges.remove(part);
		partWithExternalChanges.remove(part);
		C context = contextByPart.remove(part);
		if (context != null) {
			// contextUnset runs before dispose so subclasses still see a live context.
			contextUnset(part, context);
			context.dispose();
		}
	}

	/**
	 * Called whenever a context has been unset, i.e. removed from map holding the current part-to-context mappings upon
	 * part closing.
	 * 
	 * @param part
	 *            the part that was closed.
	 * @param context
	 *            the context that is no longer associated with the part.
	 */
	protected void contextUnset(IWorkbenchPart part, C context) {
		
	}

	/**
	 * Saves the context of the given {@link IWorkbenchPart} if it is an {@link IOEPEExecutableContext}.
	 * 
	 * @param part
	 *            The {@link IWorkbenchPart} to be saved
	 */
	protected final void editorSaved(IWorkbenchPart part) {
		C context = null;
		if (part != null) {
			context = getContext(part);
			// The context is expected to exist for a saved part; with assertions disabled a null
			// context simply skips the save.
			assert context != null;
			if (context instanceof IOEPEExecutableContext) {
				try {
					((IOEPEExecutableContext)context).save(null);
				}
				catch(InterruptedException ex) {
					// cancelled, nothing to report
				}
				catch (Exception e) {
					// Save failures are wrapped in a CoreException carrying the error-saving
					// message and are reported instead of being rethrown.
					CoreException ce = new CoreException(DTRTUtil.createErrorStatus(Messages.errorSavingBindings, e));
					UIExceptionHandler.DEFAULT.handleException(ce);
				}
			}
		}
	}

	/**
	 * Resets the context of the given {@link IWorkbenchPart}.
	 * 
	 * @param part
	 *            The {@link IWorkbenchPart} to be reverted
	 */
	protected final void editorReverted(IWorkbenchPart part) {
		if (part != null) {
			C context = getContext(part);
			assert context != null;
			try {
				// With assertions off, a part without a context throws a NullPointerException
				// here.
				context.reset(null);
			}
			catch(InterruptedException ignored) {

			}
			catch (CoreException e) {
				// Reset failures are reported with the same error-saving message that is used for
				// saves.
				CoreException ce = new CoreException(DTRTUtil.createErrorStatus(Messages.errorSavingBindings, e));
				UIExceptionHandler.DEFAULT.handleException(ce);
			}
		}
	}

	/**
	 * Handler for structure changes of the given {@link IWorkbenchPart}. If the context is a dirty
	 * {@link IOEPEExecutableContext} the user is informed, otherwise the structures of the context are reset.
	 * 
	 * @param part
	 *            The {@link IWorkbenchPart} to be handled for a structure change, must not be <code>null</code>.
	 */
	private void handleStructureChange(IWorkbenchPart part) {
		// The flag is cleared before any dialog or reset, so the change is handled exactly once
		// even if the part is activated again.
		assert partWithStructureChanges.contains(part);
		partWithStructureChanges.remove(part);
		C context = getContext(part);
		// Dirty executable contexts are not reset, so unsaved edits are kept; the user is only
		// informed.
		if (context instanceof IOEPEExecutableContext && ((IOEPEExecutableContext)context).isDirty()) {
			MessageDialog.openInformation(DTRTUIUtil.getShell(part), Messages.structureChangeTitle,
					Messages.structureChangeInfo);
		}
		else {
			// The cast assumes every managed context also implements IDataControlProvider;
			// otherwise a ClassCastException is thrown.
			try {
				((IDataControlProvider) context).resetStructures(null);
			}
			catch(InterruptedException ex) {

			}
			catch (CoreException e) {
				UIExceptionHandler.DEFAULT.handleException(e);
			}
		}
	}

	/**
	 * Handler for reversible external changes of the given {@link IWorkbenchPart}. If the context is a dirty
	 * {@link IOEPEExecutableContext} the user is informed, otherwise the context is reset.
	 * 
	 * @param part
	 *            The {@link IWorkbenchPart} to be refreshed, must not be <code>null</code>
	 */
	private void handleReversibleExternalChange(IWorkbenchPart part) {
		assert partWithExternalChanges.contains(part);
		// Cleared up front like structure changes, so repeated activation does not show the dialog
		// again.
		partWithExternalChanges.remove(part);
		C context = getContext(part);
		assert context != null;
		// A reset would discard unsaved edits, so dirty contexts only show the information dialog.
		if (context instanceof IOEPEExecutableContext && ((IOEPEExecutableContext)context).isDirty()) {
			MessageDialog.openInformation(DTRTUIUtil.getShell(part), Messages.externalChangeTitle,
					Messages.externalChangeInfo);
		}
		else {
			try {
				context.reset(null);
			}
			catch(InterruptedException ex) {

			}
			catch (CoreException e) {
				UIExceptionHandler.DEFAULT.handleException(e);
			}
		}
	}

}
