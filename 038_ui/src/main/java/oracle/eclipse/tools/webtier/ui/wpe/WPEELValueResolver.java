/*
 * Adapts the preview's EL lookup to ELAttributeValueResolver. The element is passed as the
 * original element, with no converted element and the attribute name "value", and that resolver's
 * result is returned as is, null included.
 */
package oracle.eclipse.tools.webtier.ui.wpe;

import oracle.eclipse.tools.webtier.ui.locale.ELAttributeValueResolver;

import org.eclipse.jst.pagedesigner.preview.IELValueResolver;
import org.w3c.dom.Element;

public class WPEELValueResolver implements IELValueResolver
{
  public WPEELValueResolver()
  {
    super();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jst.pagedesigner.preview.IELValueResolver#resolve(org.w3c.dom.Element, java.lang.String)
   */
  public String resolve(Element element, String elExpression)
  {
    ELAttributeValueResolver resolver = new ELAttributeValueResolver();
    return resolver.resolveAttribute(element, null, "value", elExpression);
  }
}
