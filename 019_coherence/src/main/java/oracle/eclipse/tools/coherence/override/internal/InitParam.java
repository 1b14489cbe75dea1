/*
 * Binds four text properties of an init-param model element (description, param name, param type
 * and param value) to child elements of its XML element, and caches each one as a Value that is
 * built on first use. A getter with an empty cache forces a refresh. A setter folds "" into null,
 * decodes keywords and forces a refresh so the comparison sees current document text; it writes
 * the child text only when that text differs, then does a non-forced refresh to notify listeners.
 * refreshProperty is the one place that rebuilds a cache, reads the child text and decides whether
 * to fire a change event. Cache work runs while holding the model's monitor; remove then tells the
 * parent list or parent element.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IInitParam;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public final class InitParam

    extends ModelElementForXml
    
    implements IInitParam
    
{
    /**
     * Maps each property to its child path for getXmlNode, and is filled once in the static block
     * below for the four properties only. Any other property finds no path, so getXmlNode returns
     * null for it.
     */
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();
    /**
     * Shared by the four paths below, so each child element name is resolved through the resolver
     * built from this element's TYPE.
     */
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( TYPE );
    private static final XmlPath PATH_DESCRIPTION = new XmlPath( "description", NAMESPACE_RESOLVER );
    private static final XmlPath PATH_PARAM_NAME = new XmlPath( "param-name", NAMESPACE_RESOLVER );
    private static final XmlPath PATH_PARAM_TYPE = new XmlPath( "param-type", NAMESPACE_RESOLVER );
    private static final XmlPath PATH_PARAM_VALUE = new XmlPath( "param-value", NAMESPACE_RESOLVER );
    
    /**
     * Static initializers run in textual order, so every PATH_ constant is already built when it
     * is put into the map here.
     */
    static
    {
        MAP_PROP_TO_XML_PATH.put( PROP_DESCRIPTION, PATH_DESCRIPTION );
        MAP_PROP_TO_XML_PATH.put( PROP_PARAM_NAME, PATH_PARAM_NAME );
        MAP_PROP_TO_XML_PATH.put( PROP_PARAM_TYPE, PATH_PARAM_TYPE );
        MAP_PROP_TO_XML_PATH.put( PROP_PARAM_VALUE, PATH_PARAM_VALUE );
    }
    
    /**
     * Null means the property has not been read yet; a non-forced refresh skips a null cache and
     * leaves the property lazy.
     */
    private Value<String> description;
    private Value<String> paramName;
    private Value<JavaTypeName> paramType;
    private Value<String> paramValue;
    
    public InitParam( final IModelParticle parent, final ModelProperty parentProperty, final XmlElement element )
    {
        super( TYPE, parent, parentProperty, element );
        
        // Every cache starts null so that the first getter call forces a read from the document;
        // the constructor then registers this element with the XML model store under its DOM node.
        this.description = null;
        this.paramName = null;
        this.paramType = null;
        this.paramValue = null;

        ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( element.getDomNode(), this );
    }
    
    @Override
    public Value<String> getDescription()
    {
        // Locks the shared model object, so the null check, the refresh and the return happen as
        // one step relative to other code that locks the same object.
        synchronized( this.model )
        {
            // First access forces refreshProperty to read the description child; after that the
            // same Value is returned until a refresh replaces it.
            if( this.description == null )
            {
                refresh( PROP_DESCRIPTION, true );
            }
            
            return this.description;
        }
    }

    @Override
    public void setDescription( String value )
    {
        synchronized( this.model )
        {
            // Folding "" into null gives an empty input and a null input the same path through
            // decodeKeywords, the comparison and the write.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
    
            // Decoded before comparing because the cached Value holds text that went through
            // encodeKeywords on read. The forced refresh that follows makes sure the cache is
            // built from the current document and is not null when the next line reads it.
            value = PROP_DESCRIPTION.decodeKeywords( value );
            refresh( PROP_DESCRIPTION, true );
            
            // Compared with equal so a null on either side is handled; when the text already
            // matches, nothing is validated or written and no event fires.
            if( ! equal( this.description.getText( false ), value ) )
            {
                // validateEdit runs before the document is touched. The element is then requested
                // with true, unlike reads that pass false and accept a missing element, and the
                // non-forced refresh rebuilds the now non-null cache so listeners hear of the new
                // text.
                validateEdit();
                getXmlElement( true ).setChildNodeText( PATH_DESCRIPTION, value, true );
                refresh( PROP_DESCRIPTION, false );
            }
        }
    }
    
    @Override
    public Value<String> getParamName()
    {
        // Same lazy pattern as getDescription, for the param-name child.
        synchronized( this.model )
        {
            if( this.paramName == null )
            {
                refresh( PROP_PARAM_NAME, true );
            }
            
            return this.paramName;
        }
    }

    @Override
    public void setParamName( String value )
    {
        synchronized( this.model )
        {
            // Same fold, decode, refresh, compare, validate, write and refresh order as
            // setDescription, aimed at the param-name child.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
    
            value = PROP_PARAM_NAME.decodeKeywords( value );
            refresh( PROP_PARAM_NAME, true );
            
            if( ! equal( this.paramName.getText( false ), value ) )
            {
                validateEdit();
                getXmlElement( true ).setChildNodeText( PATH_PARAM_NAME, value, true );
                refresh( PROP_PARAM_NAME, false );
            }
        }
    }
    
    @Override
    public Value<JavaTypeName> getParamType()
    {
        // Lazy like the other getters, but the cache holds a Value typed as JavaTypeName that is
        // built from the child's text.
        synchronized( this.model )
        {
            if( this.paramType == null )
            {
                refresh( PROP_PARAM_TYPE, true );
            }
            
            return this.paramType;
        }
    }

    @Override
    public void setParamType( String value )
    {
        synchronized( this.model )
        {
            // The String form of the setter; the comparison uses the cached Value's text, so the
            // type name is compared as a string.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
    
            value = PROP_PARAM_TYPE.decodeKeywords( value );
            refresh( PROP_PARAM_TYPE, true );
            
            if( ! equal( this.paramType.getText( false ), value ) )
            {
                validateEdit();
                getXmlElement( true ).setChildNodeText( PATH_PARAM_TYPE, value, true );
                refresh( PROP_PARAM_TYPE, false );
            }
        }
    }
    
    /**
     * Encodes the type name to its string form through the element's ValueSerializationService and
     * passes it to the String overload, so the same checks, write and notification apply; a null
     * name stays null.
     */
    public void setParamType( final JavaTypeName value )
    {
        setParamType( value != null ? service( ValueSerializationService.class ).encode( PROP_PARAM_TYPE, value ) : null );
    }
    
    @Override
    public Value<String> getParamValue()
    {
        synchronized( this.model )
        {
            if( this.paramValue == null )
            {
                refresh( PROP_PARAM_VALUE, true );
            }
            
            return this.paramValue;
        }
    }

    @Override
    public void setParamValue( String value )
    {
        // Same sequence as setDescription, aimed at the param-value child.
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
    
            value = PROP_PARAM_VALUE.decodeKeywords( value );
            refresh( PROP_PARAM_VALUE, true );
            
            if( ! equal( this.paramValue.getText( false ), value ) )
            {
                validateEdit();
                getXmlElement( true ).setChildNodeText( PATH_PARAM_VALUE, value, true );
                refresh( PROP_PARAM_VALUE, false );
            }
        }
    }
    
    /**
     * Rebuilds the cache for one property from the document and fires a change event only if an
     * earlier Value existed and either its content or the property's enabled status changed. The
     * force flag lets getters and setters build a cache that was still null.
     */
    protected void refreshProperty( ModelProperty property, final boolean force )
    {
        synchronized( this.model )
        {
            // Refined against this element before the branches below, which compare the property
            // by identity with the PROP_ constants.
            property = property.refine( this );
            
            if( property == PROP_DESCRIPTION )
            {
                final Value<String> oldValue = this.description;
                
                // Without force, an unread property (null cache) is left alone, so a general
                // refresh does not read properties nobody asked for.
                if( oldValue != null || force )
                {
                    // Passing false means a missing element is returned as null, in which case the
                    // text is taken as null.
                    final XmlElement element = getXmlElement( false );
                    
                    final String val;
                    
                    if( element == null )
                    {
                        val = null;
                    }
                    else
                    {
                        val = element.getChildNodeText( PATH_DESCRIPTION, false );
                    }
                    
                    // encodeKeywords here mirrors decodeKeywords in setDescription, so the cache
                    // holds encoded text and setters compare decoded input with getText.
                    this.description = new Value<String>( this, PROP_DESCRIPTION, PROP_DESCRIPTION.encodeKeywords( val ) );
                    this.description.init();
                    
                    // The enabled status is recomputed on every rebuild, and a change in it alone
                    // is enough to fire an event below.
                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_DESCRIPTION );
                    
                    // A first read (old cache null) fires no event, because no earlier Value
                    // existed to differ from.
                    if( oldValue != null )
                    {
                        // When the rebuilt Value equals the old one, the old instance is put back.
                        // For example, if the child still reads "x", the identity check below sees
                        // the same object and fires only when the enabled status changed.
                        if( this.description.equals( oldValue ) )
                        {
                            this.description = oldValue;
                        }
                        
                        if( this.description != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_DESCRIPTION );
                        }
                    }
                }
            }
            else if( property == PROP_PARAM_NAME )
            {
                // Same rebuild, keep-if-equal and notify steps as the description branch, reading
                // the param-name child.
                final Value<String> oldValue = this.paramName;
                
                if( oldValue != null || force )
                {
                    final XmlElement element = getXmlElement( false );
                    
                    final String val;
                    
                    if( element == null )
                    {
                        val = null;
                    }
                    else
                    {
                        val = element.getChildNodeText( PATH_PARAM_NAME, false );
                    }
                    
                    this.paramName = new Value<String>( this, PROP_PARAM_NAME, PROP_PARAM_NAME.encodeKeywords( val ) );
                    this.paramName.init();
                    
                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PARAM_NAME );
                    
                    if( oldValue != null )
                    {
                        if( this.paramName.equals( oldValue ) )
                        {
                            this.paramName = oldValue;
                        }
                        
                        if( this.paramName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PARAM_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_PARAM_TYPE )
            {
                // Same steps again, but the Value is typed as JavaTypeName and is built from the
                // param-type child's text.
                final Value<JavaTypeName> oldValue = this.paramType;
                
                if( oldValue != null || force )
                {
                    final XmlElement element = getXmlElement( false );
                    
                    final String val;
                    
                    if( element == null )
                    {
                        val = null;
                    }
                    else
                    {
                        val = element.getChildNodeText( PATH_PARAM_TYPE, false );
                    }
                    
                    this.paramType = new Value<JavaTypeName>( this, PROP_PARAM_TYPE, PROP_PARAM_TYPE.encodeKeywords( val ) );
                    this.paramType.init();
                    
                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PARAM_TYPE );
                    
                    if( oldValue != null )
                    {
                        if( this.paramType.equals( oldValue ) )
                        {
                            this.paramType = oldValue;
                        }
                        
                        if( this.paramType != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PARAM_TYPE );
                        }
                    }
                }
            }
            else if( property == PROP_PARAM_VALUE )
            {
                // Same steps, reading the param-value child.
                final Value<String> oldValue = this.paramValue;
                
                if( oldValue != null || force )
                {
                    final XmlElement element = getXmlElement( false );
                    
                    final String val;
                    
                    if( element == null )
                    {
                        val = null;
                    }
                    else
                    {
                        val = element.getChildNodeText( PATH_PARAM_VALUE, false );
                    }
                    
                    this.paramValue = new Value<String>( this, PROP_PARAM_VALUE, PROP_PARAM_VALUE.encodeKeywords( val ) );
                    this.paramValue.init();
                    
                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PARAM_VALUE );
                    
                    if( oldValue != null )
                    {
                        if( this.paramValue.equals( oldValue ) )
                        {
                            this.paramValue = oldValue;
                        }
                        
                        if( this.paramValue != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PARAM_VALUE );
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Removes the backing XML element, if there is one, after validateEdit. Then it tells the
     * parent outside the model lock: a list parent gets a removal event, and any other parent
     * re-reads the property that held this element.
     */
    public void remove()
    {
        synchronized( this.model )
        {
            final XmlElement element = getXmlElement( false );
            
            if( element != null )
            {
                validateEdit();
                element.remove();
            }
        }
        
        final IModelParticle parent = getParent();
        
        if( parent != null )
        {
            // A ModelElementList parent is told through handleElementRemovedEvent; otherwise the
            // parent is cast to IModelElement and refreshed for this element's parent property.
            if( parent instanceof ModelElementList )
            {
                @SuppressWarnings( "unchecked" )
                final ModelElementList<IInitParam> list = (ModelElementList<IInitParam>) parent;
                list.handleElementRemovedEvent();
            }
            else
            {
                ( (IModelElement) parent ).refresh( getParentProperty() );
            }
        }
    }
    
    /**
     * Returns the child node bound to a property, or null when this element has no XML element,
     * the property has no entry in the map, or the child does not exist; the false flag keeps the
     * lookup from changing the document.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            property = property.refine( this );
            XmlNode xmlNode = null;
            
            final XmlElement el = getXmlElement( false );
            
            if( el != null )
            {
                final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );
                
                if( path != null )
                {
                    xmlNode = el.getChildNode( path, false );
                }
            }
            
            return xmlNode;
        }
    }

}
