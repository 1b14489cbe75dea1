/*
 * Adapts a technology's Localizer to the IAppLocalizer application service: the bundle, locale and
 * base name queries pass straight through to the Localizer given at construction. getBundleFiles
 * turns the Localizer's bundle URLs into workspace files. Change listeners are wrapped in file
 * listeners registered on the Localizer, and a map from each listener to its wrapper lets
 * removeListener unregister that same wrapper. Subclasses implement compareTo with useMeBefore and
 * useMeAfter to order the localizers of several technologies.
 */
package oracle.eclipse.tools.webtier.javawebapp.app;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.util.WorkspaceUtil;
import oracle.eclipse.tools.application.common.services.webapp.javasrc.ParentAndResource;
import oracle.eclipse.tools.common.services.project.EnvFileListener;
import oracle.eclipse.tools.common.services.project.FileEvent;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;
import oracle.eclipse.tools.webtier.common.services.webapp.Localizer;

import org.eclipse.core.resources.IFile;

/**
 * The localizer application service of a technology of a Java web application: answers from the
 * technology's {@link Localizer} (resource bundles in the application's Java sources and
 * libraries). Localizers of several technologies are ordered: a subclass says with
 * {@link #useMeBefore()} or {@link #useMeAfter()} whether it answers before another.
 */
public abstract class AbstractJavaAppLocalizer implements IAppLocalizer, Comparable<IAppLocalizer> {
    private final ITechnologyExtensionIdentifier owner;

    private final Localizer localizer;

    /**
     * Each app listener maps to the one file listener made for it; removeListener needs that same
     * instance to unregister it from the Localizer.
     */
    private final Map<IAppLocalizationChangeListener, EnvFileListener> listeners =
        new ConcurrentHashMap<IAppLocalizationChangeListener, EnvFileListener>();

    protected AbstractJavaAppLocalizer(final ITechnologyExtensionIdentifier owner, final Localizer localizer) {
        this.owner = owner;
        this.localizer = localizer;
    }

    protected final Localizer getLocalizer() {
        return this.localizer;
    }

    /** Orders this localizer before the other. */
    protected final int useMeBefore() {
        // As a compareTo result, -1 places this localizer before the other.
        return -1;
    }

    /** Orders this localizer after the other. */
    protected final int useMeAfter() {
        // As a compareTo result, 1 places this localizer after the other.
        return 1;
    }

    public ITechnologyExtensionIdentifier getOwner() {
        return this.owner;
    }

    public IBundleResource resolveBundle(final String baseName, final Locale locale) {
        return this.localizer.getResourceBundle(baseName, locale);
    }

    public Locale resolveLocale(final List<Locale> locales) {
        return this.localizer.resolveLocale(locales);
    }

    public Set<String> getAllBaseNames() {
        return this.localizer.getAllBaseNames();
    }

    public Set<String> getAllBaseNames(final boolean searchHierarchy) {
        return this.localizer.getAllBaseNames(searchHierarchy);
    }

    public Set<ParentAndResource> getAllBaseNamesWithParents(final boolean searchHierarchy) {
        return this.localizer.getAllBaseNamesWithParents(searchHierarchy);
    }

    public Collection<Locale> getAvailableLocales(final String baseName) {
        return this.localizer.getAvailableLocales(baseName);
    }

    /**
     * The workspace files of the bundle; bundle files in libraries are left out.
     */
    public Collection<IFile> getBundleFiles(final String baseName) {
        final List<IFile> files = new ArrayList<IFile>();
        for (URL url : this.localizer.getBundleUrls(baseName)) {
            // convertToIFile gives null for a URL outside the workspace, such as one into a
            // library; those URLs are dropped.
            final IFile file = WorkspaceUtil.convertToIFile(null, url);
            if (file != null) {
                files.add(file);
            }
        }
        return files;
    }

    public String getDefaultBaseName() {
        return this.localizer.getDefaultBaseName();
    }

    /**
     * The listener hears of every change of a tracked bundle file.
     */
    public void addListener(final IAppLocalizationChangeListener listener) {
        // The wrapper hands each file event on as a localization change whose source is this
        // localizer.
        final EnvFileListener fileListener = new EnvFileListener() {
            public void fileChanged(final FileEvent event) {
                listener.changeOccurred(new AppLocalizationChangeEvent(AbstractJavaAppLocalizer.this, event));
            }
        };
        // putIfAbsent makes a listener added twice register once; the second wrapper is discarded
        // unused.
        if (this.listeners.putIfAbsent(listener, fileListener) == null) {
            this.localizer.addListener(fileListener);
        }
    }

    public void removeListener(final IAppLocalizationChangeListener listener) {
        final EnvFileListener fileListener = this.listeners.remove(listener);
        // An unknown listener leaves the Localizer untouched.
        if (fileListener != null) {
            this.localizer.removeListener(fileListener);
        }
    }

    public void dispose() {
        // Clears the listener map, then disposes the Localizer the file listeners were registered
        // on.
        this.listeners.clear();
        this.localizer.dispose();
    }
}
