package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import java.net.URI;
import java.util.Collections;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;
import oracle.eclipse.tools.adf.dtrt.util.ValidationPreferencesHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * <p>
 * Context to be used when working with {@link IObject}s.
 * </p>
 */
public abstract class OEPEContextImpl implements IOEPEContext {
    private TypedListenerList<IContextListener> listeners = new TypedListenerList<IContextListener>();
    private boolean initialized;
    private boolean disposed;
    private boolean isDisposing;
    private boolean isReseting;


    /**
     * Obtains the {@link IObjectTranslator} for a context.
     * @param context {@link IOEPEContext} instance for which the
     *            {@link IObjectTranslator} will be obtained.
     * @return {@link IObjectTranslator}, or <code>null</code> if
     *         {@code context} doesn't extend {@link OEPEContextImpl}.
     */
    public static IObjectTranslator getTranslator(IOEPEContext context) {
        return context instanceof OEPEContextImpl ?
            ((OEPEContextImpl) context).getTranslator() : null;
    }

    /**
     * Obtains the {@link IContextValidator} for a context.
     * @param context {@link IOEPEContext} instance for which the
     *            {@link IContextValidator} will be obtained.
     * @return {@link IContextValidator}, or <code>null</code> if
     *         {@code context} doesn't extend {@link OEPEContextImpl}.
     */
    public static IContextValidator getValidator(IOEPEContext context) {
        return context instanceof OEPEContextImpl ?
            ((OEPEContextImpl) context).getValidator() : null;
    }

    /**
     * Determines whether an {@link IOEPEContext} is performing an operation, such
     * as e.g. a command that performs a modification.
     * @param context {@link IOEPEContext} to be checked.
     * @return <code>true</code> if the context is performing an operation.
     */
    public static boolean isPerformingOperation(IOEPEContext context) {
    	// Only executable contexts can be performing an operation. Any other context returns
    	// false.
    	if(context instanceof OEPEExecutableContextImpl && ((OEPEExecutableContextImpl) context).isPerformingOperation())
    		return true;

    	return false;
    }


