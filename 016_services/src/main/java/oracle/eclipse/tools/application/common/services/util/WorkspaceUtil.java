/*
 * Maps file and jar URLs to Eclipse workspace resources. convertToResource first turns the URL
 * into a local File through UrlUtil.getUrlFile. When a project is given, it tries a direct lookup
 * under that project's location. Otherwise, or if that fails, it asks the workspace root for every
 * file or container at that location and prefers the one whose project has the same location as
 * the given project. convertToIFile and UrlToProject build on that lookup, and UrlToProject first
 * reduces a jar URL to the URL of the jar file.
 */
package oracle.eclipse.tools.application.common.services.util;

import java.io.File;
import java.net.URI;
import java.net.URL;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * Contains methods for simplifying work with the workspace in Eclipse.
 */
public class WorkspaceUtil {

    public static IFile convertToIFile(IProject project, URL url) {

        IResource resource = convertToResource(project, url);
        // Any resource that is not a file, such as a folder or project, gives null.
        if ((resource != null) && (resource.getType() == IResource.FILE)) {
            return (IFile) resource;
        }

        return null;
    }

    public static IResource convertToResource(IProject project, URL url) {

        File f = UrlUtil.getUrlFile(url);
        if (f == null) {
            return null;
        }

        URI uri = f.toURI();
        // Directories resolve to containers, so the result may be a folder or a whole project.
        if (f.isDirectory()) {
            if (null != project) {
                IResource fastResSearch = tryOptimizedResolve(project, uri, false);
                if (fastResSearch != null) {
                    return fastResSearch;
                }
            }

            IContainer[] containers =
                ResourcesPlugin.getWorkspace().getRoot().findContainersForLocationURI(uri);
            // A single container match is returned whichever project owns it.
            if (containers.length == 1) {
                return containers[0];
            }
            // With several matches, a null project takes the first one. Otherwise only a container
            // whose project location equals the given project's location is returned, and null if
            // none does.
            if (containers.length > 1) {
                if (project == null) {
                    return containers[0];
                } else {
                    for (IContainer container : containers) {
                        if (container.getProject().getLocation().equals(project.getLocation())) {
                            return container;
                        }
                    }
                }
            }
            return null;
        }
        if (project != null) {
            IResource fastResSearch = tryOptimizedResolve(project, uri, true);
            if (fastResSearch != null) {
                return fastResSearch;
            }
        }

        IFile[] files =
            ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(uri);
        // For files, even a single match is returned only if no project was given or its project's
        // location equals the given one.
        if (files.length == 1) {
            if (project == null) {
                return files[0];
            } else if (files[0].getProject().getLocation().equals(project.getLocation())) {
                return files[0];
            }
        } else if (files.length > 1) {
            if (project == null) {
                return files[0];
            } else {
                for (IFile file : files) {
                    if (file.getProject().getLocation().equals(project.getLocation())) {
                        return file;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Relativizing against the project location gives a relative URI only when the resource lies
     * inside the project. For project file:/ws/p/ and file:/ws/p/src/A.java the result is
     * "src/A.java". An empty relative path for a directory means the project root itself. Only
     * resources that exist are returned, and null sends the caller on to the workspace-wide
     * search.
     */
    private static IResource tryOptimizedResolve(IProject project, URI uri, boolean isFile) {

        URI projectLocationURI = project.getLocationURI();
        URI relativize = projectLocationURI.relativize(uri);

        if (!relativize.isAbsolute()) {
            if (isFile) {
                IFile file = project.getFile(relativize.getPath());
                if (file.exists()) {
                    return file;
                }
            } else {
                if (relativize.getPath().length() == 0) {
                    return project;
                }
                IFolder folder = project.getFolder(relativize.getPath());
                if (folder.exists()) {
                    return folder;
                }
            }
        }
        return null;
    }

    /**
     * Get IFile for File stored in the workspace.
     * 
     * @param file
     *            File object
     * @return IFile object or null
     */
    public static IFile getWorkspaceFile(File file) {

        Path path = new Path(file.getAbsolutePath());
        // getFileForLocation gives null when the path is not inside any workspace project.
        IFile iFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
        if (iFile == null)
            return null;
        else
            return iFile;
    }

/**
     * Return the workspace project containing the resource at the given URL.
     * @param url URL of a file, folder or jar in the workspace
     * @return the containing project, or null
     */
    public static IProject UrlToProject(URL url)
    {
        // For a jar URL, the project that holds the jar file is looked up. A jar URL without '!'
        // becomes null, which convertToResource answers with null.
        URL fixedUrl = url;
        if(UrlUtil.isJarUrl(fixedUrl))
        {
            fixedUrl = UrlUtil.getJarFileUrl(fixedUrl);
        }
        // No project is given, so the first matching resource wins.
        IResource resource = convertToResource((IProject)null, fixedUrl);
        if(resource != null)
            return resource.getProject();

        return null;
    }

}
