/*
 * Backs one XML element with a model element that has five properties. An id attribute, the
 * element's text used as a name, socket provider options handled by a custom binding, and the
 * instance and ssl child elements are all reached through getters. These getters build their
 * cached field on first use by forcing refreshProperty. Setters refresh before comparing, write to
 * the XML only if the text differs, and refresh afterwards so change listeners fire. The shared
 * model object is the lock for every method that reads or rebuilds these fields, and remove tells
 * the parent once the element is gone.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.ISocketProviderInstance;
import oracle.eclipse.tools.coherence.override.ISocketProviderSystem;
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
 * A final model element for one XML element; the path table is shared by all instances, and
 * everything else belongs to each instance.
 */
@SuppressWarnings( "all" )
public final class SocketProviderSystem extends ModelElementForXml implements ISocketProviderSystem
{
    /**
     * Only the id property is mapped here, so getXmlNode finds no path for any other property it
     * checks.
     */
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH;
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER;
    /**
     * Address of the id attribute, resolved against the namespaces of this element type.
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
     * A null field means the value has not been loaded; its getter loads it, and refreshProperty
     * later rebuilds or reuses it.
     */
    private Value<String> id = null;
    private ISocketProviderInstance instance = null;
    private Value<String> name = null;
    private Value<SocketProviderOptions> socketProviderOptions = null;
    /**
     * Shared by the options setter, refreshProperty and getXmlNode; whichever needs it first
     * creates and initialises it.
     */
    private SocketProviderOptionsCustomBinding socketProviderOptionsBinding = null;
    private ISsl ssl = null;
    
    public SocketProviderSystem( final IModelParticle parent, final ModelProperty parentProperty, final XmlElement element )
    {
        // Registers the DOM node with the model store so the model can map the node back to this
        // element; the store must be a ModelStoreForXml for the cast to succeed.
        super( TYPE, parent, parentProperty, element );
        
        ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( element.getDomNode(), this );
    }
    
    @Override
    public Value<String> getId()
    {
        // Holding the model lock keeps this lazy load from racing a refresh on another thread.
        synchronized( this.model )
        {
            // The field is null only until the first forced refresh fills it from the id
            // attribute.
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
            // An empty id is turned into null, so both clear the value in the same way.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_ID.decodeKeywords( value );
            
            // Forcing the refresh ensures this.id is loaded and current, which the getText call
            // below relies on.
            refresh( PROP_ID, true );
            
            // Nothing happens when the text is unchanged. For example, setting "b" over an
            // attribute already holding "b" skips the edit check, the write and the notification.
            if( ! equal( this.id.getText( false ), value ) )
            {
                validateEdit();
                
                // The element is created if missing, then its id attribute is set to value.
                getXmlElement( true ).setChildNodeText( PATH_ID, value, true );
                
                // Rebuilds this.id from the updated XML; because the old Value exists and differs,
                // listeners are notified.
                refresh( PROP_ID, false );
            }
        }
    }
    
