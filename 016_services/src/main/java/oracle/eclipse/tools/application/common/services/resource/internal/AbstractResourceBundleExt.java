package oracle.eclipse.tools.application.common.services.resource.internal;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.application.common.services.Messages;
import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Base implementation of {@link IResourceBundleExt} that notifies
 * listeners when new keys are added.
 *
 */
public abstract class AbstractResourceBundleExt implements IResourceBundleExt {
    
    // list of listeners;
    private final CopyOnWriteArrayList<IResourceBundleExt.INewResourceKeyListener> _listeners;
    
    public AbstractResourceBundleExt() {
        super();
        // A copy-on-write list lets listeners be added or removed while an event is being
        // delivered without breaking iteration.
        _listeners = new CopyOnWriteArrayList<IResourceBundleExt.INewResourceKeyListener>();
    }
    
    /**
     * {@inheritDoc}
     */
    public void addNewResourceKeyListener(INewResourceKeyListener listener) {
        // Registering the same listener twice has no effect, so it is notified once per key.
        _listeners.addIfAbsent(listener);
    }
    
    /**
     * {@inheritDoc}
     */
    public void removeNewResourceKeyListener(INewResourceKeyListener listener) {
        _listeners.remove(listener);
    }
    
    /**
     * @param key
     * @param value
     */
    protected void updateListeners(String key, String value) {
        NewResourceKeyEvent event = new NewResourceKeyEvent(this, key, value);
        // Iterates a snapshot; listeners added during delivery are not notified of this event.
        for (INewResourceKeyListener listener : _listeners) {
            listener.newResourceKey(event);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void addKey(String key) {
        // Listeners are told only when the subclass reports success; a failed add is silent. The
        // one-argument form reports an empty value.
        if(doAddKey(key).isOK())
            updateListeners(key, ""); //$NON-NLS-1$
    }
    
    /**
     * {@inheritDoc}
     */
    public void addKey(String key, String value) {
        if(doAddKey(key, value).isOK())
            updateListeners(key, value);
    }
    
    /**
     * Performs the add operation for the {@link #addKey(String)}. This operation should not update listeners.
     * @param key
     */
    public abstract IStatus doAddKey(String key);
    
    /**
     * Performs the add operation for the {@link #addKey(String, String)}. This operation should not update listeners.
     * 
     * @param key
     * @param value
     * @return {@link Status#OK_STATUS} on success or an error {@link IStatus} on failure
     */
    public abstract IStatus doAddKey(String key, String value);
    
    /**
     * Checks whether the underlying resource of bundleResource can be modified.
     */
    public IStatus checkIsBundleModifiable(IBundleResource bundleResource) {
        // Checks run in order: a missing bundle, then no backing file, then an inaccessible file,
        // then a read-only one; the first that applies is reported.
        if (bundleResource != null) {
            IFile underlyingResource = bundleResource.getUnderlyingResource();
            if (underlyingResource == null) {
                return new Status(IStatus.ERROR, "oracle.eclipse.tools.application.common.services", Messages.AbstractResourceBundleExt_1); //$NON-NLS-1$
            } else if (!underlyingResource.isAccessible()) {
                return new Status(IStatus.ERROR, "oracle.eclipse.tools.application.common.services", Messages.AbstractResourceBundleExt_6); //$NON-NLS-1$
            } else if (underlyingResource.isReadOnly()) {
                return new Status(IStatus.ERROR, "oracle.eclipse.tools.application.common.services", Messages.AbstractResourceBundleExt_3); //$NON-NLS-1$
            }
        } else {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.application.common.services", //$NON-NLS-1$
                    Messages.AbstractResourceBundleExt_5);
        }
        return Status.OK_STATUS;
    }
    
    protected String getLocaleSpecificName(String baseName, Locale locale) {
        // A null locale or the root locale gives no suffix, e.g. "msgs" with en_US becomes
        // "msgs_en_US", with root stays "msgs".
        String localeStr = ( locale == null ) ? "" : locale.toString(); //$NON-NLS-1$
        return localeStr.length() != 0 ? ( baseName + "_" + localeStr ) : baseName; //$NON-NLS-1$
    }

	/**
     * {@inheritDoc}
     */
    public void refreshResourceBundle() {
        // Implement in subclasses as needed
    }
}
