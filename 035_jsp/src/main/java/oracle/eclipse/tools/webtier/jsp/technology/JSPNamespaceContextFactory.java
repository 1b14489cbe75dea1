/*
 * Hands out a JSP namespace context for files whose content type is JSP source or JSP fragment
 * source, and null for any other file; a new context object is built on each matching call.
 */
package oracle.eclipse.tools.webtier.jsp.technology;

import oracle.eclipse.tools.webtier.jsp.model.dom.JSPNamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.AbstractNamespaceContextFactory;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;

import org.eclipse.core.resources.IFile;

public class JSPNamespaceContextFactory extends AbstractNamespaceContextFactory {

  private static final String CONTENTTYPE_JSPSOURCE = "org.eclipse.jst.jsp.core.jspsource";
  private static final String CONTENTTYPE_JSPFRAGMENTSOURCE = "org.eclipse.jst.jsp.core.jspfragmentsource";

  public INamespaceContext getNamespaceContext(IFile file) {

    // Either content type qualifies, so a fragment file that fails the first check can still match
    // the second.
    if (isAssociatedWithContentType(file, CONTENTTYPE_JSPSOURCE)
        || isAssociatedWithContentType(file, CONTENTTYPE_JSPFRAGMENTSOURCE)) {
      return new JSPNamespaceContext();
    }

    return null;
  }

}
