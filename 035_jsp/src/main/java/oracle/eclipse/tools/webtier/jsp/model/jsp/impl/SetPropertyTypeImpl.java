/*
 * Model object for a setProperty tag with four string attributes: name, param, property and value.
 * Each accessor delegates to the inherited reflective eGet or eSet with the matching JspPackage
 * feature literal, so this class stores nothing itself.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsp.SetPropertyType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;

import org.eclipse.emf.ecore.EClass;

public class SetPropertyTypeImpl extends AbstractJSPTagImpl implements SetPropertyType
{

  protected SetPropertyTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return JspPackage.Literals.SET_PROPERTY_TYPE;
  }

  public String getName()
  {
    return (String) eGet(JspPackage.Literals.SET_PROPERTY_TYPE__NAME, true);
  }

  public void setName(String newName)
  {
    eSet(JspPackage.Literals.SET_PROPERTY_TYPE__NAME, newName);
  }

  /**
   * Param is a single string here, unlike the ParamType lists of the include and params tags.
   */
  public String getParam()
  {
    return (String) eGet(JspPackage.Literals.SET_PROPERTY_TYPE__PARAM, true);
  }

  public void setParam(String newParam)
  {
    eSet(JspPackage.Literals.SET_PROPERTY_TYPE__PARAM, newParam);
  }

  public String getProperty()
  {
    return (String) eGet(JspPackage.Literals.SET_PROPERTY_TYPE__PROPERTY, true);
  }

  public void setProperty(String newProperty)
  {
    eSet(JspPackage.Literals.SET_PROPERTY_TYPE__PROPERTY, newProperty);
  }

  /**
   * Param and value are separate features. Setting one leaves the other as it was, since nothing
   * here links them.
   */
  public String getValue()
  {
    return (String) eGet(JspPackage.Literals.SET_PROPERTY_TYPE__VALUE, true);
  }

  public void setValue(String newValue)
  {
    eSet(JspPackage.Literals.SET_PROPERTY_TYPE__VALUE, newValue);
  }

}
