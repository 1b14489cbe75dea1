/*
 * Plain XML resource type for application metadata, created and configured by the resource
 * factory.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class OEPEMafApplicationResourceImpl extends XMLResourceImpl
{

  public OEPEMafApplicationResourceImpl(URI uri)
  {
    super(uri);
  }

}
