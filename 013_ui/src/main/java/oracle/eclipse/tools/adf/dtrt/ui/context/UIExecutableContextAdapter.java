package oracle.eclipse.tools.adf.dtrt.ui.context;

import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext.IContextSaveParticipant;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext.IExecutableContextListener;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext.ISaveSummary;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.swt.widgets.Display;

/**
 * {@link UIExecutableContextAdapter} is an adapter for {@link IOEPEExecutableContext.IExecutableContextListener} to handle all
 * callback notifications in UI thread.
 * 
 */
public final class UIExecutableContextAdapter implements IOEPEExecutableContext.IExecutableContextListener {

	/**
	 * the listener
	 */
	private IExecutableContextListener contextListener;

	/**
	 * Supported {@link IOEPEExecutableContext.IExecutableContextListener} callbacks to be called in UI Thread always
	 * 
	 */
	enum ExecutableContextListenerMethod {

		/**
		 * IExecutableContextListener#handleDispose(IOEPEContext)
		 */
		HANDLE_DISPOSE,

		/**
		 * IExecutableContextListener#handleReversibleExternalChange(IOEPEContext)
		 */
		HANDLE_REVERSIBLE_EXTERNAL_CHANGE,

		/**
		 * IExecutableContextListener#handleExternalChange(IOEPEContext, Set)
		 */
		HANDLE_EXTERNAL_CHANGE,

		/**
		 * IExecutableContextListener#handleInternalChange(IOEPEContext)
		 */
		HANDLE_INTERNAL_CHANGE,

		/**
		 * IExecutableContextListener#handleReset(IOEPEContext)
		 */
		HANDLE_RESET,

		/**
		 * IExecutableContextListener#handlePreCommandOperation(IOEPEExecutableContext, ICommand)
		 */
		HANDLE_PRE_COMMAND_OPERATION,

		/**
		 * IExecutableContextListener#handleCommandOperation(IOEPEExecutableContext, ICommand)
		 */
		HANDLE_COMMAND_OPERATION,

		/**
		 * IExecutableContextListener#handlePreSave(IOEPEExecutableContext)
		 */
		HANDLE_PRE_SAVE,

		/**
		 * IExecutableContextListener#handleSave(IOEPEExecutableContext, ISaveSummary)
		 */
		HANDLE_SAVE;

		/**
		 * Calls the given listener method in the UI thread if a display is available, otherwise in the current thread.
		 * 
		 * @param listener
		 *            The {@link IOEPEExecutableContext.IExecutableContextListener} which must not be <code>null</code>
		 * @param context
		 *            The actual {@link IOEPEContext} which must not be <code>null</code>
		 * @param args
		 *            The arguments for the method invoked
		 * @return the result of {@link #doInvoke(IOEPEExecutableContext.IExecutableContextListener, IOEPEContext, Object...)}
		 * @throws IllegalStateException
		 *             if an unknown enumeration literal appears in switch statement
		 */
		@SuppressWarnings("synthetic-access")
		public Object invoke(final IExecutableContextListener listener, final IOEPEContext context, final Object... args) {
			// A null display means no UI thread is reachable, so the listener runs in the caller's
			// thread instead.
			Display display = DTRTUIUtil.getDisplayForRunnableExecution();
			if (display != null) {
				// A one-element array carries the result out of the anonymous runnable, which can
				// only capture effectively final locals.
				final Object[] ret = new Object[1];
				// syncExec blocks the caller until the listener returns, so the result is
				// available and any boolean or participant reply still comes back synchronously to
				// the context.
				display.syncExec(new Runnable() {

					@Override
					public void run() {
						ret[0] = doInvoke(listener, context, args);
					}

				});
				// Holds whatever doInvoke returned, or null if the listener method is void.
				return ret[0];
			}
			return doInvoke(listener, context, args);
		}

