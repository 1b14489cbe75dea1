/*
 * Backs a socket-provider element of the override model with XML: a name and a
 * socket-provider-options value, each read and written through its own custom binding, plus two
 * child elements for the instance and SSL settings. Every getter builds its property lazily on
 * first use through refreshProperty. Every access holds the lock on the shared model object.
 * Setters write through the binding and then refresh the property, which notifies listeners only
 * when the stored text or the enabled status changed. This element's XML is the socket-provider
 * child of the parent element's XML.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ISocketProviderInstance;
import oracle.eclipse.tools.coherence.override.ISsl;
import oracle.eclipse.tools.coherence.override.IUnicastSocketProvider;
import oracle.eclipse.tools.coherence.override.SocketProviderOptions;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

/**
 * Implementation for IUnicastSocketProvider interface.
 * 
 * @see IUnicastSocketProvider
 * 
 */
@SuppressWarnings("all")
public final class UnicastSocketProvider extends ModelElementForXml implements IUnicastSocketProvider {

    /**
     * Child element created once by refreshProperty and then kept for the life of this object;
     * null until first requested.
     */
    private ISocketProviderInstance instance = null;
    /**
     * Cached value; null until first read. refreshProperty replaces it with a new Value only when
     * the re-read text differs from the old one.
     */
    private Value<String> name = null;
    /**
     * Created on first need by whichever of setName, refreshProperty or getXmlNode runs first;
     * each repeats the same init with the parameters of the property's custom-binding annotation.
     */
    private OverrideValuePropertyCustomBinding nameBinding = null;
    private Value<SocketProviderOptions> socketProviderOptions = null;
    private SocketProviderOptionsCustomBinding socketProviderOptionsBinding = null;
    private ISsl ssl = null;

    public UnicastSocketProvider(IModelParticle parent, ModelProperty parentProperty) {
        super(TYPE, parent, parentProperty, null);
    }

    public ISocketProviderInstance getInstance() {
        synchronized (this.model) {
            if (this.instance == null) {
                // The true flag lets refreshProperty create the child, so this branch runs at most
                // once per object.
                refresh(PROP_INSTANCE, true);
            }
            return this.instance;
        }
    }

    public Value<String> getName() {
        synchronized (this.model) {
            if (this.name == null) {
                refresh(PROP_NAME, true);
            }
            return this.name;
        }
    }

    public void setName(final String value) {
        synchronized (this.model) {
            String newValue = value;

            // An empty string is treated as null, so clearing the field removes the value instead
            // of writing empty text.
            if (newValue != null && newValue.equals("")) //$NON-NLS-1$
            {
                newValue = null;
            }

            newValue = PROP_NAME.decodeKeywords(newValue);

            // Loads the current value from the XML before the comparison; with the true flag
            // refreshProperty builds it even on first use, so this.name is not null on the next
            // line.
            refresh(PROP_NAME, true);

            // Skips the edit check and the write when nothing changes; for example setName("")
            // when the stored text is already null writes nothing.
            if (!equal(this.name.getText(false), newValue)) {
                // Called before the binding writes, and only when a real change is about to be
                // made.
                this.validateEdit();

                if (this.nameBinding == null) {
                    this.nameBinding = new OverrideValuePropertyCustomBinding();
                    this.nameBinding.init(this, PROP_NAME, PROP_NAME.getAnnotation(ValuePropertyCustomBinding.class)
                            .params());
                }

                this.nameBinding.write(newValue);
                // Re-reads after the write; with false, refreshProperty rebuilds only because the
                // value is already loaded, and listeners hear of the change because the text now
                // differs.
                refresh(PROP_NAME, false);
            }
        }
    }

    public Value<SocketProviderOptions> getSocketProviderOptions() {
        synchronized (this.model) {
            if (this.socketProviderOptions == null) {
                refresh(PROP_SOCKET_PROVIDER_OPTIONS, true);
            }
            return this.socketProviderOptions;
        }
    }

