/*
 * Answers whether a project can be treated as faceted, checking for null and closed projects
 * before asking the facet framework.
 */
package oracle.eclipse.tools.common.util.wtp;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

public final class FacetedProjectMetadata
{
    private FacetedProjectMetadata()
    {
    }

    /** True for an open project with the faceted project nature. */
    public static boolean isFacetedProject( final IProject project )
    {
        try
        {
            return project != null && project.isAccessible() && FacetedProjectFramework.isFacetedProject( project );
        }
        catch( CoreException e )
        {
            // A failure inside the framework is reported as not faceted rather than thrown.
            return false;
        }
    }
}
