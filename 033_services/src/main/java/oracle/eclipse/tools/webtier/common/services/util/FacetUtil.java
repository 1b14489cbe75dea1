package oracle.eclipse.tools.webtier.common.services.util;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Pattern;

import oracle.eclipse.tools.common.operations.OperationUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.webtier.common.services.Activator;
import oracle.eclipse.tools.webtier.common.services.webapp.WebAppCopier;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetUninstallConfig;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.osgi.framework.Bundle;

/**
 * Utility class for working with facets.
 */
public class FacetUtil
{
  public static final String DISABLE_FACET_DIALOGS_PROPERTY = "oracle.eclipse.tools.webtier.facet.dialog.disable";

  /**
   * Uninstalls the libraries from a library config (the model).
   * @param config
   * @param monitor
   * @throws CoreException
   */
  public static void uninstallLibraries(final LibraryFacetUninstallConfig config, final IProgressMonitor monitor)
    throws CoreException
  {

    // One unit of work, given in full to the uninstall delegate.
    ProgressMonitorUtil.beginTask(monitor, 1);
    try
    {
      config.getLibraryUninstallDelegate().execute(ProgressMonitorUtil.submon(monitor, 1));
    }
    finally
    {
      // Runs even if the delegate throws, so the monitor is always closed.
      ProgressMonitorUtil.done(monitor);
    }
  }

  /**
   * Refresh the given project.
   * @param project
   */
  public static void refreshProject(final IProject project) {

    final IPath projectLocation = project.getLocation();
    // get a project handle
    final IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    // The project is found again from its file system location; a location outside the workspace
    // gives null and a NullPointerException on refresh.
    final IResource projectResource = workspaceRoot.getContainerForLocation(projectLocation);
    try
    {
      // refresh project

      projectResource.refreshLocal(IResource.DEPTH_INFINITE, null);
    }
    catch (CoreException e)
    {

      // A failed refresh is only logged; callers go on as if it worked.
      LoggingService.logError(Activator.getDefault(), e.getLocalizedMessage());
    }

  }

  /**
   * Get the os specific path that points to web content. Cannot 
   * assume to match the default of WebContent. Get from the 
   * project.
   * @param project
   * @return
   */
  public static IPath getWebContentPath(final IProject project) {

    // An empty relative path resolves to the web content root itself.
    return FacetUtil.resolveConfigPath(project, "");
  }
  
  /**
   * Get the os specific path that points to WEB-INF.
   * @param project
   * @return
   */
  public static IPath getWebInfPath(final IProject project) {

    return FacetUtil.resolveConfigPath(project, "WEB-INF");
  }

  /**
   * Get the web content folder. It is not guaranteed that  the web content
   * foler is named "Web Content" and the project is not guaranteed to be at its root.
   * @param project
   * @return
   */
  public static File getWebContentFolder(final IProject project) {

    return FacetUtil.getWebContentPath(project).toFile();
  }
  
  /**
   * Get the WEB-INF folder. It is not guaranteed that the WEB-INF folder 
   * exists.
   * @param project
   * @return
   */
  public static File getWebInfFolder(final IProject project) {

    return FacetUtil.getWebInfPath(project).toFile();
  }

  /**
   * Get project root path.
   * @param project
   * @return
   */
  public static File getWebProjectFolder(final IProject project) {

    // Uses the project location URI, so it throws if the project has no local location.
    return new File(project.getLocationURI());
  }
  
  /**
   * Get project's source folder path. Usually this will be "project/src" but in some cases (e.g. Facelets project) 
   * this will be project/WebContent/src.
   * 
   * @param project
   * @return
   */
  public static File getWebProjectSrcFolder(final IProject project) throws CoreException {

    return new File(OperationUtil.getSrcFolderResource(project).getLocationURI());
  }

