/*
 * Model object for an include tag, holding a list of ParamType children plus flush and page
 * attributes. It declares no fields: every accessor goes through the inherited reflective eGet or
 * eSet, keyed by a JspPackage feature literal.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsp.IncludeType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ParamType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class IncludeTypeImpl extends AbstractJSPTagImpl implements IncludeType
{
  protected IncludeTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return JspPackage.Literals.INCLUDE_TYPE;
  }

  /**
   * The true argument asks eGet to resolve proxies before returning. The cast assumes the feature
   * holds ParamType elements.
   */
  public EList<ParamType> getParam()
  {
    return (EList<ParamType>)eGet(JspPackage.Literals.INCLUDE_TYPE__PARAM, true);
  }

  /**
   * Boolean rather than boolean, so setFlush also accepts null.
   */
  public Boolean getFlush()
  {
    return (Boolean)eGet(JspPackage.Literals.INCLUDE_TYPE__FLUSH, true);
  }

  public void setFlush(Boolean newFlush)
  {
    eSet(JspPackage.Literals.INCLUDE_TYPE__FLUSH, newFlush);
  }

  public String getPage()
  {
    return (String)eGet(JspPackage.Literals.INCLUDE_TYPE__PAGE, true);
  }

  public void setPage(String newPage)
  {
    eSet(JspPackage.Literals.INCLUDE_TYPE__PAGE, newPage);
  }

}
