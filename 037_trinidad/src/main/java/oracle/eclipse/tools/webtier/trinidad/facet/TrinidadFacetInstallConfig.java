/*
 * Supplies the install configuration for the Trinidad library facet; the nested factory is how the
 * facet framework obtains a fresh instance.
 */
package oracle.eclipse.tools.webtier.trinidad.facet;

import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetInstallConfig;
import org.eclipse.wst.common.project.facet.core.IActionConfigFactory;

public class TrinidadFacetInstallConfig extends LibraryFacetInstallConfig {

  public final static class Factory implements IActionConfigFactory {

    @Override
    public Object create() {
      // Each call builds a new instance, so no configuration state is shared between installs.
      return new TrinidadFacetInstallConfig();
    }
  }

  public final String getFacesConfigFileName() {
    return "";
  }
}