    @Override
    public ISocketProviderInstance getInstance()
    {
        synchronized( this.model )
        {
            // The instance child is made once and reused on every later call.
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
            // An empty name is normalised to null before the comparison.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_NAME.decodeKeywords( value );
            
            // Brings this.name up to date with the element text before comparing.
            refresh( PROP_NAME, true );
            
            if( ! equal( this.name.getText( false ), value ) )
            {
                validateEdit();
                
                // The name is written as the element's own text content.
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
            
            // Unchanged options text leads to no edit, no write and no refresh.
            if( ! equal( this.socketProviderOptions.getText( false ), value ) )
            {
                validateEdit();
                
                {
                    // The binding is initialised on demand with the parameters from the
                    // ValuePropertyCustomBinding annotation.
                    if( this.socketProviderOptionsBinding == null )
                    {
                        this.socketProviderOptionsBinding = new SocketProviderOptionsCustomBinding();
                        this.socketProviderOptionsBinding.init( this, PROP_SOCKET_PROVIDER_OPTIONS, 
                            PROP_SOCKET_PROVIDER_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    // Hands the text to the binding, which chooses where it is stored.
                    this.socketProviderOptionsBinding.write( value );
                }
                
                refresh( PROP_SOCKET_PROVIDER_OPTIONS, false );
            }
        }
    }
    
    @Override
    public void setSocketProviderOptions( SocketProviderOptions value )
    {
        // Turns a typed value into text with the serialization service before delegating; null
        // goes through unchanged.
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
            // Branches compare the refined property by identity.
            property = property.refine( this );
            
            if( property == PROP_ID )
            {
                // A property that was never loaded is rebuilt only when forced, so listeners are
                // not triggered for unread values.
                if( this.id != null || force )
                {
                    final Value<String> oldValue = this.id;
                    final XmlElement element = getXmlElement( false );
                    // Reads no value when the element does not exist.
                    final String val = ( element == null ? null : element.getChildNodeText( PATH_ID, false ) );
                    this.id = new Value<String>( this, PROP_ID, PROP_ID.encodeKeywords( val ) );
                    this.id.init();
                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ID );
                    
                    // The first load has no old value and sends no notification.
                    if( oldValue != null )
                    {
                        // Putting the old object back when the values are equal makes the next
                        // identity test mean a real change. Re-reading an unchanged "b" therefore
                        // notifies only if the enabled status moved.
                        if( this.id.equals( oldValue ) ) this.id = oldValue;
                        if( this.id != oldValue || propertyEnabledStatusChanged ) notifyPropertyChangeListeners( PROP_ID );
                    }
                }
            }
            else if( property == PROP_INSTANCE )
            {
                // Creation happens only when forced; a non-forced refresh still updates the
                // enabled status.
                if( this.instance == null )
                {
                    if( force )
                    {
                        this.instance = new SocketProviderInstance( this, PROP_INSTANCE );
                    }
                }
                
                boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INSTANCE );
                
                // The child object is stable, so a notification follows only a change in enabled
                // status.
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
                    // The name is taken from the element text, matching setName.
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
                    // The binding may be created here first if the options are read before any
                    // write.
                    if( this.socketProviderOptionsBinding == null )
                    {
                        this.socketProviderOptionsBinding = new SocketProviderOptionsCustomBinding();
                        this.socketProviderOptionsBinding.init( this, PROP_SOCKET_PROVIDER_OPTIONS, 
                            PROP_SOCKET_PROVIDER_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    // The stored text is read through the binding.
                    final String val = this.socketProviderOptionsBinding.read();
                    this.socketProviderOptions = new Value<SocketProviderOptions>( this, PROP_SOCKET_PROVIDER_OPTIONS, 
                        PROP_SOCKET_PROVIDER_OPTIONS.encodeKeywords( val ) );
                    this.socketProviderOptions.init();
                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SOCKET_PROVIDER_OPTIONS );
                    
                    if( oldValue != null )
                    {
                        // An equal rebuilt Value is discarded for the old one, so only a real
                        // change or a change in enabled status notifies.
                        if( this.socketProviderOptions.equals( oldValue ) ) this.socketProviderOptions = oldValue;
                        if( this.socketProviderOptions != oldValue || propertyEnabledStatusChanged ) notifyPropertyChangeListeners( PROP_SOCKET_PROVIDER_OPTIONS );
                    }
                }
            }
            else if( property == PROP_SSL )
            {
                // The ssl child is created on the first forced refresh and never replaced.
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
     * Removes the XML element while holding the model lock, then notifies the parent without it.
     */
    public void remove()
    {
        synchronized( this.model )
        {
            final XmlElement element = getXmlElement( false );
            
            // A missing element skips both the edit check and the delete, yet the parent still
            // hears of the removal.
            if( element != null )
            {
                validateEdit();
                
                element.remove();
            }
        }
        
        final IModelParticle parent = getParent();

        if( parent != null )
        {
            // A list parent is told an element was removed; any other parent must be a model
            // element and refreshes the holding property.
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
     * Finds the XML node behind a property: options through the binding and the id through its
     * attribute path; name, instance and ssl yield null.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            property = property.refine( this );
            
            // The options node comes from the binding before the path table is used.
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
            
            // A null element leaves every mapped property without a node, so null is returned.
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
