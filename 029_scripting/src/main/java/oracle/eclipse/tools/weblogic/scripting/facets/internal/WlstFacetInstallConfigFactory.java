/*
 * Gives the facet framework a new WLST install config, holding its default wlst source folder, on
 * every create call.
 */
package oracle.eclipse.tools.weblogic.scripting.facets.internal;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IActionConfigFactory;

/**
 * Factory that creates a WlstFacetInstallConfig
 */

public class WlstFacetInstallConfigFactory implements IActionConfigFactory 
{

    public Object create() throws CoreException {
        return new WlstFacetInstallConfig();
    }

}
