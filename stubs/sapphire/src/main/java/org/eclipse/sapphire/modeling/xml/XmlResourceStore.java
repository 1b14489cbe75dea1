/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.sapphire.modeling.ByteArrayResourceStore;
import org.eclipse.sapphire.modeling.ResourceStore;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.w3c.dom.Document;

/** Parses the base store's bytes into a DOM and serializes the DOM back on save. */
public class XmlResourceStore extends ResourceStore
{
    private final ByteArrayResourceStore base;
    private Document document;

    public XmlResourceStore( final ByteArrayResourceStore base ) throws ResourceStoreException
    {
        this.base = base;
        this.document = parse( base == null ? null : base.getContents() );
    }

    public XmlResourceStore( final byte[] contents ) throws ResourceStoreException
    {
        this( new ByteArrayResourceStore( contents ) );
    }

    protected XmlResourceStore()
    {
        this.base = null;
    }

    public static Document parse( final byte[] contents ) throws ResourceStoreException
    {
        try
        {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware( true );
            factory.setValidating( false );
            factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
            final DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler( null );
            if( contents == null || contents.length == 0 ) return builder.newDocument();
            return builder.parse( new ByteArrayInputStream( contents ) );
        }
        catch( Exception e )
        {
            throw new ResourceStoreException( e );
        }
    }

    public static byte[] serialize( final Document document ) throws ResourceStoreException
    {
        // a document without a root element saves as an empty file, which parse reads back as one
        if( document.getDocumentElement() == null ) return new byte[ 0 ];
        try
        {
            final Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
            if( document.getDoctype() != null )
            {
                if( document.getDoctype().getSystemId() != null ) transformer.setOutputProperty( OutputKeys.DOCTYPE_SYSTEM, document.getDoctype().getSystemId() );
                if( document.getDoctype().getPublicId() != null ) transformer.setOutputProperty( OutputKeys.DOCTYPE_PUBLIC, document.getDoctype().getPublicId() );
            }
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.setXmlStandalone( true );
            transformer.transform( new DOMSource( document ), new StreamResult( out ) );
            final String text = out.toString( "UTF-8" );
            final int end = text.startsWith( "<?xml" ) ? text.indexOf( "?>" ) + 2 : -1;
            if( end > 1 && end < text.length() && text.charAt( end ) != '\n' ) return ( text.substring( 0, end ) + "\n" + text.substring( end ) ).getBytes( "UTF-8" );
            return out.toByteArray();
        }
        catch( Exception e )
        {
            throw new ResourceStoreException( e );
        }
    }

    public Document getDomDocument()
    {
        return this.document;
    }

    protected void setDomDocument( final Document document )
    {
        this.document = document;
    }

    public ByteArrayResourceStore getBase()
    {
        return this.base;
    }

    @Override
    public void save() throws ResourceStoreException
    {
        if( this.base != null )
        {
            this.base.setContents( serialize( this.document ) );
            this.base.save();
        }
    }

    @Override
    public void validateEdit()
    {
        if( this.base != null ) this.base.validateEdit();
    }

    @Override
    public <A> A adapt( final Class<A> adapterType )
    {
        final A result = super.adapt( adapterType );
        return result != null || this.base == null ? result : this.base.adapt( adapterType );
    }
}
