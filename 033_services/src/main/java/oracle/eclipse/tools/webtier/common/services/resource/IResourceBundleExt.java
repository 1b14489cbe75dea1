package oracle.eclipse.tools.webtier.common.services.resource;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Locale;

import oracle.eclipse.tools.webtier.common.services.variables.Variable;

import org.eclipse.core.runtime.IStatus;

/**
 * An extension to a {@link java.util.ResourceBundle}.
 *
 */
public interface IResourceBundleExt {

    /**
     * Returns an enumeration of the keys.
     * @return Never null
     */
    public Enumeration<String> getKeys();

    /**
     * Get the bundle locale.
     * @return bundle locale (this is equivalent to getBaseName if it
     *         is the base bundle). Can be null
     */
    public Locale getLocale();

    /**
     * Get the string value of the key.
     * @param key
     * @return Null if value can not be found for the key
     */
    public String getString(String key);

    /**
     * Get the value of the java.util.ResourceBundle.getBaseName().
     * @return base name of the bundle, never null
     */
    public String getBaseName();

    /**
     * Get the base name without the package part, e.g. for java.util.ResourceBundle.getBaseName()
     * <code>bar.foo.NlsBundle</code> this would return <code>NlsBundle</code>
     * @return Never null
     */
    public String getSimpleBaseName();

    /**
     * Get the locale specific name, e.g. for java.util.ResourceBundle.getBaseName()
     * <code>bar.foo.NlsBundle</code> and the locale <code>en</code>, this would
     * return <code>bar.foo.NlsBundle_en</code>.
     * @return Never null
     */
    public String getLocaleSpecificName();

    /**
     * Get the locale specific name without the package part, e.g. for java.util.ResourceBundle.getBaseName()
     * <code>bar.foo.NlsBundle</code> and the locale <code>en</code>, this would
     * return <code>NlsBundle_en</code>.
     * @return Never null
     */
    public String getSimpleLocaleSpecificName();

    /**
     * Add the given key to the resource bundle.
     * @param key
     */
    public void addKey(String key);

    /**
     * Like addKey(String), but also sets the key's initial value. Listeners get the value through
     * NewResourceKeyEvent.
     */
    public void addKey(String key, String value);

    /**
     * Gets the status that is set by an earlier operation
     *  @return Status that is cached, not <code>null</code>
     */
    public abstract IStatus getModificationStatus();

    /**
     * Listener that is called by the {@link IResourceBundleExt}
     * instance whenever a new key is added.
     *
     */
    public interface INewResourceKeyListener {
        /**
         * Called by then {@link IResourceBundleExt} instance when a new key was added.
         * @param event
         */
        public void newResourceKey(NewResourceKeyEvent event);
    }

    /**
     * Fired to INewResourceKeyListener instances when a key is added. The source is the bundle
     * that added the key. The value may be null.
     */
    public static final class NewResourceKeyEvent extends EventObject {

        private static final long serialVersionUID = 2389396545228989944L;

        private final String _key;
        private final String _value;

        /**
         * Create a new instance
         * @param source The source that created the new key
         * @param key The key, never {@code null}
         * @param value The value of the key (can be {@code null})
         */
        public NewResourceKeyEvent(IResourceBundleExt source, String key,
                String value) {
            super(source);

            this._key = key;
            this._value = value;
        }

        public final String getKey() {
            return this._key;
        }

        public final String getValue() {
            return this._value;
        }
    }

    /**
     * Add a new {@link INewResourceKeyListener} to the instance.
     * @param listener The listener which should be registered.
     * @see removeNewResourceKeyListener
     */
    public void addNewResourceKeyListener(INewResourceKeyListener listener);

    /**
     * Remove the {@link INewResourceKeyListener} from the instance.
     * @param listener The listener which should be removed.
     * @see addNewResourceKeyListener
     */
    public void removeNewResourceKeyListener(INewResourceKeyListener listener);

    /**
     * Return the underlying variable.
     * @return Can be null
     */
    public Variable getVariable();

    /**
     * Discards all resources and creates the resource anew. Typically this is caused later
     * by a force refresh to flush all internally cached data.
     */
    public void refreshResourceBundle();
}
