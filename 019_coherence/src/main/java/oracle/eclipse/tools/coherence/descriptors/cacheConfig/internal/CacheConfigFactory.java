/*
 * Locates and loads the cache config model for a project or file. The project variant takes the
 * first source folder on the raw classpath and looks for coherence-cache-config.xml directly
 * inside it. It passes that file to the IFile variant, which wraps it in a workspace-backed XML
 * store. The store goes to the last variant, which instantiates the ICoherenceCacheConfig model
 * type over a root XML resource. The first two variants return null when something is absent or
 * when a checked exception has been logged.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.internal.CoherencePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;
import org.eclipse.sapphire.workspace.WorkspaceFileResourceStore;

/**
 * Factory for creating ICoherenceCacheConfig instances.
 *
 */
public final class CacheConfigFactory {

    public static final String COHERENCE_CACHE_CONFIG_XML = "coherence-cache-config.xml";

    /**
     * Returns an {@link ICoherenceCacheConfig} for given {@link IProject}
     *
     * @param project
     * @return an {@link ICoherenceCacheConfig}
     */
    public static ICoherenceCacheConfig getCoherenceCacheConfig(IProject project)
    {
        try
        {
            IPath srcPath = null;
            IJavaProject javaProject = JavaCore.create(project);

            // Guards against JavaCore yielding no Java project for the given project.
            if (javaProject != null)
            {
                // Only the first source entry counts: with entries src and test in that order,
                // only src is searched.
                for (IClasspathEntry entry : javaProject.getRawClasspath())
                {
                    if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE)
                    {
                        srcPath = entry.getPath();
                        break;
                    }
                }
            }

            // A project with no Java project or no source folder has no descriptor.
            if (srcPath == null)
            {
            	return null;
            }

            // The entry path is workspace-relative and includes the project segment, so it is
            // resolved from the workspace root; for example, /proj/src becomes
            // /proj/src/coherence-cache-config.xml.
            IPath filePath = srcPath.append(COHERENCE_CACHE_CONFIG_XML);
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);

            if (!file.exists())
            {
            	return null;
            }
            else
            {
                return getCoherenceCacheConfig(file);
            }
        }
        catch (final JavaModelException exception)
        {
            // A failure reading the raw classpath is logged and falls through to the null return.
            CoherencePlugin.log(exception);
        }

        return null;
    }

    /**
     * Create an {@link ICoherenceCacheConfig} instance.
     *
     * @param file the underlying {@link IFile} resource.
     * @return an {@link ICoherenceCacheConfig}.
     */
    public final static ICoherenceCacheConfig getCoherenceCacheConfig(final IFile file)
    {
        try
        {
            // A ResourceStoreException raised while building the store is logged and gives null.
            return getCoherenceCacheConfig(new XmlResourceStore(new WorkspaceFileResourceStore(file)));
        }
        catch (ResourceStoreException exception)
        {
            CoherencePlugin.log(exception);
        }

        return null;
    }

    public final static ICoherenceCacheConfig getCoherenceCacheConfig(final XmlResourceStore xmlResourceStore)
    {
        // Unlike the other variants, this one catches and logs nothing; it casts the instantiated
        // model to the descriptor interface.
        return (ICoherenceCacheConfig) ICoherenceCacheConfig.TYPE.instantiate(new RootXmlResource(xmlResourceStore));
    }
}
