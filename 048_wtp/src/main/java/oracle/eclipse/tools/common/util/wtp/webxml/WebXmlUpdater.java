/*
 * Each public add method reads the whole descriptor anew and looks for a matching entry. Only when
 * none is found does it append one through add and write the full document back, so no parsed
 * document is kept between calls. When the file is missing, read builds a minimal descriptor in
 * memory and write then creates the file. The only state is the file resolved at construction and
 * the monitor handed to the workspace writes.
 */
package oracle.eclipse.tools.common.util.wtp.webxml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.eclipse.tools.common.util.DomUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Adds entries to a web project's deployment descriptor, leaving entries that are already
 * there alone. Each change is written back at once.
 */
public class WebXmlUpdater
{
    private static final String PLUGIN_ID = "oracle.eclipse.tools.common.wtp"; //$NON-NLS-1$

    /**
     * Resolved once, at construction. The file may not exist yet, and both read and write handle
     * that.
     */
    private final IFile file;
    private final IProgressMonitor monitor;

    public WebXmlUpdater( final IProject project, final IProgressMonitor monitor )
    {
        this.file = WebXmlUtils.getWebXmlFile( project );
        this.monitor = monitor;
    }

    private Document read() throws CoreException
    {
        // a web module of version 3.0 or later may have no descriptor: its entries go into a new one of the module's version
        final IFacetedProject fp = this.file.exists() ? null : ProjectFacetsManager.create( this.file.getProject() );
        // The installed jst.web facet version is looked up only when the file is missing, because
        // it only shapes the built skeleton.
        final IProjectFacetVersion web = fp == null ? null : fp.getInstalledVersion( ProjectFacetsManager.getProjectFacet( "jst.web" ) ); //$NON-NLS-1$
        // Without a faceted project or an installed web facet, the skeleton gets version 3.0.
        final String v = web == null ? "3.0" : web.getVersionString(); //$NON-NLS-1$
        // The namespace is picked by comparing version strings: "6.0" gives the Jakarta EE one,
        // "4.0" the JCP one, and "3.0" the older Sun one. The project name is escaped so that
        // names holding &, < or > keep the XML well-formed.
        try( InputStream in = this.file.exists() ? this.file.getContents( true ) : new ByteArrayInputStream( ( "<web-app xmlns=\"" //$NON-NLS-1$
            + ( v.compareTo( "5.0" ) >= 0 ? "https://jakarta.ee/xml/ns/jakartaee" : v.compareTo( "3.0" ) > 0 ? "http://xmlns.jcp.org/xml/ns/javaee" : "http://java.sun.com/xml/ns/javaee" ) + "\" version=\"" + v + "\">\n  <display-name>" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
            + escape( this.file.getProject().getName() ) + "</display-name>\n</web-app>\n" ).getBytes( java.nio.charset.StandardCharsets.UTF_8 ) ) ) //$NON-NLS-1$
        {
            final Document doc = DomUtil.doc( in );
            // A parse that yields no document or no root element is reported with the file's
            // workspace path.
            if( doc == null || doc.getDocumentElement() == null )
            {
                throw new CoreException( new Status( IStatus.ERROR, PLUGIN_ID, "Cannot read " + this.file.getFullPath() ) ); //$NON-NLS-1$
            }
            return doc;
        }
        catch( java.io.IOException e )
        {
            // I/O failures while reading or closing the stream are wrapped with their message and
            // cause.
            throw new CoreException( new Status( IStatus.ERROR, PLUGIN_ID, e.getMessage(), e ) );
        }
    }

