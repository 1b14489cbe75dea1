package oracle.eclipse.tools.xml.model.metadata.tlei.util;

import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource Factory</b> associated with the package.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.xml.model.metadata.tlei.util.TleiResourceImpl
 * @generated
 */
public class TleiResourceFactoryImpl extends ResourceFactoryImpl
{
  /**
   * Extended metadata used when loading and saving the created resources.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.util.TleiResourceFactoryImpl#createResource(org.eclipse.emf.common.util.URI)
   * @generated
   */
	protected	ExtendedMetaData	extendedMetaData = new BasicExtendedMetaData(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));


	/**
   * Creates an instance of the resource factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TleiResourceFactoryImpl()
  {
		super();
		extendedMetaData.putPackage(null, TleiPackage.eINSTANCE);
	}

  /**
   * Creates an instance of the resource.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Resource createResource(URI uri)
  {
    XMLResource result = new TleiResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
    return result;
  }

} //TleiResourceFactoryImpl
