package oracle.eclipse.tools.xml.model.metadata.tlei.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.xml.model.metadata.tlei.util.TleiResourceFactoryImpl
 * @generated
 */
public class TleiResourceImpl extends XMLResourceImpl
{
  /**
   * Creates an instance of the resource.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param uri the URI of the new resource.
   * @generated
   */
  public TleiResourceImpl(URI uri)
  {
    super(uri);
  }

} //TleiResourceImpl
