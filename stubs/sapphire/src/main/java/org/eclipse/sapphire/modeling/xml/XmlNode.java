/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.w3c.dom.Node;

public abstract class XmlNode
{
    public enum EventType { POST_CHILD_ELEMENT_ADD, POST_CHILD_ELEMENT_REMOVE, POST_TEXT_CHANGE }

    public static class Event
    {
        private final XmlNode node;
        private final EventType type;

        public Event( final XmlNode node, final EventType type )
        {
            this.node = node;
            this.type = type;
        }

        public XmlNode getNode()
        {
            return this.node;
        }

        public EventType getType()
        {
            return this.type;
        }
    }

    public static abstract class Listener
    {
        public abstract void handle( Event event );
    }

    private static final Map<Node,List<Listener>> LISTENERS = new WeakHashMap<Node,List<Listener>>();

    protected final XmlElement parent;
    protected final Object store;

    protected XmlNode( final XmlElement parent, final Object store )
    {
        this.parent = parent;
        this.store = ( store == null && parent != null ) ? parent.store : store;
    }

    public abstract Node getDomNode();

    public void addListener( final Listener listener )
    {
        synchronized( LISTENERS )
        {
            LISTENERS.computeIfAbsent( getDomNode(), n -> new CopyOnWriteArrayList<Listener>() ).add( listener );
        }
    }

    public void removeListener( final Listener listener )
    {
        synchronized( LISTENERS )
        {
            final List<Listener> list = LISTENERS.get( getDomNode() );
            if( list != null ) list.remove( listener );
        }
    }

    protected void fire( final EventType type )
    {
        final List<Listener> list;
        synchronized( LISTENERS )
        {
            list = LISTENERS.get( getDomNode() );
        }
        if( list != null ) for( Listener listener : list ) listener.handle( new Event( this, type ) );
    }

    public XmlElement getParent()
    {
        return this.parent;
    }

    @SuppressWarnings( "rawtypes" )
    public ModelStoreForXml getModelStoreForXml()
    {
        return this.store instanceof ModelStoreForXml ? (ModelStoreForXml) this.store : null;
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
            if( node.getNodeType() == Node.ELEMENT_NODE && parentNode.getNodeType() == Node.ELEMENT_NODE )
            {
                ( this.parent != null ? this.parent : new XmlElement( (XmlElement) null, (org.w3c.dom.Element) parentNode, getModelStoreForXml() ) ).fire( EventType.POST_CHILD_ELEMENT_REMOVE );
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
