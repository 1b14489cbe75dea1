/*
 * Exposes one XML element as a model element with four text-valued properties and one list of
 * init-param children. Each value getter loads lazily: on first use it calls refresh(property,
 * true), and refreshProperty, the only place the cached fields are assigned, reads text through a
 * per-property binding object created on demand and wraps it in a Value. Each String setter
 * normalizes the text, re-reads the current value, and only when the text differs checks
 * editability, writes through the binding and refreshes again so listeners hear of the change. The
 * init-param list lives under an "init-params" child element that is created when the first entry
 * is added and removed once it becomes empty. Every read and write holds the lock of the shared
 * model object.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IInitParam;
import oracle.eclipse.tools.coherence.override.ISslExecutor;
import oracle.eclipse.tools.coherence.override.InstanceOptions;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementListControllerForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

/**
 * Implements the model interface by hand: each property has a cached Value or list field, a lazily
 * built binding and a branch in refreshProperty and getXmlNode, so adding a property means
 * touching all of these.
 */
public final class SslExecutor extends ModelElementForXml implements ISslExecutor {

    /**
     * Maps properties that are found by a fixed child path rather than through a binding;
     * getXmlNode consults it only after the binding-backed properties, and the static block
     * registers just the init-params property.
     */
    private static final Map<ModelProperty, XmlPath> MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty, XmlPath>();
    /**
     * Resolves namespace prefixes in the XML paths below against this element type.
     */
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver(TYPE);
    /**
     * Relative path of the wrapper element for init-param entries, shared by the map above, the
     * list controller's parent lookup and its removal handler, so all three agree on where entries
     * live.
     */
    private static final XmlPath PATH_INIT_PARAMS = new XmlPath("init-params", NAMESPACE_RESOLVER);

    static {
        MAP_PROP_TO_XML_PATH.put(ISslExecutor.PROP_INIT_PARAMS, PATH_INIT_PARAMS);
    }

    /**
     * Cached value fields stay null until first loaded; refreshProperty treats null as never read
     * and skips re-reading such a field when called with enabledProperties false.
     */
    private Value<JavaTypeName> classFactoryName = null;
    /**
     * Binding fields are built by whichever of the setter, refreshProperty or getXmlNode runs
     * first for that property, and the same instance is reused afterwards.
     */
    private OverrideValuePropertyCustomBinding classFactoryNameBinding = null;
    private Value<JavaTypeName> className = null;
    private OverrideValuePropertyCustomBinding classNameBinding = null;
    private ModelElementList<IInitParam> initParams = null;
    private Value<InstanceOptions> instanceOptions = null;
    /**
     * Instance options use a different binding class from the other three value properties, but
     * the same init-with-annotation-params pattern.
     */
    private InstanceChoiceBinding instanceOptionsBinding = null;
    private Value<String> methodName = null;
    private OverrideValuePropertyCustomBinding methodNameBinding = null;

    /**
     * Wraps an existing XML element; the parent and parent property are kept by the superclass and
     * used by remove to tell the owner about removal.
     */
    public SslExecutor(IModelParticle parent, ModelProperty parentProperty, XmlElement element) {
        super(TYPE, parent, parentProperty, element);
        // map the DOM node back to this model element
        ((ModelStoreForXml) getModel().getModelStore()).registerModelElement(element.getDomNode(), this);
    }

    @Override
    public Value<JavaTypeName> getClassFactoryName() {
        // Locks on the model rather than on this element, so accessors of all elements in one
        // model are serialized against each other.
        synchronized (this.model) {
            if (this.classFactoryName == null) {
                // Loads the value on first access; later calls return the cached Value until
                // refreshProperty replaces it.
                refresh(ISslExecutor.PROP_CLASS_FACTORY_NAME, true);
            }
            return this.classFactoryName;
        }
    }

