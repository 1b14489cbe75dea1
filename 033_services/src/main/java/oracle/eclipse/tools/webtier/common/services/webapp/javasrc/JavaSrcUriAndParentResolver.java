/*
 * Finds files with a given extension under the project's own source folders and pairs each one
 * with its folder. The constructor takes the folder list once from JDTUtil.getSourceFolders;
 * getResources then lists the files of each accessible folder through FileUtil.getFiles and
 * records each accessible file as a ProjectParentAndResource made of the folder's workspace path
 * and the file's path computed against that folder.
 */
package oracle.eclipse.tools.webtier.common.services.webapp.javasrc;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.util.FileUtil;
import oracle.eclipse.tools.application.common.services.webapp.javasrc.ParentAndResource;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.Activator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * For a Project looks in the source folders and finds the files with the specified extension.
 * 
 */
public class JavaSrcUriAndParentResolver
{
    private final List<? extends IResource> _mPackageRoots;

    private final IProject _project;

    /**
     * Create a resolver
     * 
     * @param project
     */
    public JavaSrcUriAndParentResolver(final IProject project)
    {
        _project = project;
        _mPackageRoots = JDTUtil.getSourceFolders(_project);
    }

    /**
     * Get resources in source folders with a certain file extension
     * 
     * @param fileExtension
     * 
     * @return a Set of ProjectParentAndResource instances possibly empty but never null
     */
    public Set<ParentAndResource> getResources(final String fileExtension)
    {
        Set<ParentAndResource> result = new HashSet<ParentAndResource>();

        for (IResource packageRoot : _mPackageRoots)
        {
            // Only folder roots are scanned; a source root that is the project itself has type
            // PROJECT and is skipped.
            if (packageRoot.getType() == IResource.FOLDER)
            {
                IFolder packageFolder = (IFolder) packageRoot;
                
                if (!packageFolder.isAccessible())
                {
                    continue;
                }
                  
                // The try sits inside the loop, so an error in one folder is logged and the
                // remaining folders are still scanned.
                try
                {
                    List<IFile> files =
                        FileUtil.getFiles(packageFolder, fileExtension, true);
                    
                    for (IFile propFile : files)
                    {
                        if (!propFile.isAccessible())
                        {
                            continue;
                        }
                        
                        // Computed against the source folder, so the same relative path found in
                        // two folders gives two pairs that differ only by parent.
                        IPath relativePath =
                            FileUtil.getRelative(
                                (IContainer) packageRoot, propFile);
                        // The parent is the full workspace path, such as /web/src, whose simple
                        // name is then "src".
                        result.add(new ProjectParentAndResource(packageFolder.getFullPath(), relativePath));
                    }
                }
                catch (CoreException e)
                {
                    LoggingService.logException(Activator.getDefault(), e);
                }
            }
        }

        return result;
    }
}
