/*
 * Resolves the system ids of Coherence DTDs and XSDs, for a file in the workspace, to schema
 * files. Each id in a fixed list is resolved to an entry of the same name inside the coherence.jar
 * found on the project's resolved classpath. The id coherence-override.dtd is instead mapped to a
 * DTD bundled with the plugin. Which bundled DTD is used depends on a Coherence version read from
 * a marker comment in the file, or else from the project's Coherence facet. Returns null whenever
 * it cannot resolve the id.
 */
package oracle.eclipse.tools.coherence.internal;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.coherence.facets.CoherenceFacet;
import oracle.eclipse.tools.common.util.fileio.FileUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.URIUtil;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverExtension;

public class CoherenceURIResolverExtension implements URIResolverExtension
{
    /**
     * Marker that opens a version comment; the version is the text between this and the next
     * "-->", with no trimming.
     */
    private static final String COHRENCE_VERSION_STR = "<!--coherence-version:";
    private static final String COHRENCE_VERSION_STR_END = "-->";
    /**
     * Matched with equals, so only a bare file name such as "coherence.dtd" is handled; an id with
     * a path or URL in front falls through.
     */
    private static final List<String> systemIds = initializeSystemIds();

    private static List<String> initializeSystemIds()
    {
        List<String> list = new ArrayList<String>();
        list.add( "cache-config.dtd" );
        list.add( "coherence.dtd" );
        list.add( "pof-config.dtd" );
        list.add( "coherence-cache-config.xsd" );
        list.add( "coherence-cache-config-base.xsd" );
        list.add( "coherence-config-base.xsd" );
        list.add( "coherence-operational-config.xsd" );
        list.add( "coherence-operational-config-base.xsd" );
        return list;
    }

    @Override
    public String resolve( final IFile file, final String baseLocation, final String publicId, final String systemId )
    {
        // With a null file or systemId nothing is tried, and the method returns null.
        if( file != null && systemId != null )
        {
            if( systemIds.contains( systemId ) )
            {
                IProject project = file.getProject();
                // The system id is used as-is as the entry name at the root of the jar.
                URI uri = resolve( project, systemId );

                if( uri != null )
                {
                    return uri.toString();
                }
            }
            else if( systemId.equals( "coherence-override.dtd" ) )
            {
                IPath path = getCoherenceOverridePath(file);

                if (path != null) {
                    URL url = FileLocator.find(CoherencePlugin.getPluginBundle(), path, null);
                    return url.toString();
                }
            }
        }

        return null;
    }


    /**
     * Matched by prefix, so "3.5.2" selects the 3.5 DTD and "3.6" the 3.6 one; any other version,
     * or none, gives null.
     */
    private IPath getCoherenceOverridePath(IFile file)
    {
        String version = getCoherenceVersion(file);

        if (version != null)
        {
            if (version.startsWith("3.5"))
            {
                return new Path("descriptor.schemas/dtd/3.5/coherence-override.dtd");
            }
            else if (version.startsWith("3.6"))
            {
                return new Path("descriptor.schemas/dtd/3.6/coherence-override.dtd");
            }
        }

        return null;
    }


    /**
     * The marker in the file wins over the facet; for content holding
     * "<!--coherence-version:3.6-->" the substring between marker and "-->" is "3.6".
     */
    private String getCoherenceVersion(IFile file)
    {
        try
        {
            String content = FileUtil.readFile(file.getContents());
            int index = content.indexOf(COHRENCE_VERSION_STR);

            // The test is index >= 0, so a marker anywhere in the file, including at the very
            // start, is used.
            if (index >= 0)
            {
                int endIndex = content.indexOf( COHRENCE_VERSION_STR_END, index );

                // endIndex is -1 when no "-->" follows the marker, and the facet version is used
                // instead.
                if (endIndex > index)
                {
                    return content.substring(index + COHRENCE_VERSION_STR.length(), endIndex);
                }

            }
        }
        catch( Exception e )
        {
            // A read failure is only logged, and the facet version is still tried.
            LoggingService.logException( "oracle.eclipse.tools.coherence", e);
        }

        IProject proj = file.getProject();
        IProjectFacetVersion version = CoherenceFacet.getProjectFacet(proj);

        if (version != null)
        {
            return version.getVersionString();
        }

        return null;
    }


    /**
     * Takes the first resolved classpath entry whose last segment is "coherence.jar" and builds a
     * jar URI for systemId inside it, e.g. jar:file:/.../coherence.jar!/coherence.dtd; returns
     * null if no such entry exists.
     */
    public URI resolve( final IProject project, final String systemId )
    {
        IJavaProject jproj = JavaCore.create( project );

        try
        {
            // Passing true makes unresolvable entries be skipped rather than raising an error.
            for( IClasspathEntry entry : jproj.getResolvedClasspath( true ) )
            {
                IPath path = entry.getPath();

                if( path.lastSegment().equals( "coherence.jar" ) )
                {
                    File f = null;

                    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
                    // A workspace path such as a jar inside a project is found as a member and
                    // mapped to its file-system location; otherwise the path is taken as a
                    // file-system path.
                    IResource resource = root.findMember( path );

                    if( resource == null )
                    {
                        f = path.toFile();
                    }
                    else
                    {
                        f = resource.getLocation().toFile();
                    }

                    IPath entryPath = new Path( systemId );
                    return URIUtil.toJarURI( f.toURI(), entryPath );
                }
            }

        }
        catch( JavaModelException e )
        {
            // On a Java model failure only a fixed message is logged, and null is returned.
            LoggingService.logError( "oracle.eclipse.tools.coherence", Resources.error );
        }

        return null;
    }


    /**
     * Message text is loaded through NLS from a bundle named after the outer class.
     */
    private static final class Resources extends NLS
    {
        public static String error;
        static
        {
            initializeMessages( CoherenceURIResolverExtension.class.getName(), Resources.class );
        }
    }

}
