/*
 * Backs a socket-provider model element with an XML element and keeps cached property values in
 * step with the document. Each getter takes the shared model lock. On the first read it calls
 * refresh with true, and refreshProperty builds the cached field from the XML. Each setter turns
 * empty input into null, refreshes, and compares the result with the cached text. Only when the
 * text differs does it validate, write the XML and refresh again with false, which re-reads the
 * value and notifies listeners. The id is stored as an attribute and the name as the element's own
 * text. The options go through a custom binding created on first need, and instance and ssl are
 * child objects built once.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.ISocketProvider;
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

public final class SocketProvider extends ModelElementForXml implements ISocketProvider
{
    /**
     * Holds an XML path for each property that sits at a fixed location. Only the id is entered,
     * so getXmlNode finds a node here for the id alone.
     */
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH;

    /**
     * Resolves prefixes in the paths below against this element type's namespace.
     */
    private static final StandardXmlNamespaceResolver
        NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( TYPE );

    /**
     * The id is read from and written to the element's id attribute rather than a child element.
     */
    private static final XmlPath PATH_ID = new XmlPath( "@id", NAMESPACE_RESOLVER );

    static
    {
        MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();
        MAP_PROP_TO_XML_PATH.put( PROP_ID, PATH_ID );
    }

    /**
     * After the superclass binds the element, the constructor registers this wrapper with the XML
     * model store, keyed by the element's DOM node.
     */
    public SocketProvider( final IModelParticle parent,
                           final ModelProperty parentProperty,
                           final XmlElement element )
    {
        super( TYPE, parent, parentProperty, element );

        ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( element.getDomNode(), this );
    }

    /**
     * Cached values. Null means "not read yet", and refreshProperty rebuilds an uncached value
     * only when broadcast is true.
     */
    private Value<String> id = null;
    private ISocketProviderInstance instance = null;
    private Value<String> name = null;
    private Value<SocketProviderOptions> socketProviderOptions = null;
    /**
     * One binding serves the options property. The options setter, refreshProperty or getXmlNode
     * creates it on first need, and each initializes it the same way from the property's custom
     * binding annotation parameters.
     */
    private SocketProviderOptionsCustomBinding socketProviderOptionsBinding = null;
    private ISsl ssl = null;

    @Override
    public Value<String> getId()
    {
        // Getters, setters, refreshProperty and getXmlNode all synchronize on the same model
        // object.
        synchronized( this.model )
        {
            if( this.id == null )
            {
                // The cache is empty here, so refreshing with true is what makes refreshProperty
                // build the value.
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
            // An empty string becomes null, so setId("") clears the attribute instead of writing
            // an empty one.
            String val = ( value != null && value.equals( "" ) ) ? null : value;

            val = PROP_ID.decodeKeywords( val );

            // This refresh with true guarantees this.id is non-null and current before the
            // comparison below dereferences it.
            refresh( PROP_ID, true );

            // If the id already reads "a", setId("a") leaves the XML untouched and skips
            // validateEdit.
            if ( ! equal( this.id.getText( false ), val ) )
            {
                validateEdit();

                getXmlElement( true ).setChildNodeText( PATH_ID, val, true );

                // The cache already exists, so a refresh with false re-reads it and notifies
                // listeners only if the text or enabled status changed.
                refresh( PROP_ID, false );
            }
        }
    }

    @Override
    public ISocketProviderInstance getInstance()
    {
        synchronized( this.model )
        {
            // The child object is created by the first call, and the same object is returned from
            // then on.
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
            // Empty input clears the name the same way an empty id clears the attribute.
            String val = ( value != null && value.equals( "" ) ) ? null : value;

            val = PROP_NAME.decodeKeywords( val );

            // This ensures this.name is set before its text is compared.
            refresh( PROP_NAME, true );

            if ( ! equal( this.name.getText( false ), val ) )
            {
                validateEdit();

                // The name is the element's own text content, not an attribute or child element.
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

            // A refresh with true both fills the options cache and gives refreshProperty the
            // chance to create the binding.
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

                // The binding, not a path from the map, decides where the options text lands in
                // the XML.
                this.socketProviderOptionsBinding.write( val );

                refresh( PROP_SOCKET_PROVIDER_OPTIONS, false );
            }
        }
    }

    @Override
    public void setSocketProviderOptions( final SocketProviderOptions value )
    {
        // The typed value is encoded to text with the serialization service and sent through the
        // string setter. A null value therefore clears the options, as an empty string does.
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
     * Rebuilds one property's cached value from the XML and notifies listeners when the value or
     * its enabled status changed. The property is refined against this element first, so the
     * identity comparisons below match the refined constants. On the first build oldValue is null,
     * so no notification is sent. For example, the first getName() caches the text silently, and a
     * later edit of the text notifies.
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
                    // A missing element reads as null, so the id is simply unset.
                    final String val = ( element == null ? null : element.getChildNodeText( PATH_ID, false ) );

                    this.id = new Value<String>( this, PROP_ID, PROP_ID.encodeKeywords( val ) );
                    this.id.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ID );

                    if( oldValue != null )
                    {
                        // An equal new value is dropped in favour of the old object, so the
                        // identity test below fires only on a real change or an enabled-status
                        // change.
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
                // The instance child is created once and never replaced, so only a change in its
                // enabled status produces a notification.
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
                    // The name is taken from the element's text, or null when the element is
                    // absent.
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

                    // The options text comes from the custom binding rather than from the path
                    // map.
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
                // Like the instance child, ssl is built once and then only its enabled status is
                // tracked.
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
     * Deletes the backing XML element under the model lock, then tells the parent outside the
     * lock. A list parent gets an element-removed event, and any other parent refreshes the
     * property holding this element. If no element exists, nothing is validated or removed, but
     * the parent is still told.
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
     * Returns the XML node behind a property, or null when the element is absent or the property
     * has no fixed path, as with name, instance and ssl.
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

                // The options node is supplied by the binding, which may be created here if
                // nothing has used it yet.
                return this.socketProviderOptionsBinding.getXmlNode();
            }
            else
            {
                final XmlElement el = getXmlElement( false );

                if( el != null )
                {
                    // Only PROP_ID has an entry, so any other property gets null here and the
                    // method returns null.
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
