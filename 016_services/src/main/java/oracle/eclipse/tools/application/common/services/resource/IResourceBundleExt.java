package oracle.eclipse.tools.application.common.services.resource;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Locale;

import oracle.eclipse.tools.application.common.services.variables.Variable;

import org.eclipse.core.runtime.IStatus;

/**
 * Extended interface bundles. Provides Resource bundle listener default interface.
 */
public interface IResourceBundleExt {

    /**
     * Mirrors the key and lookup methods of java.util.ResourceBundle, extended with editing and
     * listener support.
     */
    public Enumeration<String> getKeys();

    public Locale getLocale();

    // Equivalent to java.util.ResourceBundle.getString()
    public String getString(String key);

    /**
     * Retrieve the bundle package name + base name, e.g. myapp.view.Message
     */
    String getBaseName();

    /**
     * Gets the simplified base name of this bundle, e.g. Message
     */
    String getSimpleBaseName();

    /**
     * Gets the name of this bundle which is specific to the bundle's locale. for example, Message_de_DE
     */
    String getLocaleSpecificName();

    /**
     * Gets a simplified name of this bundle that only includes the locale (if applicable). for example, Message_de_DE
     */
    String getSimpleLocaleSpecificName();

    /**
     * Adds a key to the bundle; the two-argument form also gives the key its value.
     */
    void addKey(String key);

    void addKey(String key, String value);

    /**
     * Get the current status concerning this bundle.
     */
    IStatus getModificationStatus();

    /**
     * Adds a listener notified of new resource keys
     */
    void addNewResourceKeyListener(final INewResourceKeyListener listener);

    /**
     * Removes a listener previous added to this instance's listener list
     */
    void removeNewResourceKeyListener(final INewResourceKeyListener listener);

    /**
     * Returns the variable through which this bundle is referenced.
     */
    Variable getVariable();

    /**
     * Re-Load Bundle
     */
    void refreshResourceBundle();

    /**
     * Fired to INewResourceKeyListener instances; the event source is the bundle that got the key.
     */
    public static final class NewResourceKeyEvent extends EventObject {

        /**
         * A fixed serialVersionUID keeps serialized events compatible while the field layout stays
         * the same.
         */
        private static final long serialVersionUID = 2389396545228989944L;

        private final String _key;

        private final String _value;

        public NewResourceKeyEvent(final IResourceBundleExt source, final String key, final String value) {
            super(source);
            _key = key;
            _value = value;
        }

        public final String getKey() {
            return _key;
        }

        public final String getValue() {
            return _value;
        }
    }

    /**
     * Internal interface for new resource key listeners.
     */
    public static interface INewResourceKeyListener {
        /**
         * Called once for each key added to a bundle this listener is registered on.
         */
        public void newResourceKey(final NewResourceKeyEvent event);
    }

}
