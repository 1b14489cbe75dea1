package oracle.eclipse.tools.coherence.descriptors.override;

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
 * 
 * Factory class for coherence override model elements. 
 *
 */
public final class CoherenceOverrideFactory
{
    /**
     * The name of the coherence override file.
     */
    public static final String COHERENCE_OVERRIDE_XML = "tangosol-coherence-override.xml";//NOT NLS
    
    /**
     * Returns the coherence override for the project, or <code>null</code> if there is no file. 
     * @param project project whose first source folder is searched for the override file.
     * @return loaded coherence override, or <code>null</code>.
     */
    public static ICoherenceOverride getCoherenceOverride( final IProject project )
    {
        // Only the first source entry on the raw classpath is searched. An override file in any
        // later source folder is not found.
        try
        {
            IPath srcPath = null;
            // When the project has no source entry, or the file is absent, the result is null.
            final IJavaProject javaProject = JavaCore.create( project );

            if( javaProject != null )
            {
                for( IClasspathEntry entry : javaProject.getRawClasspath() )
                {
                    if( entry.getEntryKind() == IClasspathEntry.CPE_SOURCE )
                    {
                        srcPath = entry.getPath();
                        break;
                    }
                }
            }

            if( srcPath == null )
            {
                return null;
            }

            final IPath filePath = srcPath.append( COHERENCE_OVERRIDE_XML );
            final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile( filePath );

            if( !file.exists() )
            {
                return null;
            }

            return getCoherenceOverride( file );
        }
        catch( JavaModelException e )
        {
            // A classpath read failure is logged and treated the same as having no file.
            CoherencePlugin.log( e );
        }

        return null;
    }
    
    /**
     * Returns the coherence override for the given file.
     * @param file file to load as an override.
     * @return loaded coherence override file. 
     */
    public static ICoherenceOverride getCoherenceOverride( final IFile file )
    {
        try
        {
            // Returns null if the workspace store cannot be opened.
            return getCoherenceOverride( new XmlResourceStore( new WorkspaceFileResourceStore( file ) ) );
        }
        catch( ResourceStoreException e )
        {
            CoherencePlugin.log( e );
        }

        return null;
    }

    /**
     * Returns the coherence override for the given xml resource store.
     * @param xmlResourceStore containing the override model.
     * @return the loaded model.
     */
    public static ICoherenceOverride getCoherenceOverride( final XmlResourceStore xmlResourceStore )
    {
        // No existence check is done here. Callers pass a store that already exists.
        return ICoherenceOverride.TYPE.instantiate( new RootXmlResource(xmlResourceStore) );
    }
}
