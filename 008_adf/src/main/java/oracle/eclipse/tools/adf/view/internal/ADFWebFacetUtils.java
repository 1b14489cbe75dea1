/*
 * Gives the location of the three-column page template in a project by appending its fixed
 * relative path to the project's content path.
 */
package oracle.eclipse.tools.adf.view.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class ADFWebFacetUtils extends ADFFacetUtils {
	private static final IPath threeColumnTemplate = new Path(
			"/oracle/templates/threeColumnTemplate.jspx");

	public static IPath getThreeColumnTemplatePath(IProject project) {
		IPath path = getContentPath(project);
		return path.append(threeColumnTemplate);
	}
}
