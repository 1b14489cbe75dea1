package oracle.eclipse.tools.webtier.common.services.resource.internal;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.webtier.common.services.Messages;
import oracle.eclipse.tools.webtier.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.webtier.common.services.resource.IResourceBundleExt;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * An abstract implementation of the {@link IResourceBundleExt} interface,
 * providing support for change listeners and some common service methods.
 */
public abstract class AbstractResourceBundleExt implements IResourceBundleExt
{
    /**
     * Copy-on-write lets a listener add or remove listeners during updateListeners without a
     * ConcurrentModificationException; each notification walks a snapshot.
     */
    private final CopyOnWriteArrayList<INewResourceKeyListener> _listeners = 
        new CopyOnWriteArrayList<INewResourceKeyListener>();
    

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundleExt#addNewResourceKeyListener(oracle.eclipse.tools.webtier.common.services.resource.IResourceBundleExt.INewResourceKeyListener)
     */
    public void addNewResourceKeyListener(INewResourceKeyListener listener)
    {
        // A listener added twice is stored once, so it is notified once per key.
        _listeners.addIfAbsent(listener);
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundleExt#removeNewResourceKeyListener(oracle.eclipse.tools.webtier.common.services.resource.IResourceBundleExt.INewResourceKeyListener)
     */
    public void removeNewResourceKeyListener(INewResourceKeyListener listener)
    {
        _listeners.remove(listener);
    }

    /**
     * Notify all listeners about a new resource bundle key.
     * 
     * @param key the new key.
     * @param value the new value.
     */
    protected void updateListeners(String key, String value)
    {
        NewResourceKeyEvent event = new NewResourceKeyEvent(this, key, value);
        
        // Listeners are called on the caller's thread in order of registration; an exception from
        // one stops the rest.
        for (INewResourceKeyListener listener : _listeners)
        {
            listener.newResourceKey(event);
        }
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundleExt#addKey(java.lang.String)
     */
    public void addKey(String key)
    {
        IStatus result = doAddKey(key);
        if (result.isOK())
        {
            // A key added without a value is reported with an empty string, never null.
            updateListeners(key, ""); //$NON-NLS-1$
        }
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundleExt#addKey(java.lang.String, java.lang.String)
     */
    public void addKey(String key, String value)
    {
        IStatus result = doAddKey(key, value);
        if (result.isOK())
        {
            updateListeners(key, value);
        }
    }
    
    /**
     * Perform the actual operation to add a resource.
     * 
     * @param key the resource key.
     * @return return status.
     */
    public abstract IStatus doAddKey(String key);

    /**
     * Perform the actual operation to add a resource.
     * 
     * @param key the resource key.
     * @param value the resource value
     * @return return status.
     */
    public abstract IStatus doAddKey(String key, String value);

    /**
     * Indicate to the resource bundle that its backing resource has
     * been changed, and should be update as necessary.  The default
     * implementation does nothing.
     */
    public void refreshResourceBundle()
    {
        // nothing to do here.
    }
    
    /**
     * Check whether a bundle is modifiable.
     * 
     * @param bundleResource the resource bundle
     * @return status saying whether it can be modified, or why not.
     */
    public IStatus checkIsBundleModifiable(IBundleResource bundleResource)
    {
        // Checks run from missing file to inaccessible to read-only, and the first failure is
        // returned, so a missing file is reported ahead of a read-only one.
        if (bundleResource != null)
        {
            IFile underlying = bundleResource.getUnderlyingResource();
            if (underlying == null)
            {
                return new Status(IStatus.ERROR, //
                        "oracle.eclipse.tools.webtier.common.services", Messages.AbstractResourceBundleExt_1); //$NON-NLS-1$
            }
            
            if ( ! underlying.isAccessible() )
            {
                return new Status(IStatus.ERROR, //
                        "oracle.eclipse.tools.webtier.common.services", Messages.AbstractResourceBundleExt_6); //$NON-NLS-1$
            }
            
            if (underlying.isReadOnly())
            {
                return new Status(IStatus.ERROR, //
                        "oracle.eclipse.tools.webtier.common.services", Messages.AbstractResourceBundleExt_3); //$NON-NLS-1$
            }
            
            return Status.OK_STATUS;
        }
        else
        {
            return new Status(IStatus.ERROR, //
                    "oracle.eclipse.tools.webtier.common.services", Messages.AbstractResourceBundleExt_5); //$NON-NLS-1$
        }
    }


    /**
     * Builds the name a ResourceBundle uses for a locale, e.g. "messages" with Locale.FRANCE gives
     * "messages_fr_FR"; a null or ROOT locale leaves the base name unchanged.
     */
    protected String getLocaleSpecificName(String baseName, Locale locale)
    {
        String loc = locale == null ? "" : locale.toString();            //$NON-NLS-1$
        return loc.length() == 0 ? baseName : (baseName + '_' + loc);
    }


    
}
