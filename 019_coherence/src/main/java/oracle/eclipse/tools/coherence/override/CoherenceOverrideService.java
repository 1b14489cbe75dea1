/*
 * Reads values from a project's tangosol-coherence.xml, which the Coherence URI resolver locates.
 * One shared instance keeps the parsed root element of each project in a map, so each file is
 * parsed once and reused by later calls. The static getters delegate to that instance and return
 * null when the file can't be found or read. getFullXmlPath turns a Sapphire XmlElement plus a
 * relative name into a slash-separated path for those lookups.
 */
package oracle.eclipse.tools.coherence.override;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import oracle.eclipse.tools.coherence.internal.CoherenceURIResolverExtension;
import oracle.eclipse.tools.coherence.override.internal.OverrideDomUtil;
import oracle.eclipse.tools.common.util.DomUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class CoherenceOverrideService {

	public static final String SYSTEM_PROPERTY = "system-property";
	
	/**
	 * Single instance behind the static getters; the constructor is private.
	 */
	static CoherenceOverrideService service = new CoherenceOverrideService();

	/**
	 * Cache of project to document root; entries are only added, never removed.
	 */
	private Map<IProject, Element> projectToDom;

	private CoherenceOverrideService() {
		projectToDom = new HashMap<IProject, Element>();
	}
	
	/**
	 * Returns the cached root, or else resolves, parses and caches it. A missing file or a read
	 * failure caches nothing, so the next call tries again.
	 */
	private Element getDomForProject( final IProject project )
	{
		if( projectToDom.containsKey( project ) )
		{
			return projectToDom.get( project );
		}
		else
		{
			final CoherenceURIResolverExtension resolver = new CoherenceURIResolverExtension();
			
			final URI path = resolver.resolve( project, "tangosol-coherence.xml" );
			
			if( path != null)
			{
				final Document doc;
				
				try 
				{
					doc = DomUtil.doc( path.toURL().openStream() );
					
					final Element root = doc.getDocumentElement();
					
					// Cached only after a successful parse.
					projectToDom.put( project, root );
					
					return root;
				} 
				catch (MalformedURLException e) 
				{
					LoggingService.logException( "oracle.eclipse.tools.coherence", e );
				}
				catch (IOException e) 
				{
					LoggingService.logException( "oracle.eclipse.tools.coherence", e );
				}
			}
			
		}

		return null;
	}
	
	private String getTextValueImpl(final IProject project, final String path)
	{
		final Element elem = getDomForProject( project );
		
		return elem != null ? OverrideDomUtil.getText( elem, path ) : null;
	}
	
	private String getSystemPropertyImpl(final IProject project, final String path)
	{
		final Element elem = getDomForProject( project );
		
        if( elem != null )
        {
            final Element child = OverrideDomUtil.getChildElement( elem, path );
            
            if( child != null )
            {
                // DOM getAttribute returns an empty string, not null, when the element exists but
                // lacks the attribute.
                return child.getAttribute(SYSTEM_PROPERTY);
            }
        }
        return null;
	}
	
	private Element getElementImpl(final IProject project, final String path)
	{
		final Element elem = getDomForProject( project );
		
        if( elem != null )
        {
            return OverrideDomUtil.getChildElement( elem, path );
        }
        return null;
	}
	
	public static String getTextValue(final IProject project, final String path)
	{
		return service.getTextValueImpl(project, path);
	}
	
	public static String getSystemProperty(final IProject project, final String path)
	{
		return service.getSystemPropertyImpl(project, path);
	}
	
	public static Element getElement(final IProject project, final String path)
	{
		return service.getElementImpl(project, path);
	}
	
	/**
	 * Joins the local names from below the topmost element down to this one, then the relative
	 * part. For c under b under a, where a has no parent, and relative "x", the result is "b/c/x".
	 * An element with no parent yields just the relative part.
	 */
	public static String getFullXmlPath(final XmlElement element, final String relative)
	{
		final LinkedList<String> trail = new LinkedList<String>();
		
		XmlElement el = element;
		
		// The topmost element, whose parent is null, is never added to the trail.
		while( el.getParent() != null )
		{
			trail.addFirst( el.getLocalName() );
			
			el = el.getParent();
		}
		
		final StringBuilder buf = new StringBuilder();
		
		for( final String segment : trail )
		{
			if( buf.length() > 0 )
			{
				buf.append('/');
			}
			
			buf.append( segment );
		}
		
		// The separator is added only when there is a prefix, so the result never starts with a
		// slash.
		if( buf.length() > 0 )
		{
			buf.append( '/' );
		}
		
		buf.append( relative );
		
		return buf.toString();
	}
	
}
