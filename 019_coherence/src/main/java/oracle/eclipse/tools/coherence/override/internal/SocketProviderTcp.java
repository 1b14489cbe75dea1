/*
 * Binds one socket-provider XML element to a model element with id, name, socket provider options,
 * instance and ssl properties. Each getter does a forced refresh on first use to fill its cached
 * field, and later calls return that cache. refreshProperty rebuilds a cached Value from the XML
 * and keeps the old object when the two are equal, so listeners hear only about real changes.
 * Setters turn an empty string into null, refresh, compare with the current text, and write only
 * when the text differs, then refresh without force to notify. All state is read and written under
 * the model's monitor.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.ISocketProviderInstance;
import oracle.eclipse.tools.coherence.override.ISocketProviderTcp;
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

public final class SocketProviderTcp extends ModelElementForXml
    implements
        ISocketProviderTcp
{
    /**
     * Property-to-path table used by getXmlNode; only the id has an entry, so name, instance and
     * ssl resolve to no node there.
     */
    private static final Map<ModelProperty, XmlPath> MAP_PROP_TO_XML_PATH;
    
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER
        = new StandardXmlNamespaceResolver( TYPE );
    
    /**
     * The id is held in the element's own "id" attribute.
     */
    private static final XmlPath PATH_ID = new XmlPath( "@id", NAMESPACE_RESOLVER );
    
    static
    {
        MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty, XmlPath>();
        MAP_PROP_TO_XML_PATH.put( PROP_ID, PATH_ID );
    }
    
    /**
     * Cached property values; null means not read yet, and refreshProperty reloads a value field
     * only when it is already non-null or the refresh is forced.
     */
    private Value<String> id = null;
    private ISocketProviderInstance instance = null;
    private Value<String> name = null;
    private Value<SocketProviderOptions> socketProviderOptions = null;
    /**
     * Created on first need by whichever of setSocketProviderOptions, refreshProperty or
     * getXmlNode runs first, and then shared by all three.
     */
    private SocketProviderOptionsCustomBinding socketProviderOptionsBinding = null;
    private ISsl ssl = null;
    
    public SocketProviderTcp(final IModelParticle parent, final ModelProperty parentProperty,
                             final XmlElement element)
    {
        // Registers this model element against its DOM node in the model store.
        super(TYPE, parent, parentProperty, element);
        ((ModelStoreForXml) getModel().getModelStore()).registerModelElement(element.getDomNode(), this);
    }

    public Value<String> getId()
    {
        synchronized( this.model )
        {
            if( this.id == null )
            {
                // A forced refresh reads the attribute and fills the id field, so the first call
                // never returns null.
                refresh(PROP_ID, true);
            }

            return this.id;
        }
    }

    public void setId(String value)
    {
        synchronized( this.model )
        {
            // An empty input is handled exactly like null.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_ID.decodeKeywords(value);
            // The forced refresh makes sure the id field is non-null before its text is compared
            // below.
            refresh(PROP_ID, true);
            
            // Writes only on a real change: setting "tcp" when the attribute already holds "tcp"
            // leaves the XML alone and fires no event.
            if(! equal( this.id.getText(false), value ) )
            {
                validateEdit();
                // Passing true to getXmlElement creates the element if it does not exist yet.
                getXmlElement(true).setChildNodeText(PATH_ID, value, true);
                // A non-forced refresh compares against the previous Value and notifies listeners
                // if the text changed.
                refresh(PROP_ID, false);
            }
        }
    }

    public ISocketProviderInstance getInstance()
    {
        synchronized( this.model )
        {
            if( this.instance == null )
            {
                refresh(PROP_INSTANCE, true);
            }

            return this.instance;
        }
    }

    public Value<String> getName()
    {
        synchronized( this.model )
        {
            if( this.name == null )
            {
                refresh(PROP_NAME, true);
            }

            return this.name;
        }
    }

    public void setName(String value)
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_NAME.decodeKeywords(value);
            refresh(PROP_NAME, true);
            
            if(! equal( this.name.getText(false), value ) )
            {
                validateEdit();
                // The name is the element's own text content, not a child node.
                getXmlElement(true).setText(value);
                refresh(PROP_NAME, false);
            }
        }
    }

    public Value<SocketProviderOptions> getSocketProviderOptions()
    {
        synchronized( this.model )
        {
            if( this.socketProviderOptions == null )
            {
                refresh(PROP_SOCKET_PROVIDER_OPTIONS, true);
            }

            return this.socketProviderOptions;
        }
    }

    public void setSocketProviderOptions(String value)
    {
        synchronized (this.model)
        {
            if (value != null && value.equals(""))
            {
                value = null;
            }

            value = PROP_SOCKET_PROVIDER_OPTIONS.decodeKeywords(value);
            refresh(PROP_SOCKET_PROVIDER_OPTIONS, true);
            
            if (!equal( this.socketProviderOptions.getText(false), value))
            {
                validateEdit();
                
                // The binding is built on demand with the parameters of the property's
                // ValuePropertyCustomBinding annotation.
                if (this.socketProviderOptionsBinding == null)
                {
                    this.socketProviderOptionsBinding = new SocketProviderOptionsCustomBinding();
                    this.socketProviderOptionsBinding.init(this, PROP_SOCKET_PROVIDER_OPTIONS, 
                        (PROP_SOCKET_PROVIDER_OPTIONS.
                            getAnnotation(ValuePropertyCustomBinding.class)).params());
                }

                // Options text goes through the custom binding rather than an XmlPath.
                this.socketProviderOptionsBinding.write(value);
                refresh(PROP_SOCKET_PROVIDER_OPTIONS, false);
            }
        }
    }

    public void setSocketProviderOptions(final SocketProviderOptions value)
    {
        // Encodes the typed value to text with ValueSerializationService and hands it to the
        // String setter; null stays null.
        setSocketProviderOptions(value != null ? service(ValueSerializationService.class).encode(PROP_SOCKET_PROVIDER_OPTIONS, value) : null);
    }
    
    public ISsl getSsl()
    {
        synchronized( this.model )
        {
            if( this.ssl == null )
            {
                refresh(PROP_SSL, true);
            }

            return this.ssl;
        }
    }
    
    
    @Override
    protected void refreshProperty(ModelProperty property, final boolean force)
    {
        synchronized( this.model )
        {
            // Refines the property for this element so that the identity comparisons with the
            // PROP_ constants below match.
            property = property.refine(this);
            if( property == PROP_ID )
            {
                // Skipped when the value was never read and force is off; the lazy getter will
                // read it later.
                if( this.id != null || force)
                {
                    final Value<String> oldValue = this.id;
                    final XmlElement element = getXmlElement(false);
                    // A missing element yields null text instead of creating the element.
                    final String val = (element == null ? (String)null : element.getChildNodeText(PATH_ID, false));
                    this.id = new Value<String>(this, PROP_ID, PROP_ID.encodeKeywords(val));

                    this.id.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_ID);
                    
                    // On a first load there is no old value, so no notification is sent.
                    if( oldValue != null )
                    {
                        // Reusing the old object when equal makes the identity test below false,
                        // so an event fires only if the text or the enabled status changed.
                        if( this.id.equals( oldValue ) )
                        {
                            this.id = oldValue;
                        }
                        
                        if( this.id != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners(PROP_ID);
                        }
                    }
                }
            }
            else if( property == PROP_INSTANCE )
            {
                // The child element is created once, on a forced refresh, and kept; later
                // refreshes only recheck its enabled status.
                if( this.instance == null && force )
                {
                    this.instance = new SocketProviderInstance( this, PROP_INSTANCE );
                }
                
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_INSTANCE);
                
                if( propertyEnabledStatusChanged )
                {
                    notifyPropertyChangeListeners(PROP_INSTANCE);
                }
            }
            else if( property == PROP_NAME )
            {
                if( this.name != null || force)
                {
                    final Value<String> oldValue = this.name;                    
                    final XmlElement element = getXmlElement(false);                    
                    final String val = (element == null ? (String)null : element.getText(false));                    
                    this.name = new Value<String>(this, PROP_NAME, PROP_NAME.encodeKeywords(val));

                    this.name.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_NAME);
                    
                    if( oldValue != null )
                    {
                        if( this.name.equals( oldValue ) )
                        {
                            this.name = oldValue;
                        }
                        
                        if( this.name != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners(PROP_NAME);
                        }
                    }
                }
            }
            else if( property == PROP_SOCKET_PROVIDER_OPTIONS )
            {
                if( this.socketProviderOptions != null || force)
                {
                    final Value<SocketProviderOptions> oldValue = this.socketProviderOptions;
                    if (this.socketProviderOptionsBinding == null)
                    {
                        this.socketProviderOptionsBinding = new SocketProviderOptionsCustomBinding();
                        this.socketProviderOptionsBinding.init(this, PROP_SOCKET_PROVIDER_OPTIONS, 
                            (PROP_SOCKET_PROVIDER_OPTIONS.
                                getAnnotation(ValuePropertyCustomBinding.class)).params());
                    }
                    
                    // Options text is read through the binding, with the same lazy set-up as in
                    // the setter.
                    final String val = this.socketProviderOptionsBinding.read();
                    this.socketProviderOptions = new Value<SocketProviderOptions>
                        (this, PROP_SOCKET_PROVIDER_OPTIONS, PROP_SOCKET_PROVIDER_OPTIONS.encodeKeywords(val));

                    this.socketProviderOptions.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SOCKET_PROVIDER_OPTIONS);
                    
                    if( oldValue != null )
                    {
                        if( this.socketProviderOptions.equals( oldValue ) )
                        {
                            this.socketProviderOptions = oldValue;
                        }
                        
                        if( this.socketProviderOptions != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners(PROP_SOCKET_PROVIDER_OPTIONS);
                        }
                    }
                }
            }
            else if( property == PROP_SSL )
            {
                if( this.ssl == null && force )
                {
                    this.ssl = new Ssl( this, PROP_SSL );
                }
                
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SSL);
                
                if( propertyEnabledStatusChanged )
                {
                    notifyPropertyChangeListeners(PROP_SSL);
                }
            }
        }
    }
    
    /**
     * Deletes the backing XML element under the model lock, then tells the parent so its view of
     * the children updates.
     */
    public void remove()
    {
        synchronized( this.model )
        {
            final XmlElement element = getXmlElement(false);
            
            if( element != null )
            {
                validateEdit();
                element.remove();
            }
        }
        
        
        // The parent is notified after the lock is released.
        final IModelParticle parent = getParent();
        
        if( parent != null )
        {
            // A list parent gets a removal event; any other parent refreshes the property that
            // held this element.
            if( parent instanceof ModelElementList<?> )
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
     * Returns the XML node behind a property: options through the custom binding, others through
     * the path table, and null when there is no mapping or no element.
     */
    public XmlNode getXmlNode(final ModelProperty property)
    {
        synchronized (this.model)
        {
            final ModelProperty refinedProperty = property.refine(this);
                
            if (refinedProperty == PROP_SOCKET_PROVIDER_OPTIONS)
            {
                if (this.socketProviderOptionsBinding == null)
                {
                    this.socketProviderOptionsBinding = new SocketProviderOptionsCustomBinding();
                    this.socketProviderOptionsBinding.init(this, PROP_SOCKET_PROVIDER_OPTIONS,
                        (PROP_SOCKET_PROVIDER_OPTIONS.
                            getAnnotation(ValuePropertyCustomBinding.class)).params());
                }
                    
                return this.socketProviderOptionsBinding.getXmlNode();
            }
                
            final XmlElement el = getXmlElement(false);

            if (el != null)
            {
                final XmlPath path = MAP_PROP_TO_XML_PATH.get(refinedProperty);
                    
                if (path != null)
                {
                    return el.getChildNode(path, false);
                }
            }
    
            return null;
        }
    }
}
