/*
 * Describes a JSP tag body as a model object, with one getter per kind of child returning an EList
 * of directives, scripting strings, actions or text, and no setters.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface Body extends AbstractJSPTag
{

	FeatureMap getBodygroup();

	EList<DirectivePageType> getDirectivePage();

	EList<DirectiveIncludeType> getDirectiveInclude();

	EList<String> getScriptlet();

	EList<String> getDeclaration();

	EList<String> getExpression();

	EList<UseBeanType> getUseBean();

	EList<SetPropertyType> getSetProperty();

	EList<GetPropertyType> getGetProperty();

	EList<IncludeType> getInclude();

	EList<ForwardType> getForward();

	EList<PluginType> getPlugin();

	EList<String> getText();

	/**
	 * A FeatureMap pairs each entry with the feature it is stored under, unlike the typed lists
	 * above.
	 */
	FeatureMap getAny();

} // Body
