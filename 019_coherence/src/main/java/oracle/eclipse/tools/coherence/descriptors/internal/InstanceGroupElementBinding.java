/*
 * Binds an element property to the XML element that already holds its content, not to a child
 * element of its own, and chooses between two element types by looking at that XML. init runs once
 * and collects metadata from the property's XmlElementBinding annotation and its possible types:
 * an optional path to the parent element, one type known by the comma-separated names in its
 * mapping, and one instance type known by four fixed child names. readUnderlyingObject,
 * createUnderlyingObject, type and remove all resolve the same parent element. Each then checks a
 * meta comment named after the property, falling back to the child element names, to tell which
 * type is present.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.LocalizableText;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.Text;
import org.eclipse.sapphire.modeling.LayeredElementBindingImpl;
import org.eclipse.sapphire.modeling.xml.ChildXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlMetaComment;
import org.eclipse.sapphire.modeling.xml.XmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.eclipse.sapphire.modeling.xml.XmlUtil;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

@SuppressWarnings("restriction")
public class InstanceGroupElementBinding extends LayeredElementBindingImpl
{
	/**
	 * Message pattern that is filled with the owning element type's simple name, the property name
	 * and the exception message when metadata setup fails.
	 */
	@Text("failure = {0}.{1} : {2}")
	private static LocalizableText failure;
	
    static
    {
        LocalizableText.init( InstanceGroupElementBinding.class );
    }

    /**
     * Optional path from the resource's element to the element that holds this property's content;
     * null means the resource's element itself is used.
     */
    private XmlPath parent_path;
    /**
     * Type whose mapping element is "$$instance"; it is recognized by the four names in
     * instanceNames.
     */
    private ElementType instanceType;
    private QName[] instanceNames;
    /**
     * Type whose mapping lists its own comma-separated element names, kept in thisNames; if
     * several mappings qualify, the last one processed overwrites the others.
     */
    private ElementType thisType;
    private QName[] thisNames;

    @Override
    public void init( Property property )
    {
        super.init( property );
        initBindingMetadata();
    }

	private void initBindingMetadata()
    {
        Property property = property();
        try
        {
            // Any failure here, such as a missing annotation or a resource that is not an
            // XmlResource, is rethrown as a RuntimeException from the catch block.
            final XmlElementBinding xmlElementBindingAnnotation = property.definition().getAnnotation( XmlElementBinding.class );
            
            final XmlNamespaceResolver xmlNamespaceResolver = ( (XmlResource) property.element().resource() ).getXmlNamespaceResolver();
        	PossibleTypesService possibleTypesService = property.service(PossibleTypesService.class);
        	Set<ElementType> possible = possibleTypesService.types();
        	ElementType[] ElementTypes = possible.toArray( new ElementType[possible.size()] );
            
            // An empty path leaves parent_path null, so the content sits directly in the
            // resource's element.
            if( xmlElementBindingAnnotation.path().length() > 0 )
            {
                final String path = xmlElementBindingAnnotation.path();
                this.parent_path = new XmlPath( path, xmlNamespaceResolver );
            }

            final XmlElementBinding.Mapping[] mappings = xmlElementBindingAnnotation.mappings();

            // Each possible type is matched against every mapping by model element class; types
            // with no mapping are ignored.
            for( int i = 0; i < ElementTypes.length; i++ )
            {
                final ElementType type = ElementTypes[ i ];

                for( XmlElementBinding.Mapping mapping : mappings )
                {
                    if( mapping.type() == type.getModelElementClass() )
                    {
                        final String mappingElementName = mapping.element().trim();

                        if( ! "$$instance".equals( mappingElementName ) )
                        {
                        	this.thisType = type;
                        	
                            List<String> list = new ArrayList<String>();
                            // For example, a mapping element of "a,b" yields two names, each
                            // resolved through the namespace resolver; the tokens are not trimmed.
                            StringTokenizer tokenizer = new StringTokenizer(mappingElementName, ",");
                            while (tokenizer.hasMoreTokens()) {
                            	list.add( tokenizer.nextToken() );
                            }
                            
                            this.thisNames = new QName[list.size()];
                            int index = 0;
                            for (final String name : list){
                            this.thisNames[index++] = XmlUtil.createQualifiedName(name, xmlNamespaceResolver);
                            }
                        }
                        else
                        {
                            this.instanceType = type;
                            this.instanceNames = new QName[4];
                            this.instanceNames[0] = XmlUtil.createQualifiedName( "class-name", xmlNamespaceResolver );
                            this.instanceNames[1] = XmlUtil.createQualifiedName( "class-factory-name", xmlNamespaceResolver );
                            this.instanceNames[2] = XmlUtil.createQualifiedName( "method-name", xmlNamespaceResolver );
                            this.instanceNames[3] = XmlUtil.createQualifiedName( "init-params", xmlNamespaceResolver );
                        }
                    }
                }
            }
        }
        catch( Exception e )
        {
            final String msg = failure.format( property.element().type().getSimpleName(), property.name(), e.getMessage() );
            throw new RuntimeException( msg, e );
        }
    }

    /**
     * Returns the owning element's XML element; with createIfNecessary false it may be null, which
     * the callers check.
     */
    protected XmlElement base( final boolean createIfNecessary )
    {
        final XmlResource resource = (XmlResource) property().element().resource();
        return resource.getXmlElement( createIfNecessary );
    }

    /**
     * Resolves the element that holds the content: the base itself, or the child at parent_path,
     * which is created when createIfNecessary is true; the result is null if the base or that
     * child is absent.
     */
    protected XmlElement parent( final boolean createIfNecessary )
    {
        XmlElement parent = base( createIfNecessary );

        if( parent != null && this.parent_path != null )
        {
            parent = (XmlElement) parent.getChildNode( this.parent_path, createIfNecessary );
        }

        return parent;
    }

    /**
     * The namespace resolver is not consulted; the name comes from the type alone.
     */
    protected QName createDefaultElementName( final ElementType type, final XmlNamespaceResolver xmlNamespaceResolver )
    {
        return XmlUtil.createDefaultElementName( type );
    }

    /**
     * The content lives in the parent element itself, so that same parent is returned as the
     * underlying object once any sign of content is found; null means the property has no content.
     */
    protected Object readUnderlyingObject()
    {
        final XmlElement parent = parent( false );

        if( parent != null )
        {
            // The meta comment named after the property records which type was last created, so
            // content is detected even before any child elements exist.
            final String comment = parent.getMetaCommentText( property().name() );

            if( "instance".equals( comment ) )
            {
                return parent;
            }
            else if( property().name().equals( comment ) )
            {
                return parent;
            }
            else
            {
            	// Without a marker, any child named in either name set counts as content.
            	for (XmlElement element: parent.getChildElements()){
            		final QName xmlElementName = XmlUtil.createQualifiedName(element.getDomNode());
            		if ( XmlUtil.contains( this.instanceNames, xmlElementName, xmlElementName.getNamespaceURI() ) )
					{
						return parent;
					}else if (XmlUtil.contains( thisNames, xmlElementName, xmlElementName.getNamespaceURI() )){
						return parent;
					}
            	}
            	
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Clears whatever the previous type left in the parent before marking the new type, so only
     * one type's children and marker remain.
     */
    protected Object createUnderlyingObject( final ElementType type )
    {
        // Nothing is cleared when the base element does not exist yet.
        final XmlElement base = base( false );

        if( base != null )
        {
            final XmlElement parent = parent( false );

            if( parent != null )
            {
                final XmlMetaComment comment = parent.getMetaComment( property().name(), false );

                if( comment != null )
                {
                    comment.remove();
                }

            	for (XmlElement element: parent.getChildElements()){
            		final QName xmlElementName = XmlUtil.createQualifiedName(element.getDomNode());
            		if ( XmlUtil.contains( this.instanceNames, xmlElementName, xmlElementName.getNamespaceURI() ) )
					{
            			element.remove();
					}
					if ( XmlUtil.contains( this.thisNames, xmlElementName, xmlElementName.getNamespaceURI() ) )
					{
						element.remove();
					}
            	}
            }
        }

        // Getting the parent with creation on, after the clearing, also creates the path element
        // if it is missing.
        final XmlElement parent = parent( true );

        // The marker text is the property name for thisType and "instance" for instanceType, the
        // same values that readUnderlyingObject and type look for; any other type gets no marker
        // and a null result.
        if( type.equals( this.thisType ) )
        {
            parent.setMetaCommentText( property().name(), property().name() );

            return parent;
        }
        else if( type.equals( this.instanceType ) )
        {
            parent.setMetaCommentText( property().name(), "instance" );

            return parent;
        }
        else
        {
            return null;
        }
    }

    /**
     * The content resource wraps the shared parent element, so either type reads and writes the
     * parent's children under the owning resource.
     */
    protected Resource createResource( final Object obj )
    {
        final XmlElement xmlElement = (XmlElement) obj;
        final XmlResource parentXmlResource = (XmlResource) property().element().resource();

        return new ChildXmlResource( parentXmlResource, xmlElement );
    }

    /**
     * The meta comment decides first; otherwise the first child whose name is in either set
     * decides, with instance names tested before thisNames for each child. For example, a parent
     * whose only child is init-params yields instanceType.
     */
    public ElementType type( final Resource resource )
    {
        final XmlElement xmlElement = ( (XmlResource) resource ).getXmlElement();

        final String text = xmlElement.getMetaCommentText( property().name() );

        if( "instance".equals( text ) )
        {
            return this.instanceType;
        }
        else if( property().name().equals( text ) )
        {
            return this.thisType;
        }
        else
        {
        	for (XmlElement element: xmlElement.getChildElements()){
        		final QName xmlElementName = XmlUtil.createQualifiedName(element.getDomNode());
        		if ( XmlUtil.contains( this.instanceNames, xmlElementName, xmlElementName.getNamespaceURI() ) )
				{
					return instanceType;
				}else if (XmlUtil.contains( thisNames, xmlElementName, xmlElementName.getNamespaceURI() )){
					return thisType;
				}
        	}
        	
            // Reached only when there is neither a marker nor a recognized child.
            throw new IllegalStateException();
        }
    }

    /**
     * Reverses createUnderlyingObject by dropping the marker and every child named in either set.
     */
    public void remove()
    {
        final XmlElement base = base( false );

        if( base != null )
        {
            final XmlElement parent = parent( false );

            if( parent != null )
            {
                final XmlMetaComment comment = parent.getMetaComment( property().name(), false );

                if( comment != null )
                {
                    comment.remove();
                }

                for (XmlElement element: parent.getChildElements()){
            		final QName xmlElementName = XmlUtil.createQualifiedName(element.getDomNode());
            		if ( XmlUtil.contains( this.instanceNames, xmlElementName, xmlElementName.getNamespaceURI() ) )
					{
            			element.remove();
					}
					if ( XmlUtil.contains( this.thisNames, xmlElementName, xmlElementName.getNamespaceURI() ) )
					{
						element.remove();
					}
            	}

                // This is a reference comparison: parent differs from base only when parent_path
                // led to a child element, and that path element is removed once it is empty so no
                // bare wrapper is left behind.
                if( parent != base )
                {
                    if( parent.isEmpty() )
                    {
                        base.removeChildNode( this.parent_path );
                    }
                }
            }
        }
    }
}
