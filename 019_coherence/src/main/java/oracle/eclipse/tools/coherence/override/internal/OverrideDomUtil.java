/*
 * Reads and edits XML through slash-separated paths in which a step may carry an id in
 * parentheses, such as "service(3)/init-param(2,size)". An id matches a sibling whose id attribute
 * equals it. When the id contains a comma, it also matches a sibling whose param-name child has
 * the text after the comma. getText walks plain DOM elements read-only, while the XmlElement
 * overloads can create missing steps. New elements are placed among their siblings either by
 * comparing id attributes numerically or by an explicit order list.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.eclipse.tools.common.util.DomUtil;
import oracle.eclipse.tools.common.util.StringUtil;

import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helper methods to deal with Coherence override samples.
 * <p>
 * Additionally provides document-related helper methods with respect to
 * Coherence overrides. One can get text from a portion of the document as well
 * as inserting a child element into a parent element. In the latter case one
 * can ensure the ordering through defining a sorting list.
 * </p>
 */
@SuppressWarnings( "javadoc" )
public class OverrideDomUtil
{
    /**
     * Attribute name used both to match path ids and to order inserted siblings.
     */
    public static final String ID = "id";
    public static final String PARAM_NAME = "param-name";
    
    /**
     * Returns null if any path step is missing; otherwise returns the trimmed text, or null when
     * DomUtil.text gives null.
     */
    public static String getText( Element el, String path )
    {
        final Element elem = getChildElement( el, path );
        
        if( elem != null )
        {
            String text = DomUtil.text( elem );
            
            return text == null ? null : text.trim();
        }
        
        return null;
    }
    
    /**
     * Missing steps are created along the way, so the text is written even where the path did not
     * exist yet.
     */
    public static void setText( XmlElement el, String path, String text )
    {
        XmlElement child = getChildElement( el, path, true );
        if (child != null)
        {
            child.setText( text );
        }
    }
    
    /**
     * Stops at the first step that does not match and returns null.
     */
    public static Element getChildElement( Element el, String path )
    {
        Element elem = el;
        
        for( final String token : splitPath( path ) )
        {
            String name = token;
            String id = null;
            
            int index = token.indexOf( '(' );
            
            // The id is the text between the first '(' and the first ')'. A '(' at position 0 does
            // not count, so such a token is used as a plain name.
            if( index > 0 )
            {
                final int endIndex = token.indexOf( ')' );
                
                id = token.substring( index + 1, endIndex );
                name = token.substring( 0, index );
            }
            
            elem = element( elem, name, id );
            
            if( elem == null )
                break;
        }
        
        return elem;
    }
    
    public static XmlElement getChildElement( XmlElement el, String path, boolean createIfNecessary )
    {
        XmlElement child = el;
        
        for( final String token : splitPath( path ) )
        {
            String name = token;
            String id = null;
            
            int index = token.indexOf( '(' );
            
            if( index > 0 )
            {
                final int endIndex = token.indexOf( ')' );
                
                id = token.substring( index + 1, endIndex );
                name = token.substring( 0, index );
            }
            
            child = getChildElement( child, name, id, createIfNecessary );
            
            if( child == null )
                break;
        }
        
        return child;
    }
    
