package oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * Base of the Facelets tag model objects; name and namespace are found as for JSP tags.
 */
public abstract class AbstractFaceletsTagImpl extends AbstractBaseTagImpl implements AbstractFaceletsTag {
	@Override
	protected EClass eStaticClass() {
		return JsptagbasePackage.Literals.ABSTRACT_FACELETS_TAG;
	}

	public String getTagName() {
		String name = ExtendedMetaData.INSTANCE.getName(eClass());
		int suffix = name.indexOf("_._type"); //$NON-NLS-1$
		return suffix < 0 ? name : name.substring(0, suffix);
	}

	public String getNamespaceUri() {
		return eClass().getEPackage().getNsURI();
	}
}
