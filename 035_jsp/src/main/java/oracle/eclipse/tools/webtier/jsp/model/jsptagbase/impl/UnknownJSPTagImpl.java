package oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.UnknownJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;

import org.eclipse.emf.ecore.EClass;

public class UnknownJSPTagImpl extends AbstractJSPTagImpl implements UnknownJSPTag {
	@Override
	protected EClass eStaticClass() {
		return JsptagbasePackage.Literals.UNKNOWN_JSP_TAG;
	}
}
