/*
 * Model object for a params tag whose only feature is a list of ParamType children, fetched
 * through the inherited reflective eGet.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ParamType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ParamsType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Params Type</b></em>'.
 *
 */
public class ParamsTypeImpl extends AbstractJSPTagImpl implements ParamsType
{

  protected ParamsTypeImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return JspPackage.Literals.PARAMS_TYPE;
  }

  /**
   * No setter exists, so this getter is the only accessor for the children. The true flag has
   * proxies resolved first.
   */
  public EList<ParamType> getParam()
  {
    return (EList<ParamType>)eGet(JspPackage.Literals.PARAMS_TYPE__PARAM, true);
  }

}
