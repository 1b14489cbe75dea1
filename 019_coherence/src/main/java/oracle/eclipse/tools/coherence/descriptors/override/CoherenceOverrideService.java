package oracle.eclipse.tools.coherence.descriptors.override;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDomUtil;
import oracle.eclipse.tools.coherence.internal.CoherenceURIResolverExtension;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Caches, per project, the root element of the tangosol-coherence.xml found through
 * CoherenceURIResolverExtension, and answers lookups against it through static methods that route
 * to one shared instance. The first lookup for a project resolves and parses the file, and later
 * lookups reuse the cached root. A null is also cached when the file could not be resolved. After
 * the first successful parse, a workspace listener evicts a project's entry whenever one of the
 * trigger files changes under it, so the next lookup reloads. getFullXmlPath builds
 * slash-separated element paths from a Sapphire XML element.
 */
public final class CoherenceOverrideService
{
    /**
     * Attribute name that getSystemProperty reads from the element found at a path.
     */
    public static final String SYSTEM_PROPERTY = "system-property";
    
    /**
     * Single shared instance; every public static lookup forwards to it.
     */
    static CoherenceOverrideService service = new CoherenceOverrideService();
    
    /**
     * Wrapped so that single get, put and remove calls from lookups and from the listener each run
     * under the map's lock. A key mapped to null records that no file was resolved for that
     * project.
     */
    private Map<IProject,Element> projectToDom = Collections.synchronizedMap( new HashMap<IProject,Element>() );
    /**
     * Flipped once from false to true, so only one workspace listener is ever registered even if
     * several loads succeed together.
     */
    private final AtomicBoolean listenerAdded = new AtomicBoolean( false );
    /**
     * Project-relative paths whose change invalidates a project's cached element.
     */
    private List<IPath> triggerFiles = new ArrayList<IPath>();
    
    private CoherenceOverrideService()
    {
        this.triggerFiles.add( new Path( ".settings/org.eclipse.wst.common.project.facet.core.xml" ) );
        this.triggerFiles.add( new Path( ".settings/oracle.eclipse.tools.weblogic.syslib.xml" ) );
        this.triggerFiles.add( new Path( ".settings/com.bea.workshop.wls.core.systemlibs.xml" ) );
        this.triggerFiles.add( new Path( "oracle.eclipse.tools.coherence.lib.omw" ) );
    }
    
    private Element getDomForProject( final IProject project )
    {
        // Uses containsKey rather than a null test on get, so a cached null is returned at once
        // without resolving the file again.
        if( this.projectToDom.containsKey( project ) )
        {
            return this.projectToDom.get( project );
        }
        
        final CoherenceURIResolverExtension resolver = new CoherenceURIResolverExtension();
        // A null result means the file could not be located for this project.
        final URI path = resolver.resolve( project, "tangosol-coherence.xml" );

        if( path != null )
        {
            try
            {
                // Parses the whole document from the stream; only its root element is kept.
                final Document doc = DomUtil.doc( path.toURL().openStream() );
                final Element root = doc.getDocumentElement();
                
                this.projectToDom.put( project, root );
                
                // The workspace listener is added once, on the first successful load; it checks
                // every project.
                if( this.listenerAdded.compareAndSet( false, true ) )
                {
                    addListeners( project );
                }
                
                return root;
            }
            catch( MalformedURLException e )
            {
                LoggingService.logException( "oracle.eclipse.tools.coherence", e );
            }
            catch( IOException e )
            {
                LoggingService.logException( "oracle.eclipse.tools.coherence", e );
            }
        }
        else
        {
            // Caches the miss, so the project is not resolved again until the listener evicts it.
            this.projectToDom.put( project, null );
        }
        
        return null;
    }
    
    private void addListeners( final IProject project )
    {
        // The project only supplies the workspace; the listener sees changes in every project.
        project.getWorkspace().addResourceChangeListener
        (
            new IResourceChangeListener()
            {
                public void resourceChanged( final IResourceChangeEvent event )
                {
                    // Some events, such as pre-close and pre-delete, carry no delta.
                    if( event.getDelta() != null )
                    {
                        // Children of the workspace root delta are projects, which the cast below
                        // relies on.
                        for( IResourceDelta subdelta : event.getDelta().getAffectedChildren() )
                        {
                            final IProject project = (IProject) subdelta.getResource();
                            
                            boolean relevant = false;
                            
                            for( IPath p : triggerFiles )
                            {
                                // findMember returns the delta for that project-relative path, or
                                // null when the path was not affected; one match is enough.
                                if( subdelta.findMember( p ) != null )
                                {
                                    relevant = true;
                                    break;
                                }
                            }
                            
                            if( relevant )
                            {
                                // Only evicts; the element is reparsed lazily on the next lookup
                                // for that project.
                                projectToDom.remove( project );
                            }
                        }
                    }
                }
            }
        );
    }

    private String getTextValueImpl( final IProject project, final String path )
    {
        final Element elem = getDomForProject( project );
        // Null when the project has no parsed file; otherwise OverrideDomUtil reads the text at
        // the path under the root.
        return elem != null ? OverrideDomUtil.getText( elem, path ) : null;
    }
    
    /**
     * Returns the system-property attribute of the element at the path, or null when there is no
     * file or no such element.
     */
    private String getSystemPropertyImpl( final IProject project, final String path )
    {
        Element elem = getDomForProject( project );

        if( elem != null )
        {
            elem = OverrideDomUtil.getChildElement( elem, path );
            
            if( elem != null )
            {
                // Per DOM, getAttribute gives an empty string, not null, when the element exists
                // without this attribute.
                return elem.getAttribute( SYSTEM_PROPERTY );
            }
        }
        
        return null;
    }
    
    private Element getElementImpl( final IProject project, final String path )
    {
        final Element elem = getDomForProject( project );
        return elem != null ? OverrideDomUtil.getChildElement( elem, path ) : null;
    }
        
    /**
     * Static entry points; each forwards to the shared instance, so every caller reads the same
     * cache.
     */
    public static String getTextValue( final IProject project, final String path )
    {
        return CoherenceOverrideService.service.getTextValueImpl( project, path );
    }
    
    public static String getSystemProperty( final IProject project, final String path )
    {
        return CoherenceOverrideService.service.getSystemPropertyImpl( project, path );
    }

    public static Element getElement( final IProject project, final String path )
    {
        return CoherenceOverrideService.service.getElementImpl( project, path );
    }
    
    /**
     * Collects local names from the element upward, stopping before the topmost element whose
     * parent is null, then joins them with '/' and appends relative. For element c under b under
     * root a with relative "x", the trail is [b, c] and the result is "b/c/x". For the root itself
     * the result is just "x".
     */
    public static String getFullXmlPath( final XmlElement element, final String relative )
    {
        final LinkedList<String> trail = new LinkedList<String>();
        
        for( XmlElement el = element; el.getParent() != null; el = el.getParent() )
        {
            trail.addFirst( el.getLocalName() );
        }
        
        final StringBuilder buf = new StringBuilder();
        
        for( String segment : trail )
        {
            if( buf.length() > 0 )
            {
                buf.append( '/' );
            }
            
            buf.append( segment );
        }
        
        // A separator is added only after at least one segment, so the root case returns relative
        // unchanged.
        if( buf.length() > 0 )
        {
            buf.append( '/' );
        }
        
        buf.append( relative );
        
        return buf.toString();
    }
}