    @Override
    public void setClassFactoryName(String value) {
        synchronized (this.model) {
            // Treats an empty string like null, so clearing a text field compares and writes the
            // same as unsetting the property.
            if ((value != null) && (value.equals(""))) {
                value = null;
            }

            // Decodes keywords before comparing, because the cached Value holds encoded text and
            // getText compares with the decoded form written to the binding.
            value = ISslExecutor.PROP_CLASS_FACTORY_NAME.decodeKeywords(value);
            // Ensures the field is loaded and current before the comparison below; without it the
            // first call on an unread property would dereference a null field.
            refresh(ISslExecutor.PROP_CLASS_FACTORY_NAME, true);

            // Skips the write when nothing changes; for example, setting "" on an unset property
            // gives null against null, so neither validateEdit nor the binding runs.
            if (!equal(this.classFactoryName.getText(false), value)) {
                // Checks that the underlying document may be edited before the binding touches the
                // XML.
                validateEdit();

                if (this.classFactoryNameBinding == null) {
                    this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classFactoryNameBinding.init(this, ISslExecutor.PROP_CLASS_FACTORY_NAME,
                            ISslExecutor.PROP_CLASS_FACTORY_NAME.getAnnotation(ValuePropertyCustomBinding.class)
                                    .params());
                }

                this.classFactoryNameBinding.write(value);
                // Passes false so only the already-loaded field is re-read; refreshProperty then
                // fires a change notification because the new Value differs from the old.
                refresh(ISslExecutor.PROP_CLASS_FACTORY_NAME, false);
            }
        }
    }

    /**
     * Serializes the typed name to text with the serialization service and reuses the String
     * setter; null passes through and clears the property.
     */
    public void setClassFactoryName(final JavaTypeName value) {
        setClassFactoryName((value != null) ? service(ValueSerializationService.class)
                .encode(ISslExecutor.PROP_CLASS_FACTORY_NAME,
                        value)
                : null);
    }

    @Override
    public Value<JavaTypeName> getClassName() {
        synchronized (this.model) {
            if (this.className == null) {
                refresh(ISslExecutor.PROP_CLASS_NAME, true);
            }
            return this.className;
        }
    }

