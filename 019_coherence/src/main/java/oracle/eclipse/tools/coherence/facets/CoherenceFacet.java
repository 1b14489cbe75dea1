/*
 * Holds the facet id, the facet object looked up from the facet framework, and one constant for
 * each supported version looked up on that facet. It also offers two static queries on a project:
 * whether the project has the facet, and which version of it is installed. The constants are built
 * in declaration order during class initialization, so FACET must resolve before any version field
 * can be read.
 */
package oracle.eclipse.tools.coherence.facets;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Oracle Coherence Facet
 */

public final class CoherenceFacet

{
    public static final String  ID                = "oracle.coherence";
    /**
     * Resolved once when the class loads, and every version constant below is read from it.
     */
    public static final IProjectFacet FACET               = ProjectFacetsManager.getProjectFacet(ID);
    public static final IProjectFacetVersion VERSION_3_5         = CoherenceFacet.FACET.getVersion("3.5");
    public static final IProjectFacetVersion VERSION_3_6         = CoherenceFacet.FACET.getVersion("3.6");
    public static final IProjectFacetVersion VERSION_3_7         = CoherenceFacet.FACET.getVersion("3.7");
    public static final IProjectFacetVersion VERSION_3_7_1       = CoherenceFacet.FACET.getVersion("3.7.1");
    public static final IProjectFacetVersion VERSION_12_1_2      = CoherenceFacet.FACET.getVersion("12.1.2");
    public static final IProjectFacetVersion VERSION_12_1_3      = CoherenceFacet.FACET.getVersion("12.1.3");
    public static final IProjectFacetVersion VERSION_12_2_1      = CoherenceFacet.FACET.getVersion("12.2.1");
    
    
    public static boolean isInstalled(final IProject project) {

        return WtpProjectUtil.hasProjectFacet(project, FACET);
    }

    /**
     * Returns the facet version the faceted project reports for FACET, or null when no faceted
     * project is obtained or a CoreException is raised.
     */
    public static IProjectFacetVersion getProjectFacet(final IProject project) {

        try {
            final IFacetedProject fproj = ProjectFacetsManager.create(project);

            if (null != fproj) {
                final IProjectFacetVersion pfv = fproj.getProjectFacetVersion(FACET);
                return pfv;
            }
        } catch (final CoreException e) {
            // The failure is logged and not rethrown, so callers see it only as a null result.
            LoggingService.logException("oracle.eclipse.tools.coherence", e);
        }
        return null;
    }

} /* CoherenceFacet */
