/*
 * Acts as the root holder of a JSP document model, with two string-keyed EMap accessors followed
 * by a single-valued getter and setter pair for each kind of JSP element. An instance therefore
 * holds one value per element kind, not a list.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

import org.eclipse.emf.common.util.EMap;

public interface DocumentRoot extends AbstractJSPTag
{

	/**
	 * EMap gives both a map view and an ordered list of entries; only getters exist here, so
	 * callers change these maps in place.
	 */
	EMap<String, String> getXMLNSPrefixMap();

	EMap<String, String> getXSISchemaLocation();

	String getDeclaration();

	void setDeclaration(String value);

	DirectiveIncludeType getDirectiveInclude();

	void setDirectiveInclude(DirectiveIncludeType value);

	DirectivePageType getDirectivePage();

	void setDirectivePage(DirectivePageType value);

	String getExpression();

	void setExpression(String value);

	ForwardType getForward();

	void setForward(ForwardType value);

	GetPropertyType getGetProperty();

	void setGetProperty(GetPropertyType value);

	IncludeType getInclude();

	void setInclude(IncludeType value);

	ParamType getParam();

	void setParam(ParamType value);

	ParamsType getParams();

	void setParams(ParamsType value);

	PluginType getPlugin();

	void setPlugin(PluginType value);

	RootType getRoot();

	void setRoot(RootType value);

	String getScriptlet();

	void setScriptlet(String value);

	SetPropertyType getSetProperty();

	void setSetProperty(SetPropertyType value);

	String getText();

	void setText(String value);

	UseBeanType getUseBean();

	void setUseBean(UseBeanType value);

} // DocumentRoot
