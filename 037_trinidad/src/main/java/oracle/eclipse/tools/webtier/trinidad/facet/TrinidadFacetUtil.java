package oracle.eclipse.tools.webtier.trinidad.facet;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.operations.OperationUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.util.FacetUtil;
import oracle.eclipse.tools.webtier.trinidad.TrinidadPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 *
 * Facet utility methods and constants
 *
 */
public class TrinidadFacetUtil {
  /**
   * The unique ID of this facet
   */
  public static final String TRINIDAD_FACET_ID = "jst.jsf.trinidad";

  /**
   * The path within the bundle where the template files are located (the base
   * folder).
   */
  static final String TEMPLATES_FOLDER = "templates/";

  // files within the 'WebContent' folder
  static final String[] jspFiles = { "index.jsp" };

  // resource bundle files within source folder
  static final String[] resourceBundle = { "resources/application.properties" };

  // maps each template file name to its location relative to plugin location
  static final Map<String, String> templateFileMap = new HashMap<String, String>();

  static {
    // map each file name to its location in the plugin template location
    templateFileMap.put("index.jsp", "templates/new-app/web-app-common/web/index.jsp");
    // Keys are bare file names, because getTemplateFile looks them up by IFile.getName(); two
    // templates with the same name in different folders cannot both be mapped. Paths must stay
    // under the folders the install delegate copies from.
    templateFileMap.put("application.properties", "templates/new-app/web-app-common/src/resources/application.properties");
  }

  /**
   * Gets a list of existing template files in the project.
   *
   * @param project project object to check for the existing template files.
   * @param fv project facet version.
   * @return list of template files
   * @throws CoreException when unable to get the web content folder name.
   */
  public static List<IFile> getExistingTemplateFilesInProject(final IProject project, IProjectFacetVersion fv) throws CoreException {
    // If the web content folder cannot be resolved, index.jsp is skipped after logging, and the
    // source-folder check still runs.
    List<IFile> existingIfiles = new ArrayList<IFile>();
    try {
      String webContentFolderName = FacetUtil.getWebContentFolderName(project);
      addFilesIfExistingToExistingIfilesList(jspFiles, existingIfiles, project, webContentFolderName + "/");
    } catch (CoreException e) {
      LoggingService.logError(TrinidadPlugin.getDefault(), e.getLocalizedMessage());
    }

    addFilesIfExistingToExistingIfilesList(resourceBundle, existingIfiles, project, OperationUtil.getSrcFolderName(project) + "/");
    return existingIfiles;
  }

  /**
   * Gets the associated template file name.
   *
   * @param ifile the template file name to retrieve the file for.
   * @param fv project facet version.
   * @return file associated with the template file name parameter passed in.
   * @throws IOException when there is a problem copying the file to the workspace .metadata location.
   * @throws URISyntaxException when the URI does not have a toURI() conversion.
   */
  public static File getTemplateFile(final IFile ifile, IProjectFacetVersion fv) throws IOException, URISyntaxException {
    // Both an unmapped name and a mapped path missing from the plugin throw
    // IllegalArgumentException instead of returning null.
    String templateFileRelativePath = templateFileMap.get(ifile.getName());
    if (templateFileRelativePath == null) { throw new IllegalArgumentException("Template file \"" + ifile.getName() + "\" not found in map."); }
    File templateFile = FacetUtil.getFileFromPlugin(TrinidadPlugin.getDefault(), templateFileRelativePath);
    if (!templateFile.exists()) { throw new IllegalArgumentException("Template file \"" + templateFileRelativePath + "\" not found in plugin " + TrinidadPlugin.getDefault().toString()); }
    return templateFile;
  }

  /**
   * Helper method to determine which files exist in the project so list the
   * files that will be replaced or backed up.
   *
   * @param filenames existing file names to be on the project and available.
   * @param iFileList container for the existing file that will be found based
   *                   on the filenames parameter.
   * @param project project to look for the existing file names.
   * @param filenamePrefix path prefix to be used to evaluate for existing the file names in the project.
   */
  public static void addFilesIfExistingToExistingIfilesList(final String[] filenames, final List<IFile> iFileList, final IProject project, final String filenamePrefix) {
    // The prefix must end with "/"; the callers append it, e.g. "<web folder>/" + "index.jsp".
    for (String filenameToAdd : filenames) {
      IFile iFile = project.getFile(filenamePrefix + filenameToAdd);
      // isAccessible lists only files that exist in an open project.
      if (iFile.isAccessible()) {
        iFileList.add(iFile);
      }
    }
  }
}
