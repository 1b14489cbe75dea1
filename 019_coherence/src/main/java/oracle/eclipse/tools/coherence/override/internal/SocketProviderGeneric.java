/*
 * Maps a generic socket-provider model element onto an XML element and caches its property values.
 * Readers lock the shared model, and on a first read they call refresh with true so
 * refreshProperty fills the cache from the XML. Writers normalize empty input to null and refresh
 * before comparing with the cached text. Only on a difference do they call validateEdit, update
 * the XML and refresh with false to re-read the value and alert listeners. The id lives in an
 * attribute and the name in the element text. The options use a custom binding created on first
 * need, and the instance and ssl children are built once and kept.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.ISocketProviderGeneric;
import oracle.eclipse.tools.coherence.override.ISocketProviderInstance;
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

public final class SocketProviderGeneric extends ModelElementForXml implements ISocketProviderGeneric
{
    /**
     * Only the id is registered here, so getXmlNode resolves a fixed path for the id alone.
     */
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH;

    /**
     * Namespace resolver tied to this element type, used to interpret the paths below.
     */
    private static final StandardXmlNamespaceResolver
        NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( TYPE );

    /**
     * Points at the id attribute of the element itself.
     */
    private static final XmlPath PATH_ID = new XmlPath( "@id", NAMESPACE_RESOLVER );

    static
    {
        MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();
        MAP_PROP_TO_XML_PATH.put( PROP_ID, PATH_ID );
    }

    /**
     * Once the superclass has bound the element, the constructor registers this object with the
     * XML model store under the element's DOM node.
     */
    public SocketProviderGeneric( final IModelParticle parent,
                                  final ModelProperty parentProperty,
                                  final XmlElement element )
    {
        super( TYPE, parent, parentProperty, element );

        ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( element.getDomNode(), this );
    }

    /**
     * Cached values start null. A null cache is filled by refreshProperty only when broadcast is
     * true.
     */
    private Value<String> id = null;
    private ISocketProviderInstance instance = null;
    private Value<String> name = null;
    private Value<SocketProviderOptions> socketProviderOptions = null;
    /**
     * A single binding handles the options property. Whichever of the setter, refreshProperty or
     * getXmlNode needs it first creates it, always initialized from the property's custom binding
     * annotation parameters.
     */
    private SocketProviderOptionsCustomBinding socketProviderOptionsBinding = null;
    private ISsl ssl = null;

    @Override
    public Value<String> getId()
    {
        // All accessors and refreshProperty serialize on the same model object.
        synchronized( this.model )
        {
            if( this.id == null )
            {
                // Refreshing with true is what builds the value while the cache is still empty.
                refresh( PROP_ID, true );
            }

            return this.id;
        }
    }

    @Override
    public void setId( final String value )
    {
        synchronized( this.model )
        {
            // Empty strings are turned into null, so an empty id removes the attribute value
            // rather than storing "".
            String val = ( value != null && value.equals( "" ) ) ? null : value;

            val = PROP_ID.decodeKeywords( val );

            // This refresh makes this.id non-null and current, which the comparison below relies
            // on.
            refresh( PROP_ID, true );

            // Unchanged text leads to no validation and no XML write. For example, an id of "x"
            // set to "x" again does nothing.
            if ( ! equal( this.id.getText( false ), val ) )
            {
                validateEdit();

                getXmlElement( true ).setChildNodeText( PATH_ID, val, true );

                // Re-reads the already cached id and notifies only if the text or enabled status
                // changed.
                refresh( PROP_ID, false );
            }
        }
    }

    @Override
    public ISocketProviderInstance getInstance()
    {
        synchronized( this.model )
        {
            // The first call creates the child, and every later call returns that same object.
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
    public void setName( final String value )
    {
        synchronized( this.model )
        {
            // Clearing works as for the id: "" is stored as null text.
            String val = ( value != null && value.equals( "" ) ) ? null : value;

            val = PROP_NAME.decodeKeywords( val );

            // This fills this.name so its text can be compared safely.
            refresh( PROP_NAME, true );

            if ( ! equal( this.name.getText( false ), val ) )
            {
                validateEdit();

                // Stored as the element's text content.
                getXmlElement( true ).setText( val );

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
    public void setSocketProviderOptions( final String value )
    {
        synchronized( this.model )
        {
            String val = ( value != null && value.equals( "" ) ) ? null : value;

            val = PROP_SOCKET_PROVIDER_OPTIONS.decodeKeywords( val );

            // Besides filling the cache, a refresh with true lets refreshProperty create the
            // binding.
            refresh( PROP_SOCKET_PROVIDER_OPTIONS, true );

            if ( ! equal( this.socketProviderOptions.getText( false ), val ) )
            {
                validateEdit();

                if( this.socketProviderOptionsBinding == null )
                {
                    this.socketProviderOptionsBinding
                        =
                            new SocketProviderOptionsCustomBinding();
                    this.socketProviderOptionsBinding.init
                    (
                        this, PROP_SOCKET_PROVIDER_OPTIONS, PROP_SOCKET_PROVIDER_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params()
                    );
                }

                // Where the options text goes in the XML is decided by the binding.
                this.socketProviderOptionsBinding.write( val );

                refresh( PROP_SOCKET_PROVIDER_OPTIONS, false );
            }
        }
    }

    @Override
    public void setSocketProviderOptions( final SocketProviderOptions value )
    {
        // Turns the typed value into text with the serialization service, then applies the string
        // setter. A null value clears the options.
        setSocketProviderOptions
        (
            value != null ? service( ValueSerializationService.class ).encode( PROP_SOCKET_PROVIDER_OPTIONS, value ): null
        );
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

    /**
     * Reloads one property's cache from the XML and notifies listeners on a change of value or
     * enabled status. The property is refined against this element before the identity
     * comparisons. A cache that is still null is rebuilt only when broadcast is true. The first
     * build has no oldValue and sends no notification, so only later edits are announced.
     */
    protected void refreshProperty( ModelProperty property,
                                    final boolean broadcast )
    {
        synchronized( this.model )
        {
            property = property.refine( this );

            if( property == PROP_ID )
            {
                if( this.id != null || broadcast )
                {
                    final Value<String> oldValue = this.id;

                    final XmlElement element = getXmlElement( false );
                    // If the element is absent, the id reads as null.
                    final String val = ( element == null ? null : element.getChildNodeText( PATH_ID, false ) );

                    this.id = new Value<String>( this, PROP_ID, PROP_ID.encodeKeywords( val ) );
                    this.id.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ID );

                    if( oldValue != null )
                    {
                        // Reusing the old object when values are equal keeps the identity check
                        // below from firing without a real change.
                        if ( this.id.equals( oldValue ) )
                        {
                            this.id = oldValue;
                        }

                        if( this.id != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_ID );
                        }
                    }
                }
            }
            else if( property == PROP_INSTANCE )
            {
                // The instance child is created once. After that, only a change in its enabled
                // status triggers a notification.
                if( this.instance == null && broadcast )
                {
                    this.instance = new SocketProviderInstance( this, PROP_INSTANCE );
                }

                boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INSTANCE );

                if( propertyEnabledStatusChanged )
                {
                    notifyPropertyChangeListeners( PROP_INSTANCE );
                }
            }
            else if( property == PROP_NAME )
            {
                if( this.name != null || broadcast )
                {
                    final Value<String> oldValue = this.name;

                    final XmlElement element = getXmlElement( false );
                    // The name comes from the element text, or null without an element.
                    final String val = ( element == null ? null : element.getText( false ) );

                    this.name = new Value<String>( this, PROP_NAME, PROP_NAME.encodeKeywords( val ) );
                    this.name.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_NAME );

                    if( oldValue != null )
                    {
                        if ( this.name.equals( oldValue ) )
                        {
                            this.name = oldValue;
                        }

                        if( this.name != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_SOCKET_PROVIDER_OPTIONS )
            {
                if( this.socketProviderOptions != null || broadcast )
                {
                    final Value<SocketProviderOptions> oldValue = this.socketProviderOptions;

                    if( this.socketProviderOptionsBinding == null )
                    {
                        this.socketProviderOptionsBinding
                            =
                                new SocketProviderOptionsCustomBinding();
                        this.socketProviderOptionsBinding.init
                        (
                            this, PROP_SOCKET_PROVIDER_OPTIONS, PROP_SOCKET_PROVIDER_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params()
                        );
                    }

                    // The options text is read through the binding, not through the path map.
                    final String val = this.socketProviderOptionsBinding.read();

                    this.socketProviderOptions = new Value<SocketProviderOptions>( this, PROP_SOCKET_PROVIDER_OPTIONS, PROP_SOCKET_PROVIDER_OPTIONS.encodeKeywords( val ) );
                    this.socketProviderOptions.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SOCKET_PROVIDER_OPTIONS );

                    if( oldValue != null )
                    {
                        if ( this.socketProviderOptions.equals( oldValue ) )
                        {
                            this.socketProviderOptions = oldValue;
                        }

                        if( this.socketProviderOptions != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_SOCKET_PROVIDER_OPTIONS );
                        }
                    }
                }
            }
            else if( property == PROP_SSL )
            {
                // The ssl child follows the same once-only rule as the instance child.
                if( this.ssl == null && broadcast )
                {
                    this.ssl = new Ssl( this, PROP_SSL );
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
     * Removes the backing element under the lock, then informs the parent after releasing it. A
     * list receives an element-removed event, and any other parent refreshes its property for this
     * element. The parent is informed even when there was no element to remove.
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
     * Finds the XML node for a property. It returns null when the element is missing or no fixed
     * path is mapped, as for name, instance and ssl.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            property = property.refine( this );

            if( property == PROP_SOCKET_PROVIDER_OPTIONS )
            {
                if( this.socketProviderOptionsBinding == null )
                {
                    this.socketProviderOptionsBinding = new SocketProviderOptionsCustomBinding();
                    this.socketProviderOptionsBinding.init
                    (
                        this, PROP_SOCKET_PROVIDER_OPTIONS, PROP_SOCKET_PROVIDER_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params()
                    );
                }

                // The binding supplies the options node, and it may be created here first.
                return this.socketProviderOptionsBinding.getXmlNode();
            }
            else
            {
                final XmlElement el = getXmlElement( false );

                if( el != null )
                {
                    // Any property other than the id finds no path here, so the method falls
                    // through to null.
                    final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );

                    if( path != null )
                    {
                        XmlNode node = el.getChildNode( path, false );
                        return node;
                    }
                }
            }

            return null;
        }
    }
}
