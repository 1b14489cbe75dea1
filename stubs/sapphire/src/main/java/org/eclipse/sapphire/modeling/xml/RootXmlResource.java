/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlRootBinding;
import org.w3c.dom.Document;

/** The resource of a model's root element: the document element of the store's DOM. */
public class RootXmlResource extends XmlResource
{
    private final XmlResourceStore store;
    private RootElementController rootElementController;

    public RootXmlResource( final XmlResourceStore store )
    {
        super( null );
        this.store = store;
    }

    public RootXmlResource()
    {
        this( emptyStore() );
    }

    private static XmlResourceStore emptyStore()
    {
        try
        {
            return new XmlResourceStore( new byte[ 0 ] );
        }
        catch( ResourceStoreException e )
        {
            throw new IllegalStateException( e );
        }
    }

    @Override
    public void init( final Element element )
    {
        super.init( element );
        final CustomXmlRootBinding custom = element.type().getAnnotation( CustomXmlRootBinding.class );
        RootElementController controller = null;
        if( custom != null )
        {
            try
            {
                controller = (RootElementController) custom.value().getDeclaredConstructor().newInstance();
            }
            catch( Exception e )
            {
                org.eclipse.sapphire.Sapphire.log( e );
            }
        }
        if( controller == null ) controller = new StandardRootElementController();
        controller.init( this );
        this.rootElementController = controller;
    }

    public XmlResourceStore store()
    {
        return this.store;
    }

    public XmlResourceStore getStore()
    {
        return this.store;
    }

    public Document getDomDocument()
    {
        return this.store.getDomDocument();
    }

    @Override
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        final Document document = getDomDocument();
        if( document.getDocumentElement() == null )
        {
            if( ! createIfNecessary || this.rootElementController == null ) return null;
            this.rootElementController.createRootElement();
        }
        return document.getDocumentElement() == null ? null : new XmlElement( this.store, document.getDocumentElement() );
    }

    @Override
    public <A> A adapt( final Class<A> adapterType )
    {
        final A result = super.adapt( adapterType );
        return result != null ? result : this.store.adapt( adapterType );
    }

    @Override
    public void save() throws ResourceStoreException
    {
        this.store.save();
    }

    @Override
    public void validateEdit()
    {
        this.store.validateEdit();
    }

    @Override
    public boolean isOutOfDate()
    {
        return this.store.isOutOfDate();
    }
}
