package oracle.eclipse.tools.adf.view.internal;

import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetInstallConfig;
import org.eclipse.wst.common.project.facet.core.IActionConfigFactory;

/**
 * The ADF ear facet install config.
 * 
 */
public class ADFEarFacetInstallConfig extends LibraryFacetInstallConfig
{
    /**
     * Factory for the ADFEarFacetInstallConfig class.
     */

    public static final class Factory implements IActionConfigFactory
    {

        /**
         * Each call gives a new config object.
         */
        public Object create() 
        {
            return new ADFEarFacetInstallConfig();
        }
    }
}
