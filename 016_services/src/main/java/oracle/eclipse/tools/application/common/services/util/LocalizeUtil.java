/*
 * Finds the resource bundle for a base name at a position in a document, using the project's
 * design-time locale service and the document's localization context. The file-position overload
 * adapts the file to an IDocument and passes the offset to the offset-based overload. Either
 * overload returns null when the document, the locale service or the context is missing.
 */
package oracle.eclipse.tools.application.common.services.util;

import java.util.Collections;
import java.util.Locale;

import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.appservices.IDesignTimeLocaleService;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;

public final class LocalizeUtil {
  
  public static final LocalizeUtil INSTANCE = new LocalizeUtil();
  
  public IBundleResource getBundleResource(IFilePositionContext fileContext, String basename)
  {
    IDocument document = fileContext.getFile().getAdapter(IDocument.class);
    if (document == null)
      return null;
    
    return getBundleResource(fileContext.getOffset(), basename, document);    
  }
  
  public IBundleResource getBundleResource(int offset, String basename, IDocument document)
  {
    IDesignTimeLocaleService localeSvc = document.getProject().getAppService(
        IDesignTimeLocaleService.class);
      
    if (localeSvc != null)
    {
      // We need the preferred locale
      Locale preferredLocale = localeSvc.getCurrentLocale();
      // With no current design-time locale, the JVM default locale stands in as the preference.
      if (preferredLocale == null)
        preferredLocale = Locale.getDefault();

      // Need to get the document context
      IDocumentLocalizationContext context = document
          .getAdapter(IDocumentLocalizationContext.class);

      if (context != null)
      {
        // The preferred locale goes in as a one-element list, and the context picks the locale in
        // effect at the offset. The trimmed base name is then resolved against that locale, so "
        // messages " and "messages" find the same bundle.
        Locale locale = context.resolveLocale(offset, Collections.singletonList(preferredLocale));
        IBundleResource bundleResource =  context.resolveBundle(offset, basename.trim(), locale);
        return bundleResource;
      }
    }
    
    return null;
  }

}
