package oracle.eclipse.tools.webtier.common.services.facet;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Extend this if your facet installation wants to give user the option to
 * recover, manage or delete the templates files added during project facet
 * installation.
 */
public abstract class FacetTemplatesHelper {

	/**
	 * Reference to the project on which the facet action is being performed.
	 */
	protected IProject project;
	/**
	 * Reference to the project facet version
	 */
	protected IProjectFacetVersion fv;

	/**
	 * @param project
	 * @param fv
	 */
	public FacetTemplatesHelper(IProject project, IProjectFacetVersion fv) {
		// Both values are stored as given with no null check; subclasses read them directly.
		this.project = project;
		this.fv = fv;
	}

	/**
	 * Get list of the template files that have been added in the selected
	 * project as part of facet installation. This is facet specific as each set
	 * of template files are particular to a facet
	 * 
	 * @return List of IFiles representing template files added to user project
	 *         as part of facet installation
	 * @throws CoreException
	 */
	public abstract List<IFile> getExistingTemplateFilesInProject()
			throws CoreException;

	/**
	 * Get the fully qualified, absolute file path for the corresponding file in
	 * template folder by comparing against the relative project path
	 * 
	 * e.g. return File for "template/pages/index.js" from file with project
	 * relative path "/pages/index.js"
	 * 
	 * @param ifileToOverwrite
	 *            file from user project folder to be compared
	 * @return File representing file in template folder, say for overwriting
	 *         user project file with the template version
	 * @throws URISyntaxException
	 * @throws IOException
	 */
	public abstract File getTemplateFile(IFile ifileToOverwrite)
			throws IOException, URISyntaxException;

}
