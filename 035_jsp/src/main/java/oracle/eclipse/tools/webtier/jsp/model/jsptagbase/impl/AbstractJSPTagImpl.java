package oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * Base of the JSP tag model objects. Tag name and namespace come from the object's class: its XML
 * name less the "_._type" suffix of anonymous schema types, and its package's namespace URI.
 */
public abstract class AbstractJSPTagImpl extends AbstractBaseTagImpl implements AbstractJSPTag {
	protected AbstractJSPTagImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JsptagbasePackage.Literals.ABSTRACT_JSP_TAG;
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
