package oracle.eclipse.tools.webtier.common.services.util;

import java.util.Collections;
import java.util.Locale;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.webtier.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.webtier.common.services.appservices.IDesignTimeLocaleService;
import oracle.eclipse.tools.webtier.common.services.documentservices.IDocumentLocalizationContext;

public final class LocalizeUtil {
    public static final LocalizeUtil INSTANCE = new LocalizeUtil();
    
    /**
     * Get the bundle resource for the given file position context.
     * 
     * Note: the semantics of this method is a little "thick-headed"--
     * if there are problems retrieving the bundle, it just returns
     * null (as opposed to reporting an error, since this implies
     * a model inconsistency, occuring in bogus XML for example).
     * 
     * @param fileContext   the file context describing file and file position 
     * @param basename      the basename to look for 
     */    
    public IBundleResource getBundleResource(
        final IFilePositionContext fileContext, 
        final String basename) {
        // A file that does not adapt to IDocument yields null rather than an error.
        final IDocument document = fileContext.getFile().getAdapter(IDocument.class);
        if (document == null) {
          return null;
        }
        return getBundleResource(fileContext.getOffset(), 
                                 basename, document );
    }

    /**
     * Get the bundle resource for the given file position context.
     * 
     * Note: the semantics of this method is a little "thick-headed"--
     * if there are problems retrieving the bundle, it just returns
     * null (as opposed to reporting an error, since this implies
     * a model inconsistency, occuring in bogus XML for example).
     * 
     * @param offset        the offset within document.
     * @param basename      the basename to look for 
     * @param document      the document which funds the underlying model.
     */
    public IBundleResource getBundleResource(
        final int offset, final String basename, final IDocument document ) {
        // Without a locale service for the project, no bundle is resolved.
        final IDesignTimeLocaleService localeSvc = 
            document.getProject().getAppService(IDesignTimeLocaleService.class);
        if (localeSvc == null) {
            return null;
        }
        Locale preferredLocale = localeSvc.getCurrentLocale();
        // If the service has no current locale, the JVM default locale is used.
        if (preferredLocale == null) {
            preferredLocale = Locale.getDefault();
        }
        final IDocumentLocalizationContext context = document.getAdapter(IDocumentLocalizationContext.class);
        if (context != null) {
            // The document context picks the locale in effect at this offset. The preferred locale
            // is offered as the only candidate.
            final Locale locale = context.resolveLocale(offset, Collections.singletonList(preferredLocale));
            // The basename is trimmed, so surrounding whitespace does not block the lookup. A null
            // basename would fail here.
            final IBundleResource bundleResource = context.resolveBundle(offset, basename.trim(), locale);
            return bundleResource;
        }
        // Documents without a localization context yield null.
        return null;
    }
}