    /**
     * Creates an instance of {@code OEPEContextImpl}.
     */
    protected OEPEContextImpl() {
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.util.IDisposable#dispose()
     */
    public final void dispose() {
        // The flag is set before listeners run so they can see disposal in progress. The finally
        // block clears it even if doDispose throws, but disposed is then left false.
        isDisposing = true;

        try {
            // first give a chance to the listeners to pre-dispose
            if(listeners != null) {
                // Each listener's failure is logged and does not stop the others from receiving
                // the dispose notification.
                for(IContextListener listener : getListeners()) {
                    try {
                        listener.handleDispose(this);
                    }
                    catch(Exception e) {
                        DTRTvCommonBundle.log(e);
                    }
                }
            }

            // do the disposal
            doDispose();

            // definitely, unregister all listeners
            if(listeners != null)
                listeners.clear();
            disposed = true;
        }
        finally {
            isDisposing = false;
        }
    }

    public final boolean isDisposing() {
        return isDisposing;
    }

    /**
     * Disposal implementation.
     */
    protected void doDispose() {
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    /**
     * @return {@link IObjectTranslator} to be used.
     */
    public abstract IObjectTranslator getTranslator();

    /**
     * @return {@link IContextValidator} to be used.
     */
    public abstract IContextValidator getValidator();

    /**
     * @return List of {@link IContextListener}s.
     */
    public final TypedListenerList<IContextListener> getListeners() {
        return listeners;
    }

    /**
     * Registers a {@link IContextListener}.
     * @param listener {@link IContextListener} to be registered.
     */
    @Override
    public final void addListener(IContextListener listener) {
        getListeners().add(listener);
    }

    /**
     * Registers a {@link IContextListener} at the beginning.
     * @param listener {@link IContextListener} to be registered at the
     *            beginning.
     */
    public final void prependContextListener(IContextListener listener) {
        getListeners().addToBeginning(listener);
    }

    /**
     * Removes a previously registered {@link IContextListener}.
     * @param listener {@link IContextListener} to be removed.
     */
    @Override
    public final void removeListener(IContextListener listener) {
        // The null check tolerates a cleared or absent list, whereas addListener does not.
        if(getListeners() != null)
            getListeners().remove(listener);
    }

    /**
     * Notifies listeners that the contents of an Oracle ADF design time element
     * has changed and they can be reverted to a sate known by the framework.
     */
    protected final void handleReversibleExternalChange() {
        for(IContextListener listener : getListeners()) {
            try {
                listener.handleReversibleExternalChange(this);
            }
            catch(Exception e) {
                DTRTvCommonBundle.log(e);
            }
        }
    }

    /**
     * Notifies listeners that an external change has occurred in an Oracle ADF
     * design time object.
     * @param objects List of {@link IObject}s whose Oracle ADF 
     *        correspondence has changed.
     */
    protected final void handleExternalChange(Set<? extends IObject> objects) {
    	// Listeners always receive a non-null set.
    	if (objects == null) objects = Collections.emptySet();
        for(IContextListener listener : getListeners()) {
            try {
                listener.handleExternalChange(this, objects);
            }
            catch(Exception e) {
                DTRTvCommonBundle.log(e);
            }
        }
    }

    /**
     * Initialization action of the context.
     * @param context Context to be initialized.
     * @return Initialized context.
     */
    protected final <T extends OEPEContextImpl> T initialize(T context) {
        // Initialization may happen only once. Because the flag is set before returning, a second
        // call fails the assertion when assertions are enabled.
        assert !initialized;

        initialized = true;
        return context;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Validates an {@link IObject} of the context.
     * @param object {@link IObject} to be validated.
     * @param monitor Progress monitor associated to the validation.
     * @return {@link IStatus} indicating the state of the validation. Its
     *         severity may have the following values:
     *         <ul>
     *         <li>{@link IStatus#ERROR}: The object is not valid.</li>
     *         <li>{@link IStatus#WARNING}: The object may not be valid.</li>
     *         <li>{@link IStatus#OK}: No problem was found.</li>
     *         </ul>
     */
    public final IStatus validate(IObject object, IProgressMonitor monitor) {
    	// check context
    	if(isDisposed())
    		return DTRTUtil.createErrorStatus(Messages.disposedContext);

    	// check object
    	if(object != null) {
    		// Checks run in order: disposed context, disposed object, missing label, unknown to
    		// context, then the validator. The first failure wins.
    		if(object.isDisposed())
    			return DTRTUtil.createErrorStatus(Messages.getObjectMessage(object, Messages.disposedObject,
				   Messages.disposedUnknownObject));

    		String label = DTRTUtil.getLabel(object);
    		if(label == null)
    			return DTRTUtil.createErrorStatus(Messages.noLabelObject);


    		// check is known in the context
    		if(!isKnown(object))
    			return DTRTUtil.createErrorStatus(getNotInContextObjectMessage(object));

        	// call validator
        	IStatus status;

        	try {
        	    // A validator exception is logged and turned into an error status instead of
        	    // propagating.
        	    status = getValidator().validate(object, monitor);
        	}
        	catch(Exception e) {
        	    DTRTvCommonBundle.log(e);
        	    status = DTRTUtil.createErrorStatus(e);
        	}
        	// An error is reported as a warning while the validation preferences ask for it,
        	// whichever validator (or failure of one) gave it.
        	if(status != null && status.getSeverity() == IStatus.ERROR
        	        && ValidationPreferencesHelper.createValidationPreferencesHelper().isReduceErrorsToWarnings())
        	    status = PreferenceAwareValidator.asWarnings(status);

    		// Only ERROR and WARNING statuses are wrapped with an object-specific message.
    		// Anything else, including CANCEL, falls through to OK.
    		if(status != null) {
    			if(status.getSeverity() == IStatus.ERROR) {
    				String message = Messages.getObjectMessage(object, Messages.invalidObject, Messages.invalidUnknownObject);
    				MultiStatus errorStatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.vcommon", 0, message, null); //$NON-NLS-1$
    				errorStatus.add(status);
    				return errorStatus;
    			}
    			else if(status.getSeverity() == IStatus.WARNING) {
    				String message = Messages.getObjectMessage(object, Messages.mayNotBeValidObject, Messages.mayNotBeValidUnknownObject);
    				MultiStatus errorStatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.vcommon", 0, message, null); //$NON-NLS-1$
    				errorStatus.add(status);
    				return errorStatus;
    			}
    		}
    	}

		return Status.OK_STATUS;
	}

	/**
	 * Builds a message for an {@link IObject} not in the context.
	 * @param object {@link IObject} to which the message will be applied.
	 * @return Built message.
	 */
	public final String getNotInContextObjectMessage(IObject object) {
		return Messages.getObjectMessage(object, Messages.notInContextObject, Messages.notInContextUnknownObject);
	}

	/**
	 * Throws a not initialized exception.
	 * @param throwable Throwable that caused the exception. If this parameter
	 *            is <code>null</code>, then no cause will be associated to the
	 *            exception.
	 * @throws CoreException Exception with the same contents as
	 *             {@code throwable}, and not initialized error message.
	 */
	protected final void throwNotInitializedException(Throwable throwable) throws CoreException {
		IStatus status = throwable != null ?
				DTRTUtil.createErrorStatus(Messages.notInitializedError, throwable) :
				DTRTUtil.createErrorStatus(Messages.notInitializedError);
		throw new CoreException(status);
	}

	/**
	 * Checks that the context has been initialized.
	 * @throws IllegalStateException If the context has not been initialized.
	 */
	protected final void checkInitialized() throws IllegalStateException {
	    // check context is not disposed
	    checkNotDisposed();

	    // check if uninitialized
		if(!isInitialized())
			throw new IllegalStateException(Messages.notInitializedError);
	}

	/**
     * Checks that the context is not disposed.
     * @throws IllegalStateException If the context is disposed.
     */
    private void checkNotDisposed() throws IllegalStateException {
        if(isDisposed())
            throw new IllegalStateException(Messages.disposedContext);
    }

    /**
     * isReseting is cleared in finally, so an interrupted or failed reset does not leave it set.
     * Listeners are notified only when doReset reports a reset.
     */
    public final void reset(IProgressMonitor monitor) throws InterruptedException, CoreException {
        isReseting = true;

        try {
            if(doReset(monitor))
                notifyReset();
        }
        finally {
            isReseting = false;
        }
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.context.IOEPEContext#isReseting()
     */
    public final boolean isReseting() {
        return isReseting;
    }

    /**
     * Implementation resetting the context.
     * @param monitor Progress monitor.
     * @return {@code true} if the context was reset.
     * @throws InterruptedException If the reset operation wants to be canceled.
     * @throws CoreException If an error occurs trying to reset.
     */
    protected boolean doReset(IProgressMonitor monitor) throws InterruptedException, CoreException {
    	// The default does nothing and returns false, so no reset notification is sent.
    	return false;
    }

    /**
     * Indicates that the context has been reset.
     */
    private void notifyReset() {
        for(IContextListener listener : getListeners()) {
            try {
                listener.handleReset(this);
            }
            catch(Exception e) {
                DTRTvCommonBundle.log(e);
            }
        }
    }

    /**
     * Notifies the listeners that there has been an internal change.
     */
    public final void notifyInternalChange() {
        for(IContextListener listener : getListeners()) {
            try {
                listener.handleInternalChange(this);
            }
            catch(Exception e) {
                DTRTvCommonBundle.log(e);
            }
        }
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.context.IOEPEContext#find(java.net.URI)
     */
    public final IObject find(URI objectURI) {
    	// Null and relative URIs are rejected up front. Any error from doFind is logged and
    	// reported as not found.
    	if(objectURI == null || !objectURI.isAbsolute())
    		return null;
    	try {
    		return doFind(objectURI);
    	}
    	catch(Exception e) {
    		DTRTvCommonBundle.log(e);
    		return null;
    	}
    }

    /**
     * Implementation for {@link #find(URI)}.
     * @param objectURI {@link URI} pointing to an {@link IObject} to be found.
     * @return The {@link IObject} with the URI passed or <code>null</code> if
     *         it isn't known in the context.
     * @throws Exception If an error occurs.
     */
    protected abstract IObject doFind(URI objectURI) throws Exception;
}
