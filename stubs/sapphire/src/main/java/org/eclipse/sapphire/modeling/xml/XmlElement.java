/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Wraps a DOM element; child elements match by local name (and namespace when one is given). */
public class XmlElement extends XmlNode
{
    private final Element element;

    public XmlElement( final XmlElement parent, final Element element )
    {
        this( parent, element, null );
    }

    @SuppressWarnings( "rawtypes" )
    public XmlElement( final XmlElement parent, final Element element, final ModelStoreForXml store )
    {
        super( parent, store );
        this.element = element;
    }

    public XmlElement( final XmlResourceStore store, final Element element )
    {
        super( null, store );
        this.element = element;
    }

    @Override
    public Element getDomNode()
    {
        return this.element;
    }

    public String getLocalName()
    {
        return localName( this.element );
    }

    public String getNamespace()
    {
        return this.element.getNamespaceURI();
    }

    public QName getQualifiedName()
    {
        return new QName( getNamespace() == null ? "" : getNamespace(), getLocalName() );
    }

    static String localName( final Node node )
    {
        final String name = node.getLocalName();
        return name != null ? name : node.getNodeName().substring( node.getNodeName().indexOf( ':' ) + 1 );
    }

    private static boolean matches( final Node node, final String namespace, final String localName )
    {
        if( node.getNodeType() != Node.ELEMENT_NODE ) return false;
        if( localName != null && ! localName.equals( localName( node ) ) ) return false;
        return namespace == null || namespace.length() == 0 || namespace.equals( node.getNamespaceURI() ) || node.getNamespaceURI() == null;
    }

    // *** Child elements ***

    public List<XmlElement> getChildElements()
    {
        return getChildElements( (String) null );
    }

    public List<XmlElement> getChildElements( final String name )
    {
        return getChildElements( null, name );
    }

    public List<XmlElement> getChildElements( final QName name )
    {
        return getChildElements( name.getNamespaceURI(), name.getLocalPart() );
    }

    private List<XmlElement> getChildElements( final String namespace, final String name )
    {
        final List<XmlElement> result = new ArrayList<XmlElement>();
        final NodeList nodes = this.element.getChildNodes();
        for( int i = 0; i < nodes.getLength(); i++ )
        {
            final Node node = nodes.item( i );
            if( matches( node, namespace, name ) ) result.add( new XmlElement( this, (Element) node ) );
        }
        return result;
    }

    public XmlElement getChildElement( final String name, final boolean createIfNecessary )
    {
        return getChildElement( null, name, createIfNecessary );
    }

    public XmlElement getChildElement( final QName name, final boolean createIfNecessary )
    {
        return getChildElement( name.getNamespaceURI(), name.getLocalPart(), createIfNecessary );
    }

    private XmlElement getChildElement( final String namespace, final String name, final boolean createIfNecessary )
    {
        final List<XmlElement> children = getChildElements( namespace, name );
        if( ! children.isEmpty() ) return children.get( 0 );
        return createIfNecessary ? addChildElement( namespace, name ) : null;
    }

    public XmlElement addChildElement( final String name )
    {
        return addChildElement( null, name );
    }

    public XmlElement addChildElement( final QName name )
    {
        return addChildElement( name.getNamespaceURI(), name.getLocalPart() );
    }

    public XmlElement insertChildElement( final QName name, final int position )
    {
        final XmlElement child = addChildElement( name );
        final List<XmlElement> siblings = getChildElements( name );
        if( position >= 0 && position < siblings.size() - 1 ) child.moveBefore( siblings.get( position ) );
        return child;
    }

    public XmlElement insertChildElement( final String name, final int position )
    {
        return insertChildElement( new QName( name ), position );
    }

    private XmlElement addChildElement( final String namespace, final String name )
    {
        final Document doc = this.element.getOwnerDocument();
        final String ns = ( namespace == null || namespace.length() == 0 ) ? this.element.getNamespaceURI() : namespace;
        final String prefix = this.element.getPrefix();
        final Element child = doc.createElementNS( ns, prefix != null && ns != null && ns.equals( this.element.getNamespaceURI() ) ? prefix + ":" + name : name );
        appendFormatted( child );
        return new XmlElement( this, child );
    }

    /** Appends a node on its own line, indented one step deeper than this element. */
    protected void appendFormatted( final Node child )
    {
        final Document doc = this.element.getOwnerDocument();
        final String indent = indentOf( this.element );
        Node last = this.element.getLastChild();
        if( last != null && last.getNodeType() == Node.TEXT_NODE && last.getNodeValue().trim().length() == 0 )
        {
            this.element.insertBefore( doc.createTextNode( "\n" + indent + "    " ), last );
            this.element.insertBefore( child, last );
        }
        else if( last == null || ! hasElementChildren() && this.element.getTextContent().trim().length() > 0 )
        {
            if( last != null )
            {
                this.element.appendChild( child );
                return;
            }
            this.element.appendChild( doc.createTextNode( "\n" + indent + "    " ) );
            this.element.appendChild( child );
            this.element.appendChild( doc.createTextNode( "\n" + indent ) );
        }
        else
        {
            this.element.appendChild( doc.createTextNode( "\n" + indent + "    " ) );
            this.element.appendChild( child );
            this.element.appendChild( doc.createTextNode( "\n" + indent ) );
        }
    }

