/*
 * Creates the XML resources for mobile application metadata files with fixed load and save
 * options. It can also register itself and the package on a resource set, so content of that type
 * is parsed with this model.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.util;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class OEPEMafApplicationResourceFactoryImpl extends ResourceFactoryImpl
{

  /**
   * A null resource set is ignored. Otherwise a new factory is put under the content type's ID and
   * the package under its namespace URI, replacing any earlier entries for those keys.
   */
  public static void adjustResourceSet(final ResourceSet resourceSet)
  {
    if (resourceSet != null)
    {
      resourceSet.getResourceFactoryRegistry().getContentTypeToFactoryMap().put(
          DTRTContentType.MOBILE_APPLICATION_METADATA.getId(), new OEPEMafApplicationResourceFactoryImpl());
      resourceSet.getPackageRegistry().put("http://xmlns.oracle.com/oepe/maf/application/1.0",
          IOEPEMafApplicationPackage.eINSTANCE);
    }
  }

  /**
   * Extended metadata is on for both load and save, schema locations are written on save, the
   * encoded attribute style is used both ways, and the lexical handler is enabled for loading
   * only.
   */
  @Override
  public Resource createResource(URI uri)
  {
    XMLResource result = new OEPEMafApplicationResourceImpl(uri);
    result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
    result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
    result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
    result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
    result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
    result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
    return result;
  }

}
