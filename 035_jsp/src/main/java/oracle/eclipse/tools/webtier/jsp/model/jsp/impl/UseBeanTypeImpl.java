/*
 * Model object for a useBean tag. It extends BodyImpl, so it carries body content besides its
 * beanName, class, id, scope and type attributes, each accessed through the inherited reflective
 * eGet or eSet.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsp.UseBeanType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;

import org.eclipse.emf.ecore.EClass;

public class UseBeanTypeImpl extends BodyImpl implements UseBeanType{

  protected UseBeanTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return JspPackage.Literals.USE_BEAN_TYPE;
  }

  public String getBeanName()
  {
    return (String) eGet(JspPackage.Literals.USE_BEAN_TYPE__BEAN_NAME, true);
  }

  public void setBeanName(String newBeanName)
  {
    eSet(JspPackage.Literals.USE_BEAN_TYPE__BEAN_NAME, newBeanName);
  }

  /**
   * Named getClass_ because Object.getClass() is final and cannot be redeclared with a String
   * return. The setter keeps the plain name setClass, since Object has no such method.
   */
  public String getClass_()
  {
    return (String) eGet(JspPackage.Literals.USE_BEAN_TYPE__CLASS, true);
  }

  public void setClass(String newClass)
  {
    eSet(JspPackage.Literals.USE_BEAN_TYPE__CLASS, newClass);
  }

  public String getId()
  {
    return (String) eGet(JspPackage.Literals.USE_BEAN_TYPE__ID, true);
  }

  public void setId(String newId)
  {
    eSet(JspPackage.Literals.USE_BEAN_TYPE__ID, newId);
  }

  /**
   * Scope is typed by the Scope enumeration from the tag base package rather than by a string.
   */
  public Scope getScope()
  {
    return (Scope) eGet(JspPackage.Literals.USE_BEAN_TYPE__SCOPE, true);
  }

  public void setScope(Scope newScope)
  {
    eSet(JspPackage.Literals.USE_BEAN_TYPE__SCOPE, newScope);
  }

  public String getType()
  {
    return (String) eGet(JspPackage.Literals.USE_BEAN_TYPE__TYPE, true);
  }

  public void setType(String newType)
  {
    eSet(JspPackage.Literals.USE_BEAN_TYPE__TYPE, newType);
  }

}
