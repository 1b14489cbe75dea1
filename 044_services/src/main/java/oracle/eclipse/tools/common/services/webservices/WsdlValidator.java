package oracle.eclipse.tools.common.services.webservices;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Checks WSDL 1.1 files: well-formed XML with a wsdl:definitions root, and every message,
 * port type and binding that is referred to by name is defined.
 */
public final class WsdlValidator
{
    public static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$

    private WsdlValidator()
    {
    }

    public static boolean hasErrors( final IFile file )
    {
        final Document doc;
        try( InputStream in = file.getContents( true ) )
        {
            final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware( true );
            f.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true ); //$NON-NLS-1$
            doc = f.newDocumentBuilder().parse( in );
        }
        catch( Exception e )
        {
            return true;
        }
        final Element root = doc.getDocumentElement();
        if( root == null || !WSDL_NS.equals( root.getNamespaceURI() ) || !"definitions".equals( root.getLocalName() ) ) //$NON-NLS-1$
        {
            return true;
        }
        final boolean imports = doc.getElementsByTagNameNS( WSDL_NS, "import" ).getLength() > 0; //$NON-NLS-1$
        if( imports )
        {
            // names may be defined by imported documents
            return false;
        }
        return missing( doc, "message", "part", null ) //$NON-NLS-1$ //$NON-NLS-2$
            || missing( doc, "message", "input", "message" ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            || missing( doc, "message", "output", "message" ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            || missing( doc, "message", "fault", "message" ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            || missing( doc, "portType", "binding", "type" ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            || missing( doc, "binding", "port", "binding" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /** True when an element refers (by the attribute) to a definition name that does not exist. */
    private static boolean missing( final Document doc, final String definedElement, final String referringElement, final String attribute )
    {
        if( attribute == null )
        {
            return false;
        }
        final Set<String> names = new HashSet<String>();
        final NodeList defs = doc.getElementsByTagNameNS( WSDL_NS, definedElement );
        for( int i = 0; i < defs.getLength(); i++ )
        {
            names.add( ( (Element) defs.item( i ) ).getAttribute( "name" ) ); //$NON-NLS-1$
        }
        final NodeList refs = doc.getElementsByTagNameNS( WSDL_NS, referringElement );
        for( int i = 0; i < refs.getLength(); i++ )
        {
            final Node n = refs.item( i );
            final String ref = ( (Element) n ).getAttribute( attribute );
            if( ref.length() > 0 && !names.contains( ref.substring( ref.indexOf( ':' ) + 1 ) ) )
            {
                return true;
            }
        }
        return false;
    }
}
