/*
 * Supplies design-time text for fmt:message tags. canResolve accepts an element only when its
 * namespace at that point is a JSTL format taglib and its local name is "message".
 * resolveAttribute then turns text of the form "??key??" into that key's message. Through the
 * document's localization context, the bundle name and locale in scope at the tag's start offset
 * are resolved, the bundle is loaded and the key is read. If any step yields nothing, the result
 * is null.
 */
package oracle.eclipse.tools.webtier.jstl.locale;

import java.util.Collections;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.appservices.IDesignTimeLocaleService;
import oracle.eclipse.tools.application.common.services.documentservices.DOMUtil;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jstl.TraceOptions;
import oracle.eclipse.tools.webtier.jstl.tagsupport.TLDConstants;

import org.eclipse.jst.pagedesigner.dtmanager.converter.internal.AbstractAttributeValueResolver;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;

/**
 * Resolves the text content of fmt:message tags against the resource bundle
 * in scope at the tag.
 */
public class JstlAttributeValueResolver extends AbstractAttributeValueResolver {
  /**
   * The whole text must be wrapped in double question marks, and group 1 is everything between
   * them; for example, "?? greeting ??" gives " greeting ", which is later trimmed to "greeting".
   */
  private static final Pattern RESOURCE_STRING = Pattern.compile("\\?\\?(.*)\\?\\?");
  private final DOMUtil _domUtil = new DOMUtil();
  
  public JstlAttributeValueResolver() {
  }
  
  @Override
  public boolean canResolve(Element originalElement, Element convertedElement,
      String convertedAttrName, String convertedAttrValue) {
    // A node with no owning document is never resolvable.
    IDocument document = getDocument(originalElement);
    if (document != null) {
      String uri = _domUtil.getNamespaceAtContext(document, originalElement);
      if (TLDConstants.TAGLIB.isFormatTag(uri) && "message".equals(originalElement.getLocalName())) {
        if (TraceOptions.JSTL_ATTRIBUTE_VALUE_RESOLVER) {
          System.out.printf("canResolve for originalElement=%s, convertElement=%s,convertedAttrName=%s, convertedAttrValue=%s%n",originalElement.toString(), convertedElement.toString(),convertedAttrName.toString(), convertedAttrValue.toString());
        }
        return true;
      }

    }
    return false;
  }

  @Override
  public String resolveAttribute(Element originalElement,
      Element convertedElement, String convertedAttrName,
      String convertedAttrValue) {
  
    // Only the text content is handled; any other attribute name is a caller error and throws.
    if ("#text".equals(convertedAttrName))    {  // can only be called for the text content of a message
      Matcher matcher = RESOURCE_STRING.matcher(convertedAttrValue);
      // Text that is not wholly enclosed in ?? markers is left unresolved and gets null.
      if (matcher.matches()) {
        String  key = matcher.group(1).trim();
        if (key != null){
          IDocumentLocalizationContext context = null;
          IDocument doc = getDocument(originalElement);
          context = doc.getAdapter(IDocumentLocalizationContext.class);
          if (context != null) {
            // Bundle and locale are looked up as in scope at the tag's first source offset, so
            // declarations that enclose or precede the tag apply.
            int startOffset = ((IDOMElement)originalElement).getFirstStructuredDocumentRegion().getStartOffset();
            String baseName = context.getImplicitBundleName(startOffset);
            IDesignTimeLocaleService localeSvc = doc.getProject().
                getAppService(IDesignTimeLocaleService.class);
            // The JVM default locale is the fallback when there is no design-time locale service
            // or the service reports no current locale.
            Locale preferredLocale = Locale.getDefault();
            if (localeSvc != null) {
              preferredLocale = localeSvc.getCurrentLocale();
              if (preferredLocale==null) {
                preferredLocale = Locale.getDefault();
              }
            }
            // The preferred locale is offered as a one-element list, and the context picks the
            // locale in force at the tag.
            Locale locale = context.resolveLocale(startOffset,Collections.<Locale> singletonList(preferredLocale));
            // Without both a bundle name and a locale, nothing is looked up and null is returned.
            if (baseName != null && locale != null) {
              IBundleResource bundleRes = context.resolveBundle(startOffset, baseName, locale);
              if (bundleRes != null ) {
                try {
                  ResourceBundle resBundle = bundleRes.loadBundle();
                  // A bundle resource that cannot be loaded gives null, not an exception.
                  if (resBundle == null) {
                    return null;
                  }
                  // getString throws MissingResourceException for an absent key; the catch below
                  // turns that into a null result.
                  String resolvedValue =  resBundle.getString(key);
                  if (TraceOptions.JSTL_ATTRIBUTE_VALUE_RESOLVER) {
                    System.out.printf("Resolving value for for originalElement=%s, convertElement=%s,convertedAttrName=%s, convertedAttrValue=%s%n",originalElement.toString(), convertedElement.toString(),convertedAttrName.toString(), convertedAttrValue.toString());
                    System.out.println("\t\tValue=" + resolvedValue);                                  
                  }
                  return  resolvedValue;
                } catch (MissingResourceException e) {
                  //key not in the bundle: no resolved value
                }
                
              }
              
            }
          }
        }
      }
    }
    else{
      throw new IllegalArgumentException(
      "should only be called for the text content of a message");
    }
    // Every path that fails to find a value ends here.
    return null;
  }

  /**
   * Finds the IDocument that owns the node through DOMUtil; callers treat null as "not
   * resolvable".
   */
  private IDocument getDocument(Element originalElement)      {
    IDocument document = _domUtil.getDocumentForNode(originalElement);
    return document;
  }
}
