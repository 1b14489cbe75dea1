/*
 * Models the JSP taglib directive as an EMF object with three String features, uri, prefix and
 * tagdir. Each is read through the inherited reflective eGet and written through eSet using
 * DIRECTIVE_TAGLIB_TYPE__* literals. The setters check nothing between uri and tagdir, so this
 * class lets both be set at once.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveTaglibType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * Class corresponding to complex type <code>directive.taglib</code>.
 *
 */
public class DirectiveTaglibTypeImpl extends AbstractJSPTagImpl implements DirectiveTaglibType {

	protected DirectiveTaglibTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JspPackage.Literals.DIRECTIVE_TAGLIB_TYPE;
	}

	public String getUri() {
		return (String)eGet(JspPackage.Literals.DIRECTIVE_TAGLIB_TYPE__URI, true);
	}

	/**
	 * Stores the value as given; no URI syntax check is made here.
	 */
	public void setUri(String newUri) {
		eSet(JspPackage.Literals.DIRECTIVE_TAGLIB_TYPE__URI, newUri);
	}

	public String getPrefix() {
		return (String)eGet(JspPackage.Literals.DIRECTIVE_TAGLIB_TYPE__PREFIX, true);
	}

	public void setPrefix(String newPrefix) {
		eSet(JspPackage.Literals.DIRECTIVE_TAGLIB_TYPE__PREFIX, newPrefix);
	}

	public String getTagdir() {
		return (String)eGet(JspPackage.Literals.DIRECTIVE_TAGLIB_TYPE__TAGDIR, true);
	}

	public void setTagdir(String newTagdir) {
		eSet(JspPackage.Literals.DIRECTIVE_TAGLIB_TYPE__TAGDIR, newTagdir);
	}

} // end of DirectiveTaglibTypeImpl
