package oracle.eclipse.tools.common.services.project.technology;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.eclipse.tools.common.services.Activator;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * The technology extensions declared with the TechnologyExtension extension point:
 * <pre>
 * &lt;technologyExtension id="jsp" version="2.1" displayName="JSP" priority="10"
 *     class="...JSPTechnologyExtension" discoverer="...Discoverer"&gt;
 *   &lt;facet id="jst.web" version="2.5"/&gt;
 * &lt;/technologyExtension&gt;
 * </pre>
 * The extension class has a (Project, ITechnologyDescriptor) constructor, the optional
 * discoverer class an (AbstractTechnologyDiscoveryProvider, ITechnologyExtensionIdentifier)
 * one; without a discoverer the technology is active when the project has its facets.
 */
public final class TechnologyRegistry
{
    public static final String EXTENSION_POINT = "TechnologyExtension"; //$NON-NLS-1$

    private TechnologyRegistry()
    {
    }

    /** The declarations, by ascending priority. */
    public static List<IConfigurationElement> getDeclarations()
    {
        final List<IConfigurationElement> result = new ArrayList<IConfigurationElement>();
        Collections.addAll( result, Platform.getExtensionRegistry().getConfigurationElementsFor( Activator.PLUGIN_ID, EXTENSION_POINT ) );
        Collections.sort( result, new Comparator<IConfigurationElement>()
        {
            public int compare( final IConfigurationElement a, final IConfigurationElement b )
            {
                return new AbstractTechnologyDiscoveryProvider.TechnologyExtensionIdentifier( a ).getPriority()
                    - new AbstractTechnologyDiscoveryProvider.TechnologyExtensionIdentifier( b ).getPriority();
            }
        } );
        return result;
    }

    /** The declaration of the technology, or null. */
    public static IConfigurationElement getDeclaration( final ITechnologyExtensionIdentifier id )
    {
        for( IConfigurationElement el : getDeclarations() )
        {
            if( new AbstractTechnologyDiscoveryProvider.TechnologyExtensionIdentifier( el ).equals( id ) )
            {
                return el;
            }
        }
        return null;
    }

    /** The facets (id, version or null) the technology declares. */
    public static List<String[]> getFacets( final ITechnologyExtensionIdentifier id )
    {
        final List<String[]> result = new ArrayList<String[]>();
        final IConfigurationElement el = getDeclaration( id );
        if( el != null )
        {
            for( IConfigurationElement f : el.getChildren( "facet" ) ) //$NON-NLS-1$
            {
                result.add( new String[] { f.getAttribute( "id" ), f.getAttribute( "version" ) } ); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        return result;
    }
}
