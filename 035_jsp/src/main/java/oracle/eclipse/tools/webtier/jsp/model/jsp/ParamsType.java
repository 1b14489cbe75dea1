/*
 * Groups ParamType objects in one EList, reachable only through getParam, with no setter.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

import org.eclipse.emf.common.util.EList;

public interface ParamsType extends AbstractJSPTag
{

	EList<ParamType> getParam();

} // ParamsType
