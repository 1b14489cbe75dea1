/*
 * Holds the GAR facet id, its facet object and its install check, plus updateGarModuleDependency,
 * which brings an enterprise application project's references in line with its descriptor. That
 * method finds the descriptor and parses it namespace-aware. It collects the path of each module
 * whose type is GAR and maps each path to a workspace project name. It adds those projects that
 * exist and have this facet to the referenced projects. References are only added, never removed,
 * and the description is written back only when one was added.
 */
package oracle.eclipse.tools.weblogic.facets;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;
import oracle.eclipse.tools.weblogic.j2eelib.internal.DescriptorLibraryRefs;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Coherence grid archive (GAR) facet.
 */
public final class WlsGarFacet
{
    public static final String ID = "wls.gar"; //$NON-NLS-1$

    public static final IProjectFacet FACET = WlsFacets.facet( ID );

    private WlsGarFacet()
    {
    }

    public static boolean isInstalled( final IProject project )
    {
        return WlsFacets.isInstalled( project, FACET );
    }

    /**
     * Makes the enterprise application refer to the GAR projects its weblogic-application.xml
     * lists as modules of type GAR (a module path x.gar names project x).
     */
    public static void updateGarModuleDependency( final IProject ear )
    {
        try
        {
            final IFile descriptor = DescriptorLibraryRefs.findDescriptor( ear );
            // Only a weblogic-application.xml descriptor is read; any other descriptor, or none,
            // leaves the project unchanged.
            if( descriptor == null || !descriptor.getName().equals( "weblogic-application.xml" ) ) //$NON-NLS-1$
            {
                return;
            }
            final List<String> paths = new ArrayList<String>();
            try( InputStream in = descriptor.getContents( true ) )
            {
                final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware( true );
                // The wildcard namespace matches module elements whatever namespace the descriptor
                // declares, including none.
                final NodeList modules = f.newDocumentBuilder().parse( in ).getElementsByTagNameNS( "*", "module" ); //$NON-NLS-1$ //$NON-NLS-2$
                for( int i = 0; i < modules.getLength(); i++ )
                {
                    final Element m = (Element) modules.item( i );
                    final NodeList type = m.getElementsByTagNameNS( "*", "type" ); //$NON-NLS-1$ //$NON-NLS-2$
                    final NodeList path = m.getElementsByTagNameNS( "*", "path" ); //$NON-NLS-1$ //$NON-NLS-2$
                    // Only the first type and the first path under each module count; a GAR module
                    // without a path is skipped.
                    if( type.getLength() > 0 && "GAR".equalsIgnoreCase( type.item( 0 ).getTextContent().trim() ) && path.getLength() > 0 ) //$NON-NLS-1$
                    {
                        paths.add( path.item( 0 ).getTextContent().trim() );
                    }
                }
            }
            final IProjectDescription desc = ear.getDescription();
            // The LinkedHashSet keeps the existing order, and its add returns false for a project
            // already referenced.
            final Set<IProject> refs = new LinkedHashSet<IProject>( Arrays.asList( desc.getReferencedProjects() ) );
            boolean changed = false;
            for( String p : paths )
            {
                // For example, path "cache.gar" gives project name "cache"; a path without .gar is
                // used as the name as it is.
                final String name = p.endsWith( ".gar" ) ? p.substring( 0, p.length() - 4 ) : p; //$NON-NLS-1$
                final IProject gar = ResourcesPlugin.getWorkspace().getRoot().getProject( name );
                if( gar.exists() && isInstalled( gar ) && refs.add( gar ) )
                {
                    changed = true;
                }
            }
            if( changed )
            {
                desc.setReferencedProjects( refs.toArray( new IProject[ refs.size() ] ) );
                ear.setDescription( desc, null );
            }
        }
        catch( Exception e )
        {
            // Any failure, whether in parsing or in the workspace, is logged and leaves the
            // references as they were.
            WlsCorePlugin.logException( e );
        }
    }
}
