/*
 * Reads the first WEB-INF/web.xml found under a list of usual web root folders. It goes through
 * the servlet elements in document order, looking for one that counts as JAX-RS. For the first
 * such servlet that has a mapping, it takes the url-pattern of the first servlet-mapping naming
 * it. That pattern is normalized to a path with a slash at both ends. Elements are matched by
 * local name, so descriptors with or without a namespace both work.
 */
package oracle.eclipse.tools.jaxrs.descriptors;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads where a web project's deployment descriptor (WEB-INF/web.xml) maps the JAX-RS servlet.
 */
public final class JAXRSWebXml
{
    /**
     * Tried in this order; the first folder holding WEB-INF/web.xml is the only one parsed.
     */
    private static final String[] WEB_FOLDERS = { "WebContent", "src/main/webapp", "WebRoot", "web" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    /**
     * The Jersey servlet container classes under both of their package names.
     */
    private static final String[] SERVLET_CLASSES = {
        "com.sun.jersey.spi.container.servlet.ServletContainer", //$NON-NLS-1$
        "org.glassfish.jersey.servlet.ServletContainer" }; //$NON-NLS-1$

    /**
     * A servlet with this name counts as JAX-RS whatever its class.
     */
    private static final String APPLICATION = "javax.ws.rs.core.Application"; //$NON-NLS-1$

    /**
     * The path the JAX-RS servlet is mapped to, with a slash at both ends, e.g. "/resources/" for
     * the pattern "/resources/*"; null when the project has no web.xml or it maps no JAX-RS servlet.
     */
    public String findContextRoot( final IProject project )
    {
        final Document doc = read( project );
        if( doc == null )
        {
            return null;
        }
        // The "*" namespace matches servlet elements in any namespace or none, because read parses
        // with namespace awareness.
        final NodeList servlets = doc.getElementsByTagNameNS( "*", "servlet" ); //$NON-NLS-1$ //$NON-NLS-2$
        for( int i = 0; i < servlets.getLength(); i++ )
        {
            final Element servlet = (Element) servlets.item( i );
            final String name = text( servlet, "servlet-name" ); //$NON-NLS-1$
            // A JAX-RS servlet with no usable mapping is passed over and the next servlet is
            // tried.
            if( name != null && isJaxrs( servlet, name ) )
            {
                final String pattern = urlPattern( doc, name );
                if( pattern != null )
                {
                    return normalize( pattern );
                }
            }
        }
        return null;
    }

    /**
     * A servlet counts as JAX-RS when its servlet-class is a Jersey container, when its name is
     * the Application class name, or when any param-name beneath it is javax.ws.rs.Application.
     * The checks run in that order and the first hit returns.
     */
    private static boolean isJaxrs( final Element servlet, final String name )
    {
        final String cls = text( servlet, "servlet-class" ); //$NON-NLS-1$
        for( String c : SERVLET_CLASSES )
        {
            if( c.equals( cls ) )
            {
                return true;
            }
        }
        if( APPLICATION.equals( name ) )
        {
            return true;
        }
        // This searches all descendants, so a param-name nested inside init-param is found.
        final NodeList params = servlet.getElementsByTagNameNS( "*", "param-name" ); //$NON-NLS-1$ //$NON-NLS-2$
        for( int i = 0; i < params.getLength(); i++ )
        {
            if( "javax.ws.rs.Application".equals( params.item( i ).getTextContent().trim() ) ) //$NON-NLS-1$
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the first servlet-mapping naming the servlet and only its first url-pattern child. Null
     * when there is no such mapping, or when that mapping has no url-pattern.
     */
    private static String urlPattern( final Document doc, final String servletName )
    {
        final NodeList mappings = doc.getElementsByTagNameNS( "*", "servlet-mapping" ); //$NON-NLS-1$ //$NON-NLS-2$
        for( int i = 0; i < mappings.getLength(); i++ )
        {
            final Element mapping = (Element) mappings.item( i );
            if( servletName.equals( text( mapping, "servlet-name" ) ) ) //$NON-NLS-1$
            {
                return text( mapping, "url-pattern" ); //$NON-NLS-1$
            }
        }
        return null;
    }

    private static String normalize( String pattern )
    {
        if( pattern.endsWith( "*" ) ) //$NON-NLS-1$
        {
            pattern = pattern.substring( 0, pattern.length() - 1 );
        }
        if( !pattern.startsWith( "/" ) ) //$NON-NLS-1$
        {
            pattern = "/" + pattern; //$NON-NLS-1$
        }
        if( !pattern.endsWith( "/" ) ) //$NON-NLS-1$
        {
            pattern = pattern + "/"; //$NON-NLS-1$
        }
        return pattern;
    }

    /**
     * Looks at direct children only and returns the trimmed text of the first element with that
     * name, or null when there is none. The local name is used when there is one, and the node
     * name otherwise.
     */
    private static String text( final Element parent, final String child )
    {
        for( Node n = parent.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( n instanceof Element && child.equals( n.getLocalName() != null ? n.getLocalName() : n.getNodeName() ) )
            {
                return n.getTextContent().trim();
            }
        }
        return null;
    }

    /**
     * Null for a null or inaccessible project, when no folder holds a web.xml, or when parsing
     * fails. A parse failure does not fall through to the next folder.
     */
    private static Document read( final IProject project )
    {
        if( project == null || !project.isAccessible() )
        {
            return null;
        }
        for( String folder : WEB_FOLDERS )
        {
            final IFile file = project.getFile( folder + "/WEB-INF/web.xml" ); //$NON-NLS-1$
            if( file.exists() )
            {
                // getContents(true) reads the file even when the workspace is out of sync with the
                // file system.
                try( InputStream in = file.getContents( true ) )
                {
                    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    // Namespace awareness gives elements the local names that text and the "*"
                    // lookups compare.
                    factory.setNamespaceAware( true );
                    factory.setExpandEntityReferences( false );
                    // With this Xerces feature off, a DOCTYPE naming an external DTD is parsed
                    // without loading that DTD.
                    factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false ); //$NON-NLS-1$
                    return factory.newDocumentBuilder().parse( in );
                }
                catch( Exception e )
                {
                    return null;
                }
            }
        }
        return null;
    }
}
