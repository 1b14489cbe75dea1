/*
 * Binds a socket-provider instance model element to an "instance" XML element beneath the parent's
 * element. Each property is cached in a field that stays null until first read. Getters fill the
 * cache with a forced refresh, and refreshProperty rebuilds each cache from the XML and notifies
 * listeners only on a real change. Setters write to the XML and then refresh without force, so the
 * cache and listeners follow the document. Instance options are read and written through a lazily
 * created InstanceChoiceBinding rather than a fixed child path. Every public entry point
 * synchronizes on the shared model object.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IInitParam;
import oracle.eclipse.tools.coherence.override.ISocketProviderInstance;
import oracle.eclipse.tools.coherence.override.InstanceOptions;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementListControllerForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

/**
 * Provides a way to define a user-specific SocketProvider implementation.
 * 
 */
public final class SocketProviderInstance extends ModelElementForXml
        implements ISocketProviderInstance
{
    /**
     * Used only by getXmlNode; instance options has no entry because its XML location comes from
     * the binding instead of a fixed path.
     */
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();
    
    /**
     * The relative paths below resolve their element names through this resolver, which is built
     * from this element's TYPE.
     */
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER 
        = new StandardXmlNamespaceResolver( TYPE );
    private static final XmlPath PATH_CLASS_FACTORY_NAME
        = new XmlPath( "class-factory-name", NAMESPACE_RESOLVER );
    private static final XmlPath PATH_CLASS_NAME
        = new XmlPath( "class-name", NAMESPACE_RESOLVER );
    private static final XmlPath PATH_INIT_PARAMS
        = new XmlPath( "init-params", NAMESPACE_RESOLVER );
    private static final XmlPath PATH_METHOD_NAME
        = new XmlPath( "method-name", NAMESPACE_RESOLVER );

    /**
     * Static initialization runs in textual order, so the path constants above already hold their
     * values when they are put into the map here.
     */
    static
    {
        MAP_PROP_TO_XML_PATH.put( PROP_CLASS_FACTORY_NAME, PATH_CLASS_FACTORY_NAME );
        MAP_PROP_TO_XML_PATH.put( PROP_CLASS_NAME, PATH_CLASS_NAME );
        MAP_PROP_TO_XML_PATH.put( PROP_INIT_PARAMS, PATH_INIT_PARAMS );
        MAP_PROP_TO_XML_PATH.put( PROP_METHOD_NAME, PATH_METHOD_NAME );
    }

    /**
     * A null cache field means the property has not been loaded yet; refreshProperty skips
     * non-forced refreshes for null fields.
     */
    private Value<JavaTypeName> classFactoryName;
    private Value<JavaTypeName> className;
    private ModelElementList<IInitParam> initParams;
    private Value<InstanceOptions> instanceOptions;
    /**
     * Created on first need by setInstanceOptions, refreshProperty or getXmlNode, whichever runs
     * first, and then reused by all three.
     */
    private InstanceChoiceBinding instanceOptionsBinding;
    private Value<String> methodName;

    public SocketProviderInstance(final IModelParticle parent, final ModelProperty property)
    {
        // No XML is read here; each property is loaded on its first getter call or forced refresh.
        super( TYPE, parent, property, null );

        this.classFactoryName = null;
        this.className = null;
        this.initParams = null;
        this.instanceOptions = null;
        this.instanceOptionsBinding = null;
        this.methodName = null;
    }

    @Override
    public Value<JavaTypeName> getClassFactoryName()
    {
        // Locking on the shared model object serializes this read with every setter and refresh on
        // the same model.
        synchronized (this.model)
        {
            if (this.classFactoryName == null)
            {
                // force is required because a non-forced refresh ignores a property whose cache is
                // still null; afterwards the field is non-null.
                refresh(PROP_CLASS_FACTORY_NAME, true);
            }

            return this.classFactoryName;
        }
    }

    /**
     * An empty string and null are stored the same way, and a value equal to the current XML text
     * causes no edit at all.
     */
    @Override
    public void setClassFactoryName(String newClassFactoryName)
    {
        synchronized (this.model)
        {
            // If the string is empty, set the actual value to null instead.

            if (newClassFactoryName != null && newClassFactoryName.equals(""))
            {
                newClassFactoryName = null;
            }

            // Transform the given value into a properly encoded value.

            newClassFactoryName = PROP_CLASS_FACTORY_NAME.decodeKeywords(newClassFactoryName);

            // If the new value does not match the current value, process the change.

            refresh(PROP_CLASS_FACTORY_NAME, true);

            // The forced refresh just above guarantees this field is non-null and reflects the
            // current XML; without it, the first call would dereference null.
            if (!equal(this.classFactoryName.getText(false), newClassFactoryName))
            {
                // Reached only when a change will really be written, so unchanged values never
                // trigger edit validation.
                validateEdit();
                
                // Update the XML document.

                getXmlElement(true).setChildNodeText(PATH_CLASS_FACTORY_NAME, newClassFactoryName, true);

                // Refresh in-memory value.

                refresh(PROP_CLASS_FACTORY_NAME, false);
            }
        }
    }

    /**
     * Encodes the type name to text with the serialization service and reuses the string setter; a
     * null value passes through as a clear.
     */
    public void setClassFactoryName(final JavaTypeName value)
    {
        setClassFactoryName(value != null ? service(ValueSerializationService.class).encode(PROP_CLASS_FACTORY_NAME,
                value) : null);
    }

    /**
     * Same lazy load as getClassFactoryName, for the "class-name" child.
     */
    @Override
    public Value<JavaTypeName> getClassName()
    {
        synchronized (this.model)
        {
            if (this.className == null)
            {
                refresh(PROP_CLASS_NAME, true);
            }
            
            return this.className;
        }
    }

    /**
     * Same steps as setClassFactoryName: normalize "" to null, decode keywords, reload, compare,
     * then validate and write "class-name".
     */
    @Override
    public void setClassName(String newClassName)
    {
        synchronized (this.model)
        {
            // If the string is empty, set the actual value to null instead.

            if (newClassName != null && newClassName.equals(""))
            {
                newClassName = null;
            }
            
            // Transform the given value into a properly encoded value.
            
            newClassName = PROP_CLASS_NAME.decodeKeywords(newClassName);

            // If the new value does not match the current value, process the change.

            refresh(PROP_CLASS_NAME, true);

            // Compared with the freshly reloaded text, so re-setting the current name leaves the
            // document untouched.
            if (!equal(this.className.getText(false), newClassName))
            {
                validateEdit();
                
                // Update the XML document.

                getXmlElement(true).setChildNodeText(PATH_CLASS_NAME, newClassName, true);

                // Refresh in-memory value.

                refresh(PROP_CLASS_NAME, false);
            }
        }
    }

    /**
     * Null clears the class name; otherwise the encoded text goes through the string setter.
     */
    public void setClassName(final JavaTypeName value)
    {
        setClassName(value != null ? service(ValueSerializationService.class).encode(PROP_CLASS_NAME, value) : null);
    }

    /**
     * Has no setter: the list is changed through its elements, and this field is only built by a
     * forced refresh.
     */
    @Override
    public ModelElementList<IInitParam> getInitParams()
    {
        synchronized (this.model)
        {
            if (this.initParams == null)
            {
                refresh( PROP_INIT_PARAMS, true );
            }
            
            return this.initParams;
        }
    }

    /**
     * Lazily reads the instance option through the custom binding on first access.
     */
    @Override
    public Value<InstanceOptions> getInstanceOptions()
    {
        synchronized ( this.model )
        {
            if ( this.instanceOptions == null )
            {
                refresh( PROP_INSTANCE_OPTIONS, true );
            }

            return this.instanceOptions;
        }
    }

    /**
     * Same normalize, reload and compare steps as the other setters, but the write goes through
     * the binding instead of a child path.
     */
    @Override
    public void setInstanceOptions( String newInstanceOptions )
    {
        synchronized ( this.model )
        {
            // If the string is empty, set the actual value to null instead.

            if (newInstanceOptions != null && newInstanceOptions.equals(""))
            {
                newInstanceOptions = null;
            }
            
            // Transform the given value into a properly encoded value.

            newInstanceOptions = PROP_INSTANCE_OPTIONS.decodeKeywords( newInstanceOptions );

            // If the new value does not match the current value, process the change.

            refresh( PROP_INSTANCE_OPTIONS, true );

            if ( ! equal( this.instanceOptions.getText( false ), newInstanceOptions ) )
            {
                validateEdit();
                
                // Using the custom binding, actually apply the change.

                if (this.instanceOptionsBinding == null)
                {
                    // Initialized with the parameters of the property's ValuePropertyCustomBinding
                    // annotation; the same construction is repeated in refreshProperty and
                    // getXmlNode.
                    this.instanceOptionsBinding = new InstanceChoiceBinding();
                    this.instanceOptionsBinding.init( this, PROP_INSTANCE_OPTIONS, 
                            PROP_INSTANCE_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                // The binding chooses how the option is laid out in the XML, so no
                // setChildNodeText call is made for this property.
                this.instanceOptionsBinding.write( newInstanceOptions );

                // Refresh in-memory value.

                refresh( PROP_INSTANCE_OPTIONS, false );
            }
        }
    }

    @Override
    public void setInstanceOptions( final InstanceOptions value )
    {
        // A null option clears the stored value; other options are encoded to text first.
        setInstanceOptions( value != null ? service( ValueSerializationService.class ).encode(
                PROP_INSTANCE_OPTIONS, value ) : null );
    }

    /**
     * Lazily reads the "method-name" child on first access.
     */
    @Override
    public Value<String> getMethodName()
    {
        synchronized (this.model)
        {
            if (this.methodName == null)
            {
                refresh(PROP_METHOD_NAME, true);
            }
            
            return this.methodName;
        }
    }

    /**
     * Same normalize, reload, compare and write steps as setClassName, for "method-name".
     */
    @Override
    public void setMethodName(String newMethodName)
    {
        synchronized (this.model)
        {
            // If the string is empty, set the actual value to null instead.

            if (newMethodName != null && newMethodName.equals(""))
            {
                newMethodName = null;
            }
            
            // Transform the given value into a properly encoded value.

            newMethodName = PROP_METHOD_NAME.decodeKeywords(newMethodName);

            // If the new value does not match the current value, process the change.

            refresh(PROP_METHOD_NAME, true);

            // Unchanged text skips validation and the XML write.
            if (!equal(this.methodName.getText(false), newMethodName))
            {
                validateEdit();
                
                // Update the XML document.

                getXmlElement(true).setChildNodeText(PATH_METHOD_NAME, newMethodName, true);

                // Refresh in-memory value.

                refresh(PROP_METHOD_NAME, false);
            }
        }
    }

    /**
     * Central refresh for all five properties: it rebuilds the cached value from the XML, keeps
     * the old instance when equal, and decides whether to notify.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void refreshProperty(ModelProperty property, final boolean force)
    {
        synchronized (this.model)
        {
            // The branches below compare properties with ==, so the property is refined against
            // this element first.
            property = property.refine(this);

            if (property == PROP_CLASS_FACTORY_NAME)
            {
                // A non-forced refresh of a never-loaded property does nothing; the value is read
                // fresh on its first get.
                if (this.classFactoryName != null || force)
                {
                    Value<JavaTypeName> oldValue = this.classFactoryName;

                    final XmlElement element = getXmlElement(false);
                    
                    // Reading passes false, so a missing "instance" element yields null text
                    // instead of creating XML.
                    final String val = (element == null ? null : element.getChildNodeText(PATH_CLASS_FACTORY_NAME, false));
                    this.classFactoryName = new Value<JavaTypeName>(this, PROP_CLASS_FACTORY_NAME, 
                            PROP_CLASS_FACTORY_NAME.encodeKeywords(val));
                    this.classFactoryName.init();

                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_CLASS_FACTORY_NAME);

                    // Worked case: old value text "a.B" and XML still "a.B" keeps the old instance
                    // and notifies only if enabled status changed; XML now "a.C" keeps the new
                    // instance and notifies. A first load (oldValue null) never notifies.
                    if (oldValue != null)
                    {
                        if (this.classFactoryName.equals(oldValue))
                        {
                            this.classFactoryName = oldValue;
                        }

                        if (this.classFactoryName != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_CLASS_FACTORY_NAME);
                        }
                    }
                }
            }
            else if (property == PROP_CLASS_NAME)
            {
                // Same rebuild, keep-if-equal and notify rules as the class factory branch, for
                // "class-name".
                if (this.className != null || force)
                {
                    Value<JavaTypeName> oldValue = this.className;

                    final XmlElement element = getXmlElement(false);
                    
                    final String val = (element == null ? null : element.getChildNodeText(PATH_CLASS_NAME, false));
                    this.className = new Value<JavaTypeName>(this, PROP_CLASS_NAME, 
                            PROP_CLASS_NAME.encodeKeywords(val));
                    this.className.init();

                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_CLASS_NAME);

                    if (oldValue != null)
                    {
                        if (this.className.equals(oldValue))
                        {
                            this.className = oldValue;
                        }

                        if (this.className != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_CLASS_NAME);
                        }
                    }
                }
            }
            else if (property == PROP_INIT_PARAMS)
            {
                // Evaluated before the list exists, so an enabled-status change can still be
                // reported below once the list is built.
                boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_INIT_PARAMS);
                
                // The list and its controller are built once, and only by a forced refresh; later
                // refreshes reuse them.
                if (this.initParams == null && force)
                {
                    this.initParams = new ModelElementList<IInitParam>(this, PROP_INIT_PARAMS);

                    // The only element type this list maps is IInitParam, stored as "init-param"
                    // elements.
                    final Map<ModelElementType, String> typeToElementName = Collections.singletonMap(
                            IInitParam.TYPE, "init-param");
                    final ModelElementListControllerForXml<IInitParam> initParamsController 
                            = new ModelElementListControllerForXml<IInitParam>(typeToElementName.values())
                    {
                        // Each existing "init-param" element becomes an InitParam owned by this
                        // list.
                        @Override
                        protected IInitParam wrap(final XmlElement xmlElement)
                        {
                            return new InitParam(getList(), PROP_INIT_PARAMS, xmlElement);
                        }

                        @Override
                        public IInitParam createNewElement(final ModelElementType type)
                        {
                            // Validation comes before any XML is created, and
                            // getParentXmlElement(true) creates the "instance" and "init-params"
                            // elements if they are missing.
                            validateEdit();
                            
                            final String elementName = typeToElementName.get(type);
                            return wrap(getParentXmlElement(true).addChildElement(elementName));
                        }

                        // Returns the "init-params" element, or null when it or the "instance"
                        // element is absent and createIfNecessary is false.
                        protected XmlElement getParentXmlElement(final boolean createIfNecessary)
                        {
                            XmlElement parent = SocketProviderInstance.this.getXmlElement(createIfNecessary);
                            
                            if (parent != null)
                            {
                                parent = (XmlElement) parent.getChildNode(PATH_INIT_PARAMS, createIfNecessary);
                            }
                        
                            return parent;
                        }

                        // Works only on existing nodes, so removing a parameter never creates XML.
                        public void handleElementRemovedEvent()
                        {
                            XmlElement base = SocketProviderInstance.this.getXmlElement(false);

                            if (base != null)
                            {
                                XmlElement parent = (XmlElement) base.getChildNode(PATH_INIT_PARAMS, false);
                                
                                if ( parent != null && parent.isEmpty())
                                {
                                    // The 'init-params' element should be removed when the last
                                    // contained 'init-param' element is deleted.
                                    
                                    base.removeChildNode( PATH_INIT_PARAMS );
                                }
                            }
                        }
                    };

                    // The controller is bound to this list before the list is initialized with it.
                    initParamsController.init(this, PROP_INIT_PARAMS, this.initParams);
                    this.initParams.init(initParamsController);
                }

                if (this.initParams != null)
                {
                    // refresh reports whether it already notified listeners, so a separate notice
                    // is sent only for an enabled-status change it did not cover.
                    boolean notified = this.initParams.refresh();
                    
                    if (!notified && propertyEnabledStatusChanged)
                    {
                        notifyPropertyChangeListeners(PROP_INIT_PARAMS);
                    }
                }
            }
            else if ( property == PROP_INSTANCE_OPTIONS )
            {
                // Same keep-if-equal and notify rules as the other value branches, but the raw
                // text comes from the binding.
                if ( this.instanceOptions != null || force )
                {
                    Value<InstanceOptions> oldValue = this.instanceOptions;

                    // Using the custom binding, read the existing value.

                    if (this.instanceOptionsBinding == null)
                    {
                        this.instanceOptionsBinding = new InstanceChoiceBinding();
                        this.instanceOptionsBinding.init( this, PROP_INSTANCE_OPTIONS,
                                PROP_INSTANCE_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }

                    // Reading through the binding may create it here if no setter or getXmlNode
                    // call has done so yet.
                    final String val = this.instanceOptionsBinding.read();
                    this.instanceOptions = new Value<InstanceOptions>( this, PROP_INSTANCE_OPTIONS, 
                            PROP_INSTANCE_OPTIONS.encodeKeywords( val ) );
                    this.instanceOptions.init();

                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INSTANCE_OPTIONS );

                    if ( oldValue != null )
                    {
                        if ( this.instanceOptions.equals( oldValue ) )
                        {
                            this.instanceOptions = oldValue;
                        }

                        if ( this.instanceOptions != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_INSTANCE_OPTIONS );
                        }
                    }
                }
            }
            else if (property == PROP_METHOD_NAME)
            {
                // Same rebuild and notify rules as the other value branches, for "method-name".
                if (this.methodName != null || force)
                {
                    Value<String> oldValue = this.methodName;

                    final XmlElement element = getXmlElement(false);
                    
                    final String val = (element == null ? null : element.getChildNodeText(PATH_METHOD_NAME, false));
                    this.methodName = new Value<String>(this, PROP_METHOD_NAME, 
                            PROP_METHOD_NAME.encodeKeywords(val));
                    this.methodName.init();

                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_METHOD_NAME);

                    if (oldValue != null)
                    {
                        if (this.methodName.equals(oldValue))
                        {
                            this.methodName = oldValue;
                        }

                        if (this.methodName != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners(PROP_METHOD_NAME);
                        }
                    }
                }
            }
        }
    }

    /**
     * The parent must implement IModelElementForXml, or the cast fails; createIfNecessary is
     * passed to both lookups, so false returns null when either element is missing.
     */
    @Override
    public XmlElement getXmlElement(final boolean createIfNecessary)
    {
        synchronized (this.model)
        {
            XmlElement root = ( (IModelElementForXml) this.getParent() ).getXmlElement(createIfNecessary);

            if (root != null)
            {
                // Looked up by plain element name, unlike the child paths, which use the namespace
                // resolver.
                root = root.getChildElement("instance", createIfNecessary);
            }
            
            return root;
        }
    }

    /**
     * Returns the XML node for the given property of this model element.
     *
     * @param property the property whose XML node is needed
     * @return the XML node or null if the XML node does not exist or if the property is not backed by an XML element or
     *         attribute
     */
    
    @SuppressWarnings("unchecked")
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized ( this.model )
        {
            property = property.refine( this );

            // Instance options have no map entry, so their node comes from the binding.
            if ( property == PROP_INSTANCE_OPTIONS )
            {
                if ( this.instanceOptionsBinding == null )
                {
                    this.instanceOptionsBinding = new InstanceChoiceBinding();
                    this.instanceOptionsBinding.init( this, PROP_INSTANCE_OPTIONS,
                            PROP_INSTANCE_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                return this.instanceOptionsBinding.getXmlNode();
            }
            else
            {
                final XmlElement el = getXmlElement(false);

                if (el != null)
                {
                    // A property with no entry in the map falls through to a null result.
                    XmlPath path = MAP_PROP_TO_XML_PATH.get(property);
                    
                    if (path != null)
                    {
                        return el.getChildNode(path, false);
                    }
                }

                return null;
            }
        }
    }
}