  /**
   * Get a folder path from a non-library web bundle.
   * @param plugin - Activator for the bundle containing the folder
   * @param folder - Folder name (e.g. web-templates/facelets/src)
   * @return A file object corresponding to the folder
   * @throws IOException
   */
  public static File getBundleFolder(final Plugin plugin, final String folder) throws IOException, URISyntaxException {

    final Bundle bundle = plugin.getBundle();
    // getEntry returns null when the folder is absent from the bundle.
    final URL bundleUrl = bundle.getEntry(folder);
    final URL fileUrl = FileLocator.toFileURL(bundleUrl);
    File folderDirectory;
    // On some platforms the file URL is not a valid URI and the toURI() call
    // will throw an exception, so fall back to the URL's path.
    try {
      // A URL with unescaped characters such as spaces fails toURI, so the raw path is used
      // instead.
      folderDirectory = new File(fileUrl.toURI());
    } catch (final URISyntaxException ex) {
      folderDirectory = new File(fileUrl.getPath());
    }
    return folderDirectory;
  }
  
  /**
   * Get a file object from a non-library web bundle.
   * @param plugin - Activator for the bundle containing the file
   * @param relativePathForFile - relative Bundle path to file inside plugin.
   * @return A file object corresponding to the folder
   * @throws IOException
   */ 
  public static File getFileFromPlugin(final Plugin plugin, final String relativePathForFile) throws IOException, URISyntaxException {

    final Bundle bundle = plugin.getBundle();
    final URL bundleUrl = bundle.getEntry(relativePathForFile);
    final URL fileUrl = FileLocator.toFileURL(bundleUrl);
    // Unlike getBundleFolder there is no fallback; a URL that is not a valid URI throws
    // URISyntaxException.
    final File file = new File(fileUrl.toURI());
    return file;    
  }
  
  /**
   * Resolve the specified project configuration path. 
   * 
   * @param project - IProject
   * @param jsfConfigPath - The sub-folder to resolve
   * @return - The absolute path (on the file system)
   */
  public static IPath resolveConfigPath (final IProject project, final String jsfConfigPath) {

    // Unlike getWebContentFolderIResource, no null checks are made; a project with no component
    // fails with NullPointerException.
    return ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder().getLocation().append(new Path(jsfConfigPath));
  } 
  
  /**
   * Copies the provided source folder to the provided target folder.
   * @param sourceFolder
   * @param targetFolder
   * @throws IOException
   */
  public static final Map<File, File> copyFiles(final File sourceFolder, final File targetFolder) throws IOException {
    
    // Overwrites existing files, excludes nothing, and returns null when no pre-existing files
    // were found.
    return copyFiles(sourceFolder, targetFolder, null, true, null);
  }
  
  /**
   * Copies the provided source folder to the provided target folder.
   * @param sourceFolder
   * @param targetFolder
   * @param map
   * @param overwrite
   * @param excludePatterns
   * @return
   * @throws IOException
   */
  public static final Map<File, File> copyFiles(final File sourceFolder, final File targetFolder, final Map<File, File> map, final boolean overwrite,
      final Pattern[] excludePatterns) throws IOException {
   
    final WebAppCopier copier = new WebAppCopier(sourceFolder, targetFolder, overwrite, excludePatterns);
    copier.copy();
    
    final Map<File, File> existingFiles = copier.getExistingFiles();
    // When files already existed they are merged into the caller's map, or returned alone if no
    // map was given; otherwise the given map, which may be null, is returned unchanged.
    if (existingFiles != null && existingFiles.size() > 0) {
      if (map == null) {
        return existingFiles;
      }
      else {
        map.putAll(existingFiles);
        return map;        
      }
    }
    return map;
  }  
  
  /**
   * For utility methods, which need the name of the web content folder, for example "WebContent".
   * @param project
   * @return
   * @throws CoreException
   */
  public static String getWebContentFolderName(final IProject project) throws CoreException {
  
    final IResource resource = getWebContentFolderIResource(project);
    return resource.getName();
  }

