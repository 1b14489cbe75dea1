/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementListController;
import org.eclipse.sapphire.modeling.ModelElementType;

/** Lists the child elements with the given names under the parent XML element. */
public abstract class ModelElementListControllerForXml<T> extends ModelElementListController<T>
{
    private final Collection<String> xmlElementNames;

    public ModelElementListControllerForXml( final Collection<String> xmlElementNames )
    {
        this.xmlElementNames = xmlElementNames;
    }

    public ModelElementListControllerForXml()
    {
        this( new ArrayList<String>() );
    }

    protected abstract T wrap( XmlElement element );

    protected XmlElement getParentXmlElement( final boolean createIfNecessary )
    {
        IModelParticle p = getModelElement();
        return p instanceof IModelElementForXml ? ( (IModelElementForXml) p ).getXmlElement( createIfNecessary ) : null;
    }

    @Override
    public List<T> refresh( final List<T> contents )
    {
        final List<T> result = new ArrayList<T>();
        final XmlElement parent = getParentXmlElement( false );
        if( parent != null )
        {
            for( XmlElement child : parent.getChildElements() )
            {
                if( ! this.xmlElementNames.contains( child.getLocalName() ) ) continue;
                T found = null;
                if( contents != null )
                {
                    for( T element : contents )
                    {
                        if( element instanceof IModelElementForXml )
                        {
                            final XmlElement x = ( (IModelElementForXml) element ).getXmlElement( false );
                            if( x != null && x.getDomNode() == child.getDomNode() )
                            {
                                found = element;
                                break;
                            }
                        }
                    }
                }
                result.add( found != null ? found : wrap( child ) );
            }
        }
        return result;
    }

    @Override
    public T createNewElement( final ModelElementType type )
    {
        validateEdit();
        return wrap( getParentXmlElement( true ).addChildElement( this.xmlElementNames.iterator().next() ) );
    }

    @Override
    public void swap( final T a, final T b )
    {
        validateEdit();
        ( (IModelElementForXml) a ).getXmlElement( false ).swap( ( (IModelElementForXml) b ).getXmlElement( false ) );
    }
}
