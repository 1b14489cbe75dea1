package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * <!-- begin-user-doc --> The <b>Resource Factory</b> associated with the
 * package. <!-- end-user-doc -->
 * 
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.util.OEPEMafCommonResourceImpl
 * @generated
 */
public class OEPEMafCommonResourceFactoryImpl extends ResourceFactoryImpl
{
  /**
   * <!-- begin-user-doc --> Creates an instance of a resource for the
   * specified URI. Sets default Registry options for the created resource.
   * <!-- end-user-doc -->
   * 
   * @generated
   */
  @Override
  public Resource createResource(URI uri)
  {
    XMLResource result = new OEPEMafCommonResourceImpl(uri);
    result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA,
        Boolean.TRUE);
    result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA,
        Boolean.TRUE);
    result.getDefaultSaveOptions()
        .put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
    result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE,
        Boolean.TRUE);
    result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE,
        Boolean.TRUE);
    result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
    return result;
  }

} // OEPEMafCommonResourceFactoryImpl
