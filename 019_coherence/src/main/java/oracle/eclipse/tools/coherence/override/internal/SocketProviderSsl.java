/*
 * Binds one XML element to a model element with five properties: an id kept in the element's id
 * attribute, a name kept in the element's own text, socket provider options read and written
 * through a custom binding, and two child elements, an instance and an ssl. Values are loaded
 * lazily. A getter that finds its field null forces a refresh, and refreshProperty then reads the
 * XML into a new Value. Each setter first refreshes to get the current value, writes to the XML
 * only when the text differs, and then refreshes again so listeners are told. Every method that
 * touches cached state locks on the shared model object.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.ISocketProviderInstance;
import oracle.eclipse.tools.coherence.override.ISocketProviderSsl;
import oracle.eclipse.tools.coherence.override.ISsl;
import oracle.eclipse.tools.coherence.override.SocketProviderOptions;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

/**
 * A final model element tied to a single XML element; apart from the static path table, all state
 * is kept per instance.
 */
@SuppressWarnings( "all" )
public final class SocketProviderSsl extends ModelElementForXml implements ISocketProviderSsl
{
    /**
     * getXmlNode uses this table, and it holds only the id property, so the lookup there finds no
     * path for any other property.
     */
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH;
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER;
    /**
     * Points at the id attribute of this element, resolved with the namespace resolver built for
     * this type.
     */
    private static final XmlPath PATH_ID;
    
    static
    {
        MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();
        NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( TYPE );
        PATH_ID = new XmlPath( "@id", NAMESPACE_RESOLVER );
        
        MAP_PROP_TO_XML_PATH.put( PROP_ID, PATH_ID );
    }
    
    /**
     * Cached property values; null means not loaded yet. The matching getter fills each one on
     * first use through refreshProperty.
     */
    private Value<String> id = null;
    private ISocketProviderInstance instance = null;
    private Value<String> name = null;
    private Value<SocketProviderOptions> socketProviderOptions = null;
    /**
     * Built lazily by whichever of setSocketProviderOptions, refreshProperty or getXmlNode runs
     * first, then reused for every read, write and node lookup.
     */
    private SocketProviderOptionsCustomBinding socketProviderOptionsBinding = null;
    private ISsl ssl = null;
    
    public SocketProviderSsl( final IModelParticle parent, final ModelProperty parentProperty, final XmlElement element )
    {
        // Registers the DOM node with the model store so this element can be found from its node;
        // the cast requires the model's store to be a ModelStoreForXml.
        super( TYPE, parent, parentProperty, element );
        
        ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( element.getDomNode(), this );
    }
    
    @Override
    public Value<String> getId()
    {
        // Getters, setters and refreshProperty all hold the same model lock, so no caller sees a
        // field while it is being rebuilt.
        synchronized( this.model )
        {
            // Only the first call does work: the forced refresh fills this.id from the attribute,
            // and later calls return the cached Value until a refresh replaces it.
            if( this.id == null )
            {
                refresh( PROP_ID, true );
            }
            
            return this.id;
        }
    }
    
    @Override
    public void setId( String value )
    {
        synchronized( this.model )
        {
            // An empty string counts as no value, so setId("") behaves exactly like setId(null).
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_ID.decodeKeywords( value );
            
            // The forced refresh guarantees this.id is non-null and matches the XML before the
            // comparison; without it the getText call could hit a null field.
            refresh( PROP_ID, true );
            
            // The XML is written only on a real change. If the attribute already reads "a" and
            // value is "a", there is no edit check, no write and no notification.
            if( ! equal( this.id.getText( false ), value ) )
            {
                // Checks that the edit is allowed before the XML is touched.
                validateEdit();
                
                // Passing true asks for the element to be created if it is absent, and then sets
                // the id attribute on it.
                getXmlElement( true ).setChildNodeText( PATH_ID, value, true );
                
                // A non-forced refresh is enough here because this.id is already loaded; it
                // rebuilds the Value from the new attribute and notifies listeners.
                refresh( PROP_ID, false );
            }
        }
    }
    
    @Override
    public ISocketProviderInstance getInstance()
    {
        synchronized( this.model )
        {
            // The child wrapper is created once on first access and kept; refreshProperty never
            // replaces an existing one.
            if( this.instance == null )
            {
                refresh( PROP_INSTANCE, true );
            }
            
            return this.instance;
        }
    }
    
    @Override
    public Value<String> getName()
    {
        synchronized( this.model )
        {
            if( this.name == null )
            {
                refresh( PROP_NAME, true );
            }
            
            return this.name;
        }
    }
    
