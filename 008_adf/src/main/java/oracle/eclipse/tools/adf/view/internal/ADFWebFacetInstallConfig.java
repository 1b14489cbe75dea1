/*
 * Library facet install configuration with no members of its own; the nested Factory returns a new
 * instance on each create call.
 */
package oracle.eclipse.tools.adf.view.internal;

import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetInstallConfig;
import org.eclipse.wst.common.project.facet.core.IActionConfigFactory;

public class ADFWebFacetInstallConfig extends LibraryFacetInstallConfig {

  public static final class Factory implements IActionConfigFactory {

    public Object create() {
      return new ADFWebFacetInstallConfig();
    }

  }

}
