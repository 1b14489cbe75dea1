package oracle.eclipse.tools.weblogic.facets.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Installs the EJBGen facet: switches annotation processing on for the project, so the EJBGen
 * annotation processor (on the default factory path) runs over the beans on the next build. The
 * install page has nothing to configure; it keeps the EJB facet from making a client project.
 */
public final class WlsEjbGenFacetInstallDelegate implements IDelegate
{
    public void execute( final IProject project, final IProjectFacetVersion fv, final Object config, final IProgressMonitor monitor )
        throws CoreException
    {
        AptConfig.setEnabled( JavaCore.create( project ), true );
    }
}
