package oracle.eclipse.tools.webtier.common.services.webapp;

import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.util.WorkspaceUtil;
import oracle.eclipse.tools.application.common.services.webapp.javasrc.ParentAndResource;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.EnvFileListener;
import oracle.eclipse.tools.common.services.project.FileChangeNotifier;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.common.services.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * A localizer provides a common API to query bundle resource files. These
 * concepts of "resource bundle" and "resource bundle files" are abstract since
 * they are not tied to the Java-based properties files.
 */
public abstract class Localizer {
    protected final IProject _project;
    private final ChangeNotifierControl _notifierControl;
    private FileChangeNotifier _changeNotifier;
    private final AtomicBoolean _isDisposed = new AtomicBoolean(false);

    /**
     * The stacktrace capturing who disposed me...
     */
    private Exception disposedTrace;

    /**
     * Strategy for attaching the change notifier to whatever source of resource change events the
     * localizer watches; lets a subclass or test replace the default project listener.
     */
    public static abstract class ChangeNotifierControl {
        protected abstract void installNotifier(FileChangeNotifier notifier);

        protected abstract void uninstallNotifier(FileChangeNotifier notifier);
    }

    /**
     * Default strategy that registers the notifier as a resource change listener on the given
     * Project.
     */
    private static class DefaultChangeNotifierControl extends ChangeNotifierControl {
        private final Project _project;

        public DefaultChangeNotifierControl(Project project) {
            _project = project;
        }

        @Override
        protected void installNotifier(FileChangeNotifier notifier) {
            _project.addResourceChangeListener(notifier);
        }

        @Override
        protected void uninstallNotifier(FileChangeNotifier notifier) {
            _project.removeResourceChangeListener(notifier);
        }
    }

    public Localizer(Project project) {
        this(project.getEclipseProject(), new DefaultChangeNotifierControl(project));
    }

    /**
     * The notifier is created here but not installed; installation happens only once a bundle is
     * requested through getResourceBundle.
     */
    public Localizer(IProject project, ChangeNotifierControl notifierControl) {
        _project = project;
        _notifierControl = notifierControl;
        _changeNotifier = new MyFileChangeNotifier(_notifierControl);
    }


    public void addListener(EnvFileListener listener) {
        getChangeNotifier().addListener(listener);
    }

    public void removeListener(EnvFileListener listener) {
        getChangeNotifier().removeListener(listener);
    }

    public void dispose() {
        // compareAndSet makes dispose idempotent and thread safe: a second call does nothing, so
        // the notifier is uninstalled once and the first disposer's trace is kept.
        if (_isDisposed.compareAndSet(false, true)) {
            // Uninstall resource change notifier early:
            _changeNotifier.dispose();

            // The trace is captured after disposal so that a later assertNotDisposed can log where
            // the localizer was disposed.
            disposedTrace = new Exception("This is who disposed me");
        }
    }

    protected void assertNotDisposed() {
        if (_isDisposed.get()) {
            // A disposed localizer must not be used any more; log who disposed it.
            Activator.log("Using a disposed localizer", disposedTrace);
            // Only fails when assertions are enabled; otherwise the call goes on after logging.
            assert false;
        }
    }

    /*
     * Creates the bundle for the given base name and locale and starts tracking
     * its files for changes.
     */
    public IBundleResource getResourceBundle(String baseName, Locale locale) {
        assertNotDisposed();

        // The locale is checked after the disposed check, so a disposed localizer logs before this
        // exception is thrown.
        if (locale == null) {
            throw new IllegalArgumentException("Locale must never be null");
        }

        IBundleResource bundle = createBundleResource(baseName, locale);
        // Files are tracked only when a bundle was created; a null bundle leaves the notifier
        // untouched.
        if (bundle != null) {
            trackBundleFiles(baseName);
        }

        return bundle;
    }

    /**
     * Returns the URLs of the properties and class files for a given bundle
     * resource specified by baseName.
     */
    public Collection<URL> getBundleUrls(String baseName) {
        return getBundleUrls(baseName, STANDARD_EXTENSIONS);
    }

    /**
     * Returns the URLs of the files with the given extensions for a given bundle
     * resource specified by baseName. A <code>null</code> baseName stands for the
     * default base name.
     */
    private Collection<URL> getBundleUrls(String baseName, Collection<String> extensions) {
        assertNotDisposed();

        String safeBaseName = baseName;

        // A null baseName falls back to the default base name; if that is null too the result is
        // an empty, unmodifiable list.
        if (safeBaseName == null) {
            safeBaseName = this.getDefaultBaseName();
            if (safeBaseName == null) {
                // No default base name either: return an empty list.
                return Collections.EMPTY_LIST;
            }
        }

        Collection<URL> file = computeBundleUrls(safeBaseName, extensions);
        return file;
    }

    protected void resourceFilesChanged() {
        // Does nothing by default
    }

    protected void resourceFileModified(String baseName) {
        // Does nothing by default
    }

