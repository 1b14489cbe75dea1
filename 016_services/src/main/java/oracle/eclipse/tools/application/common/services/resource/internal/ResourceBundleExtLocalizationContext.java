/*
 * Wraps a ResourceBundle loaded from an IBundleResource when the object is built, and serves keys,
 * values and locale from that cached bundle. New keys are written to the bundle resource, not to
 * the cached bundle, so reads see them only after refreshResourceBundle reloads it. Both
 * construction and refresh throw IllegalStateException when loading returns null.
 */
package oracle.eclipse.tools.application.common.services.resource.internal;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.eclipse.tools.application.common.services.Messages;
import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.variables.Variable;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;

/**
 * Resource bundle backed by a {@link ResourceBundle} loaded
 * from an {@link IBundleResource}.
 */
public class ResourceBundleExtLocalizationContext extends AbstractResourceBundleExt {

    private final IBundleResource _bundleRes;
    private  final String _baseName;
    private ResourceBundle _bundle;
    
    /**
     * @param bundleRes
     * @param baseName
     */
    public ResourceBundleExtLocalizationContext(IBundleResource bundleRes, String baseName) {
        Assert.isNotNull(bundleRes);
        Assert.isNotNull(baseName);
        this._bundleRes = bundleRes;
        // The bundle is loaded and checked before the base name is set, so a failed load aborts
        // construction.
        this._bundle = this._bundleRes.loadBundle();
        
        if (_bundle == null) {
            throw new IllegalStateException(
                    Messages.ResourceBundleExtLocalizationContext_UnableToLoadResourceBundle);
        }
        this._baseName = baseName;
    }

    /**
     * {@inheritDoc}
     */
    public Enumeration<String> getKeys() {
        // Lists only the keys of the bundle as last loaded; keys added since then are missing
        // until a refresh.
        return _bundle.getKeys();
    }

    /**
     * {@inheritDoc}
     */
    public Locale getLocale() {
        return _bundle.getLocale();
    }

    /**
     * {@inheritDoc}
     */
    public String getString(String key) {
        // Lookup uses the standard ResourceBundle rules: an unknown key throws
        // MissingResourceException and a null key throws NullPointerException.
        return _bundle.getString(key);
    }

    /**
     * {@inheritDoc}
     */
    public String getBaseName() {
        return _baseName;
    }

    /**
     * {@inheritDoc}
     */
    public String getSimpleBaseName() {
        return getBaseName().substring(getBaseName().lastIndexOf('.') + 1);
    }

    /**
     * {@inheritDoc}
     */
    public String getLocaleSpecificName() {
        return getLocaleSpecificName(getBaseName(), _bundle.getLocale());
    }

    /**
     * {@inheritDoc}
     */
    public String getSimpleLocaleSpecificName() {
        return getLocaleSpecificName(getSimpleBaseName(), _bundle.getLocale());
    }

    /**
     * {@inheritDoc}
     * @see AbstractResourceBundleExt#doAddKey(String)
     */
    @Override
    public IStatus doAddKey(String key) {
        return doAddKey(key, ""); //$NON-NLS-1$
    }
    
    /**
     * {@inheritDoc}
     * @see AbstractResourceBundleExt#doAddKey(String, String)
     */
    @Override
    public IStatus doAddKey(String key, String value) {
        // Updates only the underlying resource; _bundle keeps its old contents.
        return _bundleRes.addKey(key, value, null);
    }
    
    /**
     * {@inheritDoc}
     */
    public IStatus getModificationStatus() {
        return checkIsBundleModifiable(_bundleRes);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Variable getVariable() {
        // No EL variable stands behind this bundle, so callers must handle null.
        return null;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshResourceBundle() {
        // The old bundle is cleared first, so after a failed reload it is not kept.
        _bundle = null;
        _bundle = _bundleRes.loadBundle();
        if (_bundle == null) {
            throw new IllegalStateException(Messages.ResourceBundleExtLocalizationContext_ResourceNowMissing);
        }
    }
    
    /**
     * For debugging purposes
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + "(" //$NON-NLS-1$//$NON-NLS-2$ 
            + getLocaleSpecificName() + ")"; //$NON-NLS-1$ 
    }
    
    /**
     * {@inheritDoc}	
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(!(obj instanceof ResourceBundleExtLocalizationContext)) return false;
        ResourceBundleExtLocalizationContext other = (ResourceBundleExtLocalizationContext)obj;
        // Two instances are equal when locale and base name match, whatever bundle resource backs
        // them.
        return getLocale().equals(other.getLocale()) 
            && getBaseName().equals(other.getBaseName());
    }
    
    /**
     * {@inheritDoc}	
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // XOR of the same two hashes used in equals, so equal objects hash alike.
        return getLocale().hashCode() ^ getBaseName().hashCode();
    }
}
