/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * An older-style element over an XML element. An element made without one finds (or, when asked,
 * makes) it under its parent's element at the path its type or parent property declares.
 */
public abstract class ModelElementForXml extends ModelElement implements IModelElementForXml
{
    private XmlElement element;
    private String elementPath;

    protected ModelElementForXml( final ElementType type, final IModelParticle parent, final ModelProperty parentProperty, final XmlElement element )
    {
        super( type, parent, parentProperty );
        this.element = element;
    }

    /** Made with the path (a String, or a String[] of alternatives of which the first is used) of its element under the parent's. */
    protected ModelElementForXml( final ElementType type, final IModelParticle parent, final ModelProperty parentProperty, final Object elementPath )
    {
        this( type, parent, parentProperty, (XmlElement) null );
        if( elementPath instanceof String ) this.elementPath = (String) elementPath;
        else if( elementPath instanceof String[] && ( (String[]) elementPath ).length > 0 ) this.elementPath = ( (String[]) elementPath )[ 0 ];
    }

    protected ModelElementForXml( final ElementType type, final IModelParticle parent, final ModelProperty parentProperty )
    {
        this( type, parent, parentProperty, (XmlElement) null );
    }

    @Override
    public XmlElement getXmlElement()
    {
        return getXmlElement( false );
    }

    @Override
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        if( this.element != null && this.element.getDomNode().getParentNode() == null && ! createIfNecessary ) return null;
        if( this.element == null || this.element.getDomNode().getParentNode() == null )
        {
            IModelParticle p = getParent();
            while( p != null && ! ( p instanceof IModelElementForXml ) ) p = p.getParent();
            if( p == null ) return this.element;
            final XmlElement parentElement = ( (IModelElementForXml) p ).getXmlElement( createIfNecessary );
            if( parentElement == null ) return null;
            final String path = elementPath();
            if( path == null || path.length() == 0 ) return parentElement;
            final XmlElement found = (XmlElement) parentElement.getChildNode( new XmlPath( path ), createIfNecessary );
            if( found != null ) this.element = found;
            return found;
        }
        return this.element;
    }

    protected String elementPath()
    {
        if( this.elementPath != null ) return this.elementPath;
        final ModelProperty pp = getParentProperty();
        if( pp != null )
        {
            final XmlBinding b = pp.getAnnotation( XmlBinding.class );
            if( b != null ) return b.path();
        }
        final GenerateXmlBinding g = getModelElementType().getAnnotation( GenerateXmlBinding.class );
        if( g != null && g.elementPath().length() > 0 ) return g.elementPath();
        return pp == null ? null : XmlResource.defaultXmlName( pp.name() );
    }

    public void setXmlElement( final XmlElement element )
    {
        this.element = element;
    }

    @Override
    public XmlNode getXmlNode( final ModelProperty property )
    {
        return getXmlElement( false );
    }
}
