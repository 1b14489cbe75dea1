/*
 * Install configuration for the JSTL facet that adds nothing to the library-facet config it
 * extends; the nested Factory returns a new instance on each create call.
 */
package oracle.eclipse.tools.webtier.jstl;

import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetInstallConfig;
import org.eclipse.wst.common.project.facet.core.IActionConfigFactory;

public class JstlFacetInstallConfig extends LibraryFacetInstallConfig
{
    public static final class Factory implements IActionConfigFactory
    {
        public Object create()
        {
            return new JstlFacetInstallConfig();
        }
    }
}
