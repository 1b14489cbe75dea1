/*
 * Holds what identifies an EJB session bean source: the bean model, its EJB version, the bean
 * class and its local interface. The local interface alone drives the base data control id and the
 * matching against structure objects. A second constructor takes only the local interface and
 * leaves the other three values null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.jdt.core.IType;
import org.eclipse.jst.javaee.ejb.SessionBean;

/**
 * Wrapper for an EJB session bean.
 */
final class EJBSessionBeanSourceInfo
  implements IDataControlSourceInfo
{
  private final SessionBean sessionBean;

  private final String ejbVersion;

  private final IType sessionBeanType;

  private final IType localInterfaceType;

  public EJBSessionBeanSourceInfo(
    final SessionBean sessionBean,
    final String ejbVersion,
    final IType sessionBeanType,
    final IType localInterfaceType)
  {
    super();
    // This constructor requires all four values; the assertions enforce that only when assertions
    // are enabled.
    assert sessionBean != null;
    assert ejbVersion != null;
    assert sessionBeanType != null;
    assert localInterfaceType != null;
    this.sessionBean = sessionBean;
    this.ejbVersion = ejbVersion;
    this.sessionBeanType = sessionBeanType;
    this.localInterfaceType = localInterfaceType;
  }

  /**
   * With this constructor, getSessionBean, getEJBVersion and getSessionBeanType return null.
   */
  public EJBSessionBeanSourceInfo(
    final IType localInterfaceType)
  {
    super();
    this.sessionBean = null;
    this.ejbVersion = null;
    this.sessionBeanType = null;
    this.localInterfaceType = localInterfaceType;
  }

  public SessionBean getSessionBean()
  {
    return sessionBean;
  }

  public String getEJBVersion()
  {
    return ejbVersion;
  }

  public IType getSessionBeanType()
  {
    return sessionBeanType;
  }

  public IType getLocalInterfaceType()
  {
    return localInterfaceType;
  }

  @Override
  public String getBaseDataControlId()
  {
    // The base id is derived from the local interface's fully qualified name, not from the bean
    // class or EJB name.
    return DTRTvCommonUtil.getSimpleName(localInterfaceType
      .getFullyQualifiedName());
  }

  @Override
  public boolean appliesTo(
    /* null */
    Object object)
  {
    // Structure objects are first adapted to an IType so they can be compared to the local
    // interface; any other object, including null, is compared as given.
    if (object instanceof IStructureObject)
      object = DTRTUtil.getAdapter((IStructureObject) object, IType.class);
    return JDTUtil.equals(localInterfaceType, object);
  }
}
