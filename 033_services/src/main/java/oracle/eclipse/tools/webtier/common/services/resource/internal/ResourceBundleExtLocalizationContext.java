/*
 * Wraps a java.util.ResourceBundle loaded from an IBundleResource, together with a base name given
 * by the caller. The bundle is loaded in the constructor and again by refreshResourceBundle, and
 * both throw IllegalStateException when loading yields null. All read methods use the cached
 * bundle object, while added keys go straight to the IBundleResource. There is no associated
 * variable, and equality depends only on locale and base name.
 */
package oracle.eclipse.tools.webtier.common.services.resource.internal;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.eclipse.tools.webtier.common.services.Messages;
import oracle.eclipse.tools.webtier.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;

public class ResourceBundleExtLocalizationContext extends AbstractResourceBundleExt {
    private final IBundleResource _bundleRes; 
    private final String _baseName; 
    /**
     * Not final because refreshResourceBundle replaces it with a freshly loaded bundle.
     */
    private ResourceBundle _bundle;
    
    public ResourceBundleExtLocalizationContext(IBundleResource bundleRes, String baseName)
    {
        Assert.isNotNull(bundleRes);
        Assert.isNotNull(baseName);
        _bundleRes = bundleRes;
        // Loaded before the base name is stored, so a failed load aborts construction with no
        // usable instance.
        _bundle = _bundleRes.loadBundle();
        if (_bundle == null)
            throw new IllegalStateException(Messages.ResourceBundleExtLocalizationContext_UnableToLoadResourceBundle);
        _baseName = baseName;
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundle#getKeys()
     */
    public Enumeration<String> getKeys()
    {
        // ResourceBundle.getKeys also includes keys from parent bundles.
        return _bundle.getKeys();
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundle#getLocale()
     */
    public Locale getLocale()
    {
        return _bundle.getLocale();
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundle#getString(java.lang.String)
     */
    public String getString(String key)
    {
        // Follows ResourceBundle.getString: null key throws NullPointerException and an unknown
        // key throws MissingResourceException.
        return _bundle.getString(key);
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundle#getBaseName()
     */
    public String getBaseName()
    {
        return _baseName;
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundle#getSimpleBaseName()
     */
    public String getSimpleBaseName()
    {
        // "com.acme.Messages" gives "Messages"; a name with no dot is returned whole because
        // lastIndexOf gives -1 and the substring starts at 0.
        return getBaseName().substring(getBaseName().lastIndexOf('.') + 1);
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundle#getLocaleSpecificName()
     */
    public String getLocaleSpecificName()
    {
        // The bundle's own locale is used; if its string form is empty, as for the root locale,
        // only the base name is returned.
        return getLocaleSpecificName(getBaseName(), _bundle.getLocale());
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundle#getSimpleLocaleSpecificName()
     */
    public String getSimpleLocaleSpecificName()
    {
        return getLocaleSpecificName(getSimpleBaseName(), _bundle.getLocale());
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.internal.AbstractResourceBundleExt#doAddKey(java.lang.String)
     */
    public IStatus doAddKey(String key)
    {
        return doAddKey(key, ""); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.internal.AbstractResourceBundleExt#doAddKey(java.lang.String, java.lang.String)
     */
    public IStatus doAddKey(String key, String value)
    {
        // Writes through the bundle resource; the cached bundle object is not replaced here.
        return _bundleRes.addKey(key, value, null);
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundleExt#getModificationStatus()
     */
    public IStatus getModificationStatus()
    {
        return checkIsBundleModifiable(_bundleRes);
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundleExt#getVariable()
     */
    public Variable getVariable()
    {
        // Bundles built from a localization context have no variable.
        return null;
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.internal.AbstractResourceBundleExt#refreshResourceBundle()
     */
    @Override
    public void refreshResourceBundle()
    {
        // The old bundle is dropped before reloading, so a failed reload never leaves the stale
        // bundle in place.
        _bundle = null;
        _bundle = _bundleRes.loadBundle();
        if (_bundle == null)
            throw new IllegalStateException(Messages.ResourceBundleExtLocalizationContext_ResourceNowMissing);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) //$NON-NLS-1$
                +"(" + getLocaleSpecificName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ResourceBundleExtLocalizationContext))
            return false;
        
        ResourceBundleExtLocalizationContext other = (ResourceBundleExtLocalizationContext) obj;
        
        // Two instances with the same locale and base name are equal even if they wrap different
        // bundle resources.
        if (getLocale().equals(other.getLocale()) && getBaseName().equals(other.getBaseName()))
            return true;
        
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the same two values that equals compares, so equal instances have equal hash
        // codes.
        return getLocale().hashCode() ^ getBaseName().hashCode();
    }
}