    private void trackBundleFiles(String baseName) {
        assert baseName != null;

        // This goes through the public getBundleUrls, so only properties and class files are
        // tracked. URLs that do not map to a workspace file are skipped.
        Collection<URL> urls = getBundleUrls(baseName);
        for (URL url : urls) {
            IFile file = WorkspaceUtil.convertToIFile(_project.getProject(), url);
            if (file != null) {
                _changeNotifier.track(file);
            }
        }

        // Start listening for changes to the tracked files
        _notifierControl.installNotifier(_changeNotifier);
    }

    /**
     * Return the resource bundle base name that is considered the "default" bundle.
     *
     * @return the default base name, or <code>null</code> if there is none.
     */
    public abstract String getDefaultBaseName();

    /**
     * Return a list of interesting bundle resource base names.
     *
     * @return the bundle base names
     */
    public abstract Collection<String> getBaseNames();

    /**
     * @return the base names for all the bundles in this localizer's project
     */
    public abstract Set<String> getAllBaseNames();

    /**
     * @return the base names for all the bundles in this localizer's project
     */
    public abstract Set<String> getAllBaseNames(boolean ignoreUserEdited);

    /**
     * Generate a list of resource bundles together with their parents for this project.
     *
     * @param ignoreUserEdited whether user-edited bundles are left out
     * @return the resource bundles with their parents
     */
    public abstract Set<ParentAndResource> getAllBaseNamesWithParents(boolean ignoreUserEdited);

    /**
     * Return all bundle resource files for a given bundle resource (base name).
     *
     * @param baseName the bundle base name
     * @param extensions (lower-case, without preceding dot) of the files to look for
     * @return A collection of URLs of the bundle files.
     */
    protected abstract Collection<URL> computeBundleUrls(String baseName, Collection<String> extensions);

    /**
     * Resolve the resource bundle for the provided resource bundle key reference (<code>key</code>) in the given <code>document</code>, considering the
     * provided <code>locales</code>.
     *
     * @param document
     * @param offset
     * @param key
     * @param locales
     * @return the resource bundle that contains the given key or <code>null</code> if no known bundle contains the given key.
     */
    public abstract IBundleResource resolveBundle(IDocument document, int offset, String key, List<Locale> locales);

    /**
     * Resolves the locale to be used by bundle calculations.
     *
     * @param candidates the list of potential locales
     * @return the most suitable locale to be used for i18n resource bundle calculations.
     */
    public abstract Locale resolveLocale(List<Locale> candidates);

    /**
     * Return the available Locales for this localizable application.
     *
     * @param baseName - not guaranteed to be non-null
     * @return Locale list
     */
    public abstract Collection<Locale> getAvailableLocales(String baseName);

    protected abstract IBundleResource createBundleResource(String baseName, Locale locale);

    protected final FileChangeNotifier getChangeNotifier() {
        return _changeNotifier;
    }

    private static final class MyFileChangeNotifier extends FileChangeNotifier {
        private final ChangeNotifierControl _notifierControl;

        private MyFileChangeNotifier(ChangeNotifierControl notifierControl) {
            _notifierControl = notifierControl;
        }

        /**
         * Listener list transitions are ignored; installing and uninstalling are driven by the
         * localizer instead.
         */
        protected void doListenerListNoLongerEmpty() {
            // Does nothing
        }

        protected void doListenerListIsEmpty() {
            // Does nothing
        }

        /**
         * Disposing the notifier only detaches it from its event source via the control.
         */
        @Override
        public void dispose() {
            _notifierControl.uninstallNotifier(this);
        }
    }

    protected static final String PROPERTIES_EXTENSION = "properties"; //$NON-NLS-1$
    protected static final String CLASS_EXTENSION = "class"; //$NON-NLS-1$
    protected static final Collection<String> STANDARD_EXTENSIONS;
    static {
        // Extensions are lower case without a leading dot, as computeBundleUrls expects.
        Set<String> extensions = new HashSet<String>();
        Collections.addAll(extensions, new String[] { PROPERTIES_EXTENSION, CLASS_EXTENSION });
        STANDARD_EXTENSIONS = Collections.unmodifiableSet(extensions);
    }

    /*
     * Hash key combining a bundle base name and a locale.
     */
    protected static final class BundleHashKey {

        private final String mBaseName;
        private final Locale mLocale;
        private final int mHash;
        public BundleHashKey(String baseName, Locale locale) {
            mBaseName = baseName;
            mLocale = locale;

            int familtyHash = (locale != null) ? locale.hashCode() : 0;
            mHash = familtyHash ^ baseName.hashCode();
        }

        @Override
        public int hashCode() {
            return mHash;
        }

        @Override
        public boolean equals(Object other) {
            if (other instanceof BundleHashKey) {
                BundleHashKey bhk = (BundleHashKey) other;

                if (!mBaseName.equals(bhk.mBaseName)) {
                    return false;
                }

                // Two keys with null locales and equal base names are equal, matching the 0 hash
                // used for a null locale.
                if ((mLocale) == null) {
                    if (bhk.mLocale == null) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return mLocale.equals(bhk.mLocale);
                }
            }
            return false;
        }
    }
}
