/*
 * Resolves the messages of one tag edit contribution from the properties file that the tag edit's
 * default bundle names inside the contributing plug-in. The delegating locator has no delegates,
 * so PrimaryResourceLocator is its only source. That primary loads the properties on the first
 * string request and keeps them. While no file has been loaded, every string lookup returns null,
 * and no image is ever supplied.
 */
package oracle.eclipse.tools.xml.edit.ui.tagedit;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType;
import oracle.eclipse.tools.xml.edit.ui.tagedit.TagEditMetaDataLocator.MDLocator;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.DelegatingResourceLocator;
import org.eclipse.emf.common.util.ResourceLocator;
import org.osgi.framework.Bundle;

/* package */class TagEditResourceLocator extends DelegatingResourceLocator
{
    private final PrimaryResourceLocator _primaryLocator;

    /**
     * One shared empty array suffices, because the delegate list is never changed.
     */
    private final static ResourceLocator[] NO_DELEGATING_RESOURCE_LOCATORS = new ResourceLocator[0];

    /**
     * Constructor
     * 
     * @param locator
     */
    public TagEditResourceLocator(MDLocator locator)
    {
        _primaryLocator = new PrimaryResourceLocator(locator);
    }

    @Override
    public URL getBaseURL()
    {
        return _primaryLocator.getBaseURL();
    }

    @Override
    protected ResourceLocator[] getDelegateResourceLocators()
    {
        return NO_DELEGATING_RESOURCE_LOCATORS;
    }

    @Override
    protected ResourceLocator getPrimaryResourceLocator()
    {
        return _primaryLocator;
    }

    private static class PrimaryResourceLocator implements ResourceLocator
    {
        private final MDLocator _locator;
        private ResourceBundle _resBundle;

        PrimaryResourceLocator(MDLocator locator)
        {
            _locator = locator;
        }

        public URL getBaseURL()
        {
            return getSourceBundle().getEntry("/");
        }

        private Bundle getSourceBundle()
        {
            String bundleName = this._locator
                    .getSourceModel()._bundleName;
            // The descriptor records the extension contributor's name as the bundle name.
            return Platform.getBundle(bundleName);
        }

        public String getString(String key)
        {
            // The second getResourceBundle call hits the cache. For a key missing from a loaded
            // file, ResourceBundle.getString throws MissingResourceException instead of returning
            // null.
            if (getResourceBundle() != null)
                return getResourceBundle().getString(key);
            return null;
        }

        public String getString(String key, boolean translate)
        {
            // The translate flag is ignored; strings always come from the one properties file.
            return getString(key);
        }

        /**
         * The message is formatted with the substitutions; null when no bundle could be loaded.
         */
        public String getString(String key, Object[] substitutions)
        {
            String message = getString(key);
            // For example, the message Edit {0} with substitutions {table} gives Edit table.
            return message == null ? null : MessageFormat.format(message, substitutions);
        }

        public String getString(String key, Object[] substitutions,
                boolean translate)
        {
            return getString(key, substitutions);
        }

        public Object getImage(String key)
        {
            return null;
        }

        private ResourceBundle getResourceBundle()
        {
            // Only a successful load is kept, so after a failure each lookup tries to load again.
            if (this._resBundle != null)
                return this._resBundle;

            // This call may trigger the first load of the .tagedit file itself.
            TagEditType tagEdit = _locator.getSourceModel().getTagEdit();

            if (tagEdit != null)
            {
                String defaultBundle = tagEdit.getDefaultBundle();
                if (defaultBundle != null)
                {
                    // The default bundle value is used as a resource path within the contributing
                    // plug-in.
                    URL resource = getSourceBundle().getResource(defaultBundle);
                    if (resource != null)
                    {
                        InputStream in = null;
                        try
                        {
                            in = resource.openStream();
                            _resBundle = new PropertyResourceBundle(
                                    in);
                        }
                        catch (IOException ioe)
                        {
                            LoggingService.logException(Activator.getDefault(), ioe, "Loading bundle " + defaultBundle);
                        }
                        finally
                        {
                            // The stream is closed whether or not the properties loaded, and a
                            // failing close is ignored.
                            if (in != null)
                            {
                                try
                                {
                                    in.close();
                                }
                                catch (IOException closeEx)
                                {
                                    // nothing more to do
                                }
                            }
                        }

                    }

                }
            }
            return this._resBundle;
        }

    }
}