  /**
   * Gets web content folder as an IResource
   * @param project
   * @return
   * @throws CoreException
   */
  public static IContainer getWebContentFolderIResource(final IProject project)
    throws CoreException
  {

    // Each missing step of the chain raises the same CoreException, so callers cannot tell which
    // step failed.
    final IVirtualComponent component = ComponentCore.createComponent(project);
    if (component == null)
    {
      throw cannotResolveProjectPathException();
    }

    final IVirtualFolder rootFolder = component.getRootFolder();
    if (rootFolder == null)
    {
      throw cannotResolveProjectPathException();
    }

    final IContainer underlyingFolder = rootFolder.getUnderlyingFolder();
    if (underlyingFolder == null)
    {
      throw cannotResolveProjectPathException();
    }

    return underlyingFolder;
  }

  /**
   * Checks to see if a system property called oracle.eclipse.tools.webtier.facet.dialog.disable
   * has been set to true.  If so, dialogs will not be displayed for facet installs/uninstalls.
   *
   * @return  true if the dialogs should not be shown, false if they should be displayed when needed
   */
  public static boolean areDialogsDisabled()
  {
    // Only the text "true", in any case, disables dialogs; an unset property means dialogs are
    // shown.
    return Boolean.valueOf(System.getProperty(DISABLE_FACET_DIALOGS_PROPERTY, "false"));
  }

  public static boolean areDialogsEnabled()
  {
    return ! areDialogsDisabled();
  }

  /**
   * Deletes the given set of Iterable files, then removes known folders left empty.
   *
   * @param project    the project the files belong to
   * @param fv         not used
   * @param monitor
   * @param files  list of files to be deleted
   */
  public static void deleteIFiles(final IProject project, final IProjectFacetVersion fv, final IProgressMonitor monitor,
                                   final Iterable files)
  {

    for (Object selectedIfile : files)
    {
      if (!(selectedIfile instanceof IFile))
      {
        // One non-IFile element aborts the loop, leaving earlier files deleted and the
        // empty-folder cleanup skipped.
        throw new IllegalArgumentException("Expected argument of type IFile");
      }

      // Files that are missing or closed are skipped, not reported.
      if (((IFile) selectedIfile).isAccessible())
      {

        try
        {
          ((IFile) selectedIfile).delete(true, monitor);
        }
        catch (CoreException e)
        {
          // A failed delete is logged and the rest of the list is still processed.
          LoggingService.logError("oracle.eclipse.tools.webtier.common.services", e.getLocalizedMessage());

        }
      }
    }
    // Runs after all deletions so that folders emptied by them can go.
    deleteEmptyDirs(project);
  }

  /**
   * Deletes the given set of IFiles.
   *
   * @param project    the project the files belong to
   * @param fv         not used
   * @param monitor
   * @param files  array of files to be deleted
   */
  public static void deleteIFiles(final IProject project, final IProjectFacetVersion fv, final IProgressMonitor monitor,
                                  final Object[] files)
  {
    deleteIFiles(project, fv, monitor, Arrays.asList(files));
  }
  
  /**
   * Delete the config and pages dirs of the web content folder if they are empty.
   * @param webProject
   */
  private static void deleteEmptyDirs(final IProject webProject) {
    
    final String webContentFolder = FacetUtil.getWebContentFolder(webProject).getAbsolutePath();
    // Only these two fixed folders under web content are checked.
    deleteEmptyDir(webContentFolder + "/" + "WEB-INF/config");
    deleteEmptyDir(webContentFolder + "/" + "pages");
  }
  
  /**
   * Delete dirName if it is empty.
   * @param dirName
   */
  private static void deleteEmptyDir(final String dirName) {
    final File dir = new File(dirName);
    if (dir.exists() && dirHasNoFiles(dir)) {
      // File.delete removes only an empty directory and its result is ignored.
      dir.delete();
    }
  }
  
  /**
   * Does configDir contain any files?
   * @param configDir
   * @return True if configDir is empty, false otherwise.
   */
  private static boolean dirHasNoFiles(final File configDir) {
    
    // list() returns null when the path is not a readable directory, which throws
    // NullPointerException here.
    if (configDir.list().length == 0) {
      return true;
    }
    return false;
  }
  
  private static CoreException cannotResolveProjectPathException()
  {
    return new CoreException(new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.common.services", "Cannot resolve project config path"));
  }

}
