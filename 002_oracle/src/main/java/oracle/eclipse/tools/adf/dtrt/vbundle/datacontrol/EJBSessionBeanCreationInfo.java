/*
 * Creation info for EJB session bean sources that passes the four support flags to CreationInfo
 * and returns its source info typed as EJBSessionBeanSourceInfo.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

/**
 * {@link CreationInfo} for EJB session beans.
 */
public class EJBSessionBeanCreationInfo
  extends CreationInfo
{

  public EJBSessionBeanCreationInfo(
    final EJBSessionBeanSourceInfo sourceInfo,
    final boolean supportsQuery,
    final boolean supportsManagedDC,
    final boolean supportsTransaction,
    final boolean supportsUpdateableDC)
  {
    super(sourceInfo, supportsQuery, supportsManagedDC, supportsTransaction,
          supportsUpdateableDC);
  }

  @Override
  public EJBSessionBeanSourceInfo getSourceInfo()
  {
    // The cast holds because the only constructor takes an EJBSessionBeanSourceInfo.
    return (EJBSessionBeanSourceInfo) super.getSourceInfo();
  }
}
