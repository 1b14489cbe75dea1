/*
 * Binds a property that holds one element, whose type is one of the property's possible types, to
 * XML in one of two ways: as a child element of a parent node, or as a text value of that parent
 * node when the mapped name starts with "$$". Initialisation builds two parallel arrays that pair
 * each possible type with its XML name, and reading, creating, type lookup and removal all search
 * those arrays by index. The parent node is the resource's own element, optionally reached through
 * the annotation's path. Reading yields either an XmlElement or a "$$" name string, and
 * createResource turns that result into a child resource or a text resource.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.TextChildXmlResource;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.LocalizableText;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.Text;
import org.eclipse.sapphire.VersionCompatibilityService;
import org.eclipse.sapphire.modeling.LayeredElementBindingImpl;
import org.eclipse.sapphire.modeling.util.MiscUtil;
import org.eclipse.sapphire.modeling.xml.ChildXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.eclipse.sapphire.modeling.xml.XmlUtil;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

public class TextAndElementBinding extends LayeredElementBindingImpl
{
    /**
     * Formatted with the owning element type's simple name, the property name and the cause's
     * message when initialisation fails.
     */
    @Text("failure = {0}.{1} : {2}")
    private static LocalizableText failure;
    @Text("Element name must be specified in @XmlElementBinding.Mapping annotation.")
    private static LocalizableText mustSpecifyElementNameMsg;
    /**
     * Set only when the annotation gives a non-empty path; when null, the parent node is the
     * resource's element itself.
     */
    private XmlPath parent_path;
    /**
     * Last step of the path: for "a/b" it is b, for "b" it is b, and for "/b" or "a/" it stays
     * null.
     */
    private QName parent_qname;
    /**
     * Parallel to ElementTypes: index i holds the XML name, or the "$$" text name, used for type
     * i.
     */
    private QName[] xmlElementNames;
    private ElementType[] ElementTypes;

    static
    {
        // Fills the @Text-annotated static fields above before any message is formatted.
        LocalizableText.init( TextAndElementBinding.class );
    }

    @Override
    public void init( final Property property )
    {
        super.init( property );

        // Runs after super.init because it reads the annotation and services through property().
        initBindingMetadata();
    }

    private void initBindingMetadata()
    {
        final Property property = property();

        try
        {
            final XmlElementBinding xmlElementBindingAnnotation = property.definition().getAnnotation( XmlElementBinding.class );
            final XmlNamespaceResolver xmlNamespaceResolver = ( (XmlResource) property.element().resource() ).getXmlNamespaceResolver();

            final PossibleTypesService possibleTypesService = property.service( PossibleTypesService.class );
            final Set<ElementType> possible = possibleTypesService.types();

            // The set's iteration order fixes the index of each type, and that index is shared
            // with xmlElementNames.
            this.ElementTypes = possible.toArray( new ElementType[possible.size()] );

            if( xmlElementBindingAnnotation.path().length() > 0 )
            {
                final String path = xmlElementBindingAnnotation.path();

                this.parent_path = new XmlPath( path, xmlNamespaceResolver );

                final int slashIndex = path.lastIndexOf( '/' );

                if( slashIndex == -1 )
                {
                    this.parent_qname = XmlUtil.createQualifiedName( path, xmlNamespaceResolver );
                }
                else if( slashIndex > 0 && slashIndex < path.length() - 1 )
                {
                    this.parent_qname = XmlUtil.createQualifiedName( path.substring( slashIndex + 1 ), xmlNamespaceResolver );
                }
            }

            final XmlElementBinding.Mapping[] mappings = xmlElementBindingAnnotation.mappings();

            this.xmlElementNames = new QName[this.ElementTypes.length];

            for( int i = 0; i < this.ElementTypes.length; i++ )
            {
                final ElementType type = this.ElementTypes[i];

                for( XmlElementBinding.Mapping mapping : mappings )
                {
                    // Only the first mapping for a type is used because of the break; a type with
                    // no mapping is left null here and gets a default name below.
                    if( mapping.type() == type.getModelElementClass() )
                    {
                        final String mappingElementName = mapping.element().trim();

                        if( mappingElementName.length() == 0 )
                        {
                            throw new RuntimeException( mustSpecifyElementNameMsg.text() );
                        }

                        // Names starting with "$$" stand for a text value of the parent element, not a child element
                        if( mappingElementName.startsWith( "$$" ) )
                        {
                            // The local part keeps its "$$" prefix, and the null namespace becomes
                            // the empty URI, so later code tells text mappings apart by the prefix
                            // alone.
                            this.xmlElementNames[i] = new QName( null, mappingElementName, "" );
                        }
                        else
                        {
                            this.xmlElementNames[i] = XmlUtil.createQualifiedName( mappingElementName, xmlNamespaceResolver );
                        }

                        break;
                    }
                }

                if( this.xmlElementNames[i] == null )
                {
                    this.xmlElementNames[i] = createDefaultElementName( type, xmlNamespaceResolver );
                }
            }
        }
        catch( Exception e )
        {
            // Any failure, including the empty-name error above, is rethrown with the element type
            // and property named in the message.
            final String msg = failure.format( property.element().type().getSimpleName(), property.name(), e.getMessage() );
            throw new RuntimeException( msg, e );
        }
    }

    protected XmlElement base( final boolean createIfNecessary )
    {
        final XmlResource resource = (XmlResource) property().element().resource();

        return resource.getXmlElement( createIfNecessary );
    }

    protected XmlElement parent( final boolean createIfNecessary )
    {
        // When no resource element exists and createIfNecessary is false, null is returned and the
        // path is not followed.
        XmlElement parent = base( createIfNecessary );

        if( parent != null && this.parent_path != null )
        {
            parent = (XmlElement) parent.getChildNode( this.parent_path, createIfNecessary );
        }

        return parent;
    }

    protected QName createDefaultElementName( final ElementType type,
                                              final XmlNamespaceResolver xmlNamespaceResolver )
    {
        return XmlUtil.createDefaultElementName( type );
    }

    private boolean elementEnabled()
    {
        final VersionCompatibilityService vcService = property().service( VersionCompatibilityService.class );

        // With no version service the element counts as enabled.
        return vcService != null ? vcService.compatible() : true;
    }

    protected Object readUnderlyingObject()
    {
        // Passing false means reading never creates XML nodes.
        final XmlElement parent = parent( false );

        if( parent != null )
        {
            final List<XmlElement> children = parent.getChildElements();

            // A matching child element wins over any text mapping, and the first match in document
            // order is returned.
            for( XmlElement element : children )
            {
                final QName xmlElementName = XmlUtil.createQualifiedName( element.getDomNode() );

                if( XmlUtil.contains( this.xmlElementNames, xmlElementName, xmlElementName.getNamespaceURI() ) )
                {
                    return element;
                }
            }

            // Text mappings are considered only when the property is version-compatible;
            // child-element matches above are not gated.
            if( elementEnabled() )
            {
                for( QName elementName : this.xmlElementNames )
                {
                    final String name = elementName.getLocalPart();

                    if( name.startsWith( "$$" ) )
                    {
                        // A name such as "$$ANY" matches the parent whatever its text, so the
                        // parent element itself becomes the underlying object.
                        if( name.endsWith( "ANY" ) )
                        {
                            return parent;
                        }

                        final String text = name.substring( 2 );

                        // Case-insensitive and trimmed: parent text " TRUE " matches mapping
                        // "$$true", and the string "$$true" is returned rather than an element.
                        if( text.equalsIgnoreCase( parent.getText().trim() ) )
                        {
                            return name;
                        }
                    }
                }
            }
        }

        return null;
    }

    protected Object createUnderlyingObject( final ElementType type )
    {
        // Clearing uses the non-creating lookups so that no XML is made just to be emptied.
        final XmlElement base = base( false );

        if( base != null )
        {
            final XmlElement parent = parent( false );

            if( parent != null )
            {
                for( XmlElement element : parent.getChildElements() )
                {
                    final QName xmlElementName = XmlUtil.createQualifiedName( element.getDomNode() );

                    if( XmlUtil.contains( this.xmlElementNames, xmlElementName, xmlElementName.getNamespaceURI() ) )
                    {
                        element.remove();
                    }
                }

                // Clears any text a previous "$$" choice left in the parent, so only the new
                // type's value remains.
                parent.setText( null );
            }
        }

        // From here the parent path is created if needed, because a new value must be stored
        // somewhere.
        final XmlElement parent = parent( true );
        QName xmlElementName = this.xmlElementNames[MiscUtil.indexOf( this.ElementTypes, type )];
        final String name = xmlElementName.getLocalPart();

        if( name.startsWith( "$$" ) )
        {
            if( name.endsWith( "ANY" ) )
            {
                // The parent text has just been cleared, so an ANY type starts with an empty
                // parent.
                return parent;
            }

            final String text = name.substring( 2 );
            // For mapping "$$false" the parent text becomes "false" and "$$false" is returned for
            // createResource.
            parent.setText( text );

            return name;
        }

        // A mapped name without a namespace takes the parent's namespace, so the new child sits in
        // the same namespace as its parent.
        if( xmlElementName.getNamespaceURI().equals( "" ) )
        {
            xmlElementName = new QName( parent.getNamespace(), xmlElementName.getLocalPart() );
        }

        return parent.getChildElement( xmlElementName, true );
    }

    protected Resource createResource( final Object obj )
    {
        final XmlElement xmlElement;
        final boolean isXmlElement;

        // Child-element results and ANY results arrive as XmlElement; a "$$" name string falls to
        // the else branch and is backed by the parent element's text.
        if( obj instanceof XmlElement )
        {
            xmlElement = (XmlElement) obj;
            isXmlElement = true;
        }
        else
        {
            xmlElement = parent( false );
            isXmlElement = false;
        }

        final XmlResource parentXmlResource = (XmlResource) property().element().resource();

        if( isXmlElement )
        {
            return new ChildXmlResource( parentXmlResource, xmlElement );
        }

        return new TextChildXmlResource( parentXmlResource, xmlElement );
    }

    public ElementType type( final Resource resource )
    {
        final XmlElement xmlElement = ( (XmlResource) resource ).getXmlElement();
        final QName xmlElementName = XmlUtil.createQualifiedName( xmlElement.getDomNode() );
        final String xmlElementNamespace = xmlElementName.getNamespaceURI();

        for( int i = 0; i < this.xmlElementNames.length; i++ )
        {
            // For each index the text-mapping check on the parent comes before the child-name
            // check, so earlier types in the array win when both could match.
            if( XmlUtil.equal( this.parent_qname, xmlElementName, xmlElementNamespace ) )
            {
                final String name = this.xmlElementNames[i].getLocalPart();

                if( name.startsWith( "$$" ) )
                {
                    if( name.endsWith( "ANY" ) )
                    {
                        return this.ElementTypes[i];
                    }

                    final String text = name.substring( 2 );

                    // Same trimmed, case-insensitive comparison as when reading, so the type found
                    // here agrees with the one readUnderlyingObject matched.
                    if( text.equalsIgnoreCase( xmlElement.getText().trim() ) )
                    {
                        return this.ElementTypes[i];
                    }
                }
            }
            if( XmlUtil.equal( this.xmlElementNames[i], xmlElementName, xmlElementNamespace ) )
            {
                return this.ElementTypes[i];
            }
        }

        // Reached when the resource's element matches neither the parent name with a fitting text
        // mapping nor any mapped child name.
        throw new IllegalStateException();
    }

    /**
     * Undoes createUnderlyingObject: drops matching children and the parent's text, then removes
     * the path node as well.
     */
    public void remove()
    {
        final XmlElement base = base( false );

        if( base != null )
        {
            final XmlElement parent = parent( false );

            if( parent != null )
            {
                final List<XmlElement> children = parent.getChildElements();

                for( XmlElement element : children )
                {
                    final QName xmlElementName = XmlUtil.createQualifiedName( element.getDomNode() );

                    if( XmlUtil.contains( this.xmlElementNames, xmlElementName, xmlElementName.getNamespaceURI() ) )
                    {
                        element.remove();
                    }
                }

                parent.setText( null );

                // The two differ only when a path was followed, so the resource's own element is
                // never removed.
                if( parent != base )
                {
                    base.removeChildNode( this.parent_path );
                }
            }
        }
    }
}
