/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import org.w3c.dom.Node;

public abstract class XmlNode
{
    protected final XmlElement parent;
    protected final Object store;

    protected XmlNode( final XmlElement parent, final Object store )
    {
        this.parent = parent;
        this.store = ( store == null && parent != null ) ? parent.store : store;
    }

    public abstract Node getDomNode();

    public XmlElement getParent()
    {
        return this.parent;
    }

    @SuppressWarnings( "rawtypes" )
    public ModelStoreForXml getModelStoreForXml()
    {
        return this.store instanceof ModelStoreForXml ? (ModelStoreForXml) this.store : null;
    }

    public XmlResourceStore getResourceStore()
    {
        return this.store instanceof XmlResourceStore ? (XmlResourceStore) this.store : null;
    }

    public String getText()
    {
        return getText( true );
    }

    public String getText( final boolean trim )
    {
        final String text = getDomNode().getTextContent();
        return text == null ? "" : ( trim ? text.trim() : text );
    }

    public abstract void setText( String text );

    public void remove()
    {
        final Node node = getDomNode();
        final Node parentNode = node.getParentNode();
        if( parentNode != null )
        {
            final Node prev = node.getPreviousSibling();
            parentNode.removeChild( node );
            if( prev != null && prev.getNodeType() == Node.TEXT_NODE && prev.getNodeValue().trim().length() == 0 )
            {
                parentNode.removeChild( prev );
            }
        }
    }

    @Override
    public boolean equals( final Object obj )
    {
        return obj instanceof XmlNode && ( (XmlNode) obj ).getDomNode() == getDomNode();
    }

    @Override
    public int hashCode()
    {
        return System.identityHashCode( getDomNode() );
    }
}
