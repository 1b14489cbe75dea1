/*
 * Decides which attributes of a converted element get EL resolution, then delegates the resolution
 * to ELAttributeValueResolver. canResolve accepts only the src attribute of an img element, or of
 * an input element whose type attribute is image. All name comparisons ignore case.
 * resolveAttribute returns the resolved text, or the unchanged value when nothing resolves.
 */
package oracle.eclipse.tools.webtier.ui.wpe;

import oracle.eclipse.tools.webtier.ui.locale.ELAttributeValueResolver;

import org.eclipse.jst.pagedesigner.dtmanager.converter.internal.AbstractAttributeValueResolver;
import org.w3c.dom.Element;

/**
 * The ImageAttributeValueResolver resolves EL in the src attribute of
 * converted img elements and image input elements.
 */
public class ImageAttributeValueResolver extends AbstractAttributeValueResolver
{
  @Override
  public boolean canResolve(
    Element originalElement, 
    Element convertedElement, 
    String convertedAttrName, 
    String convertedAttrValue
    )
  {
    // True only for those two cases. Other elements, or other attributes on these elements, are
    // left to other resolvers.
    if( isImageSrc(convertedElement, convertedAttrName) || 
        isInputImageSrc(convertedElement, convertedAttrName) )
    {
      return true;
    }
    return false;
  }

  @Override
  public String resolveAttribute(
    Element originalElement, 
    Element convertedElement, 
    String convertedAttrName, 
    String convertedAttrValue
    )
  {
    // The lookup always uses the attribute name "value", whatever convertedAttrName is. A fresh
    // resolver is built on each call.
    String resolvedAttrValue = 
      new ELAttributeValueResolver().resolveAttribute(originalElement,
                                                      convertedElement,
                                                      "value",
                                                      convertedAttrValue);
    // A null result means nothing was resolved, so the original text is kept and src never becomes
    // null.
    return (resolvedAttrValue != null ? resolvedAttrValue : convertedAttrValue);
  }

  private boolean isImageSrc(
    Element convertedElement, 
    String convertedAttrName
    )
  {
    boolean isImageSrc = false;
    // equalsIgnoreCase(null) is false, so a null local name or a null element simply yields false.
    if( convertedElement != null && "img".equalsIgnoreCase(convertedElement.getLocalName()) )
    {
      isImageSrc = "src".equalsIgnoreCase(convertedAttrName);
    }
    
    return isImageSrc;
  }

  private boolean isInputImageSrc(
    Element convertedElement, 
    String convertedAttrName
    )
  {
    boolean isInputImageSrc = false;
    if( convertedElement != null &&
        "input".equalsIgnoreCase(convertedElement.getLocalName()) && 
        "image".equalsIgnoreCase(convertedElement.getAttribute("type")) )
    {
      isInputImageSrc = "src".equalsIgnoreCase(convertedAttrName);
    }
    
    return isInputImageSrc;
  }
}
