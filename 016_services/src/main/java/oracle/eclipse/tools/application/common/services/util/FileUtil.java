package oracle.eclipse.tools.application.common.services.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * String constants and convenience methods for file-related tasks.
 *
 */
public class FileUtil {

  /**
   * Pass as the deep argument of getFiles to recurse into subfolders.
   */
  public static final boolean DEEP = true;

  /**
   * Removes the trailing extension from the given file name
   *
   * @param fileName file name with or without file extension
   * @return the file name with the trailing extension removed; if no extension is present,
   *         the file name is returned.
   */

  public static String removeFileExtension(final String fileName) {

    // Only the last dot counts, so "a.tar.gz" gives "a.tar".
    final int dotIndex = fileName.lastIndexOf('.');
    if (dotIndex < 0)
      return fileName;
    return fileName.substring(0, dotIndex);
  }

  /**
   * Return the file extension without the '.'
   *
   * @param fileName the source string
   * @return the File extension without the dot. '.'
   */
  public static String getFileExtension(String fileName)
  {
      if (fileName == null)
      {
          return null;
      }
      // A trailing dot yields an empty string rather than null.
      int index = fileName.lastIndexOf('.');
      if (index < 0)
      {
          return null;
      }
      return fileName.substring(index+1);
  }

  /**
   * Returns null instead of throwing when the file cannot be turned into a URL.
   */
  public static URL getFileUrl(File file) {
    URL res = null;

    try {
      res = file.toURL();
    } catch (MalformedURLException e) {
      res = null;
    }

    return res;
  }

  /**
   * Retrieves all files contained in the given parent container.
   *
   * @param parent parent container for which to search for files
   * @param deep   force recursion into subfolder
   * @return all files contained in the given parent container
   */
  public static List<IFile> getFiles(IContainer parent,
                                     final String fileExtension,
                                     final boolean deep) throws CoreException {
    // Fallback returned if the container reports no members.
    List<IFile> result = Collections.emptyList();
    IResource[] members;

    members = parent.members();

    if (members == null) {
      return result;
    } else {
      result = new ArrayList();
    }

    for (IResource res : members) {
      // Folders never appear in the result; only their files do, and only when deep is true.
      if (res.getType() == IResource.FOLDER) {
        if (deep) {
          result.addAll(getFiles((IContainer) res, fileExtension, true));
        }
      } else {
        if (res.getType() == IResource.FILE) {
          if (fileExtension != null) {
            // Extension match ignores case; a null extension takes every file.
            if (fileExtension.equalsIgnoreCase(res.getFileExtension())) {

              result.add((IFile) res);
            }
          } else {
            result.add((IFile) res);
          }
        }
      }
    }

    // The caller gets a read-only list.
    return Collections.unmodifiableList(result);
  }

  public static IPath getRelative(IContainer parent, IFile file) {
    // Path of the file relative to the parent container
    IPath containerPath = parent.getProjectRelativePath();
    IPath filePath = file.getProjectRelativePath();
    // Gives a path relative to the parent, e.g. parent "web" and file "web/pages/a.jsp" give
    // "pages/a.jsp".
    IPath relativePath = filePath.makeRelativeTo(containerPath);
    return relativePath;
  }

}