    public void setSocketProviderOptions(final String value) {
        synchronized (this.model) {
            String newValue = value;

            if (newValue != null && newValue.equals("")) //$NON-NLS-1$
            {
                newValue = null;
            }

            newValue = PROP_SOCKET_PROVIDER_OPTIONS.decodeKeywords(newValue);

            // Same sequence as setName: load the current value, compare, then check the edit,
            // write through the binding and refresh.
            refresh(PROP_SOCKET_PROVIDER_OPTIONS, true);

            if (!equal(this.socketProviderOptions.getText(false), newValue)) {
                this.validateEdit();

                if (this.socketProviderOptionsBinding == null) {
                    this.socketProviderOptionsBinding = new SocketProviderOptionsCustomBinding();
                    this.socketProviderOptionsBinding.init(this, PROP_SOCKET_PROVIDER_OPTIONS,
                            PROP_SOCKET_PROVIDER_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                this.socketProviderOptionsBinding.write(newValue);
                refresh(PROP_SOCKET_PROVIDER_OPTIONS, false);
            }
        }
    }

    /**
     * Turns the enum into its serialized text through the value serialization service and
     * delegates to the string setter; a null argument clears the property.
     */
    public void setSocketProviderOptions(final SocketProviderOptions value) {
        setSocketProviderOptions(value != null ? service(ValueSerializationService.class).encode(
                PROP_SOCKET_PROVIDER_OPTIONS, value) : null);
    }

    public ISsl getSsl() {
        synchronized (this.model) {
            if (this.ssl == null) {
                refresh(PROP_SSL, true);
            }
            return this.ssl;
        }
    }

    /**
     * Rebuilds the cached state of one property. The two child elements are created once and
     * notify only when their enabled status changes. The two value properties re-read their text
     * through the binding, but only if already loaded or if creation is requested, so a property
     * nobody has read stays unloaded.
     */
    @Override
    protected void refreshProperty(ModelProperty property, boolean skipPropertyCreationMethod) {
        synchronized (this.model) {
            // The branches below compare by identity with the PROP constants, so they test the
            // refined property.
            property = property.refine(this);
            if (property == PROP_INSTANCE) {
                if (this.instance == null && skipPropertyCreationMethod) {
                    this.instance = new SocketProviderInstance(this, PROP_INSTANCE);
                }

                boolean propertyEnabledStatusChanged = this.refreshPropertyEnabledStatus(PROP_INSTANCE);

                if (propertyEnabledStatusChanged) {
                    this.notifyPropertyChangeListeners(PROP_INSTANCE);
                }
            }
            else if (property == PROP_NAME) {
                if (this.name != null || skipPropertyCreationMethod) {
                    Value<String> oldValue = this.name;

                    if (this.nameBinding == null) {
                        this.nameBinding = new OverrideValuePropertyCustomBinding();
                        this.nameBinding.init(this, PROP_NAME, PROP_NAME.getAnnotation(ValuePropertyCustomBinding.class)
                                .params());
                    }

                    String val = this.nameBinding.read();

                    // Text from the XML goes through encodeKeywords on read, the counterpart of
                    // decodeKeywords in the setter.
                    this.name = new Value<String>(this, PROP_NAME, PROP_NAME.encodeKeywords(val));
                    this.name.init();

                    boolean propertyEnabledStatusChanged = this.refreshPropertyEnabledStatus(PROP_NAME);

                    // No notification on the first load, when there was no previous value to
                    // compare against.
                    if (oldValue != null) {
                        // Keeping the old instance when the two are equal makes the identity test
                        // below mean "content changed"; re-reading unchanged text leaves the same
                        // object in place and notifies only if the enabled status flipped.
                        if (this.name.equals(oldValue)) {
                            this.name = oldValue;
                        }

                        if (this.name != oldValue || propertyEnabledStatusChanged) {
                            this.notifyPropertyChangeListeners(PROP_NAME);
                        }
                    }
                }
            }
            else if (property == PROP_SOCKET_PROVIDER_OPTIONS) {
                if (this.socketProviderOptions != null || skipPropertyCreationMethod) {
                    Value<SocketProviderOptions> oldValue = this.socketProviderOptions;

                    if (this.socketProviderOptionsBinding == null) {
                        this.socketProviderOptionsBinding = new SocketProviderOptionsCustomBinding();
                        this.socketProviderOptionsBinding.init(this, PROP_SOCKET_PROVIDER_OPTIONS,
                                PROP_SOCKET_PROVIDER_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }

                    String val = this.socketProviderOptionsBinding.read();

                    this.socketProviderOptions = new Value<SocketProviderOptions>(this,
                            PROP_SOCKET_PROVIDER_OPTIONS, PROP_SOCKET_PROVIDER_OPTIONS.encodeKeywords(val));
                    this.socketProviderOptions.init();

                    boolean propertyEnabledStatusChanged = this
                            .refreshPropertyEnabledStatus(PROP_SOCKET_PROVIDER_OPTIONS);

                    // Same first-load and keep-if-equal rules as for the name.
                    if (oldValue != null) {
                        if (this.socketProviderOptions.equals(oldValue)) {
                            this.socketProviderOptions = oldValue;
                        }

                        if (this.socketProviderOptions != oldValue || propertyEnabledStatusChanged) {
                            this.notifyPropertyChangeListeners(PROP_SOCKET_PROVIDER_OPTIONS);
                        }
                    }
                }
            }
            else if (property == PROP_SSL) {
                // Same create-once rule as the instance child.
                if (this.ssl == null && skipPropertyCreationMethod) {
                    this.ssl = new Ssl(this, PROP_SSL);
                }

                boolean propertyEnabledStatusChanged = this.refreshPropertyEnabledStatus(PROP_SSL);

                if (propertyEnabledStatusChanged) {
                    this.notifyPropertyChangeListeners(PROP_SSL);
                }
            }
        }
    }

    /**
     * The create flag is passed to both lookups. With false, either the parent or the
     * socket-provider child may be absent and null is returned.
     */
    public XmlElement getXmlElement(final boolean create) {
        synchronized (this.model) {
            XmlElement parentXmlElement = ((IModelElementForXml) getParent()).getXmlElement(create);

            if (parentXmlElement != null) {
                parentXmlElement = parentXmlElement.getChildElement("socket-provider", create); //$NON-NLS-1$
            }

            return parentXmlElement;
        }
    }

    /**
     * Only the two value properties map to an XML node of their own, taken from their bindings;
     * the child element properties and any other property give null.
     */
    public XmlNode getXmlNode(ModelProperty property) {
        synchronized (this.model) {
            property = property.refine(this);

            if (property == PROP_NAME) {
                if (this.nameBinding == null) {
                    this.nameBinding = new OverrideValuePropertyCustomBinding();
                    this.nameBinding.init(this, PROP_NAME, PROP_NAME.getAnnotation(ValuePropertyCustomBinding.class)
                            .params());
                }

                return this.nameBinding.getXmlNode();
            }
            else if (property == PROP_SOCKET_PROVIDER_OPTIONS) {
                if (this.socketProviderOptionsBinding == null) {
                    this.socketProviderOptionsBinding = new SocketProviderOptionsCustomBinding();
                    this.socketProviderOptionsBinding.init(this, PROP_SOCKET_PROVIDER_OPTIONS, PROP_SOCKET_PROVIDER_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                return this.socketProviderOptionsBinding.getXmlNode();
            }
            else {
                return null;
            }
        }
    }

}
