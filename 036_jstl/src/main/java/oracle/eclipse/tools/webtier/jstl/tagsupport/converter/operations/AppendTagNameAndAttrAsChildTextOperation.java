package oracle.eclipse.tools.webtier.jstl.tagsupport.converter.operations;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.jstl.JSTLPlugin;

import org.eclipse.core.runtime.Assert;
import org.w3c.dom.Element;

/**
 * Appends a tag name, with the value of an optional attribute, as text.
 * For example an h:inputText whose named attribute has the value "foo" results in
 * the text "h:inputText  (foo)".
 * Attribute values are enclosed in parentheses by default, and this behavior can
 * be switched off with an additional parameter, <code>false</code>
 */
public class AppendTagNameAndAttrAsChildTextOperation 
    extends AbstractJSTLTransformOperation {

  /**
   * Only this exact, case-sensitive text turns the parentheses off; any other second parameter
   * keeps them.
   */
  protected final static  String USE_PARENS_FALSE_PARAM = "false";
  /**
   * transforms the element
   * 
   * @param srcElem source element (from the JSP)
   * @param curElem converted element
   * @return the converted element, or an element which is its replacement. 
   */
  public  Element transform(Element srcElem, Element curElem) {
    // The first parameter names the attribute to show; with none, an error is logged and null is
    // returned in place of the element.
    if (getParameters().length < 1){
      final String message = 
            new StringBuilder(
                      "Too few parameters specified in metadata for operation ")//NON-NLS-1$
                .append(getTransformOperationID())
                .toString(); 
      LoggingService
              .logError(JSTLPlugin.getPluginId(), message);
      return null;
    }
    String attrName = null;
    attrName = getParameters()[0];

    Assert.isNotNull(attrName);
    
    boolean useParens = true;
    if (getParameters().length > 1) {
      final String parensParam = getParameters()[1];

      Assert.isNotNull(parensParam);

      if (USE_PARENS_FALSE_PARAM.equals(parensParam)) {
        useParens = false;
      }
    }
    // The tag name is always followed by two spaces, even when no attribute value follows it.
    final StringBuilder sb = new StringBuilder(srcElem.getTagName());
    sb.append("  "); //NON-NLS-1$
    if (attrName != null && attrName.length() > 0) {
      // An absent attribute gives an empty string from getAttribute, so only the tag name is
      // appended, for example "h:inputText  ".
      String attrValue = srcElem.getAttribute(attrName);
      if (attrValue != null && attrValue.length() > 0) {
        if (useParens) {
          sb.append("("); //NON-NLS-1$
        }
        sb.append(attrValue);
        if (useParens) {
          sb.append(")"); //NON-NLS-1$
        }
      }
    }
    appendChildText(sb.toString(), curElem);
    // The same converted element is returned, now with the text appended as a child.
    return curElem;
  }
}
