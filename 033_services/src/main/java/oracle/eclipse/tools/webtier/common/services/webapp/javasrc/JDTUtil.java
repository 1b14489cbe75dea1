package oracle.eclipse.tools.webtier.common.services.webapp.javasrc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.Activator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJarEntryResource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Some common JDT util methods.
 * 
 */
public class JDTUtil
{
    /**
     * For a project return the source folders which are resources of the project (not jar files for
     * example)
     * 
     * @param project
     * 
     * @return a List<IResource> of directories for non-accessible projects an empty list is
     * returned
     */
    public static List<? extends IResource> getSourceFolders(final IProject project)
    {
        // Starts as the shared immutable empty list, so a null or inaccessible project, or a
        // failed lookup before the ArrayList is made, returns an empty list rather than null;
        // callers must not add to it.
        List<IResource> resultList = Collections.emptyList();
        
        final IJavaProject jpr = JavaCore.create(project);
        
        if ((jpr != null) && jpr.getProject().isAccessible())
        {
            try
            {
                final IPackageFragmentRoot[] packageFragmentRoots =
                    jpr.getAllPackageFragmentRoots();

                resultList = new ArrayList<IResource>();

                for (final IPackageFragmentRoot root : packageFragmentRoots)
                {
                    // Keeps only source roots whose resource lies in this very project, which
                    // drops source folders contributed by required projects that
                    // getAllPackageFragmentRoots also reports.
                    if ((root.getKind() == IPackageFragmentRoot.K_SOURCE) &&
                        root.getResource().getProject().equals(jpr.getProject()))
                    {
                        resultList.add(root.getResource());
                    }
                }

                // On a JavaModelException the list may be empty or partly filled; the exception is
                // logged and never rethrown.
                return resultList;
            }
            catch (final JavaModelException e)
            {
                LoggingService.logException(Activator.getDefault(), e);
            }
        }

        return resultList;
    }
    
    /**
     * Walks through all roots of the specified project and finds the specified resource relative to
     * any element of the classpath. The package specifies a fully qualified package.
     * 
     * @param project
     * @param packageName
     * @param fileName
     * @return the file found, or null if there is none
     */
    public static IFile findResource(IProject project, String packageName, String fileName)
    {
        // No accessibility or null check here, unlike the other methods; a JavaModelException is
        // logged and null is returned.
        IJavaProject javaProject = JavaCore.create(project);
        try
        {
            IPackageFragmentRoot[] roots = javaProject.getAllPackageFragmentRoots();
            for (IPackageFragmentRoot root : roots)
            {
                IPackageFragment packageFragment = root.getPackageFragment(packageName);
                if (packageFragment != null && packageFragment.exists())
                {
                    // A named package is searched through its non-Java resources, because those
                    // include entries inside jars, not only workspace files.
                    if (!packageFragment.isDefaultPackage())
                    {
                        //  look for the file among the non-java resources of the package fragment
                        for (Object resObject : packageFragment.getNonJavaResources())
                        {
                            if (resObject instanceof IFile &&
                                ((IFile) resObject).getName().equals(fileName))
                            {
                                return (IFile) resObject;
                            }
                            else if (resObject instanceof IJarEntryResource)
                            {
                                IJarEntryResource jarEntry = (IJarEntryResource) resObject;
                                // For a jar entry the match returns the package fragment's own
                                // resource, and only when that resource is a file, so a match
                                // inside a jar yields no IFile when the fragment has no file
                                // resource.
                                if (fileName != null && jarEntry.isFile() &&
                                    fileName.equals(jarEntry.getName()))
                                {
                                    IResource res = packageFragment.getResource();
                                    if (res != null && res.getType() == IResource.FILE)
                                    {
                                        return (IFile) res;
                                    }
                                }
                            }
                        }
                    }
                    //  For the default package, look for the file in the underlying container.
                    else
                    {
                        // The default package has no folder of its own; the file is looked up
                        // directly in the root's container, so fileName may hold a relative path
                        // there.
                        IResource underlyingResource = packageFragment.getUnderlyingResource();
                        if (underlyingResource instanceof IContainer)
                        {
                            IResource resObject =
                                ((IContainer) underlyingResource).findMember(fileName);
                            if (resObject != null && resObject.exists() &&
                                resObject.getType() == IResource.FILE)
                            {
                                return (IFile) resObject;
                            }
                        }
                    }
                }
            }
        }
        catch (JavaModelException e)
        {
            LoggingService.logException(Activator.getDefault(), e);
        }

        // Roots are tried in classpath order and the first match wins; null means nothing matched
        // or the lookup failed.
        return null;
    }
    
    /**
     * Get the package fragment roots with paths to jars on the classpath
     * 
     * @param project
     * @param containerKind
     * 
     * @return as list possibly empty but never null
     */
    public static List<IPackageFragmentRoot> getJarRoots(
        final IProject project, final int containerKind)
    {
        // Same empty-list rule as getSourceFolders: never null, and the empty case is immutable.
        List<IPackageFragmentRoot> resultList = Collections.emptyList();

        final IJavaProject jpr = JavaCore.create(project);

        if ((jpr != null) && jpr.getProject().isAccessible())
        {
            try
            {
                final IPackageFragmentRoot[] packageFragmentRoots =
                    jpr.getAllPackageFragmentRoots();
                resultList = new ArrayList<IPackageFragmentRoot>();

                for (final IPackageFragmentRoot root : packageFragmentRoots)
                {
                    if (root.getKind() == IPackageFragmentRoot.K_BINARY)
                    {
                        // Only binary roots reached through a container or library entry are
                        // considered; a library entry has no container and counts as an
                        // application entry.
                        IClasspathEntry entry = root.getRawClasspathEntry();

                        if (entry != null &&
                            (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER ||
                             entry.getEntryKind() == IClasspathEntry.CPE_LIBRARY))
                        {
                            IClasspathContainer container =
                                JavaCore.getClasspathContainer(entry.getPath(), jpr);
                            // A container root matches when its kind equals containerKind.
                            if ((container != null && container.getKind() == containerKind) ||
                                (container == null &&
                                 entry.getEntryKind() == IClasspathEntry.CPE_LIBRARY &&
                                 containerKind == IClasspathContainer.K_APPLICATION))
                            {
                                resultList.add(root);
                            }
                        }
                    }
                }

                return resultList;
            }
            catch (final JavaModelException e)
            {
                LoggingService.logException(Activator.getDefault(), e);
            }
        }

        return resultList;
    }
}
