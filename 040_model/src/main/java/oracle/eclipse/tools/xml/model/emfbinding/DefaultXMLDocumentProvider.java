package oracle.eclipse.tools.xml.model.emfbinding;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.eclipse.tools.xml.model.emfbinding.dom.XMLDocumentProvider;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.SAXException;

/**
 * Default XMLDocumentProvider that returns the W3C DOM Document for an InputStream.
 */
public class DefaultXMLDocumentProvider extends XMLDocumentProvider<InputStream>
{
    private final EntityResolver _entityResolver;

    public DefaultXMLDocumentProvider( EntityResolver entityResolver )
    {
        _entityResolver = entityResolver;
    }

    /**
     * Returns the DOM document for the InputStream.
     */
    public Document getXMLDocument( InputStream source )
    {
        try
        {
            // Set up a simple configuration that recognizes namespaces.
            DocumentBuilderFactory documentBuilderFactory =
                DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed so elements report the local names and namespaces the
            // EMF binding looks up.
            documentBuilderFactory.setNamespaceAware( true );

            // Do not resolve external general entities, where the parser supports it.
            try
            {
                // Turning off external general entities is attempted; parsers that reject the
                // feature keep their defaults and parsing continues.
                documentBuilderFactory.setFeature(
                    "http://xml.org/sax/features/external-general-entities", false );
            }
            catch (ParserConfigurationException unsupported)
            {
                // parser does not support the feature; continue with defaults
            }

            // Parse the input
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            // The supplied resolver decides how any remaining entity references are resolved.
            documentBuilder.setEntityResolver( _entityResolver );
            Document document = documentBuilder.parse( source );

            return document;
        }
        catch (ParserConfigurationException pce)
        {
            // Parse failures are recorded through setLoadProblem and the method returns null
            // instead of throwing.
            setLoadProblem( pce );
        }
        catch (SAXException e)
        {
            setLoadProblem( e );
        }
        catch (IOException e)
        {
            setLoadProblem( e );
        }

        return null;
    }
}
