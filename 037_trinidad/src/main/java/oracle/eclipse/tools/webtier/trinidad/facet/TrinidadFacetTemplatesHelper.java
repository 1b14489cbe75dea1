package oracle.eclipse.tools.webtier.trinidad.facet;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;

import oracle.eclipse.tools.webtier.common.services.facet.FacetTemplatesHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 *
 * Helper class for getting template folders and files
 *
 */
public class TrinidadFacetTemplatesHelper extends FacetTemplatesHelper
{
  /**
   * Constructor to get the helper object.
   * @param project project object to use.
   * @param version version of the description of the facet.
   */
  public TrinidadFacetTemplatesHelper(final IProject project, IProjectFacetVersion version)
  {
    super(project , version);
  }

  /**
   * Get a list of all template files are in the project.
   *
   * @return list of all existing template files
   * @throws CoreException when unable to get the web content folder name.
   */
  @Override
  public List<IFile> getExistingTemplateFilesInProject() throws CoreException
  {
    // Lists only index.jsp and resources/application.properties, and only those already accessible
    // in the project.
    return TrinidadFacetUtil.getExistingTemplateFilesInProject(this.project, this.fv);
  }

  /**
   * Get the that template file.
   * @param ifile reference to the associated file in the project.
   * @return File associated with the given ifile parameter in the plugin.
   * @throws IOException when there is a problem copying the file to the workspace .metadata location.
   * @throws URISyntaxException when the URI does not have a toURI() conversion.
   */
  @Override
  public File getTemplateFile(final IFile ifile) throws IOException, URISyntaxException
  {
    // Looks the template up by the file's simple name, so only index.jsp and
    // application.properties resolve; any other name throws IllegalArgumentException.
    return TrinidadFacetUtil.getTemplateFile(ifile, this.fv);
  }
}
