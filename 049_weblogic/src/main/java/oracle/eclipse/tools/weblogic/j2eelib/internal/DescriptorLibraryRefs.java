/*
 * Finds a project's WebLogic descriptor by walking its resources, parses it into a namespace-aware
 * DOM, and reads or rewrites the library-ref children of its root. read turns each such element
 * into a LibraryModuleRef through toRef. write picks an entry by its library-name and removes,
 * replaces or appends it, copying the document's own indentation. It then serializes the whole DOM
 * back to the file through save. Both entry points call findDescriptor first, so a project without
 * a matching file gives an empty list or false.
 */
package oracle.eclipse.tools.weblogic.j2eelib.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.Version;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads and edits the library-ref elements of a project's WebLogic descriptor: WEB-INF/weblogic.xml
 * of a web project or META-INF/weblogic-application.xml of an enterprise application.
 */
public final class DescriptorLibraryRefs
{
    /**
     * Endings matched against project-relative portable paths; a file matching either ending is
     * taken.
     */
    private static final String[] DESCRIPTORS = { "WEB-INF/weblogic.xml", "META-INF/weblogic-application.xml" }; //$NON-NLS-1$ //$NON-NLS-2$

    private DescriptorLibraryRefs()
    {
    }

    /**
     * The project's WebLogic descriptor, searched for by its path ending; null if it has none.
     */
    public static IFile findDescriptor( final IProject project ) throws CoreException
    {
        // A one-element array lets the visitor lambda store its result, because captured locals
        // must be effectively final.
        final IFile[] found = new IFile[ 1 ];
        if( project == null || !project.isAccessible() )
        {
            return null;
        }
        project.accept( resource ->
        {
            // Once a match is stored, each later resource returns false at once, so its members
            // are not visited and the first match is kept.
            if( found[ 0 ] != null )
            {
                return false;
            }
            if( resource.getType() == IResource.FILE )
            {
                final String p = resource.getProjectRelativePath().toPortableString();
                for( String d : DESCRIPTORS )
                {
                    // Paths beginning with bin/ or build/, or containing /bin/, are passed over
                    // even when their ending matches.
                    if( p.endsWith( d ) && !p.contains( "/bin/" ) && !p.startsWith( "bin/" ) && !p.startsWith( "build/" ) ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    {
                        found[ 0 ] = (IFile) resource;
                    }
                }
            }
            // Members of derived resources are skipped; the derived resource itself was already
            // checked above.
            return !resource.isDerived();
        } );
        return found[ 0 ];
    }

    /**
     * One reference per library-ref in document order; a parse failure surfaces as a
     * CoreException.
     */
    public static List<LibraryModuleRef> read( final IProject project ) throws CoreException
    {
        final List<LibraryModuleRef> refs = new ArrayList<LibraryModuleRef>();
        final IFile file = findDescriptor( project );
        if( file != null )
        {
            final Document doc = parse( file );
            for( Element el : libraryRefs( doc ) )
            {
                refs.add( toRef( el ) );
            }
        }
        return refs;
    }

    /**
     * Replaces the library-ref with the given name by the reference (adds it when absent); a
     * null reference removes it. Does nothing for a project without a descriptor.
     */
    public static boolean write( final IProject project, final String name, final LibraryModuleRef ref ) throws CoreException
    {
        final IFile file = findDescriptor( project );
        if( file == null )
        {
            return false;
        }
        final Document doc = parse( file );
        // With duplicate names the last match is the one used; a null name matches nothing, so a
        // given ref is appended.
        Element existing = null;
        for( Element el : libraryRefs( doc ) )
        {
            if( name != null && name.equals( child( el, "library-name" ) ) ) //$NON-NLS-1$
            {
                existing = el;
            }
        }
        final Element root = doc.getDocumentElement();
        if( ref == null )
        {
            if( existing == null )
            {
                return false;
            }
            // The whitespace before the entry is removed with it, so no empty line is left behind.
            if( blank( existing.getPreviousSibling() ) )
            {
                root.removeChild( existing.getPreviousSibling() );
            }
            root.removeChild( existing );
        }
        else
        {
            // indented as the descriptor's first entry with text nodes, the document's own whitespace kept
            final String ws = blank( root.getFirstChild() ) && root.getFirstChild().getNextSibling() != null ? root.getFirstChild().getNodeValue() : "\n    "; //$NON-NLS-1$
            // Only the text from the last newline on is kept: a ws of "\n\n    " gives "\n    ".
            // Text without a newline (lastIndexOf is -1) is kept whole.
            final String indent = ws.substring( Math.max( 0, ws.lastIndexOf( '\n' ) ) );
            // The root's namespace and prefix are reused, so a root prefixed "wls" gets
            // "wls:library-ref".
            final Element el = doc.createElementNS( root.getNamespaceURI(), prefixed( root, "library-ref" ) ); //$NON-NLS-1$
            // append skips null values, so a missing version writes no element at all.
            append( doc, el, indent, "library-name", ref.getName() ); //$NON-NLS-1$
            append( doc, el, indent, "specification-version", ref.getSpecificationVersion() ); //$NON-NLS-1$
            append( doc, el, indent, "implementation-version", ref.getImplementationVersion() ); //$NON-NLS-1$
            // exact-match is the inverse of allowing newer versions; toRef reads back anything
            // other than "true", including absence, as newer allowed.
            append( doc, el, indent, "exact-match", ref.getAllowNewerVersions() ? "false" : "true" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            // This indent places the closing tag at the entry's own level.
            el.appendChild( doc.createTextNode( indent ) );
            if( existing != null )
            {
                root.replaceChild( el, existing );
            }
            else
            {
                // If the root ends in whitespace, the new entry goes before it so the closing root
                // tag keeps its line; otherwise end is null and insertBefore appends.
                final Node end = blank( root.getLastChild() ) ? root.getLastChild() : null;
                root.insertBefore( doc.createTextNode( indent ), end );
                root.insertBefore( el, end );
            }
        }
        // The whole document is rewritten even when only one entry changed.
        save( file, doc );
        return true;
    }

    private static String prefixed( final Element root, final String name )
    {
        return root.getPrefix() == null ? name : root.getPrefix() + ":" + name; //$NON-NLS-1$
    }

    private static void append( final Document doc, final Element parent, final String indent, final String name, final Object value )
    {
        if( value != null )
        {
            final Element el = doc.createElementNS( parent.getNamespaceURI(), prefixed( parent, name ) );
            el.setTextContent( value.toString() );
            // Child indent is the entry indent plus itself minus the newline: "\n    " becomes "\n
            // ", one level deeper.
            parent.appendChild( doc.createTextNode( indent + indent.substring( 1 ) ) );
            parent.appendChild( el );
        }
    }

    private static boolean blank( final Node n )
    {
        // True only for a whitespace-only text node; null, elements and comments give false.
        return n != null && n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().isEmpty();
    }

    private static List<Element> libraryRefs( final Document doc )
    {
        final List<Element> list = new ArrayList<Element>();
        // Only direct children of the root are scanned; library-ref elements nested deeper are
        // ignored.
        for( Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( n instanceof Element && "library-ref".equals( n.getLocalName() ) ) //$NON-NLS-1$
            {
                list.add( (Element) n );
            }
        }
        return list;
    }

    private static String child( final Element el, final String name )
    {
        // The "*" namespace matches the name in any or no namespace, searching all descendants;
        // the first in document order is used.
        final NodeList nodes = el.getElementsByTagNameNS( "*", name ); //$NON-NLS-1$
        if( nodes.getLength() == 0 )
        {
            return null;
        }
        final String text = nodes.item( 0 ).getTextContent().trim();
        // Empty or whitespace-only content counts as absent.
        return text.length() == 0 ? null : text;
    }

    private static LibraryModuleRef toRef( final Element el )
    {
        final String spec = child( el, "specification-version" ); //$NON-NLS-1$
        final String impl = child( el, "implementation-version" ); //$NON-NLS-1$
        // child never returns blank text, so the Version constructor's blank check cannot fail
        // here.
        return new LibraryModuleRef( child( el, "library-name" ), spec == null ? null : new Version( spec ), //$NON-NLS-1$
                                     impl == null ? null : new Version( impl ), !"true".equals( child( el, "exact-match" ) ) ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private static Document parse( final IFile file ) throws CoreException
    {
        try( InputStream in = file.getContents( true ) )
        {
            final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware( true );
            // setFeature throws for a parser that lacks this feature, and that is wrapped below
            // like any parse failure.
            f.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false ); //$NON-NLS-1$
            return f.newDocumentBuilder().parse( in );
        }
        catch( CoreException e )
        {
            // Rethrown as is, so a CoreException is not wrapped a second time.
            throw e;
        }
        catch( Exception e )
        {
            throw new CoreException( WlsCorePlugin.createErrorStatus( file.getFullPath().toString(), e ) );
        }
    }

    private static void save( final IFile file, final Document doc ) throws CoreException
    {
        try
        {
            final Transformer t = TransformerFactory.newInstance().newTransformer();
            // The declaration is left out by the transformer and written by hand just below, so it
            // appears in one fixed form followed by a newline.
            t.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes" ); //$NON-NLS-1$
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes( java.nio.charset.StandardCharsets.UTF_8 ) ); //$NON-NLS-1$
            t.transform( new DOMSource( doc ), new StreamResult( out ) );
            // The two true flags force the write even if the file is out of sync with the file
            // system, and keep the old contents in local history.
            file.setContents( new ByteArrayInputStream( out.toByteArray() ), true, true, null );
        }
        catch( CoreException e )
        {
            throw e;
        }
        catch( Exception e )
        {
            throw new CoreException( WlsCorePlugin.createErrorStatus( file.getFullPath().toString(), e ) );
        }
    }
}