    @Override
    public void setName( String value )
    {
        synchronized( this.model )
        {
            // As with the id, an empty name is stored as no value.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_NAME.decodeKeywords( value );
            
            refresh( PROP_NAME, true );
            
            if( ! equal( this.name.getText( false ), value ) )
            {
                validateEdit();
                
                // The name is the element's own text content, not an attribute or a child element.
                getXmlElement( true ).setText( value );
                
                refresh( PROP_NAME, false );
            }
        }
    }
    
    @Override
    public Value<SocketProviderOptions> getSocketProviderOptions()
    {
        synchronized( this.model )
        {
            if( this.socketProviderOptions == null )
            {
                refresh( PROP_SOCKET_PROVIDER_OPTIONS, true );
            }
            
            return this.socketProviderOptions;
        }
    }
    
    @Override
    public void setSocketProviderOptions( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_SOCKET_PROVIDER_OPTIONS.decodeKeywords( value );
            
            refresh( PROP_SOCKET_PROVIDER_OPTIONS, true );
            
            // Compares against the refreshed text, so writing the current options again causes no
            // XML change and no notification.
            if( ! equal( this.socketProviderOptions.getText( false ), value ) )
            {
                validateEdit();
                
                {
                    // The binding may not exist yet if the options were never read; it is set up
                    // with the parameters from the property's ValuePropertyCustomBinding
                    // annotation.
                    if( this.socketProviderOptionsBinding == null )
                    {
                        this.socketProviderOptionsBinding = new SocketProviderOptionsCustomBinding();
                        this.socketProviderOptionsBinding.init( this, PROP_SOCKET_PROVIDER_OPTIONS, 
                            PROP_SOCKET_PROVIDER_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    // The binding, not a fixed path, decides where the text goes in the XML.
                    this.socketProviderOptionsBinding.write( value );
                }
                
                refresh( PROP_SOCKET_PROVIDER_OPTIONS, false );
            }
        }
    }
    
    @Override
    public void setSocketProviderOptions( SocketProviderOptions value )
    {
        // The typed overload encodes the value to text with the serialization service and reuses
        // the string setter; a null value passes through as null.
        setSocketProviderOptions( value != null ? service( ValueSerializationService.class ).encode( PROP_SOCKET_PROVIDER_OPTIONS, value ) : null );
    }
    
    @Override
    public ISsl getSsl()
    {
        synchronized( this.model )
        {
            if( this.ssl == null )
            {
                refresh( PROP_SSL, true );
            }
            
            return this.ssl;
        }
    }
    
    protected void refreshProperty( ModelProperty property, final boolean force )
    {
        synchronized( this.model )
        {
            // The refined property is the one compared by identity in each branch below.
            property = property.refine( this );
            
            if( property == PROP_ID )
            {
                // A non-forced refresh of a value nobody has loaded does nothing, so no Value is
                // built and no listener is woken.
                if( this.id != null || force )
                {
                    final Value<String> oldValue = this.id;
                    final XmlElement element = getXmlElement( false );
                    // A missing element yields a null value rather than an error.
                    final String val = ( element == null ? null : element.getChildNodeText( PATH_ID, false ) );
                    this.id = new Value<String>( this, PROP_ID, PROP_ID.encodeKeywords( val ) );
                    this.id.init();
                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ID );
                    
                    // On first load oldValue is null, so nothing is notified.
                    if( oldValue != null )
                    {
                        // An equal new Value is swapped back for the old object so the identity
                        // test can spot a real change. For example, re-reading "a" over "a" keeps
                        // oldValue, and listeners are notified only if the enabled status changed.
                        if( this.id.equals( oldValue ) ) this.id = oldValue;
                        if( this.id != oldValue || propertyEnabledStatusChanged ) notifyPropertyChangeListeners( PROP_ID );
                    }
                }
            }
            else if( property == PROP_INSTANCE )
            {
                // A child is created only on a forced refresh; the enabled status is refreshed
                // whether or not it exists.
                if( this.instance == null )
                {
                    if( force )
                    {
                        this.instance = new SocketProviderInstance( this, PROP_INSTANCE );
                    }
                }
                
                boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INSTANCE );
                
                // The child reference itself does not change here, so only a change in enabled
                // status causes a notification.
                if( propertyEnabledStatusChanged )
                {
                    notifyPropertyChangeListeners( PROP_INSTANCE );
                }
            }
            else if( property == PROP_NAME )
            {
                if( this.name != null || force )
                {
                    final Value<String> oldValue = this.name;
                    final XmlElement element = getXmlElement( false );
                    // Reads the element text, which is where setName writes.
                    final String val = ( element == null ? null : element.getText( false ) );
                    this.name = new Value<String>( this, PROP_NAME, PROP_NAME.encodeKeywords( val ) );
                    this.name.init();
                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_NAME );
                    
                    if( oldValue != null )
                    {
                        if( this.name.equals( oldValue ) ) this.name = oldValue;
                        if( this.name != oldValue || propertyEnabledStatusChanged ) notifyPropertyChangeListeners( PROP_NAME );
                    }
                }
            }
            else if( property == PROP_SOCKET_PROVIDER_OPTIONS )
            {
                if( this.socketProviderOptions != null || force )
                {
                    final Value<SocketProviderOptions> oldValue = this.socketProviderOptions;
                    // The binding is created lazily here as well, so a read can come before any
                    // write or node lookup.
                    if( this.socketProviderOptionsBinding == null )
                    {
                        this.socketProviderOptionsBinding = new SocketProviderOptionsCustomBinding();
                        this.socketProviderOptionsBinding.init( this, PROP_SOCKET_PROVIDER_OPTIONS, 
                            PROP_SOCKET_PROVIDER_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    // The raw text comes from the binding's own read rather than from a path on
                    // this element.
                    final String val = this.socketProviderOptionsBinding.read();
                    this.socketProviderOptions = new Value<SocketProviderOptions>( this, PROP_SOCKET_PROVIDER_OPTIONS, 
                        PROP_SOCKET_PROVIDER_OPTIONS.encodeKeywords( val ) );
                    this.socketProviderOptions.init();
                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SOCKET_PROVIDER_OPTIONS );
                    
                    if( oldValue != null )
                    {
                        // Same identity trick as for the id: an equal result keeps the old object,
                        // and listeners hear only of a real change or a change in enabled status.
                        if( this.socketProviderOptions.equals( oldValue ) ) this.socketProviderOptions = oldValue;
                        if( this.socketProviderOptions != oldValue || propertyEnabledStatusChanged ) notifyPropertyChangeListeners( PROP_SOCKET_PROVIDER_OPTIONS );
                    }
                }
            }
            else if( property == PROP_SSL )
            {
                // As with the instance, the ssl child is created once on a forced refresh and kept
                // afterwards.
                if( this.ssl == null )
                {
                    if( force )
                    {
                        this.ssl = new Ssl( this, PROP_SSL );
                    }
                }
                
                boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SSL );
                
                if( propertyEnabledStatusChanged )
                {
                    notifyPropertyChangeListeners( PROP_SSL );
                }
            }
        }
    }
    
    /**
     * Deletes the backing XML element under the model lock, then tells the parent after the lock
     * is released.
     */
    public void remove()
    {
        synchronized( this.model )
        {
            final XmlElement element = getXmlElement( false );
            
            // With no element there is nothing to delete and no edit check, but the parent is
            // still told below.
            if( element != null )
            {
                validateEdit();
                
                element.remove();
            }
        }
        
        final IModelParticle parent = getParent();

        if( parent != null )
        {
            // A list parent handles the removal itself; any other parent is cast to a model
            // element and refreshes the property that held this one.
            if( parent instanceof ModelElementList )
            {
                ( (ModelElementList<?>) parent ).handleElementRemovedEvent();
            }
            else
            {
                ( (IModelElement) parent ).refresh( getParentProperty() );
            }
        }
    }
    
    /**
     * Options resolve through the binding and the id through its attribute path; name, instance
     * and ssl have no entry in the table, so they return null.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            property = property.refine( this );
            
            // The binding owns where the options live, so its node is returned before the path
            // table is consulted.
            if( property == PROP_SOCKET_PROVIDER_OPTIONS )
            {
                if( this.socketProviderOptionsBinding == null )
                {
                    this.socketProviderOptionsBinding = new SocketProviderOptionsCustomBinding();
                    this.socketProviderOptionsBinding.init( this, PROP_SOCKET_PROVIDER_OPTIONS, 
                        PROP_SOCKET_PROVIDER_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.socketProviderOptionsBinding.getXmlNode();
            }
            
            final XmlElement el = getXmlElement( false );
            
            // With no element, no mapped property can have a node, so the method falls through to
            // null.
            if( el != null )
            {
                final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );
                
                if( path != null )
                {
                    return el.getChildNode( path, false );
                }
            }
            
            return null;
        }
    }
}
