package oracle.eclipse.tools.webtier.common.services.util;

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

public class FileUtil {
    
    /**
     * Pass this as the deep argument of getFiles to recurse into folders.
     */
    public static final boolean DEEP = true;
    
    /**
     * Removes the file extension from <code>fileName</code>.
     * 
     * @param fileName  the file name to remove extension from. This
     *                  is expected to be a simple name (e.g., foo.jpg)
     *                  as opposed to a URL.
     *                  
     * return the file name, without the extension. If there is no
     * extsion, the original <code>fileName</code> is returned.
     */
    public static String removeFileExtension(String fileName) {
        // The last dot is used. Example: "a.tar.gz" gives "a.tar", and ".project" gives "".
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex < 0) {
            return fileName;
        }
        return fileName.substring(0, dotIndex);
    }
    
    /**
     * Gets the file extension of <code>fileName</code>.
     * 
     * @param fileName  the file name to get extension of. This
     *                  is expected to be a simple name (e.g., foo.jpg)
     *                  as opposed to a URL.
     *                  
     * return the extension of <code>fileName</code>, or <code>null</code>
     * if <code>fileName</code> has no extension.
     */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return null;
        }
        // Null input returns null here. removeFileExtension has no such check.
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex < 0) {
            return null;
        }
        // The result has no leading dot. Example: "foo.jpg" gives "jpg", and "foo." gives "".
        return fileName.substring(dotIndex + 1);
    }
    
    /**
     * Converts a <code>File</code> into a <code>URL</code>. If the
     * conversion fails, the method returns <code>null</code>.
     * 
     * @param file  theFile to convert into a URL.
     * @return      the <code>URL</code> URL that corresponds to <code>file</code>.
     */
    public static URL getFileUrl(File file) {
        try {
            // A MalformedURLException becomes null, so callers must check for null.
            return file.toURL();
        }
        catch (MalformedURLException mue) {
            return null;
        }
    }

    /**
     * Retrieves list of <code>IFile</code>s in a <code>IContainer</code>. 
     * @param container the container to get contents of
     * @param extension the file extensions to filter the contents. A null
     *                  value implies no filtering
     * @param deep      if true the method recursively goes through the folders
     * @throws CoreException when unable to process resource.
     * @return the list of files in <code>container</code>. If no files are
     *         are found, an empty list is returned. The returned
     *         list is not modifiable.
     */
    public static List<IFile> getFiles(IContainer container, 
                                       String extension, 
                                       boolean deep) throws CoreException {
        List<IFile> result = Collections.emptyList();
        // Only direct members are listed. Subfolders are walked below, and only when deep is true.
        IResource files [] = container.members();
        if (files == null) {
            return result;
        }
        // A fresh list is built so that results from nested folders can be added to it.
        result = new ArrayList<IFile>();
        for (IResource res : files) {
            if (res.getType() == IResource.FOLDER) {
                if (deep) {
                    // Each recursive call returns its own unmodifiable list. That list is copied
                    // into this one.
                    result.addAll(getFiles((IContainer)res, extension, true));
                }
            }
            else if (res.getType() == IResource.FILE) {
                if (extension != null) {
                    // The extension is given without a dot and compared ignoring case, so "JSP"
                    // matches "a.jsp". Files with no extension never match a non-null filter.
                    if (extension.equalsIgnoreCase(res.getFileExtension())) {
                        result.add((IFile)res);
                    }
                }
                else {
                    result.add((IFile)res);
                }
            }
        }
        // The empty and filled results are both unmodifiable.
        return Collections.unmodifiableList(result);
    }

    /**
     * Calculates the relative path of <code>parent</code> with <code>file</code>
     * in a way that resulting path can be used as the sub-path for <code>parent</code>.
     * 
     * @param parent  the container 
     * @param file    the file in <code>parent</code> for which 
     *                the relative path must be computed.
     * @return        the relative path of <code>parent</code> to <code>file</code>.
     */
    public static IPath getRelative(IContainer parent, IFile file) {
        IPath containerPath = parent.getProjectRelativePath();
        IPath filePath = file.getProjectRelativePath();
        // Both paths are project-relative. Example: folder "web" and file "web/pages/a.jsp" give
        // "pages/a.jsp".
        IPath relativePath = filePath.makeRelativeTo(containerPath);
        return relativePath;
    }
}
