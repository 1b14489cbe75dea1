/*
 * Concrete Facelets tag object whose name and namespace come from AbstractFaceletsTagImpl, here
 * read off the DYNAMIC_FACELETS_TAG metaclass it reports.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicFaceletsTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;

import org.eclipse.emf.ecore.EClass;

public class DynamicFaceletsTagImpl extends AbstractFaceletsTagImpl implements DynamicFaceletsTag {
	@Override
	protected EClass eStaticClass() {
		return JsptagbasePackage.Literals.DYNAMIC_FACELETS_TAG;
	}
}
