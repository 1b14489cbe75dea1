/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.Model;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.w3c.dom.Document;

/** The root of an older-style XML model: its element is the document element, made by its root element controller. */
public abstract class ModelForXml extends Model implements IModelForXml
{
    private RootElementController rootElementController;

    protected ModelForXml( final org.eclipse.sapphire.ElementType type, final ModelStoreForXml<?> modelStore )
    {
        super( type, modelStore );
    }

    protected RootElementController createRootElementController()
    {
        return new StandardRootElementController( null, null, null, XmlResource.defaultXmlName( getModelElementType().getSimpleName().replaceFirst( "^I(?=[A-Z])", "" ) ) );
    }

    public ModelStoreForXml<?> getModelStoreForXml()
    {
        return (ModelStoreForXml<?>) getModelStore();
    }

    @Override
    public XmlElement getXmlElement()
    {
        return getXmlElement( false );
    }

    @Override
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        final Document document = getModelStoreForXml().getDomDocument();
        if( document.getDocumentElement() == null )
        {
            if( ! createIfNecessary ) return null;
            if( this.rootElementController == null ) this.rootElementController = createRootElementController();
            final RootElementController c = this.rootElementController;
            if( c instanceof StandardRootElementController ) ( (StandardRootElementController) c ).createRootElement( document, ( (StandardRootElementController) c ).getRootElementInfo() );
            else c.createRootElement();
        }
        return new XmlElement( null, document.getDocumentElement(), getModelStoreForXml() );
    }

    @Override
    public XmlNode getXmlNode( final ModelProperty property )
    {
        return getXmlElement( false );
    }

    @Override
    public IProject getEclipseProject()
    {
        return getModelStore().getEclipseProject();
    }
}
