/*
 * Models the JSP forward action as an EMF object with a list of ParamType children and a String
 * page. Both are reached through the inherited reflective eGet, and eSet is used for page only.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsp.ForwardType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ParamType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * 
 * Class corresponding to complex type <code>forward</code> element.
 *
 */
public class ForwardTypeImpl extends AbstractJSPTagImpl implements ForwardType {

	protected ForwardTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JspPackage.Literals.FORWARD_TYPE;
	}

	/**
	 * There is no setParam, so params are added or removed on the returned EList.
	 */
	public EList<ParamType> getParam() {
		return (EList<ParamType>)eGet(JspPackage.Literals.FORWARD_TYPE__PARAM, true);
	}

	public String getPage() {
		return (String)eGet(JspPackage.Literals.FORWARD_TYPE__PAGE, true);
	}

	public void setPage(String newPage) {
		eSet(JspPackage.Literals.FORWARD_TYPE__PAGE, newPage);
	}

} // end of ForwardTypeImpl