    private void write( final Document doc ) throws CoreException
    {
        try
        {
            final Transformer t = TransformerFactory.newInstance().newTransformer();
            // The transformer's own declaration is omitted and a fixed UTF-8 declaration with a
            // newline is written first, so the root starts on its own line.
            t.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes" ); //$NON-NLS-1$
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes( java.nio.charset.StandardCharsets.UTF_8 ) ); //$NON-NLS-1$
            t.transform( new DOMSource( doc ), new StreamResult( out ) );
            // An existing file is replaced with force and history keeping on. A missing one, the
            // case where read built a skeleton, is created.
            if( this.file.exists() )
            {
                this.file.setContents( new ByteArrayInputStream( out.toByteArray() ), true, true, this.monitor );
            }
            else
            {
                this.file.create( new ByteArrayInputStream( out.toByteArray() ), true, this.monitor );
            }
        }
        catch( javax.xml.transform.TransformerException e )
        {
            throw new CoreException( new Status( IStatus.ERROR, PLUGIN_ID, e.getMessage(), e ) );
        }
    }

    /** Adds the entry at the end, indented as the descriptor's first entry, the document's own whitespace kept. */
    private static Element add( final Document doc, final String name, final String... childNamesAndValues )
    {
        final Element root = doc.getDocumentElement();
        // New elements take the root's namespace so they match the descriptor's default namespace.
        final Element el = doc.createElementNS( root.getNamespaceURI(), name );
        final String ws = blank( root.getFirstChild() ) ? root.getFirstChild().getNodeValue() : "\n    "; //$NON-NLS-1$
        // The indent is the whitespace before the root's first child, from its last newline on. A
        // first child of "\n  " puts entries two spaces in and their children four. With no
        // leading blank text, the default puts them at four and eight.
        final String indent = ws.substring( Math.max( 0, ws.lastIndexOf( '\n' ) ) );
        for( int i = 0; i + 1 < childNamesAndValues.length; i += 2 )
        {
            // Names and values come in pairs. A pair with a null value produces no child, and an
            // unpaired trailing name is ignored.
            if( childNamesAndValues[ i + 1 ] != null )
            {
                final Element child = doc.createElementNS( root.getNamespaceURI(), childNamesAndValues[ i ] );
                child.setTextContent( childNamesAndValues[ i + 1 ] );
                el.appendChild( doc.createTextNode( indent + indent.substring( 1 ) ) );
                el.appendChild( child );
            }
        }
        el.appendChild( doc.createTextNode( indent ) );
        // A trailing blank text node of the root stays last, so the root's closing tag keeps its
        // own line. With none, insertBefore with null appends.
        final Node end = blank( root.getLastChild() ) ? root.getLastChild() : null;
        root.insertBefore( doc.createTextNode( indent ), end );
        root.insertBefore( el, end );
        return el;
    }

    private static String escape( final String s )
    {
        return s.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    }

    private static boolean blank( final Node n )
    {
        return n != null && n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().isEmpty();
    }

    private static Element find( final Document doc, final String name, final String keyChild, final String key )
    {
        for( Element el : DomUtil.elements( doc.getDocumentElement(), name ) )
        {
            // Returns the first element whose key child text equals key. key must not be null.
            if( key.equals( DomUtil.text( el, keyChild ) ) )
            {
                return el;
            }
        }
        return null;
    }

    public void addContextParam( final String name, final String value ) throws CoreException
    {
        // A null description makes add skip the description child.
        addContextParam( name, value, null );
    }

    /** Adds the context parameter, with an optional description, unless it is already set. */
    public void addContextParam( final String name, final String value, final String description ) throws CoreException
    {
        final Document doc = read();
        // An existing parameter with that name keeps its value, and nothing is written.
        if( find( doc, "context-param", "param-name", name ) == null ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            add( doc, "context-param", "description", description, "param-name", name, "param-value", value ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            write( doc );
        }
    }

    /**
     * The comma separated values of the context parameter, trimmed; empty when it is not set,
     * null when the descriptor cannot be read.
     */
    public List<String> getContextParamValues( final String name )
    {
        // The list stays empty when the parameter or its value is absent. This keeps that case
        // apart from the null returned for an unreadable descriptor.
        final List<String> result = new ArrayList<String>();
        final Document doc;
        try
        {
            doc = read();
        }
        catch( CoreException e )
        {
            return null;
        }
        final Element el = find( doc, "context-param", "param-name", name ); //$NON-NLS-1$ //$NON-NLS-2$
        final String value = el == null ? null : DomUtil.text( el, "param-value" ); //$NON-NLS-1$
        if( value != null )
        {
            // Empty and blank parts are dropped, so "a, ,b" yields a and b.
            for( String part : value.split( "," ) ) //$NON-NLS-1$
            {
                if( part.trim().length() > 0 )
                {
                    result.add( part.trim() );
                }
            }
        }
        return result;
    }

    /** Adds the value to the comma separated list of the context parameter (creating it). */
    public void addCommaSeparatedValueToContextParam( final String name, final String value ) throws CoreException
    {
        final Document doc = read();
        final Element el = find( doc, "context-param", "param-name", name ); //$NON-NLS-1$ //$NON-NLS-2$
        if( el == null )
        {
            add( doc, "context-param", "param-name", name, "param-value", value ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        else
        {
            // Reads the descriptor again to parse the current values. An unreadable descriptor or
            // a value already present ends the call without writing.
            final List<String> values = getContextParamValues( name );
            if( values == null || values.contains( value ) )
            {
                return;
            }
            values.add( value );
            Element pv = DomUtil.element( el, "param-value" ); //$NON-NLS-1$
            if( pv == null )
            {
                pv = doc.createElementNS( el.getNamespaceURI(), "param-value" ); //$NON-NLS-1$
                el.appendChild( pv );
            }
            // The list is joined with bare commas, so "a, b" plus c is stored as "a,b,c".
            pv.setTextContent( String.join( ",", values ) ); //$NON-NLS-1$
        }
        // Reached on both branches, so a new parameter and an extended list are each saved.
        write( doc );
    }

    public void addFilter( final String name, final String className ) throws CoreException
    {
        final Document doc = read();
        if( find( doc, "filter", "filter-name", name ) == null ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            add( doc, "filter", "filter-name", name, "filter-class", className ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            write( doc );
        }
    }

    /** Maps the filter to the servlet. */
    public void addFilterMapping( final String name, final String className, final String servletName ) throws CoreException
    {
        final Document doc = read();
        for( Element el : DomUtil.elements( doc.getDocumentElement(), "filter-mapping" ) ) //$NON-NLS-1$
        {
            // servletName is compared with Objects.equals, so a null matches a mapping without
            // servlet-name. name must not be null.
            if( name.equals( DomUtil.text( el, "filter-name" ) ) && java.util.Objects.equals( servletName, DomUtil.text( el, "servlet-name" ) ) ) //$NON-NLS-1$ //$NON-NLS-2$
            {
                return;
            }
        }
        // A null servletName leaves the new mapping with only filter-name, since add skips null
        // values.
        add( doc, "filter-mapping", "filter-name", name, "servlet-name", servletName ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        write( doc );
    }

    public void addServlet( final String name, final String className, final String loadOnStartup ) throws CoreException
    {
        final Document doc = read();
        if( find( doc, "servlet", "servlet-name", name ) == null ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            // A null loadOnStartup omits that child.
            add( doc, "servlet", "servlet-name", name, "servlet-class", className, "load-on-startup", loadOnStartup ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            write( doc );
        }
    }

    public void addServletMapping( final String name, final String className, final String urlPattern ) throws CoreException
    {
        final Document doc = read();
        for( Element el : DomUtil.elements( doc.getDocumentElement(), "servlet-mapping" ) ) //$NON-NLS-1$
        {
            // Only an identical name and URL pattern pair counts as present, so one servlet can
            // gain several mappings. urlPattern must not be null.
            if( name.equals( DomUtil.text( el, "servlet-name" ) ) && urlPattern.equals( DomUtil.text( el, "url-pattern" ) ) ) //$NON-NLS-1$ //$NON-NLS-2$
            {
                return;
            }
        }
        add( doc, "servlet-mapping", "servlet-name", name, "url-pattern", urlPattern ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        write( doc );
    }
}
