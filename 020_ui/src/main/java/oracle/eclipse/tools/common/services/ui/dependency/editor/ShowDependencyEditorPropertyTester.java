package oracle.eclipse.tools.common.services.ui.dependency.editor;

import oracle.eclipse.tools.common.services.project.technology.TechnologyExtensionPropertyTester;
import oracle.eclipse.tools.common.services.ui.Activator;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

public class ShowDependencyEditorPropertyTester extends PropertyTester {

    /**
     * @param receiver the object whose project is tested
     * @param property the name of the property to perform this test on
     * @param args additional arguments to evaluate this property against
     * @param expectedValue a facet id, optionally followed by ':' and a version expression
     * @return true if the receiver's project has the given facet
     */
    public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
        // A CoreException from the facet lookup is logged and treated as false.
        try {
            String value = (String)expectedValue;
            int colon = value.indexOf(':');
            String fid, vexpr;
            // A trailing colon, as in "facet:", is treated as having no version expression, so the
            // whole string, colon included, is used as the facet id.
            if (colon != -1 && colon != value.length() - 1) {
                fid = value.substring(0, colon);
                vexpr = value.substring(colon + 1);
            }
            else {
                fid = value;
                vexpr = null;
            }
            // Receivers that do not resolve to a project never match.
            IProject project = TechnologyExtensionPropertyTester.getProject(receiver);
            if (project == null) {
                return false;
            }
            // A null version expression matches any version of the facet.
            return FacetedProjectFramework.hasProjectFacet(project, fid, vexpr);
        }
        catch(CoreException ce) {
          LoggingService.logError(Activator.getDefault(), ce.getLocalizedMessage());
          return false;
        }
    }
}
