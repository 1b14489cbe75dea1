package oracle.eclipse.tools.webtier.jsp.model.jsp.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * The resource of JSP documents in XML syntax; JspResourceFactoryImpl sets its options.
 */
public class JspResourceImpl extends XMLResourceImpl
{
  public JspResourceImpl(URI uri)
  {
    super(uri);
  }
}