    private boolean hasElementChildren()
    {
        for( Node n = this.element.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( n.getNodeType() == Node.ELEMENT_NODE ) return true;
        }
        return false;
    }

    private static String indentOf( final Element element )
    {
        final Node prev = element.getPreviousSibling();
        if( prev != null && prev.getNodeType() == Node.TEXT_NODE )
        {
            final String text = prev.getNodeValue();
            final int nl = text.lastIndexOf( '\n' );
            if( nl >= 0 && text.substring( nl + 1 ).trim().length() == 0 ) return text.substring( nl + 1 );
        }
        int depth = 0;
        for( Node n = element.getParentNode(); n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode() ) depth++;
        final StringBuilder b = new StringBuilder();
        for( int i = 0; i < depth; i++ ) b.append( "    " );
        return b.toString();
    }

    public void removeChildElements( final String name )
    {
        for( XmlElement child : getChildElements( name ) ) child.remove();
    }

    public void removeChildElements( final QName name )
    {
        for( XmlElement child : getChildElements( name ) ) child.remove();
    }

    public void moveBefore( final XmlElement ref )
    {
        final Node node = this.element;
        final Node prev = node.getPreviousSibling();
        final Node parentNode = node.getParentNode();
        if( prev != null && prev.getNodeType() == Node.TEXT_NODE && prev.getNodeValue().trim().length() == 0 )
        {
            parentNode.removeChild( prev );
            parentNode.insertBefore( node, ref.element );
            parentNode.insertBefore( prev, ref.element );
        }
        else
        {
            parentNode.insertBefore( node, ref.element );
        }
    }

    public void move( final XmlElement other )
    {
        swap( other );
    }

    /** Reindents this element's content, one step per level. */
    public void format()
    {
        final String indent = indentOf( this.element );
        boolean hasElements = false;
        for( Node n = this.element.getFirstChild(); n != null; )
        {
            final Node next = n.getNextSibling();
            if( n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().length() == 0 ) this.element.removeChild( n );
            else if( n.getNodeType() == Node.ELEMENT_NODE || n.getNodeType() == Node.COMMENT_NODE ) hasElements = true;
            n = next;
        }
        if( ! hasElements ) return;
        final Document doc = this.element.getOwnerDocument();
        for( Node n = this.element.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( n.getNodeType() == Node.ELEMENT_NODE || n.getNodeType() == Node.COMMENT_NODE )
            {
                this.element.insertBefore( doc.createTextNode( "\n" + indent + "    " ), n );
            }
        }
        this.element.appendChild( doc.createTextNode( "\n" + indent ) );
        for( XmlElement child : getChildElements() ) child.format();
    }

    public String getSchemaLocation()
    {
        return getSchemaLocation( getNamespace() );
    }

    /** The schema location the root element's xsi:schemaLocation gives for the namespace. */
    public String getSchemaLocation( final String namespace )
    {
        Element root = this.element.getOwnerDocument().getDocumentElement();
        final String value = root.getAttributeNS( StandardRootElementController.XSI_NAMESPACE, "schemaLocation" );
        if( value == null || value.length() == 0 ) return null;
        final String[] parts = value.trim().split( "\\s+" );
        for( int i = 0; i + 1 < parts.length; i += 2 ) if( parts[ i ].equals( namespace ) ) return parts[ i + 1 ];
        return parts.length == 1 ? parts[ 0 ] : null;
    }

    public void swap( final XmlElement other )
    {
        final Node a = this.element;
        final Node b = other.element;
        final Node parentNode = a.getParentNode();
        final Node marker = this.element.getOwnerDocument().createComment( "" );
        parentNode.replaceChild( marker, a );
        b.getParentNode().replaceChild( a, b );
        parentNode.replaceChild( b, marker );
    }

    // *** Attributes ***

    public String getAttributeText( final String name )
    {
        final Attr attr = this.element.getAttributeNode( name );
        return attr == null ? "" : attr.getValue();
    }

    public String getAttributeText( final QName name )
    {
        return getAttributeText( name.getLocalPart() );
    }

    public XmlAttribute getAttribute( final String name, final boolean createIfNecessary )
    {
        Attr attr = this.element.getAttributeNode( name );
        if( attr == null && createIfNecessary )
        {
            this.element.setAttribute( name, "" );
            attr = this.element.getAttributeNode( name );
        }
        return attr == null ? null : new XmlAttribute( this, attr );
    }

