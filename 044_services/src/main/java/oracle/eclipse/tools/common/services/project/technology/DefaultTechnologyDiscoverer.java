/*
 * Decides whether a technology is active by comparing the facets its declaration lists, through
 * TechnologyRegistry.getFacets, with the ones recorded in the project's facet settings file. start
 * records the current state and subscribes to the project's shared events. resourceChanged and
 * facetedProjectStatusChanged then re-evaluate, and send ADDED or REMOVED to the provider only
 * when the state differs from the recorded one. stop unsubscribes. Events are compared against the
 * state recorded by start, so start has to run before any event arrives.
 */
package oracle.eclipse.tools.common.services.project.technology;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.services.project.IProjectSharedEventManager;
import oracle.eclipse.tools.common.services.resources.IResourceChange;
import oracle.eclipse.tools.common.services.resources.ISequentialResourceChangeEvent;
import oracle.eclipse.tools.common.util.DomUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Finds a technology by the project facets its declaration lists: it is active when the project
 * has every one of them installed (in the declared version, or one of a comma-separated list of
 * versions, when one is given). Watches the project's facet settings and reports when the
 * technology comes or goes.
 */
public class DefaultTechnologyDiscoverer extends AbstractTechnologyDiscoverer implements IProjectSharedEventManager.IProjectSharedEventListener
{
    /**
     * A project-relative path; resourceChanged matches a change's path against this exact string.
     */
    static final String FACETS_FILE = ".settings/org.eclipse.wst.common.project.facet.core.xml"; //$NON-NLS-1$

    /**
     * The state last reported, or the state seen at start; recheck compares against it, so events
     * that change nothing send no notification.
     */
    private boolean lastActive;

    public DefaultTechnologyDiscoverer( final AbstractTechnologyDiscoveryProvider provider, final ITechnologyExtensionIdentifier techId )
    {
        super( provider, techId );
    }

    @Override
    public boolean isActive()
    {
        final List<String[]> facets = TechnologyRegistry.getFacets( getTechnologyId() );
        // A technology that declares no facets is never active for this discoverer.
        if( facets.isEmpty() )
        {
            return false;
        }
        final Map<String, String> installed = getInstalledFacets( getTechnologyDiscoveryProvider().getProject().getEclipseProject() );
        for( String[] f : facets )
        {
            final String v = installed.get( f[ 0 ] );
            // A null declared version accepts any installed version. Otherwise it is split on
            // commas and compared without trimming: "2.5,3.0" accepts an installed "3.0" and
            // rejects "2.4". One unmet facet makes the whole result false.
            if( v == null || ( f[ 1 ] != null && !Arrays.asList( f[ 1 ].split( "," ) ).contains( v ) ) ) //$NON-NLS-1$
            {
                return false;
            }
        }
        return true;
    }

    /** The facets installed in the project, id to version, read from its facet settings. */
    public static Map<String, String> getInstalledFacets( final IProject project )
    {
        final Map<String, String> result = new HashMap<String, String>();
        final IFile file = project.getFile( FACETS_FILE );
        // A missing settings file gives an empty map, so any technology that declares facets
        // counts as inactive.
        if( file.exists() )
        {
            // Any exception while reading or parsing is swallowed and the map is returned as it
            // stands, so unreadable settings act like no facets.
            try( InputStream in = file.getContents( true ) )
            {
                final Document doc = DomUtil.doc( in );
                if( doc != null )
                {
                    for( Element el : DomUtil.elements( doc.getDocumentElement(), "installed" ) ) //$NON-NLS-1$
                    {
                        // A facet listed twice keeps the version of its last entry.
                        result.put( el.getAttribute( "facet" ), el.getAttribute( "version" ) ); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            }
            catch( Exception e )
            {
                // unreadable settings: no facets
            }
        }
        return result;
    }

    @Override
    public void start()
    {
        // Recorded before subscribing, so the first event is compared against the real state at
        // start.
        this.lastActive = isActive();
        getTechnologyDiscoveryProvider().getProject().addSharedEventListener( this );
    }

    @Override
    public void stop()
    {
        getTechnologyDiscoveryProvider().getProject().removeSharedEventListener( this );
    }

    public void resourceChanged( final ISequentialResourceChangeEvent event )
    {
        for( IResourceChange change : event.getResourceChanges() )
        {
            if( change.getResource().getProjectRelativePath().toString().equals( FACETS_FILE ) )
            {
                // Only the first change to the facets file triggers a recheck, and the return
                // stops the loop, so one event gives at most one notification.
                recheck( change );
                return;
            }
        }
    }

    public void facetedProjectStatusChanged( final boolean projectIsFaceted )
    {
        // Has no resource change to pass on, so the event's cause is null.
        recheck( null );
    }

    private void recheck( final Object cause )
    {
        final boolean active = isActive();
        // A change from false to true sends ADDED and one from true to false sends REMOVED; an
        // unchanged state sends nothing.
        if( active != this.lastActive )
        {
            this.lastActive = active;
            final ITechnologyDiscoveryEvent.Type type = active ? ITechnologyDiscoveryEvent.Type.ADDED : ITechnologyDiscoveryEvent.Type.REMOVED;
            notifyListeners( new ITechnologyDiscoveryEvent()
            {
                public Type getType()
                {
                    return type;
                }

                public ITechnologyExtensionIdentifier getTechnology()
                {
                    return getTechnologyId();
                }

                public ITechnologyDiscoverer getDiscoverer()
                {
                    return DefaultTechnologyDiscoverer.this;
                }

                public Object getInitiatingEvent()
                {
                    return cause;
                }
            } );
        }
    }
}
