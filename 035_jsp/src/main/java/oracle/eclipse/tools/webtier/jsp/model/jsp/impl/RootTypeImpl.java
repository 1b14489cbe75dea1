/*
 * Model object for a root tag. It extends BodyImpl, so it inherits body content, and adds a single
 * version string read and written through the reflective eGet and eSet under ROOT_TYPE__VERSION.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsp.RootType;

import org.eclipse.emf.ecore.EClass;

public class RootTypeImpl extends BodyImpl implements RootType
{
  protected RootTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return JspPackage.Literals.ROOT_TYPE;
  }

  public String getVersion()
  {
    return (String)eGet(JspPackage.Literals.ROOT_TYPE__VERSION, true);
  }

  public void setVersion(String newVersion)
  {
    eSet(JspPackage.Literals.ROOT_TYPE__VERSION, newVersion);
  }

}
