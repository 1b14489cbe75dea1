/*
 * Supplies a display value for a converted element's attribute when that value is a simple EL
 * expression that refers to a resource bundle entry. canResolve and resolveAttribute both go
 * through getExpression. getExpression only looks at the value attribute or #text, and turns the
 * EL into value references resolved against the element's document. resolveAttribute then returns
 * the text of the first referenced field that the bundle data type exposes as a resource bundle
 * field.
 */
package oracle.eclipse.tools.webtier.ui.locale;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.documentservices.DOMUtil;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.DocumentVariableQuery;
import oracle.eclipse.tools.application.common.services.variables.ELExpression;
import oracle.eclipse.tools.application.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceELParser;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceFactory;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.jst.pagedesigner.dtmanager.converter.internal.AbstractAttributeValueResolver;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;

public class ELAttributeValueResolver extends AbstractAttributeValueResolver {
  /**
   * Used only to find the document that owns an element.
   */
  private final DOMUtil _domUtil = new DOMUtil();

  /**
   * True whenever getExpression finds at least one value reference, even if none of them points at
   * a resource bundle, so resolveAttribute may still return null afterwards.
   */
  public boolean canResolve(Element originalElement, Element convertedElement, String convertedAttrName, String convertedAttrValue) {
    List<ValueReference> expressions = getExpression(originalElement, convertedAttrName,
        convertedAttrValue);
    return !expressions.isEmpty();
  }

  public String resolveAttribute(Element originalElement, Element convertedElement,
      String convertedAttrName, String convertedAttrValue) {
    List<ValueReference> expressions = getExpression(originalElement, convertedAttrName,
        convertedAttrValue);
    for (ValueReference expr : expressions) {
      Variable var = expr.getVariable();
      DataType type = var.getType();
      if (type instanceof JavaResourceBundleDataType) {
        // Elements that are not IDOMElements fall back to offset 0; the offset and the document's
        // file form the position context in which the bundle field is looked up.
        int offset = 0;
        if (originalElement instanceof IDOMElement) {
          offset = ((IDOMElement)originalElement).getStartEndOffset();
        }
        IDocument document = getDocument(originalElement);
        DataType.Field field = type.getField(expr.getFieldName(), new FilePositionContext(offset,
            document.getFile()));
        if (field instanceof JavaResourceBundleDataType.ResourceBundleField) {
          return ((JavaResourceBundleDataType.ResourceBundleField)field).getValue();
        }
      }
    }
    // Reached when no reference resolves to a resource bundle field, including when the list is
    // empty.
    return null;
  }

  @SuppressWarnings( { "unchecked", "rawtypes" })
  private List<ValueReference> getExpression(Element originalElement, String convertedAttrName,
      String convertedAttrValue) {
    // Other attribute names, and values the parser does not treat as a simple EL expression, yield
    // an empty list rather than null, so callers can iterate or test isEmpty directly.
    if ("value".equals(convertedAttrName) || "#text".equals(convertedAttrName)) {
      IDocument document = getDocument(originalElement);
      ValueReferenceELParser parser = new ValueReferenceELParser();
      ELExpression simpleELExpression = parser.getSimpleELExpression(convertedAttrValue);
      if (simpleELExpression != null) {
        // The factory's result is raw-typed, which is why the method suppresses unchecked
        // warnings.
        return new ValueReferenceFactory().createValueReference(simpleELExpression.getElText(),
          new DocumentVariableQuery(document, -1, true));
      }
    }
    return Collections.emptyList();
  }

  private IDocument getDocument(Element originalElement) {
    IDocument document = _domUtil.getDocumentForNode(originalElement);
    return document;
  }
}
