/*
 * Static helpers that read and write text under a list item's XML element, used by the list item
 * resources and their bindings. The item element is found or created lazily under the model's
 * parent resource and cached on the ListItem, so later calls reuse it. Reads go through readPath
 * against that cached element and never create XML. Writes go through writePath: non-empty text
 * creates the child path and sets its text, while null or empty text removes the child and prunes
 * emptied ancestors. Init-param variants bind a parameter name into an init-param path, and
 * number-with-unit variants replace only the number or the unit of the stored value.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.internal.NumberWithUnit;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ListItemHelper
{
    /**
     * Path templates take two NLS placeholders: the first is bound to "" for reads and to
     * MAX_INDEX for writes and lookups, the second to the parameter name.
     */
    private static final String PATH_INIT_PARAM       = "init-params/init-param({0},{1})";
    private static final String PATH_INIT_PARAM_NAME  = "init-params/init-param({0},{1})/param-name";
    private static final String PATH_INIT_PARAM_VALUE = "init-params/init-param({0},{1})/param-value";
    private static final String MAX_INDEX = "100";

    /**
     * Does nothing when the item has no XML element yet.
     */
    static public final void doRemove( final Element modelElement,
                                       final ListItem item )
    {
        XmlElement element = item.getXmlElement();
        if ( element != null )
        {
            element.remove();
            // Clearing the cached link makes a later getXmlElement look the element up again
            // instead of returning the detached one.
            item.setXmlElement( null );
            // Refresh so the model rereads its values from the changed XML.
            modelElement.refresh();
        }
    }

    // read number and unit from path in a namespace
    static public final String readInitParamPathNumberWithUnit( final ListItem item,
                                                                final String paramName,
                                                                final boolean isNumber )
    {
        // The raw param-value text is parsed, and only the half selected by isNumber is returned.
        String value = readInitParamPath( item, paramName );
        NumberWithUnit nu = NumberWithUnit.parse( value );

        if ( isNumber )
        {
            return nu.getNumber();
        }
        else
        {
            return nu.getUnit();
        }
    }

    /**
     * Accepts only text that BigDecimal parses to a strictly positive value: "5" and "0.5" pass,
     * while null, "0", "-1" and "5s" fail.
     */
    private static final boolean isValidNumber( final String value )
    {
        if ( value == null )
            return false;

        // This initial zero is always replaced or bypassed by the return in the catch.
        BigDecimal number = BigDecimal.ZERO;

        try
        {
            number = new BigDecimal( value );
        }
        catch ( final NumberFormatException e )
        {
            return false;
        }

        return number.compareTo( BigDecimal.ZERO ) > 0; // > zero
    }

    // write number and unit from path in a namespace
    static public final void writeInitParamPathNumberWithUnit( final Element modelElement,
                                                               final ListItem item,
                                                               final String text,
                                                               final String paramName,
                                                               final String parentPath,
                                                               final NumberWithUnit defaultNu,
                                                               final boolean isNumber )
    {
        String value = text;

        // Unit text is always merged into the stored value, but number text only when it is a
        // positive number; any other number text, such as "abc", is written as the whole value
        // unchanged.
        if ( !isNumber || ( isNumber && isValidNumber( text ) ) )
        {
            String oldValue = readInitParamPath( item, paramName );

            // The previous value is parsed so the half not being edited is kept: with a stored
            // number 10 and unit s, writing number 20 keeps unit s.
            NumberWithUnit nu = NumberWithUnit.parse( oldValue );

            if ( isNumber )
            {
                nu.setNumber( text );
            }
            else
            {
                nu.setUnit( text );
            }

            // If either half is still missing, for example because nothing was stored before, the
            // default is passed to addDefault to supply it.
            if ( nu.getNumber() == null || nu.getUnit() == null )
            {
                nu.addDefault( defaultNu );
            }

            value = nu.toString();
        }

        // Goes through writeInitParamPath, so an empty value removes the whole init-param.
        writeInitParamPath( modelElement, item, value, paramName, parentPath );
    }

    static public final String readInitParamPath( final ListItem item,
                                                  final String paramName )
    {
        // /init-params/init-param[param-name="paramName"]/param-value
        final String path = NLS.bind( PATH_INIT_PARAM_VALUE, "", paramName );

        // Null when the item has no XML element yet.
        return readPath( item, path );
    }

    static public final void writeInitParamPath( final Element modelElement,
                                                 final ListItem item,
                                                 final String text,
                                                 final String paramName,
                                                 final String parentPath )
    {
        // Null or empty text removes the whole init-param, both name and value, and the lookup
        // here never creates elements.
        if ( text == null || text.length() == 0 )
        {
            final String path = NLS.bind( PATH_INIT_PARAM, MAX_INDEX, paramName );

            XmlElement xmlElement = getXmlElement( modelElement, item, parentPath, false );

            if ( xmlElement != null )
            {
                // path is a dom child xml path like root/processEvents
                XmlElement child = OverrideDomUtil.getChildElement( xmlElement, path, false );

                if ( child != null )
                {
                    child.remove();
                }
            }
        }
        else 
        {
            // Writes bind MAX_INDEX where reads bind an empty string.
            final String pathName = NLS.bind( PATH_INIT_PARAM_NAME, MAX_INDEX, paramName );
            final String pathValue = NLS.bind( PATH_INIT_PARAM_VALUE, MAX_INDEX, paramName );
            
            // add param-name first, then value, preserve the order in xml
            if ( readPath(item, pathName) == null )
            {
                // The name text is the parameter name itself, and it is written only when no
                // param-name exists yet, so an existing name is never rewritten.
                writePath( modelElement, item, paramName, pathName, parentPath );
            }
            
            // The value is written last so that writePath may create param-value after param-name.
            writePath( modelElement, item, text, pathValue, parentPath );
        }
    }

    static public final String readPath( final ListItem item,
                                         final String path )
    {
        final XmlElement element = item.getXmlElement();

        if ( element != null )
        {
            // The path is resolved relative to the item's own DOM node, so an item without an
            // element reads as null.
            return OverrideDomUtil.getText( element.getDomNode(), path );
        }

        return null;
    }

    // read number and unit from path in a namespace
    static public final String readPathNumberWithUnit( final ListItem item,
                                                       final String path,
                                                       final boolean isNumber )
    {
        final String value = readPath( item, path );

        // Unlike readInitParamPathNumberWithUnit, a missing value returns null without being
        // parsed.
        if ( value != null )
        {
            final NumberWithUnit nu = NumberWithUnit.parse( value );

            if ( isNumber )
            {
                return nu.getNumber();
            }
            else
            {
                return nu.getUnit();
            }
        }

        return null;
    }

    // write path of dom element within the list item
    static public final void writePath( final Element modelElement,
                                        final ListItem item,
                                        final String text,
                                        final String path,
                                        final String parentPath )
    {
        // Null or empty text deletes the child element instead of writing an empty one.
        if ( text == null || text.length() == 0 )
        {
            XmlElement xmlElement = getXmlElement( modelElement, item, parentPath, false );
            if ( xmlElement != null )
            {
                // path is a dom child xml path like root/processEvents
                XmlElement child = OverrideDomUtil.getChildElement( xmlElement, path, false );
                // Stays null when there was no child, so the pruning loop below does nothing.
                XmlElement parent = null;

                if ( child != null )
                {
                    parent = child.getParent();
                    child.remove();
                }

                // cleanup any empty until the parent
                while ( parent != null && !parent.equals( xmlElement ) && isEmpty( parent.getDomNode() ) )
                {
                    // The loop stops at the item element itself, so the item survives even if
                    // emptied; each removed ancestor held only whitespace text. Removing c from
                    // item/a/b/c removes c, then b if empty, then a if empty, then stops at item.
                    XmlElement empty = parent;

                    parent = parent.getParent();
                    empty.remove();
                }
            }
        }
        else
        {
            // add the path child element
            XmlElement child = getChildXmlElement( modelElement, item, path, parentPath, true );

            if ( child != null )
            {
                child.setText( text );
            }

            // keep the system- prop name if any by copying attribute from default/base element
            org.w3c.dom.Element baseElement = item.getBaseElement();
            if ( baseElement != null )
            {
                org.w3c.dom.Element pathBaseElement = OverrideDomUtil.getChildElement( baseElement, path );
                if ( pathBaseElement != null )
                {
                    // DOM getAttribute returns an empty string for a missing attribute, hence the
                    // length check below.
                    String systemProperty = pathBaseElement.getAttribute( "system-property" );

                    if ( child != null && systemProperty != null && systemProperty.length() > 0 )
                    {
                        // child is known to be non-null here.
                        String attr = child.getDomNode().getAttribute( "system-property" );

                        // only set the attribute if it is not already present in xml
                        if ( attr == null || attr.length() == 0 )
                        {
                            child.getDomNode().setAttribute( "system-property", systemProperty );
                        }
                    }
                }
            }
        }
    }

    // write number and unit to the path in a namespace
    static public final void writePathNumberWithUnit( final Element modelElement,
                                                      final ListItem item,
                                                      final String text,
                                                      final String path,
                                                      final String parentPath,
                                                      final NumberWithUnit defaultNu,
                                                      final boolean isNumber )
    {
        String value = text;

        // Same merge rule as writeInitParamPathNumberWithUnit, but against a plain child path.
        if ( !isNumber || ( isNumber && isValidNumber( text ) ) )
        {
            String oldValue = readPath( item, path );

            NumberWithUnit nu = NumberWithUnit.parse( oldValue );

            if ( isNumber )
            {
                nu.setNumber( text );
            }
            else
            {
                nu.setUnit( text );
            }

            if ( nu.getNumber() == null || nu.getUnit() == null )
            {
                nu.addDefault( defaultNu );
            }

            value = nu.toString();
        }

        // An empty value here removes the child through writePath.
        writePath( modelElement, item, value, path, parentPath );
    }

    // null if cannot create
    static public final XmlElement getXmlElement( final Element modelElement,
                                                  final ListItem item,
                                                  final String parentPath,
                                                  final boolean createIfNecessary )
    {
        // A cached element is returned directly, and parentPath and createIfNecessary are then
        // ignored.
        XmlElement element = item.getXmlElement();

        if ( element == null )
        {
            // parentPath is /root
            XmlResource parentResource = (XmlResource) modelElement.parent().element().resource();
            element = parentResource.getXmlElement( createIfNecessary );

            if ( element != null )
            {
                // path is like process-events which is child of root in xml
                element = OverrideDomUtil.getChildElement( element, parentPath, createIfNecessary );
            }

            // The result is cached even when null, so the next call tries the lookup again.
            item.setXmlElement( element );
        }

        return element;
    }

    // null if cannot create
    static public final XmlElement getInitParamChildXmlElement( final Element modelElement,
                                                                final ListItem item,
                                                                final String paramName,
                                                                final String parentPath,
                                                                final boolean createIfNecessary )
    {
        // Uses the same MAX_INDEX-bound param-value path as writeInitParamPath.
        final String pathValue = NLS.bind( PATH_INIT_PARAM_VALUE, MAX_INDEX, paramName );

        return getChildXmlElement( modelElement, item, pathValue, parentPath, createIfNecessary );
    }

    // null if cannot create
    static public final XmlElement getChildXmlElement( final Element modelElement,
                                                       final ListItem item,
                                                       final String path,
                                                       final String parentPath,
                                                       final boolean createIfNecessary )
    {
        XmlElement xmlElement = getXmlElement( modelElement, item, parentPath, createIfNecessary );

        if ( xmlElement != null )
        {
            // path is a child dom xml path like root/processEvents
            return OverrideDomUtil.getChildElement( xmlElement, path, createIfNecessary );
        }

        // Reached only when xmlElement is null, so this returns null.
        return xmlElement;
    }

    /**
     * Determines whether the given DOM node has no children other than whitespace text.
     */
    private static final boolean isEmpty( final Node node )
    {
        final NodeList children = node.getChildNodes();
        final int n = children.getLength();

        for ( int i = 0; i < n; i++ )
        {
            final Node child = children.item( i );

            // Elements, comments, CDATA and non-blank text all count as content, and a node with
            // no children at all is empty.
            if ( child.getNodeType() != Node.TEXT_NODE || child.getNodeValue().trim().length() > 0 )
            {
                return false;
            }
        }

        return true;
    }
}
