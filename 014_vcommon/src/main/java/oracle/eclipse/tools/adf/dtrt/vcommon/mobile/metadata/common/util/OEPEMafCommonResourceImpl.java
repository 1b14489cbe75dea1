package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc --> The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * 
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.util.OEPEMafCommonResourceFactoryImpl
 * @generated
 */
public class OEPEMafCommonResourceImpl extends XMLResourceImpl
{
  /**
   * <!-- begin-user-doc --> Creates an instance of the resource. <!--
   * end-user-doc -->
   * 
   * @param uri
   *          the URI of the new resource.
   * @generated
   */
  public OEPEMafCommonResourceImpl(URI uri)
  {
    super(uri);
  }

} // OEPEMafCommonResourceImpl