    /**
     * Splits on '/' but rejoins pieces inside parentheses so ids may contain '/'. "a/b(x/y/z)/c"
     * splits to "a", "b(x", "y", "z)", "c": "b(x" opens a group, "y" is appended, "z)" closes it,
     * giving ["a", "b(x/y/z)", "c"]. A group never closed by the end of the path is dropped, as is
     * a lone "x)" token when no group is open.
     */
    private static List<String> splitPath( String path )
    {
        final List<String> parts = new ArrayList<String>();
        
        String initPart = null;
        
        for( final String token : StringUtil.split( path, '/' ) )
        {
            int startIndex = token.indexOf( '(' );
            int endIndex = token.indexOf( ')' );
            
            // the simple case is when we have a full element with id, i.e. '(' and ')' are present, or no id at all
            if( (startIndex > 0 && endIndex > 0) || (startIndex < 0 && endIndex < 0 && initPart == null) )
            {
                parts.add( token );
                continue;
            }
            
            // No complete element, if '(' or ')' are present
            if( startIndex > 0 )
            {
                // merge element with id
                initPart = token;
                continue;
            }
            
            if( endIndex > 0 && initPart != null )
            {
                final StringBuffer buf = new StringBuffer();
                
                buf.append( initPart ).append( '/' ).append( token );
                parts.add( buf.toString() );
                initPart = null;
                continue;
            }
            
            if( startIndex < 0 && endIndex < 0 && initPart != null )
            {
                initPart = initPart + '/' + token;
            }
        }
        
        return parts;
    }
    
    /**
     * With no id, returns the first child with that name, which the XmlElement may create. With an
     * id, an exact id attribute match wins; otherwise a comma after position 0 lets the part after
     * it match a param-name child's text. When nothing matches and creation is allowed, a new
     * child is inserted in id order and its id attribute is set.
     */
    private static XmlElement getChildElement( XmlElement el, String name, String id, boolean createIfNecessary )
    {
        if( id == null )
        {
            return el.getChildElement( name, createIfNecessary );
        }
        
        for( final XmlElement element : el.getChildElements( name ) )
        {
            if( id.equals( element.getAttributeText( ID ) ) )
            {
                return element;
            }
            
            int index = id.indexOf( "," );
            
            if( index > 0 )
            {
                final String paramValue = id.substring( index + 1 );
                
                XmlElement paramElem = element.getChildElement( "param-name", false );
                
                if( paramElem != null && paramValue.equals( paramElem.getText() ) )
                    return element;
            }
        }
        
        if( createIfNecessary )
        {
            final String newId = getMaxId( el, name, id );
            
            XmlElement child = insertChildElement( el, name, newId );
            
            child.setAttributeText( ID, newId, true );
            
            return child;
        }
        
        return null;
    }
    
    /**
     * For a "number,param" id, the number is a floor that is raised to one past the largest
     * numeric id among siblings with the same name. For "1,size" with sibling ids "1" and "4", the
     * result is max(1, 2, 5) = 5, giving "5". Non-numeric sibling ids are skipped, but a
     * non-numeric prefix throws NumberFormatException. An id without a comma is returned
     * unchanged.
     */
    private static String getMaxId( XmlElement el, final String name, String id )
    {
        int maxId = 0;
        
        int index = id.indexOf( "," );
        
        if( index >= 0 )
        {
            maxId = Integer.parseInt( id.substring( 0, index ) );
            
            for( final XmlElement element : el.getChildElements( name ) )
            {
                final String elementId = element.getAttributeText( ID );
                
                if( elementId != null && elementId.length() > 0 )
                {
                    try
                    {
                        maxId = Math.max( maxId, Integer.parseInt( elementId ) + 1 );
                    }
                    catch( final NumberFormatException e )
                    {
                        // intentionally ignored
                    }
                }
            }
            
            return Integer.toString( maxId );
        }
        
        return id;
    }
    
    /**
     * DOM counterpart of the XmlElement lookup. It compares names after DomUtil.basename, and it
     * accepts a comma at any position, including 0.
     */
    private static Element element( Element el, String name, String id )
    {
        final NodeList nodes = el.getChildNodes();
        
        int n = nodes.getLength();
        
        for( int i = 0; i < n; i++ )
        {
            final Node node = nodes.item( i );
            
            if( node.getNodeType() == Node.ELEMENT_NODE && DomUtil.basename( node.getNodeName() ).equals( name ) )
            {
                if( id == null )
                {
                    return (Element) node;
                }
                
                if( id.equals( ( (Element) node ).getAttribute( ID ) ) )
                {
                    return (Element) node;
                }
                
                
                int index = id.indexOf( "," );
                
                if( index >= 0 )
                {
                    final String paramValue = id.substring( index + 1 );
                    final Element paramElem = DomUtil.element( (Element) node, PARAM_NAME );
                    
                    if( paramElem != null && paramValue.equals( DomUtil.text( paramElem ) ) )
                    {
                        return (Element) node;
                    }
                }
                
            }
        }
        
        return null;
    }
        
