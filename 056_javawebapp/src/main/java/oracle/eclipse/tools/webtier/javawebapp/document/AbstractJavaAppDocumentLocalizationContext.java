package oracle.eclipse.tools.webtier.javawebapp.document;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.application.common.services.documentservices.LocalizationRangeStore;
import oracle.eclipse.tools.application.common.services.documentservices.internal.IDocumentLocalizationContextWorkingCopy;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;

/**
 * The localization context a technology keeps for a document of a Java web application: which
 * bundle and which locale apply at each offset, as the technology's discovery found them in the
 * document's tags (range stores), falling back to the application localizer. Changes of the range
 * stores are queued and told to the listeners on {@link #flushQueuedEvents()}. Contexts of several
 * technologies are ordered; a subclass says with {@link #useMeBefore()} or {@link #useMeAfter()}
 * whether it answers before another.
 */
public abstract class AbstractJavaAppDocumentLocalizationContext
    implements IDocumentLocalizationContextWorkingCopy, Comparable<IDocumentLocalizationContext> {
    /** The bundle stored for ranges whose bundle is only known at run time. */
    private static final String RUNTIME_BUNDLE = new String("<runtime>"); //$NON-NLS-1$

    /** The bundles in force by range of the document. */
    protected final LocalizationRangeStore<String> _bundleStore;

    /** The locales in force by range of the document. */
    protected final LocalizationRangeStore<Locale> _localeStore;

    private final IDocument document;

    private final ITechnologyExtensionIdentifier owner;

    private final IAppLocalizer localizer;

    private final List<ILocalizationListener> listeners = new CopyOnWriteArrayList<ILocalizationListener>();

    private final List<LocalizationChange> queued = new ArrayList<LocalizationChange>();

    private final LocalizationRangeStore.IRangeStoreListener storeListener = new LocalizationRangeStore.IRangeStoreListener() {
        public void changeOccurred(final LocalizationRangeStore.RangeStoreChangeEvent event) {
            synchronized (AbstractJavaAppDocumentLocalizationContext.this.queued) {
                AbstractJavaAppDocumentLocalizationContext.this.queued.add(event.getChange());
            }
        }
    };

    protected AbstractJavaAppDocumentLocalizationContext(final IDocument doc, final ITechnologyExtensionIdentifier id,
        final IAppLocalizer localizer) {
        this.document = doc;
        this.owner = id;
        this.localizer = localizer;
        this._bundleStore = new LocalizationRangeStore<String>(RUNTIME_BUNDLE, LocalizationChange.Type.BUNDLE);
        this._localeStore = new LocalizationRangeStore<Locale>(new Locale("", "", "runtime"), LocalizationChange.Type.LOCALE); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (doc != null && doc.getFile() != null && id != null) {
            LocalizationSerializer.restore(id.getId(), doc.getFile(), this._bundleStore, this._localeStore);
        }
        this._bundleStore.addListener(this.storeListener);
        this._localeStore.addListener(this.storeListener);
    }

    /** Orders this context before the other. */
    protected final int useMeBefore() {
        return -1;
    }

    /** Orders this context after the other. */
    protected final int useMeAfter() {
        return 1;
    }

    public IDocument getDocument() {
        return this.document;
    }

    public ITechnologyExtensionIdentifier getOwner() {
        return this.owner;
    }

    protected final IAppLocalizer getAppLocalizer() {
        return this.localizer;
    }

    /**
     * The application's default bundle, or null.
     */
    protected String getDefaultBundleName() {
        return this.localizer == null ? null : this.localizer.getDefaultBaseName();
    }

    /**
     * The bundle of the innermost range at the offset; null when it is only known at run time;
     * the default bundle outside every range.
     */
    public String getImplicitBundleName(final int offset) {
        final String bundle = this._bundleStore.getRangeValue(offset);
        if (bundle == null) {
            return getDefaultBundleName();
        }
        return bundle.equals(this._bundleStore.getOverrideValue()) ? null : bundle;
    }

    /**
     * The locale of the innermost range at the offset, else the locale the application localizer
     * chooses among the candidates.
     */
    public Locale resolveLocale(final int offset, final List<Locale> curAvailLocales) {
        final Locale locale = this._localeStore.getRangeValue(offset);
        if (locale != null && !locale.equals(this._localeStore.getOverrideValue())) {
            return locale;
        }
        return this.localizer == null ? null : this.localizer.resolveLocale(curAvailLocales);
    }

    public IBundleResource resolveBundle(final int offset, final String bundleName, final Locale locale) {
        return this.localizer == null || bundleName == null || locale == null ? null : this.localizer.resolveBundle(bundleName, locale);
    }

    /**
     * Every locale some bundle of the application is available in.
     */
    public Collection<Locale> getAvailableLocale() {
        final Set<Locale> locales = new HashSet<Locale>();
        if (this.localizer != null) {
            for (String baseName : this.localizer.getAllBaseNames()) {
                locales.addAll(this.localizer.getAvailableLocales(baseName));
            }
        }
        return locales;
    }

    public LocalizationRangeStore<String> getBundleRangeStore() {
        return this._bundleStore;
    }

    public LocalizationRangeStore<Locale> getLocaleRangeStore() {
        return this._localeStore;
    }

    public void addListener(final ILocalizationListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(final ILocalizationListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Tells the listeners of the range store changes since the last flush, in one event.
     */
    public void flushQueuedEvents() {
        final List<LocalizationChange> changes;
        synchronized (this.queued) {
            if (this.queued.isEmpty()) {
                return;
            }
            changes = new ArrayList<LocalizationChange>(this.queued);
            this.queued.clear();
        }
        final LocalizationChangeEvent event = new LocalizationChangeEvent(this.document, changes);
        for (ILocalizationListener listener : this.listeners) {
            listener.changeOccurred(event);
        }
    }

    public void dispose() {
        this._bundleStore.removeListener(this.storeListener);
        this._localeStore.removeListener(this.storeListener);
        this.listeners.clear();
        synchronized (this.queued) {
            this.queued.clear();
        }
    }
}
