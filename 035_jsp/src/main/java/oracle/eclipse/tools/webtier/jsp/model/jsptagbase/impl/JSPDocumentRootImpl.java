/*
 * Concrete JSP tag object for the document root, whose name and namespace AbstractJSPTagImpl reads
 * off the JSP_DOCUMENT_ROOT metaclass it reports.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JSPDocumentRoot;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;

import org.eclipse.emf.ecore.EClass;

public class JSPDocumentRootImpl extends AbstractJSPTagImpl implements JSPDocumentRoot {
	@Override
	protected EClass eStaticClass() {
		return JsptagbasePackage.Literals.JSP_DOCUMENT_ROOT;
	}
}
