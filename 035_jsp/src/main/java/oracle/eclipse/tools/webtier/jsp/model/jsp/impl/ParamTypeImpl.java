/*
 * Model object for a single param tag with a name and a value attribute. Both are plain strings
 * read and written through the inherited reflective eGet and eSet under JspPackage feature
 * literals.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ParamType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Param Type</b></em>'.
 *
 */
public class ParamTypeImpl extends AbstractJSPTagImpl implements ParamType
{

  protected ParamTypeImpl()
  {
    super();
  }

  /**
   * Reflective eGet and eSet check features against the class returned here, so it must be the
   * EClass that owns the PARAM_TYPE features used below.
   */
  protected EClass eStaticClass()
  {
    return JspPackage.Literals.PARAM_TYPE;
  }

  public String getName()
  {
    return (String)eGet(JspPackage.Literals.PARAM_TYPE__NAME, true);
  }

  public void setName(String newName)
  {
    eSet(JspPackage.Literals.PARAM_TYPE__NAME, newName);
  }

  public String getValue()
  {
    return (String)eGet(JspPackage.Literals.PARAM_TYPE__VALUE, true);
  }

  public void setValue(String newValue)
  {
    eSet(JspPackage.Literals.PARAM_TYPE__VALUE, newValue);
  }

}
