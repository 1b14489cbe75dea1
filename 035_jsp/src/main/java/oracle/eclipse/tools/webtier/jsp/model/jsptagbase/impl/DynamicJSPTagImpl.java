/*
 * Concrete JSP tag object whose name and namespace come from AbstractJSPTagImpl, here read off the
 * DYNAMIC_JSP_TAG metaclass it reports.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;

import org.eclipse.emf.ecore.EClass;

public class DynamicJSPTagImpl extends AbstractJSPTagImpl implements DynamicJSPTag {
	@Override
	protected EClass eStaticClass() {
		return JsptagbasePackage.Literals.DYNAMIC_JSP_TAG;
	}
}