    public void setAttributeText( final String name, final String value, final boolean removeIfNullOrEmpty )
    {
        if( value == null || ( removeIfNullOrEmpty && value.length() == 0 ) )
        {
            if( removeIfNullOrEmpty || value == null ) this.element.removeAttribute( name );
        }
        else
        {
            this.element.setAttribute( name, value );
        }
    }

    // *** Text ***

    @Override
    public String getText( final boolean trim )
    {
        final StringBuilder b = new StringBuilder();
        for( Node n = this.element.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE ) b.append( n.getNodeValue() );
        }
        return trim ? b.toString().trim() : b.toString();
    }

    @Override
    public void setText( final String text )
    {
        for( Node n = this.element.getFirstChild(); n != null; )
        {
            final Node next = n.getNextSibling();
            if( n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE ) this.element.removeChild( n );
            n = next;
        }
        if( text != null && text.length() > 0 )
        {
            this.element.insertBefore( this.element.getOwnerDocument().createTextNode( text ), this.element.getFirstChild() );
        }
    }

    // *** Paths ***

    public XmlNode getChildNode( final String path, final boolean createIfNecessary )
    {
        return getChildNode( new XmlPath( path ), createIfNecessary );
    }

    public XmlNode getChildNode( final XmlPath path, final boolean createIfNecessary )
    {
        XmlElement current = this;
        final List<XmlPath.Segment> segments = path.getSegments();
        for( int i = 0; i < segments.size(); i++ )
        {
            final XmlPath.Segment segment = segments.get( i );
            if( segment.isAttribute() )
            {
                return current.getAttribute( segment.getLocalName(), createIfNecessary );
            }
            current = current.getChildElement( segment.getNamespace(), segment.getLocalName(), createIfNecessary );
            if( current == null ) return null;
        }
        return current;
    }

    public String getChildNodeText( final String path )
    {
        return getChildNodeText( new XmlPath( path ), true );
    }

    public String getChildNodeText( final String path, final boolean trim )
    {
        return getChildNodeText( new XmlPath( path ), trim );
    }

    public String getChildNodeText( final XmlPath path )
    {
        return getChildNodeText( path, true );
    }

    public String getChildNodeText( final XmlPath path, final boolean trim )
    {
        final XmlNode node = getChildNode( path, false );
        return node == null ? "" : node.getText( trim );
    }

    public void setChildNodeText( final String path, final String text, final boolean removeIfNullOrEmpty )
    {
        setChildNodeText( new XmlPath( path ), text, removeIfNullOrEmpty );
    }

    public void setChildNodeText( final XmlPath path, final String text, final boolean removeIfNullOrEmpty )
    {
        if( removeIfNullOrEmpty && ( text == null || text.length() == 0 ) )
        {
            removeChildNode( path );
        }
        else
        {
            getChildNode( path, true ).setText( text );
        }
    }

    /** Removes the node at the path, and then any parent elements on the path that are left empty. */
    public void removeChildNode( final XmlPath path )
    {
        final XmlNode node = getChildNode( path, false );
        if( node != null )
        {
            XmlElement p = node.getParent();
            node.remove();
            while( p != null && p != this && ! p.equals( this ) && p.isEmpty() )
            {
                final XmlElement next = p.getParent();
                p.remove();
                p = next;
            }
        }
    }

    public void removeChildNode( final String path )
    {
        removeChildNode( new XmlPath( path ) );
    }

    public boolean isEmpty()
    {
        return this.element.getAttributes().getLength() == 0 && ! hasElementChildren() && getText().length() == 0;
    }

    // *** Meta comments ***

    public XmlMetaComment getMetaComment( final String name, final boolean createIfNecessary )
    {
        Comment comment = findMetaComment( name );
        if( comment == null && createIfNecessary )
        {
            setMetaCommentText( name, " " );
            comment = findMetaComment( name );
        }
        return comment == null ? null : new XmlMetaComment( this, comment, name );
    }

    public String getMetaCommentText( final String name )
    {
        final Comment comment = findMetaComment( name );
        return comment == null ? null : new XmlMetaComment( this, comment, name ).getText();
    }

    public void setMetaCommentText( final String name, final String text )
    {
        final Comment comment = findMetaComment( name );
        if( text == null || text.length() == 0 )
        {
            if( comment != null ) comment.getParentNode().removeChild( comment );
        }
        else if( comment != null )
        {
            new XmlMetaComment( this, comment, name ).setText( text );
        }
        else
        {
            final Comment c = this.element.getOwnerDocument().createComment( "" );
            new XmlMetaComment( this, c, name ).setText( text );
            final Node first = this.element.getFirstChild();
            if( first == null ) appendFormatted( c );
            else this.element.insertBefore( c, first );
        }
    }

    private Comment findMetaComment( final String name )
    {
        for( Node n = this.element.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( n.getNodeType() == Node.COMMENT_NODE && name.equals( XmlMetaComment.nameOf( (Comment) n ) ) ) return (Comment) n;
        }
        return null;
    }

    @Override
    public String toString()
    {
        return "<" + getLocalName() + ">";
    }
}
