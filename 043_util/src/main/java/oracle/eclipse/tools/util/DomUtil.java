package oracle.eclipse.tools.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Small DOM helpers. Element names are matched on their local part (the part after any
 * namespace prefix).
 */
public class DomUtil
{
    protected DomUtil()
    {
    }

    private static DocumentBuilder builder() throws Exception
    {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware( true );
        factory.setValidating( false );
        final DocumentBuilder builder = factory.newDocumentBuilder();
        // Never resolve external entities such as DTDs; they are not needed to read the tree.
        builder.setEntityResolver( ( publicId, systemId ) -> new InputSource( new java.io.StringReader( "" ) ) ); //$NON-NLS-1$
        return builder;
    }

    /** Parses the stream; returns null when it cannot be parsed. The stream is closed. */
    public static Document doc( final InputStream in )
    {
        try
        {
            return builder().parse( in );
        }
        catch( Exception e )
        {
            return null;
        }
        finally
        {
            try
            {
                in.close();
            }
            catch( IOException e )
            {
                // ignore
            }
        }
    }

    public static Document doc( final File file )
    {
        try
        {
            return doc( new FileInputStream( file ) );
        }
        catch( IOException e )
        {
            return null;
        }
    }

    /** The root element of the file, or null when it cannot be read. */
    public static Element root( final File file )
    {
        final Document doc = doc( file );
        return doc == null ? null : doc.getDocumentElement();
    }

    public static Element root( final InputStream in )
    {
        final Document doc = doc( in );
        return doc == null ? null : doc.getDocumentElement();
    }

    public static Element root( final Reader reader ) throws XmlParseException
    {
        try
        {
            return builder().parse( new InputSource( reader ) ).getDocumentElement();
        }
        catch( Exception e )
        {
            throw new XmlParseException( e );
        }
    }

    /** The name without its namespace prefix. */
    public static String basename( final String name )
    {
        final int colon = name.indexOf( ':' );
        return colon < 0 ? name : name.substring( colon + 1 );
    }

    public static List<Element> elements( final Element parent )
    {
        return elements( parent, null );
    }

    /** The child elements with the given local name (all child elements when name is null). */
    public static List<Element> elements( final Element parent, final String name )
    {
        final List<Element> result = new ArrayList<Element>();
        if( parent != null )
        {
            final NodeList children = parent.getChildNodes();
            for( int i = 0; i < children.getLength(); i++ )
            {
                final Node node = children.item( i );
                if( node.getNodeType() == Node.ELEMENT_NODE && ( name == null || basename( node.getNodeName() ).equals( name ) ) )
                {
                    result.add( (Element) node );
                }
            }
        }
        return result;
    }

    /** The first child element with the given local name, or null. */
    public static Element element( final Element parent, final String name )
    {
        final List<Element> list = elements( parent, name );
        return list.isEmpty() ? null : list.get( 0 );
    }

    /** The trimmed text content of the node, or an empty string for null. */
    public static String text( final Node node )
    {
        if( node == null )
        {
            return ""; //$NON-NLS-1$
        }
        final String text = node.getTextContent();
        return text == null ? "" : text.trim(); //$NON-NLS-1$
    }

    /**
     * The text of the element reached from the parent by a '/' separated path of child names, or
     * null when the path does not exist.
     */
    public static String text( final Element parent, final String path )
    {
        Element el = parent;
        for( String segment : path.split( "/" ) ) //$NON-NLS-1$
        {
            if( el == null )
            {
                break;
            }
            el = element( el, segment );
        }
        return el == null ? null : text( el );
    }
}
