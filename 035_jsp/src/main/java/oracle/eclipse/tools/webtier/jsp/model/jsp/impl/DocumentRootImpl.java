/*
 * Models the document root of the JSP XML model. It holds two String-to-String maps plus one
 * single-valued slot per top-level element kind, from the directives and standard actions to the
 * scriptlet, expression, declaration and text strings. Every accessor forwards to the reflective
 * eGet or eSet inherited from AbstractJSPTagImpl with a DOCUMENT_ROOT__* literal and casts the
 * result. In BodyImpl the same kinds appear as lists, but here each kind holds at most one value,
 * and only the two maps lack setters.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveIncludeType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.DocumentRoot;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ForwardType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.GetPropertyType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.IncludeType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ParamType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ParamsType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.PluginType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.RootType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.SetPropertyType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.UseBeanType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;

/**
 * 
 * Class corresponding to document root element.
 *
 */
public class DocumentRootImpl extends AbstractJSPTagImpl implements DocumentRoot {

	protected DocumentRootImpl() {
		super();
	}

	/**
	 * Reports the DOCUMENT_ROOT metaclass; the DOCUMENT_ROOT__* features passed to eGet and eSet
	 * below must belong to it.
	 */
	protected EClass eStaticClass() {
		return JspPackage.Literals.DOCUMENT_ROOT;
	}

	/**
	 * An EMap with String keys and values; with no setter, entries are added or removed on the
	 * returned map.
	 */
	public EMap<String, String> getXMLNSPrefixMap() {
		return (EMap<String, String>)eGet(JspPackage.Literals.DOCUMENT_ROOT__XMLNS_PREFIX_MAP, true);
	}

	/**
	 * Also a String-to-String EMap with no setter, so callers edit the returned map to change its
	 * entries.
	 */
	public EMap<String, String> getXSISchemaLocation() {
		return (EMap<String, String>)eGet(JspPackage.Literals.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION, true);
	}

	public String getDeclaration() {
		return (String)eGet(JspPackage.Literals.DOCUMENT_ROOT__DECLARATION, true);
	}

	public void setDeclaration(String newDeclaration) {
		eSet(JspPackage.Literals.DOCUMENT_ROOT__DECLARATION, newDeclaration);
	}

	public DirectiveIncludeType getDirectiveInclude() {
		return (DirectiveIncludeType)eGet(JspPackage.Literals.DOCUMENT_ROOT__DIRECTIVE_INCLUDE, true);
	}

	/**
	 * eSet replaces whatever DirectiveIncludeType this single-valued feature held, and a null
	 * argument is forwarded unchanged.
	 */
	public void setDirectiveInclude(DirectiveIncludeType newDirectiveInclude) {
		eSet(JspPackage.Literals.DOCUMENT_ROOT__DIRECTIVE_INCLUDE, newDirectiveInclude);
	}

	public DirectivePageType getDirectivePage() {
		return (DirectivePageType)eGet(JspPackage.Literals.DOCUMENT_ROOT__DIRECTIVE_PAGE, true);
	}

	public void setDirectivePage(DirectivePageType newDirectivePage) {
		eSet(JspPackage.Literals.DOCUMENT_ROOT__DIRECTIVE_PAGE, newDirectivePage);
	}

	public String getExpression() {
		return (String)eGet(JspPackage.Literals.DOCUMENT_ROOT__EXPRESSION, true);
	}

	public void setExpression(String newExpression) {
		eSet(JspPackage.Literals.DOCUMENT_ROOT__EXPRESSION, newExpression);
	}

	public ForwardType getForward() {
		return (ForwardType)eGet(JspPackage.Literals.DOCUMENT_ROOT__FORWARD, true);
	}

	public void setForward(ForwardType newForward) {
		eSet(JspPackage.Literals.DOCUMENT_ROOT__FORWARD, newForward);
	}

	public GetPropertyType getGetProperty() {
		return (GetPropertyType)eGet(JspPackage.Literals.DOCUMENT_ROOT__GET_PROPERTY, true);
	}

	public void setGetProperty(GetPropertyType newGetProperty) {
		eSet(JspPackage.Literals.DOCUMENT_ROOT__GET_PROPERTY, newGetProperty);
	}

	public IncludeType getInclude() {
		return (IncludeType)eGet(JspPackage.Literals.DOCUMENT_ROOT__INCLUDE, true);
	}

	public void setInclude(IncludeType newInclude) {
		eSet(JspPackage.Literals.DOCUMENT_ROOT__INCLUDE, newInclude);
	}

	public ParamType getParam() {
		return (ParamType)eGet(JspPackage.Literals.DOCUMENT_ROOT__PARAM, true);
	}

	public void setParam(ParamType newParam) {
		eSet(JspPackage.Literals.DOCUMENT_ROOT__PARAM, newParam);
	}

	public ParamsType getParams() {
		return (ParamsType)eGet(JspPackage.Literals.DOCUMENT_ROOT__PARAMS, true);
	}

	public void setParams(ParamsType newParams) {
		eSet(JspPackage.Literals.DOCUMENT_ROOT__PARAMS, newParams);
	}

	public PluginType getPlugin() {
		return (PluginType)eGet(JspPackage.Literals.DOCUMENT_ROOT__PLUGIN, true);
	}

	public void setPlugin(PluginType newPlugin) {
		eSet(JspPackage.Literals.DOCUMENT_ROOT__PLUGIN, newPlugin);
	}

	/**
	 * The true passed to eGet asks EMF to resolve a proxy RootType before it is cast and returned.
	 */
	public RootType getRoot() {
		return (RootType)eGet(JspPackage.Literals.DOCUMENT_ROOT__ROOT, true);
	}

	public void setRoot(RootType newRoot) {
		eSet(JspPackage.Literals.DOCUMENT_ROOT__ROOT, newRoot);
	}

	public String getScriptlet() {
		return (String)eGet(JspPackage.Literals.DOCUMENT_ROOT__SCRIPTLET, true);
	}

	public void setScriptlet(String newScriptlet) {
		eSet(JspPackage.Literals.DOCUMENT_ROOT__SCRIPTLET, newScriptlet);
	}

	public SetPropertyType getSetProperty() {
		return (SetPropertyType)eGet(JspPackage.Literals.DOCUMENT_ROOT__SET_PROPERTY, true);
	}

	public void setSetProperty(SetPropertyType newSetProperty) {
		eSet(JspPackage.Literals.DOCUMENT_ROOT__SET_PROPERTY, newSetProperty);
	}

	/**
	 * Text, like scriptlet, expression and declaration, is a single String here, not a list.
	 */
	public String getText() {
		return (String)eGet(JspPackage.Literals.DOCUMENT_ROOT__TEXT, true);
	}

	public void setText(String newText) {
		eSet(JspPackage.Literals.DOCUMENT_ROOT__TEXT, newText);
	}

	public UseBeanType getUseBean() {
		return (UseBeanType)eGet(JspPackage.Literals.DOCUMENT_ROOT__USE_BEAN, true);
	}

	/**
	 * Setting this slot does not clear any of the other element slots in this class.
	 */
	public void setUseBean(UseBeanType newUseBean) {
		eSet(JspPackage.Literals.DOCUMENT_ROOT__USE_BEAN, newUseBean);
	}

} // end of DocumentRootImpl