    @Override
    public void setClassName(String value) {
        synchronized (this.model) {
            if ((value != null) && (value.equals(""))) {
                value = null;
            }

            value = ISslExecutor.PROP_CLASS_NAME.decodeKeywords(value);
            refresh(ISslExecutor.PROP_CLASS_NAME, true);

            if (!equal(this.className.getText(false), value)) {
                validateEdit();

                if (this.classNameBinding == null) {
                    this.classNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classNameBinding.init(this, ISslExecutor.PROP_CLASS_NAME,
                            ISslExecutor.PROP_CLASS_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                this.classNameBinding.write(value);
                refresh(ISslExecutor.PROP_CLASS_NAME, false);
            }
        }
    }

    /**
     * Same serialize-then-delegate pattern as the class factory name overload.
     */
    public void setClassName(final JavaTypeName value) {
        setClassName((value != null) ? service(ValueSerializationService.class).encode(ISslExecutor.PROP_CLASS_NAME, value)
                : null);
    }

    @Override
    public ModelElementList<IInitParam> getInitParams() {
        synchronized (this.model) {
            // The list object is built only in refreshProperty and stays the same instance
            // afterwards; later refreshes update its contents instead of replacing it.
            if (this.initParams == null) {
                refresh(ISslExecutor.PROP_INIT_PARAMS, true);
            }
            return this.initParams;
        }
    }

    @Override
    public Value<InstanceOptions> getInstanceOptions() {
        synchronized (this.model) {
            if (this.instanceOptions == null) {
                refresh(ISslExecutor.PROP_INSTANCE_OPTIONS, true);
            }
            return this.instanceOptions;
        }
    }

    @Override
    public void setInstanceOptions(String value) {
        synchronized (this.model) {
            if ((value != null) && (value.equals(""))) {
                value = null;
            }

            value = ISslExecutor.PROP_INSTANCE_OPTIONS.decodeKeywords(value);
            refresh(ISslExecutor.PROP_INSTANCE_OPTIONS, true);

            if (!equal(this.instanceOptions.getText(false), value)) {
                validateEdit();

                if (this.instanceOptionsBinding == null) {
                    this.instanceOptionsBinding = new InstanceChoiceBinding();
                    this.instanceOptionsBinding.init(this, ISslExecutor.PROP_INSTANCE_OPTIONS,
                            ISslExecutor.PROP_INSTANCE_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                this.instanceOptionsBinding.write(value);
                refresh(ISslExecutor.PROP_INSTANCE_OPTIONS, false);
            }
        }
    }

    /**
     * Serializes the option to its text form before delegating, so both setters share one write
     * and notification path.
     */
    @Override
    public void setInstanceOptions(final InstanceOptions value) {
        setInstanceOptions((value != null) ? service(ValueSerializationService.class)
                .encode(ISslExecutor.PROP_INSTANCE_OPTIONS,
                        value)
                : null);
    }

    @Override
    public Value<String> getMethodName() {
        synchronized (this.model) {
            if (this.methodName == null) {
                refresh(ISslExecutor.PROP_METHOD_NAME, true);
            }
            return this.methodName;
        }
    }

    /**
     * Has no typed overload because the property value is already a String.
     */
    @Override
    public void setMethodName(String value) {
        synchronized (this.model) {
            if ((value != null) && (value.equals(""))) {
                value = null;
            }

            value = ISslExecutor.PROP_METHOD_NAME.decodeKeywords(value);
            refresh(ISslExecutor.PROP_METHOD_NAME, true);

            if (!equal(this.methodName.getText(false), value)) {
                validateEdit();

                if (this.methodNameBinding == null) {
                    this.methodNameBinding = new OverrideValuePropertyCustomBinding();
                    this.methodNameBinding.init(this, ISslExecutor.PROP_METHOD_NAME,
                            ISslExecutor.PROP_METHOD_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                this.methodNameBinding.write(value);
                refresh(ISslExecutor.PROP_METHOD_NAME, false);
            }
        }
    }

    // Re-reads a property from its binding; an unchanged value keeps the previous instance so no change is reported.
    protected void refreshProperty(ModelProperty property, final boolean enabledProperties) {
        synchronized (this.model) {
            // Refines before the identity comparisons below, since the branches match properties
            // with == and a refined property may be a different object.
            property = property.refine(this);

            if (property == ISslExecutor.PROP_CLASS_FACTORY_NAME) {
                // Reads only when the value was already loaded or the caller asks for it; a
                // refresh with false on an unread property therefore does nothing and sends no
                // notification.
                if ((this.classFactoryName != null) || enabledProperties) {
                    final Value<JavaTypeName> oldValue = this.classFactoryName;

                    if (this.classFactoryNameBinding == null) {
                        this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
                        this.classFactoryNameBinding.init(this, ISslExecutor.PROP_CLASS_FACTORY_NAME,
                                ISslExecutor.PROP_CLASS_FACTORY_NAME.getAnnotation(ValuePropertyCustomBinding.class)
                                        .params());
                    }

                    final String val = this.classFactoryNameBinding.read();
                    // Encodes keywords on read, the reverse of the decoding done in the setter, so
                    // the Value holds the encoded text.
                    this.classFactoryName = new Value<JavaTypeName>(this, ISslExecutor.PROP_CLASS_FACTORY_NAME,
                            ISslExecutor.PROP_CLASS_FACTORY_NAME.encodeKeywords(val));

                    this.classFactoryName.init();

                    // Enabled status is recomputed after the new value exists, so a status change
                    // alone can still trigger a notification below.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(ISslExecutor.PROP_CLASS_FACTORY_NAME);

                    // A null old value means this is the first load, which never notifies
                    // listeners.
                    if (oldValue != null) {
                        if (this.classFactoryName.equals(oldValue)) {
                            // Keeps the previous instance when the contents are equal, so holders
                            // of the old Value keep a current object and the identity test below
                            // sees no change.
                            this.classFactoryName = oldValue;
                        }

                        // For example, stored "A" re-read as "A" keeps the old instance and
                        // notifies only if enabled status changed; re-read as "B" installs the new
                        // Value and always notifies.
                        if ((this.classFactoryName != oldValue) || propertyEnabledStatusChanged) {
                            notifyPropertyChangeListeners(ISslExecutor.PROP_CLASS_FACTORY_NAME);
                        }
                    }
                }
            } else if (property == ISslExecutor.PROP_CLASS_NAME) {
                if ((this.className != null) || enabledProperties) {
                    final Value<JavaTypeName> oldValue = this.className;

                    if (this.classNameBinding == null) {
                        this.classNameBinding = new OverrideValuePropertyCustomBinding();
                        this.classNameBinding.init(this, ISslExecutor.PROP_CLASS_NAME,
                                ISslExecutor.PROP_CLASS_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }

                    final String val = this.classNameBinding.read();
                    this.className = new Value<JavaTypeName>(this, ISslExecutor.PROP_CLASS_NAME,
                            ISslExecutor.PROP_CLASS_NAME.encodeKeywords(val));

                    this.className.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(ISslExecutor.PROP_CLASS_NAME);

                    if (oldValue != null) {
                        if (this.className.equals(oldValue)) {
                            this.className = oldValue;
                        }

                        if ((this.className != oldValue) || propertyEnabledStatusChanged) {
                            notifyPropertyChangeListeners(ISslExecutor.PROP_CLASS_NAME);
                        }
                    }
                }
            } else if (property == ISslExecutor.PROP_INIT_PARAMS) {
                // Enabled status for the list is refreshed on every call, even when the list
                // itself has not been created yet.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(ISslExecutor.PROP_INIT_PARAMS);
                // Creates the list only on a loading refresh; a refresh with false before first
                // access leaves it null.
                if ((this.initParams == null) && enabledProperties) {
                    this.initParams = new ModelElementList<IInitParam>(this, ISslExecutor.PROP_INIT_PARAMS);

                    // The list holds a single element type, stored as "init-param" children of the
                    // wrapper element.
                    final Map<ModelElementType, String> typeToElementName = Collections.singletonMap(IInitParam.TYPE,
                            "init-param");

                    final ModelElementListControllerForXml<IInitParam> controller = new ModelElementListControllerForXml<IInitParam>(
                            typeToElementName.values())
                    {

                        @Override
                        protected IInitParam wrap(final XmlElement element) {
                            // Wraps each matching XML child in a new InitParam whose parent is
                            // this list.
                            return new InitParam(getList(), ISslExecutor.PROP_INIT_PARAMS, element);
                        }

                        @Override
                        public IInitParam createNewElement(final ModelElementType type) {
                            // Checks editability before adding any XML for the new entry.
                            validateEdit();
                            final String elementName = typeToElementName.get(type);
                            // Passing true creates this element and its "init-params" wrapper if
                            // either is missing, so the first added entry builds the whole path.
                            return wrap(getParentXmlElement(true).addChildElement(elementName));
                        }

                        protected XmlElement getParentXmlElement(final boolean createIfNecessary) {
                            // Starts from this element's own XML, creating it only when the caller
                            // allows; a null result stops the lookup.
                            XmlElement parent = SslExecutor.this.getXmlElement(createIfNecessary);
                            if (parent != null) {
                                parent = (XmlElement) parent.getChildNode(PATH_INIT_PARAMS, createIfNecessary);
                            }
                            return parent;
                        }

                        // After an entry is removed, drops the wrapper element once it has no
                        // children, so no empty "init-params" element is left behind.
                        public void handleElementRemovedEvent() {
                            XmlElement base = SslExecutor.this.getXmlElement(false);
                            if (base != null) {
                                final XmlElement parent = (XmlElement) base.getChildNode(PATH_INIT_PARAMS, false);
                                if (parent != null) {
                                    if (parent.isEmpty()) {
                                        base.removeChildNode(PATH_INIT_PARAMS);
                                    }
                                }
                            }
                        }
                    };

                    // Initializes the controller with an empty parameter array.
                    controller.init(this, ISslExecutor.PROP_INIT_PARAMS, this.initParams, new String[0]);
                    this.initParams.init(controller);
                }

                if (this.initParams != null) {
                    // The list refresh reports whether it already notified listeners; the element
                    // fires its own notification only when it did not and enabled status changed,
                    // so listeners are never told twice.
                    final boolean notified = this.initParams.refresh();

                    if ((!notified) && (propertyEnabledStatusChanged)) {
                        notifyPropertyChangeListeners(ISslExecutor.PROP_INIT_PARAMS);
                    }
                }
            } else if (property == ISslExecutor.PROP_INSTANCE_OPTIONS) {
                if ((this.instanceOptions != null) || enabledProperties) {
                    final Value<InstanceOptions> oldValue = this.instanceOptions;

                    if (this.instanceOptionsBinding == null) {
                        this.instanceOptionsBinding = new InstanceChoiceBinding();
                        this.instanceOptionsBinding.init(this, ISslExecutor.PROP_INSTANCE_OPTIONS,
                                ISslExecutor.PROP_INSTANCE_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class)
                                        .params());
                    }

                    final String val = this.instanceOptionsBinding.read();
                    this.instanceOptions = new Value<InstanceOptions>(this, ISslExecutor.PROP_INSTANCE_OPTIONS,
                            ISslExecutor.PROP_INSTANCE_OPTIONS.encodeKeywords(val));

                    this.instanceOptions.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(ISslExecutor.PROP_INSTANCE_OPTIONS);

                    if (oldValue != null) {
                        if (this.instanceOptions.equals(oldValue)) {
                            this.instanceOptions = oldValue;
                        }

                        if ((this.instanceOptions != oldValue) || propertyEnabledStatusChanged) {
                            notifyPropertyChangeListeners(ISslExecutor.PROP_INSTANCE_OPTIONS);
                        }
                    }
                }
            } else if (property == ISslExecutor.PROP_METHOD_NAME) {
                // Same load, compare and notify steps as the other value branches, using the
                // method-name binding.
                if ((this.methodName != null) || enabledProperties) {
                    final Value<String> oldValue = this.methodName;

                    if (this.methodNameBinding == null) {
                        this.methodNameBinding = new OverrideValuePropertyCustomBinding();
                        this.methodNameBinding.init(this, ISslExecutor.PROP_METHOD_NAME,
                                ISslExecutor.PROP_METHOD_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }

                    final String val = this.methodNameBinding.read();
                    this.methodName = new Value<String>(this, ISslExecutor.PROP_METHOD_NAME,
                            ISslExecutor.PROP_METHOD_NAME.encodeKeywords(val));

                    this.methodName.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(ISslExecutor.PROP_METHOD_NAME);

                    if (oldValue != null) {
                        // Equal contents keep the old instance, so the identity check below fires
                        // only on a real text change or an enabled-status change.
                        if (this.methodName.equals(oldValue)) {
                            this.methodName = oldValue;
                        }

                        if ((this.methodName != oldValue) || propertyEnabledStatusChanged) {
                            notifyPropertyChangeListeners(ISslExecutor.PROP_METHOD_NAME);
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the backing XML under the model lock, then tells the parent outside the lock: a list
     * parent receives a removal event, any other parent refreshes the property that holds this
     * element.
     */
    public void remove() {
        synchronized (this.model) {
            final XmlElement element = getXmlElement(false);

            // If the XML element is already absent there is nothing to delete and no editability
            // check is made.
            if (element != null) {
                validateEdit();
                element.remove();
            }
        }

        // The parent is notified even when no XML was removed.
        final IModelParticle parent = getParent();

        if (parent != null) {
            if (parent instanceof ModelElementList) {
                ((ModelElementList<?>) parent).handleElementRemovedEvent();
            } else {
                ((IModelElement) parent).refresh(getParentProperty());
            }
        }
    }

    /**
     * Returns the XML node behind a property: value properties answer through their binding, built
     * here if needed, while other properties use the fixed path map without creating anything.
     * Returns null when this element has no XML or the property is unmapped.
     */
    public XmlNode getXmlNode(ModelProperty property) {
        synchronized (this.model) {
            property = property.refine(this);

            if (property == ISslExecutor.PROP_CLASS_FACTORY_NAME) {
                if (this.classFactoryNameBinding == null) {
                    this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classFactoryNameBinding.init(this, ISslExecutor.PROP_CLASS_FACTORY_NAME,
                            ISslExecutor.PROP_CLASS_FACTORY_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                return this.classFactoryNameBinding.getXmlNode();
            } else if (property == ISslExecutor.PROP_CLASS_NAME) {
                if (this.classNameBinding == null) {
                    this.classNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classNameBinding.init(this, ISslExecutor.PROP_CLASS_NAME,
                            ISslExecutor.PROP_CLASS_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                return this.classNameBinding.getXmlNode();
            } else if (property == ISslExecutor.PROP_INSTANCE_OPTIONS) {
                if (this.instanceOptionsBinding == null) {
                    this.instanceOptionsBinding = new InstanceChoiceBinding();
                    this.instanceOptionsBinding.init(this, ISslExecutor.PROP_INSTANCE_OPTIONS,
                            ISslExecutor.PROP_INSTANCE_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                return this.instanceOptionsBinding.getXmlNode();
            } else if (property == ISslExecutor.PROP_METHOD_NAME) {
                if (this.methodNameBinding == null) {
                    this.methodNameBinding = new OverrideValuePropertyCustomBinding();
                    this.methodNameBinding.init(this, ISslExecutor.PROP_METHOD_NAME,
                            ISslExecutor.PROP_METHOD_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                return this.methodNameBinding.getXmlNode();
            } else {
                final XmlElement el = getXmlElement(false);

                if (el != null) {
                    // Only the init-params property is registered in the map, so other properties
                    // reaching this branch yield null.
                    final XmlPath path = MAP_PROP_TO_XML_PATH.get(property);

                    if (path != null) {
                        return el.getChildNode(path, false);
                    }
                }

                return null;
            }
        }
    }
}
