/*
 * Serves this context's data controls through a helper that is created on first use, and passes
 * the manager's structure events on to this context's own listeners. The superclass manager
 * listener calls handleStructureLoading and handleStructureChange, and each one notifies every
 * registered listener in turn. A listener that throws is logged and the loop moves on to the next
 * one. Dispose and reset both discard the helper, so the next getDataControls call rebuilds the
 * list from the manager. resetStructures instead updates the existing helper in place and then
 * sends a reset notification.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

abstract class DataControlProviderExecutableContext extends OEPEExecutableContext implements IDataControlProvider {

    /**
     * Constructor
     */
    DataControlProviderExecutableContext() {
    }

    /**
     * [Disposable Object]
     */
    @Override
    protected void doDispose() {
        // Disposing the helper also disposes the data control wrappers it built.
        if (dataControlProviderHelper != null) {
            dataControlProviderHelper.dispose();
            dataControlProviderHelper = null;
        }
        if (dataControlProviderListeners != null) {
            dataControlProviderListeners.clear();
            dataControlProviderListeners = null;
        }
        super.doDispose();
    }

    /**
     * [Resettable Object]
     */
    @Override
    protected boolean doReset(IProgressMonitor monitor) throws InterruptedException, CoreException {
        boolean doReset = false;
        // Dropping the helper means the next getDataControls call rebuilds its list from the
        // manager after the reset.
        if (dataControlProviderHelper != null) {
            dataControlProviderHelper.dispose();
            dataControlProviderHelper = null;

            doReset = true;
        }
        // super.doReset is evaluated first, so it runs even when the helper was already discarded.
        // A dropped helper alone counts as a reset.
        if (super.doReset(monitor) || doReset) {
            return true;
        }
        return false;
    }

    /**
     * Stays null until the first addListener call, and is set back to null on dispose.
     */
    private TypedListenerList<IDataControlProviderListener> dataControlProviderListeners;

    /**
     * @see IDataControlProvider#addListener(IDataControlProviderListener)
     */
    public final void addListener(IDataControlProviderListener listener) {
        // Null listeners are ignored.
        if (listener != null) {
            if (this.dataControlProviderListeners == null) {
                this.dataControlProviderListeners = new TypedListenerList<IDataControlProviderListener>();
            }
            this.dataControlProviderListeners.add(listener);
        }
    }

    /**
     * @see IDataControlProvider#removeListener(IDataControlProviderListener)
     */
    public final void removeListener(IDataControlProviderListener listener) {
        if (listener != null && this.dataControlProviderListeners != null) {
            this.dataControlProviderListeners.remove(listener);
        }
    }

    /**
     * Notifies the listeners that the structures are being loaded.
     */
    @Override
    protected final void handleStructureLoading() {
        // Catching each listener's exception keeps one failing listener from stopping the
        // notification of the rest.
        if (this.dataControlProviderListeners != null && !this.dataControlProviderListeners.isEmpty()) {
            for (IDataControlProviderListener listener : this.dataControlProviderListeners) {
                try {
                    listener.handleStructureLoading(this);
                } catch (Exception e) {
                    DTRTvBundle.log(e);
                }
            }
        }
    }

    /**
     * Notifies the listeners of a structure change if this context is impacted by it.
     */
    @Override
    protected final void handleStructureChange() {
        // Subclasses can suppress change notifications by overriding isImpactedByStructureChange.
        if (this.dataControlProviderListeners != null && !this.dataControlProviderListeners.isEmpty() && isImpactedByStructureChange()) {
            for (IDataControlProviderListener listener : this.dataControlProviderListeners) {
                try {
                    listener.handleStructureChange(this);
                } catch (Exception e) {
                    DTRTvBundle.log(e);
                }
            }
        }
    }

    /**
     * By default every structure change is forwarded.
     */
    protected boolean isImpactedByStructureChange() {
        return true;
    }

    /**
     * Stays null until getDataControlProviderHelper first runs; dispose and doReset set it back to
     * null.
     */
    private DataControlProviderHelper dataControlProviderHelper;

    /**
     * @see IDataControlProvider#getDataControls(IProgressMonitor)
     */
    public final List<? extends IDataControl> getDataControls(IProgressMonitor monitor) throws IllegalStateException, InterruptedException {
        // This call fails before the helper is touched when the context is not initialized.
        checkInitialized();

        // The first call builds the list from the manager. Later calls reuse the same list until a
        // reset or dispose.
        return getDataControlProviderHelper().getDataControls(getManager(), getTranslator(), monitor);
    }

    /**
     * Maps a data control object, possibly from another context, to the matching object among this
     * context's data controls; this can build the list.
     */
    protected final IDataControlObject getLocalDataControlObject(IDataControlObject dataControlObject) {
        return getDataControlProviderHelper().getLocalDataControlObject(getManager(), getTranslator(), dataControlObject);
    }

    /**
     * Returns the helper, creating it on first use.
     */
    protected final DataControlProviderHelper getDataControlProviderHelper() {
        DataControlProviderHelper helper;
        if (this.dataControlProviderHelper == null) {
            this.dataControlProviderHelper = helper = new DataControlProviderHelper();
        } else {
            helper = this.dataControlProviderHelper;
        }
        return helper;
    }

    /**
     * Lets callers check for the helper without creating it.
     */
    protected final boolean isDataControlProviderInstantiated() {
        return this.dataControlProviderHelper != null;
    }

    /**
     * @see IDataControlProvider#resetStructures(IProgressMonitor)
     */
    public void resetStructures(IProgressMonitor monitor) throws InterruptedException, CoreException {
        // The manager's structures are reset first so that updateStructure sees the new data
        // controls. With no helper there is nothing to update, and a later getDataControls builds
        // the list fresh.
        getManager().resetStructures();
        if (this.dataControlProviderHelper != null) {
            this.dataControlProviderHelper.updateStructure(getManager());
        }
        notifyStructureReset();
    }

    private void notifyStructureReset() {
        // No isEmpty check is needed here, because iterating an empty list notifies no one.
        if (this.dataControlProviderListeners != null) {
            for (IDataControlProviderListener listener : this.dataControlProviderListeners) {
                try {
                    listener.handleStructureReset(this);
                } catch (Exception e) {
                    DTRTvBundle.log(e);
                }
            }
        }
    }

    /**
     * @see IDataControlProvider#getStructureObject(T)
     */
    public final <T extends IStructureObject> T getStructureObject(T externalStructureObject) {
        return StructureUtil.getStructureObject(getManager(), externalStructureObject);
    }
}