		/**
		 * Calls the given {@link IOEPEExecutableContext.IExecutableContextListener} method using the given context. Invoked
		 * by {@link #invoke(IOEPEExecutableContext.IExecutableContextListener, IOEPEContext, Object...)} in the correct
		 * thread
		 * 
		 * @param listener
		 *            The {@link IOEPEExecutableContext.IExecutableContextListener} to be invoked
		 * @param context
		 *            The {@link IOEPEContext} to invoke
		 * @param args
		 *            The arguments of the listener call
		 * @throws IllegalStateException
		 *             if an unknown enumeration literal appears in switch statement
		 * @return result of the method call or <code>null</code> if method has `void` signature
		 */
		final Object doInvoke(IExecutableContextListener listener, IOEPEContext context, Object... args) {
			// Every literal must have a case here; adding a literal without one ends in the
			// IllegalStateException below.
			switch (this) {
				case HANDLE_DISPOSE:
					listener.handleDispose(context);
					return null;
				case HANDLE_REVERSIBLE_EXTERNAL_CHANGE:
					listener.handleReversibleExternalChange(context);
					return null;
				case HANDLE_EXTERNAL_CHANGE: {
					// The cast is unchecked because args is untyped; callers must pass the set of
					// changed objects as the first argument.
					@SuppressWarnings("unchecked")
					Set<IObject> objects = (Set<IObject>)args[0];
					listener.handleExternalChange(context, objects);
					return null;
				}
				case HANDLE_INTERNAL_CHANGE:
					listener.handleInternalChange(context);
					return null;
				case HANDLE_RESET:
					listener.handleReset(context);
					return null;
				case HANDLE_PRE_COMMAND_OPERATION:
					// Boxed so the common Object return can carry it; the caller unboxes it again,
					// so this result must never be null.
					return Boolean.valueOf(listener.handlePreCommandOperation((IOEPEExecutableContext)context, (ICommand)args[0]));
				case HANDLE_COMMAND_OPERATION:
					listener.handleCommandOperation((IOEPEExecutableContext)context, (ICommand)args[0]);
					return null;
				case HANDLE_PRE_SAVE:
					// The save participant is returned as an Object and cast back by
					// handlePreSave.
					return listener.handlePreSave((IOEPEExecutableContext)context);
				case HANDLE_SAVE:
					// The first argument must be the save summary; any other type fails here with
					// a ClassCastException.
					listener.handleSave((IOEPEExecutableContext)context, (ISaveSummary)args[0]);
					return null;
				default:
					throw new IllegalStateException("Unhandled enumeration literal: " + this);
			}
		}
	}

	/**
	 * Wraps the given {@link IExecutableContextListener} and ensures that it is only invoked in UI thread to enable
	 * simplified update behaviour.
	 * 
	 * @param contextListener
	 *            The {@link IExecutableContextListener}, must not be null
	 */
	public UIExecutableContextAdapter(IExecutableContextListener contextListener) {
		super();
		// The listener is stored as given; a null listener only fails when a callback is
		// delivered.
		this.contextListener = contextListener;
	}

	/**
	 * @return the wrapped {@link IExecutableContextListener}
	 */
	public IExecutableContextListener getContextListener() {
		return contextListener;
	}

	@Override
	public void handleDispose(IOEPEContext context) {
		ExecutableContextListenerMethod.HANDLE_DISPOSE.invoke(getContextListener(), context);
	}

	@Override
	public void handleReversibleExternalChange(IOEPEContext context) {
		ExecutableContextListenerMethod.HANDLE_REVERSIBLE_EXTERNAL_CHANGE.invoke(getContextListener(), context);
	}

	@Override
	public void handleExternalChange(IOEPEContext context, Set<? extends IObject> objects) {
		ExecutableContextListenerMethod.HANDLE_EXTERNAL_CHANGE.invoke(getContextListener(), context, objects);
	}

	@Override
	public void handleInternalChange(IOEPEContext context) {
		ExecutableContextListenerMethod.HANDLE_INTERNAL_CHANGE.invoke(getContextListener(), context);
	}

	@Override
	public void handleReset(IOEPEContext context) {
		ExecutableContextListenerMethod.HANDLE_RESET.invoke(getContextListener(), context);
	}

	@Override
	public boolean handlePreCommandOperation(IOEPEExecutableContext context, ICommand command) {
		Object ret = ExecutableContextListenerMethod.HANDLE_PRE_COMMAND_OPERATION.invoke(getContextListener(), context, command);
		// Relies on HANDLE_PRE_COMMAND_OPERATION always returning a Boolean; a different result
		// would throw here.
		return ((Boolean)ret).booleanValue();
	}

	@Override
	public void handleCommandOperation(IOEPEExecutableContext context, ICommand command) {
		ExecutableContextListenerMethod.HANDLE_COMMAND_OPERATION.invoke(getContextListener(), context, command);
	}

	@Override
	public IOEPEExecutableContext.IContextSaveParticipant handlePreSave(IOEPEExecutableContext context) {
		Object ret = ExecutableContextListenerMethod.HANDLE_PRE_SAVE.invoke(getContextListener(), context);
		return (IContextSaveParticipant)ret;
	}

	@Override
	public void handleSave(IOEPEExecutableContext context, IOEPEExecutableContext.ISaveSummary saveSummary) {
		ExecutableContextListenerMethod.HANDLE_SAVE.invoke(getContextListener(), context, saveSummary);
	}

}
