/*
 * Models the JSP include directive as an EMF object with one String feature, file, read and
 * written through the reflective eGet and eSet inherited from AbstractJSPTagImpl rather than
 * through a field.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveIncludeType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * Class corresponding to complex type <code>directive.include</code>
 *
 */
public class DirectiveIncludeTypeImpl extends AbstractJSPTagImpl implements DirectiveIncludeType {

	protected DirectiveIncludeTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JspPackage.Literals.DIRECTIVE_INCLUDE_TYPE;
	}

	public String getFile() {
		return (String)eGet(JspPackage.Literals.DIRECTIVE_INCLUDE_TYPE__FILE, true);
	}

	/**
	 * The value goes to eSet under the FILE feature unchecked, so null is passed through as is.
	 */
	public void setFile(String newFile) {
		eSet(JspPackage.Literals.DIRECTIVE_INCLUDE_TYPE__FILE, newFile);
	}

} // end of DirectiveIncludeTypeImpl
