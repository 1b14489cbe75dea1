/*
 * Lists the paths of files inside the application jars on a project's build path that carry a
 * given extension, without recording which jar each came from. The jar roots are chosen once in
 * the constructor by JDTUtil.getJarRoots; getResources then scans each root's top-level non-Java
 * entries and each existing package's, and addResources recurses through jar directories, adding
 * relative paths to one shared set.
 */
package oracle.eclipse.tools.webtier.common.services.webapp.javasrc;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.Activator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IJarEntryResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

/**
 * For a Project keeps track of all resources in jars.
 * 
 */
@SuppressWarnings("restriction")
public class JarUriResolver
{
    private final IProject _project;

    private final List<IPackageFragmentRoot> _jarRoots;

    /**
     * Create a resolver
     * 
     * @param project
     */
    public JarUriResolver(final IProject project)
    {
        _project = project;
        _jarRoots = JDTUtil.getJarRoots(_project, IClasspathContainer.K_APPLICATION);
    }

    /**
     * Get resources in jars with a certain file extension
     * 
     * @param fileExtension
     * 
     * @return a Set<IPath> with relative paths possibly empty but never null
     */
    public Set<IPath> getResources(final String fileExtension)
    {
        Assert.isNotNull(fileExtension);
        
        // Only the relative path is kept, so the same path in two jars, for example META-INF/a.tld
        // in both, collapses to a single entry.
        Set<IPath> result = new HashSet<IPath>();

        try
        {
            for (IPackageFragmentRoot jarRoot : _jarRoots)
            {
                Object[] resources = jarRoot.getNonJavaResources();
                addResources(resources, fileExtension, result);

                for (IJavaElement elem : jarRoot.getChildren())
                {
                    if (elem.getElementType() == IJavaElement.PACKAGE_FRAGMENT)
                    {
                        final IPackageFragment pkg = (IPackageFragment) elem;
                        
                        // Packages that do not exist are skipped before their non-Java resources
                        // are requested.
                        if (pkg.exists())
                        {
                        resources = pkg.getNonJavaResources();
                        addResources(resources, fileExtension, result);
                        }
                    }
                }
            }
        }
        catch (JavaModelException e)
        {
            // Logged only; paths found before the failure are still returned, and the remaining
            // roots are not scanned.
            LoggingService.logException(Activator.getDefault(), e);
        }

        return result;
    }
    
    /**
     * Add resources with the specified extension
     * 
     * @param nonJavaResources
     * @param fileExtension
     * @param paths
     */
    protected void addResources(
        final Object[] nonJavaResources, final String fileExtension, Set<IPath> paths)
    {
        Assert.isNotNull(fileExtension);
        
        for (Object object : nonJavaResources)
        {
            // Objects that are not jar entries are ignored.
            if (object instanceof IJarEntryResource)
            {
                IJarEntryResource jarEntry = (IJarEntryResource) object;
                
                if (jarEntry.isFile())
                {
                    IPath path = jarEntry.getFullPath();

                    // Case-insensitive, so "TLD" matches "a.tld"; a file without an extension
                    // gives null and is never added.
                    if (fileExtension.equalsIgnoreCase(path.getFileExtension()))
                    {
                        // The leading slash is dropped, so /META-INF/a.tld becomes META-INF/a.tld.
                        paths.add(path.makeRelative());
                    }
                }
                else
                {
                    // Directories are descended into, reusing the same extension and result set.
                    addResources(jarEntry.getChildren(), fileExtension, paths);
                }
            }
        }
    }
}