    public static XmlElement insertChildElement( XmlElement parent, String path, String id )
    {
        return insertChildElement( parent, path, id, null );
    }
    
    /**
     * The new element goes before the first element child that should follow it; when there is
     * none, DOM insertBefore with a null reference appends it. Children without an id attribute
     * compare as "".
     */
    public static XmlElement insertChildElement( XmlElement parent, String path, String id, List<String> idList )
    {
        final String namespace = parent.getDomNode().getNamespaceURI();
        final QName name = new QName( namespace, path );
        final Document document = parent.getDomNode().getOwnerDocument();

        NodeList nodes = parent.getDomNode().getChildNodes();
        Node refChild = null;

        for( int i = 0; i < nodes.getLength(); i++ )
        {
            final Node node = nodes.item( i );
            
            if( node instanceof Element )
            {
                final Attr attr = ( (Element) node ).getAttributeNode( ID );
                
                String elemId = "";
                if(attr != null)
                	elemId = attr.getValue();
                
                if( idList == null )
                {
                    // Example: inserting id "3" among siblings "1", "2", "5" places it before "5".
                    // A child whose id is "" compares as a string, and "3" is greater than "", so
                    // the new element stays after it.
                    if( compare( id, elemId ) < 0 )
                    {
                        refChild = node;
                        break;                
                    }
                }
                else
                {
                    // check the order of the elements
                    if( insertBefore( id, elemId, idList ) )
                    {
                        refChild = node;
                        break;
                    }
                }
            }
        }

        // The element is created with no namespace, and the assertion expects a parent without a
        // namespace as well.
        assert namespace == null || namespace.length() == 0;

        final Element element = document.createElementNS( null, name.getLocalPart() );

        parent.getDomNode().insertBefore( element, refChild );

        final XmlElement wrappedElement = new XmlElement( parent, element, parent.getModelStoreForXml() );

        // After the insert, an element parent always has at least one child, so the new element
        // alone is formatted only when the parent is not an element node.
        if( parent.getDomNode().getNodeType() == Node.ELEMENT_NODE && parent.getDomNode().getChildNodes().getLength() >= 1 )
        {
            parent.format();
        }
        else
        {
            wrappedElement.format();
        }

        return wrappedElement;
    }

    /**
     * A null counts as "". When both ids parse as integers they compare numerically, so "10"
     * follows "9"; otherwise the comparison is lexicographic, where "10" would come first.
     */
    private static int compare( String first, String second )
    {
        if( first == null || second == null )
        {
            return ( first == null ? "" : first ).compareTo( second == null ? "" : second );
        }
        
        try
        {
            final Integer num1 = Integer.valueOf( first );
            final Integer num2 = Integer.valueOf( second );

            return num1.compareTo( num2 );
        }
        catch( final NumberFormatException e )
        {
            // intentionally left empty
        }
        
        return first.compareTo( second );
    }

    /**
     * True when first occurs in idList before second or second does not occur at all; false when
     * second comes first or first is absent. With [a, b, c]: b before c gives true, c before a
     * gives false, and an unlisted id gives false everywhere, so it is appended.
     */
    private static boolean insertBefore( final String first, final String second, final List<String> idList )
    {
        boolean found = false;
        
        for( String id : idList )
        {
            if( found )
            {
                return true;
            }
            else if( id.equals( first ) )
            {
                found = true;
                continue;
            }
            else if( id.equals( second ) )
            {
                return false;
            }
        }
        
        return found;
    }
}
