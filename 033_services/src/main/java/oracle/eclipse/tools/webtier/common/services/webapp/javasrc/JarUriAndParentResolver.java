/*
 * Collects, for one project, the files inside the application jars on its build path whose
 * extension matches, and pairs each file with the jar it came from. The constructor fixes the list
 * of jar roots once through JDTUtil.getJarRoots, so later classpath changes need a new resolver.
 * getResources walks each root's top-level non-Java entries and those of each existing package,
 * while addResources descends into jar directories and turns each matching file into a
 * JarParentAndResource in one shared set.
 */
package oracle.eclipse.tools.webtier.common.services.webapp.javasrc;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.webapp.javasrc.ParentAndResource;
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
 * For a Project keeps track of all resources in jars available to the project.
 * 
 */
public class JarUriAndParentResolver
{
    private final IProject _project;

    /**
     * Binary roots reached through application containers or plain library entries, as chosen by
     * JDTUtil.getJarRoots; never null.
     */
    private final List<IPackageFragmentRoot> _jarRoots;

    /**
     * Create a resolver
     * 
     * @param project
     */
    public JarUriAndParentResolver(final IProject project)
    {
        _project = project;
        _jarRoots = JDTUtil.getJarRoots(_project, IClasspathContainer.K_APPLICATION);
    }

    /**
     * Get resources in jars with a certain file extension
     * 
     * @param fileExtension
     * 
     * @return a Set of JarParentAndResource instances possibly empty but never null
     */
    public Set<ParentAndResource> getResources(final String fileExtension)
    {
        Assert.isNotNull(fileExtension);
        
        // Keyed on parent plus resource, so the same relative path in two different jars yields
        // two entries, while an identical pair added again is kept once.
        Set<ParentAndResource> result = new HashSet<ParentAndResource>();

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
            // A failure ends the walk for all remaining roots, but the pairs already gathered are
            // still returned.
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
        final Object[] nonJavaResources, final String fileExtension, Set<ParentAndResource> paths)
    {
        Assert.isNotNull(fileExtension);
        
        for (Object object : nonJavaResources)
        {
            if (object instanceof IJarEntryResource)
            {
                IJarEntryResource jarEntry = (IJarEntryResource) object;
                
                if (jarEntry.isFile())
                {
                    IPath path = jarEntry.getFullPath(); // path of the resource within the jar

                    // The match ignores case, so "xml" also takes "faces-config.XML"; a name with
                    // no extension gives null and never matches.
                    if (fileExtension.equalsIgnoreCase(path.getFileExtension()))
                    {
                        // makeRelative drops the leading slash, so /META-INF/a.tld is stored as
                        // META-INF/a.tld next to the path of its jar.
                        paths.add(new JarParentAndResource(getParentPath(jarEntry), path.makeRelative()));
                    }
                }
                else
                {
                    // A directory entry is never added itself; its children are scanned
                    // recursively with the same extension and the same set.
                    addResources(jarEntry.getChildren(), fileExtension, paths);
                }
            }
        }
    }
    
    /**
     * Get the path for the jar that has this resource
     * 
     * @param jarEntry
     * 
     * @return IPath
     */
    protected IPath getParentPath(final IJarEntryResource jarEntry)
    {
        IPackageFragmentRoot root = jarEntry.getPackageFragmentRoot();
        
        // The path of the jar root holding the entry, or null when the entry reports no root.
        return ((root == null) ? null : root.getPath());
    }
}
