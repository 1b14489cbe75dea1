package oracle.eclipse.tools.adf.view.internal.validation;

import java.util.List;

import oracle.eclipse.tools.application.common.services.document.validator.AbstractValidate;
import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.document.DocumentTypeAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Flags use of the given tags of a namespace in a non-XML JSP page with HTML feature, where the namespace is
 * bound to a prefix by a jsp taglib directive.
 */
public class ValidateInvalidHTMLTag extends AbstractValidate
{
  private String _nameSpace;
  private String _tags[];
  private static final String DIRECTIVE_TAGLIB = "jsp:directive.taglib"; //$NON-NLS-1$
  private static final String NAMESPACE_URI_ATTR = "uri"; //$NON-NLS-1$
  private static final String PREFIX_ATTR = "prefix";//$NON-NLS-1$
  private static final String HTTP_JAVA_SUN_COM_JSP_PAGE = "http://java.sun.com/JSP/Page"; //$NON-NLS-1$
  private static final String XMLNS = "xmlns"; //$NON-NLS-1$
  private static final String XMLNS_JSP = "xmlns:jsp"; //$NON-NLS-1$
  
  /**
   * @param idx Index to use
   * @param nameSpace namespace of tags that are flagged
   * @param tags Tags that are flagged
   */
  public ValidateInvalidHTMLTag(ProblemCatalogueIndex idx, String nameSpace,
      String ... tags)
  {
    super(idx);
    _nameSpace = nameSpace;
    // The varargs array is stored as given; if it is empty, validate never flags anything.
    _tags = tags;
  }

  @Override
  public boolean validate(IFile targetFile, Document document, List<CataloguedMessage> reporter)
  {
    // is this an xmljsp file?
    boolean isXMLJSP = isXMLJSP(document);
    boolean hasHTMLFeature = hasHTMLFeature(document);
    // Only HTML-flavoured JSPs that are not in XML syntax are flagged; XML-syntax JSP documents
    // are skipped.
    if (!isXMLJSP && hasHTMLFeature)
    {
      // loop through all the jsp taglib directives to find the prefix associated with the
      // namespace
      String prefix = findPrefix(document);
      if (prefix != null)
      {
        // look for found namespace:tag instances
        for(String tag : _tags)
        {
          // Matching uses the qualified name, so a tag is found only when written with the same
          // prefix the taglib directive declared.
          NodeList list = document.getElementsByTagName(prefix + ":" + tag); //$NON-NLS-1$
          if (list != null && list.getLength() > 0)
          {
            CataloguedMessage message = createMessage(targetFile);
            // The message is always placed on line 1; the position of the offending tag is not
            // recorded.
            message.setLineNo(1);
            reporter.add(message);
            // Returns after the first matching tag, so at most one message is added per document.
            return true;
          }
        }
      }
    }
    return false;
  }

  protected boolean find(NodeList children, String prefix, String tag)
  {
    for (int i = 0; i < children.getLength(); i++)
    {
      Node child = children.item(i);
      switch (child.getNodeType())
      {
        case Node.ELEMENT_NODE:
        {
          Element target = (Element) child;
          if (tag.equals(target.getLocalName()))
          {
            if (prefix == null)
            {
              return false;
            }
            else if (prefix.equals(target.getPrefix()))
            {
              return true;
            }
          }
          break;
        }
      }
    }
    return false;
  }

  /**
   * Figure out the prefix associated with our namespace.
   * 
   * @param document
   * @return
   */
  private String findPrefix(Document document)
  {
    NodeList list = document.getElementsByTagName(DIRECTIVE_TAGLIB);
    for (int i = 0; i < list.getLength(); i++)
    {
      Node child = list.item(i);
      switch (child.getNodeType())
      {
        case Node.ELEMENT_NODE:
        {
          Element target = (Element) child;
          // The first taglib directive whose uri equals the namespace decides the prefix; a
          // directive without a prefix attribute yields an empty string.
          if (_nameSpace.equals(target.getAttribute(NAMESPACE_URI_ATTR)))
          {
            return target.getAttribute(PREFIX_ATTR);
          }
          break;
        }
      }
    }
    return null;
  }

  private boolean hasHTMLFeature(Document document)
  {
    if (document instanceof IDOMDocument)
    {
      IDOMDocument domDocument = (IDOMDocument) document;
      // Without a document type adapter the document is treated as having no HTML feature.
      DocumentTypeAdapter adapter = (DocumentTypeAdapter) domDocument.getAdapterFor(DocumentTypeAdapter.class);
      if (adapter == null)
      {
        return false;
      }
      return adapter.hasFeature("HTML");
    }
    return false;
  }

  private boolean isXMLJSP(Document document)
  {
    Element root = document.getDocumentElement();
    // A root element declaring the jsp prefix, or whose default namespace is the JSP page URI,
    // marks the file as XML-syntax JSP.
    if ((root != null)
        && (root.hasAttribute(XMLNS_JSP) || (HTTP_JAVA_SUN_COM_JSP_PAGE.equals(root
            .getAttribute(XMLNS)))))
    {
      return true;
    }
    return false;
  }
}
