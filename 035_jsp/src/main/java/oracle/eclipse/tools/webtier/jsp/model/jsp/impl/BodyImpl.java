/*
 * Models the JSP body element as an EMF object whose content is reached only through the
 * reflective eGet inherited from AbstractJSPTagImpl. Each getter passes a
 * JspPackage.Literals.BODY__* feature and casts the result, and no field in this class holds data.
 * eStaticClass ties the instance to the BODY metaclass that those features belong to. No feature
 * here has a setter, so content is changed through the returned lists and feature maps.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsp.Body;
import oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveIncludeType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ForwardType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.GetPropertyType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.IncludeType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsp.PluginType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.SetPropertyType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.UseBeanType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * 
 * Class corresponding to complex type <code>body</code> element 
 *
 */
public class BodyImpl extends AbstractJSPTagImpl implements Body {

	/**
	 * Protected, so only subclasses and code in this package can create a BodyImpl.
	 */
	protected BodyImpl() {
		super();
	}

	/**
	 * Supplies the BODY metaclass that EMF reflection uses for this object; it must stay matched
	 * to the BODY__ literals passed to eGet below.
	 */
	protected EClass eStaticClass() {
		return JspPackage.Literals.BODY;
	}

	/**
	 * The true argument asks eGet to resolve proxies; the result is a FeatureMap, a list of
	 * feature-value entries that keeps content from several features in one order.
	 */
	public FeatureMap getBodygroup() {
		return (FeatureMap)eGet(JspPackage.Literals.BODY__BODYGROUP, true);
	}

	public EList<DirectivePageType> getDirectivePage() {
		return (EList<DirectivePageType>)eGet(JspPackage.Literals.BODY__DIRECTIVE_PAGE, true);
	}

	public EList<DirectiveIncludeType> getDirectiveInclude() {
		return (EList<DirectiveIncludeType>)eGet(JspPackage.Literals.BODY__DIRECTIVE_INCLUDE, true);
	}

	/**
	 * Scriptlet, declaration, expression and text lists hold String values, not tag objects.
	 */
	public EList<String> getScriptlet() {
		return (EList<String>)eGet(JspPackage.Literals.BODY__SCRIPTLET, true);
	}

	public EList<String> getDeclaration() {
		return (EList<String>)eGet(JspPackage.Literals.BODY__DECLARATION, true);
	}

	public EList<String> getExpression() {
		return (EList<String>)eGet(JspPackage.Literals.BODY__EXPRESSION, true);
	}

	public EList<UseBeanType> getUseBean() {
		return (EList<UseBeanType>)eGet(JspPackage.Literals.BODY__USE_BEAN, true);
	}

	public EList<SetPropertyType> getSetProperty() {
		return (EList<SetPropertyType>)eGet(JspPackage.Literals.BODY__SET_PROPERTY, true);
	}

	public EList<GetPropertyType> getGetProperty() {
		return (EList<GetPropertyType>)eGet(JspPackage.Literals.BODY__GET_PROPERTY, true);
	}

	public EList<IncludeType> getInclude() {
		return (EList<IncludeType>)eGet(JspPackage.Literals.BODY__INCLUDE, true);
	}

	public EList<ForwardType> getForward() {
		return (EList<ForwardType>)eGet(JspPackage.Literals.BODY__FORWARD, true);
	}

	public EList<PluginType> getPlugin() {
		return (EList<PluginType>)eGet(JspPackage.Literals.BODY__PLUGIN, true);
	}

	public EList<String> getText() {
		return (EList<String>)eGet(JspPackage.Literals.BODY__TEXT, true);
	}

	/**
	 * The any feature is also a FeatureMap, so each entry carries its own feature rather than
	 * sharing one element type.
	 */
	public FeatureMap getAny() {
		return (FeatureMap)eGet(JspPackage.Literals.BODY__ANY, true);
	}

} // end of BodyImpl
