/*
 * Backs an SSL provider model element with one XML element, loading each property on first use and
 * writing edits back through per-property binding objects. Getters return a cached Value that a
 * forced refresh fills in when needed. Setters normalise the input and compare it with the stored
 * text; only on a real change do they check editability, write through the binding and refresh
 * again without force, which lets refreshProperty notify listeners. refreshProperty is the one
 * place that rebuilds the cached values and decides whether to notify. The init-params list lives
 * under an "init-params" wrapper element that is created when the first child is added and removed
 * once it is empty.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IInitParam;
import oracle.eclipse.tools.coherence.override.ISslProvider;
import oracle.eclipse.tools.coherence.override.InstanceOptions;
import oracle.eclipse.tools.coherence.override.NameInstanceOptions;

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
 * Each value property pairs a cached Value field with a binding field, and both start as null. A
 * null Value means the property has not been loaded yet. A null binding is created on demand by
 * whichever of the setter, refreshProperty or getXmlNode needs it first.
 */
public final class SslProvider 

    extends ModelElementForXml
    
    implements ISslProvider
    
{

    
    /**
     * The resolver is built from the element TYPE, so paths declared in this class resolve against
     * that type's XML namespace.
     */
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( TYPE );

    /**
     * Only properties without a custom binding need an entry here. getXmlNode turns to this map
     * after every bound property has been checked, so init-params is the only entry.
     */
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH = 
        new HashMap<ModelProperty,XmlPath>();
    
    
    /**
     * Wrapper element that holds every init-param child. It is relative to this provider's own XML
     * element.
     */
    private static final XmlPath PATH_INIT_PARAMS = new XmlPath( "init-params", NAMESPACE_RESOLVER );
    
    /**
     * Fills the lookup once, when the class loads, so getXmlNode can resolve init-params without
     * building a new path on each call.
     */
    static
    {
        MAP_PROP_TO_XML_PATH.put(PROP_INIT_PARAMS, PATH_INIT_PARAMS);
    }
    

    /**
     * Cached value of the class factory name; it stays null until the first forced refresh.
     */
    private Value<JavaTypeName> classFactoryName;

    /**
     * Four of the properties use the same binding class, and each keeps its own instance.
     */
    private OverrideValuePropertyCustomBinding classFactoryNameBinding;

    private Value<JavaTypeName> className;

    private OverrideValuePropertyCustomBinding classNameBinding;

    /**
     * Null until getInitParams forces a refresh. After that the list object is kept and only its
     * contents are refreshed.
     */
    private ModelElementList<IInitParam> initParams;

    private Value<InstanceOptions> instanceOptions;

    /**
     * instanceOptions uses its own binding class, unlike the name-style properties.
     */
    private InstanceChoiceBinding instanceOptionsBinding;

    private Value<String> methodName;

    private OverrideValuePropertyCustomBinding methodNameBinding;

    private Value<String> name;

    private OverrideValuePropertyCustomBinding nameBinding;

    private Value<NameInstanceOptions> options;

    /**
     * options uses a binding class of its own, separate from instanceOptions.
     */
    private SslProviderOptionsCustomBinding optionsBinding;
    

    /**
     * The parent is either the containing element or a ModelElementList. remove relies on this
     * when it tells the parent about the removal.
     */
    public SslProvider( final IModelParticle parent, 
                       ModelProperty parentProperty,
                       XmlElement element )
    {
        super( TYPE, parent, parentProperty, element );

        // Every cache and binding is cleared so that each getter's first call takes the
        // forced-load path.
        this.classFactoryName = null;
        this.classFactoryNameBinding = null;

        this.className = null;
        this.classNameBinding = null;

       
        this.initParams = null;

        this.instanceOptions = null;
        this.instanceOptionsBinding = null;

        this.methodName = null;
        this.methodNameBinding = null;

        this.name = null;
        this.nameBinding = null;

        this.options = null;
        this.optionsBinding = null;

        ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( element.getDomNode(), this );
        
    }

    /**
     * Lazy getter. If nothing is cached yet, a forced refresh builds the Value; later calls return
     * that same instance until a refresh replaces it with a different value.
     */
    @Override
    public Value<JavaTypeName> getClassFactoryName()
    {
        // Locks on the model, not on this element, so all elements of one model share a single
        // lock when loading and editing.
        synchronized( this.model )
        {
            if( this.classFactoryName == null )
            {
                refresh( PROP_CLASS_FACTORY_NAME, true );
            }

            return this.classFactoryName;
        }
    }

    @Override
    public void setClassFactoryName( final String value )
    {
        synchronized( this.model )
        {
            // An empty string and null both mean clearing the property. For example, "" becomes
            // null, and if the stored text is already null nothing is written.
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            // Keywords are decoded before the comparison so that the stored raw text and the new
            // text are in the same form.
            newValue = PROP_CLASS_FACTORY_NAME.decodeKeywords( newValue );

            // The forced refresh makes sure classFactoryName is not null before getText is called
            // on it, even when this setter is the first access.
            refresh( PROP_CLASS_FACTORY_NAME, true );

            final String oldValue = this.classFactoryName.getText( false );

            // Writing only on a real change means an unchanged value skips validateEdit, the XML
            // write and any listener notification.
            if( ! equal( oldValue, newValue ) )
            {
                // validateEdit runs before the binding is created or written, so a refused edit
                // leaves both the XML and the binding untouched.
                validateEdit();

                if( this.classFactoryNameBinding == null )
                {
                    this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classFactoryNameBinding.init
                    ( 
                        this, 
                        PROP_CLASS_FACTORY_NAME, 
                        PROP_CLASS_FACTORY_NAME.getAnnotation(ValuePropertyCustomBinding.class).params()
                    );
                }

                this.classFactoryNameBinding.write( newValue );

                // A refresh without force rebuilds the cached Value from what the binding now
                // reads. Because the old instance exists, refreshProperty sees that the values
                // differ and notifies listeners.
                refresh( PROP_CLASS_FACTORY_NAME, false );
            }
        }
    }

    /**
     * Typed overload. The value is turned into text by the serialization service and passed to the
     * String setter; null is passed on as null, which clears the property.
     */
    public void setClassFactoryName( final JavaTypeName value )
    {
        setClassFactoryName( value != null ? service( ValueSerializationService.class ).encode( PROP_CLASS_FACTORY_NAME, value ) : null );
    }

    /**
     * Same lazy pattern as getClassFactoryName: a forced refresh on the first call, then the
     * cached instance.
     */
    @Override
    public Value<JavaTypeName> getClassName()
    {
        synchronized( this.model )
        {
            if( this.className == null )
            {
                refresh( PROP_CLASS_NAME, true );
            }

            return this.className;
        }
    }

    @Override
    public void setClassName( final String value )
    {
        synchronized( this.model )
        {
            // Same flow as setClassFactoryName: empty becomes null, keywords are decoded, a forced
            // load gives the old text, and the write happens only when the text differs.
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_CLASS_NAME.decodeKeywords( newValue );

            refresh( PROP_CLASS_NAME, true );

            final String oldValue = this.className.getText( false );

            if( ! equal( oldValue, newValue ) )
            {
                validateEdit();

                if( this.classNameBinding == null )
                {
                    this.classNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classNameBinding.init
                    ( 
                        this, 
                        PROP_CLASS_NAME, 
                        PROP_CLASS_NAME.getAnnotation(ValuePropertyCustomBinding.class).params()
                    );
                }

                // The value is written through the per-property binding, which then supplies the
                // read in the following refresh.
                this.classNameBinding.write( newValue );

                refresh( PROP_CLASS_NAME, false );
            }
        }
    }

    /**
     * The JavaTypeName is encoded to text before it reaches the String setter, so both overloads
     * share one write path.
     */
    public void setClassName( final JavaTypeName value )
    {
        setClassName( value != null ? service( ValueSerializationService.class ).encode( PROP_CLASS_NAME, value ) : null );
    }

    /**
     * Returns the same list object after the first call. Later refreshes update its contents, not
     * the reference.
     */
    @Override
    public ModelElementList<IInitParam> getInitParams()
    {
        synchronized( this.model )
        {
            if( this.initParams == null )
            {
                refresh( PROP_INIT_PARAMS, true );
            }

            return this.initParams;
        }
    }

    /**
     * Lazy getter for instanceOptions; it is loaded through InstanceChoiceBinding by a forced
     * refresh.
     */
    @Override
    public Value<InstanceOptions> getInstanceOptions()
    {
        synchronized( this.model )
        {
            if( this.instanceOptions == null )
            {
                refresh( PROP_INSTANCE_OPTIONS, true );
            }

            return this.instanceOptions;
        }
    }

    @Override
    public void setInstanceOptions( final String value )
    {
        synchronized( this.model )
        {
            // Same normalise, compare and write sequence as the other setters, but the binding is
            // an InstanceChoiceBinding.
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_INSTANCE_OPTIONS.decodeKeywords( newValue );

            refresh( PROP_INSTANCE_OPTIONS, true );

            final String oldValue = this.instanceOptions.getText( false );

            if( ! equal( oldValue, newValue ) )
            {
                validateEdit();

                if( this.instanceOptionsBinding == null )
                {
                    this.instanceOptionsBinding = new InstanceChoiceBinding();
                    this.instanceOptionsBinding.init
                    ( 
                        this, 
                        PROP_INSTANCE_OPTIONS, 
                        PROP_INSTANCE_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class).params()
                    );
                }

                this.instanceOptionsBinding.write( newValue );

                refresh( PROP_INSTANCE_OPTIONS, false );
            }
        }
    }

    /**
     * Encodes the InstanceOptions constant to text and passes null on unchanged, which clears the
     * property.
     */
    @Override
    public void setInstanceOptions( final InstanceOptions value )
    {
        setInstanceOptions( value != null ? service( ValueSerializationService.class ).encode( PROP_INSTANCE_OPTIONS, value ) : null );
    }

    /**
     * Lazy getter for methodName, with no type conversion beyond String.
     */
    @Override
    public Value<String> getMethodName()
    {
        synchronized( this.model )
        {
            if( this.methodName == null )
            {
                refresh( PROP_METHOD_NAME, true );
            }

            return this.methodName;
        }
    }

    @Override
    public void setMethodName( final String value )
    {
        synchronized( this.model )
        {
            // Empty input clears methodName. When the text is the same as the stored text, the
            // setter returns with no side effects.
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_METHOD_NAME.decodeKeywords( newValue );

            refresh( PROP_METHOD_NAME, true );

            final String oldValue = this.methodName.getText( false );

            if( ! equal( oldValue, newValue ) )
            {
                validateEdit();

                if( this.methodNameBinding == null )
                {
                    this.methodNameBinding = new OverrideValuePropertyCustomBinding();
                    this.methodNameBinding.init
                    ( 
                        this, 
                        PROP_METHOD_NAME, 
                        PROP_METHOD_NAME.getAnnotation(ValuePropertyCustomBinding.class).params()
                    );
                }

                this.methodNameBinding.write( newValue );

                refresh( PROP_METHOD_NAME, false );
            }
        }
    }

    /**
     * Lazy getter for name; the first call forces a read through nameBinding.
     */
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
            // Same setter flow: "" becomes null, keywords are decoded, a forced load gives the old
            // text, and the write and refresh happen only on a change.
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_NAME.decodeKeywords( newValue );

            refresh( PROP_NAME, true );

            final String oldValue = this.name.getText( false );

            if( ! equal( oldValue, newValue ) )
            {
                validateEdit();

                if( this.nameBinding == null )
                {
                    this.nameBinding = new OverrideValuePropertyCustomBinding();
                    this.nameBinding.init
                    ( 
                        this, 
                        PROP_NAME, 
                        PROP_NAME.getAnnotation(ValuePropertyCustomBinding.class).params()
                    );
                }

                this.nameBinding.write( newValue );

                refresh( PROP_NAME, false );
            }
        }
    }

    /**
     * Lazy getter for options, loaded through SslProviderOptionsCustomBinding.
     */
    @Override
    public Value<NameInstanceOptions> getOptions()
    {
        synchronized( this.model )
        {
            if( this.options == null )
            {
                refresh( PROP_OPTIONS, true );
            }

            return this.options;
        }
    }

    @Override
    public void setOptions( final String value )
    {
        synchronized( this.model )
        {
            // Same normalise, compare and write sequence, but the write goes through the
            // options-specific binding.
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_OPTIONS.decodeKeywords( newValue );

            refresh( PROP_OPTIONS, true );

            final String oldValue = this.options.getText( false );

            if( ! equal( oldValue, newValue ) )
            {
                validateEdit();

                if( this.optionsBinding == null )
                {
                    this.optionsBinding = new SslProviderOptionsCustomBinding();
                    this.optionsBinding.init
                    ( 
                        this, 
                        PROP_OPTIONS, 
                        PROP_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class).params()
                    );
                }

                this.optionsBinding.write( newValue );

                refresh( PROP_OPTIONS, false );
            }
        }
    }

    /**
     * Encodes the NameInstanceOptions value, or passes null to clear, and hands it to the String
     * setter.
     */
    @Override
    public void setOptions( final NameInstanceOptions value )
    {
        setOptions( value != null ? service( ValueSerializationService.class ).encode( PROP_OPTIONS, value ) : null );
    }

    
    /**
     * Central reload routine. force makes a value be built even when the cache is still null;
     * without force, properties that were never loaded are skipped. Listeners are notified only
     * when an already-loaded value changes or its enabled status flips, never on the first load.
     */
    @SuppressWarnings( "unchecked" )
    protected void refreshProperty( final ModelProperty context, 
                                    final boolean force )
    {
        synchronized( this.model )
        {
            // refine picks the version of the property that applies to this element. The branches
            // below compare by identity against that refined result.
            ModelProperty property = context.refine( this );

            if( property == PROP_CLASS_FACTORY_NAME )
            {
                // Example: when classFactoryName is still null and force is false, nothing is
                // read, so a property nobody has asked for is not loaded.
                if( this.classFactoryName != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.classFactoryName;

                    if( this.classFactoryNameBinding == null )
                    {
                        this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
                        this.classFactoryNameBinding.init
                        ( 
                            this, 
                            PROP_CLASS_FACTORY_NAME, 
                            PROP_CLASS_FACTORY_NAME.getAnnotation(ValuePropertyCustomBinding.class).params()
                        );
                    }

                    // The binding returns raw text, and encodeKeywords turns it back into keyword
                    // form before it is wrapped in a new Value.
                    String val = this.classFactoryNameBinding.read();
                    this.classFactoryName = new Value<JavaTypeName>( this, PROP_CLASS_FACTORY_NAME, PROP_CLASS_FACTORY_NAME.encodeKeywords( val ) );
                    this.classFactoryName.init();

                    // Enabled status is rechecked on every reload, so a change in enabled status
                    // alone is enough to notify, even when the text is the same.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CLASS_FACTORY_NAME );

                    // With no earlier instance this is the first load. It is cached silently,
                    // since listeners cannot have seen a previous value.
                    if( oldValue != null )
                    {
                        // Keep the previous instance when the value is unchanged
                        if( this.classFactoryName.equals( oldValue ) )
                        {
                            this.classFactoryName = oldValue;
                        }

                        // After the equal-value swap, a differing reference means the value really
                        // changed. Example: old "a.B" and new "a.C" notify; old "a.B" and new
                        // "a.B" notify only if the enabled status changed.
                        if( this.classFactoryName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_CLASS_FACTORY_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_CLASS_NAME )
            {
                // Same reload rule as classFactoryName: rebuild only when already cached or
                // forced.
                if( this.className != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.className;

                    if( this.classNameBinding == null )
                    {
                        this.classNameBinding = new OverrideValuePropertyCustomBinding();
                        this.classNameBinding.init
                        ( 
                            this, 
                            PROP_CLASS_NAME, 
                            PROP_CLASS_NAME.getAnnotation(ValuePropertyCustomBinding.class).params()
                        );
                    }

                    String val = this.classNameBinding.read();
                    this.className = new Value<JavaTypeName>( this, PROP_CLASS_NAME, PROP_CLASS_NAME.encodeKeywords( val ) );
                    this.className.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CLASS_NAME );

                    // An equal new value is replaced by the old instance, so callers holding the
                    // old Value stay current and no event is sent.
                    if( oldValue != null )
                    {
                        if( this.className.equals( oldValue ) )
                        {
                            this.className = oldValue;
                        }

                        if( this.className != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_CLASS_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_INIT_PARAMS )
            {
                // Enabled status is computed before the list exists, so it is also available on
                // the first, forced creation.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INIT_PARAMS );

                if( this.initParams == null )
                {
                    // The list and its controller are built once. A refresh without force leaves a
                    // never-loaded list as null.
                    if( force )
                    {
                        this.initParams = new ModelElementList<IInitParam>( this, PROP_INIT_PARAMS );

                        // IInitParam is the only child type; it maps to the "init-param" element
                        // name used both to recognise children and to create new ones.
                        final Map<ModelElementType,String> typeToElementName
                            = Collections.singletonMap( IInitParam.TYPE, "init-param" );

                        final ModelElementListControllerForXml<IInitParam> controller
                            = new ModelElementListControllerForXml<IInitParam>( typeToElementName.values() )
                        {
                            @Override
                            protected IInitParam wrap( final XmlElement element )
                            {
                                // Each child XML element is wrapped in an InitParam whose parent
                                // is this list.
                                return new InitParam( getList(), PROP_INIT_PARAMS, element );
                            }

                            @Override
                            public IInitParam createNewElement( final ModelElementType type )
                            {
                                // The edit is checked before any XML is added, so a refused edit
                                // creates neither the wrapper nor the child.
                                validateEdit();
                                final String elementName = typeToElementName.get( type );
                                // Passing true creates this provider's element and the
                                // "init-params" wrapper when they are missing, then appends a new
                                // "init-param" child.
                                return wrap( getParentXmlElement( true ).addChildElement( elementName ) );
                            }

                            protected XmlElement getParentXmlElement( final boolean createIfNecessary )
                            {
                                // With createIfNecessary false this can return null when either
                                // the provider element or the wrapper is absent, and callers must
                                // handle that case.
                                XmlElement parent = SslProvider.this.getXmlElement( createIfNecessary );

                                if( parent != null )
                                {
                                    parent = (XmlElement) parent.getChildNode( PATH_INIT_PARAMS, createIfNecessary );
                                }

                                return parent;
                            }

                            // Drops the wrapping element once its last child is removed
                            public void handleElementRemovedEvent()
                            {
                                // Looks up without creating, so removing a child never adds XML.
                                // The wrapper is dropped only when it exists and has nothing left
                                // in it.
                                final XmlElement base = SslProvider.this.getXmlElement( false );

                                if( base != null )
                                {
                                    final XmlElement parent = (XmlElement) base.getChildNode( PATH_INIT_PARAMS, false );

                                    if( parent != null )
                                    {
                                        if( parent.isEmpty() )
                                        {
                                            base.removeChildNode( PATH_INIT_PARAMS );
                                        }
                                    }
                                }
                            }
                        };

                        // The controller is initialised before the list is given to it, so the
                        // list starts with a controller that is already bound to this element and
                        // property.
                        controller.init( this, PROP_INIT_PARAMS, this.initParams, new String[] {} );
                        this.initParams.init( controller );
                    }
                }

                if( this.initParams != null )
                {
                    // refresh reports whether the list already sent its own event. That result is
                    // used to avoid sending a second notification for the same change.
                    final boolean notified = this.initParams.refresh();

                    // When the contents did not change but the enabled status did, one
                    // notification is still sent for init-params.
                    if( ! notified && propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_INIT_PARAMS );
                    }
                }
            }
            else if( property == PROP_INSTANCE_OPTIONS )
            {
                // Same rule as the other value properties, using InstanceChoiceBinding as the
                // binding.
                if( this.instanceOptions != null || force )
                {
                    final Value<InstanceOptions> oldValue = this.instanceOptions;

                    if( this.instanceOptionsBinding == null )
                    {
                        this.instanceOptionsBinding = new InstanceChoiceBinding();
                        this.instanceOptionsBinding.init
                        ( 
                            this, 
                            PROP_INSTANCE_OPTIONS, 
                            PROP_INSTANCE_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class).params()
                        );
                    }

                    // The read text is encoded into keyword form before the Value is built,
                    // matching the decode done in setInstanceOptions.
                    String val = this.instanceOptionsBinding.read();
                    this.instanceOptions = new Value<InstanceOptions>( this, PROP_INSTANCE_OPTIONS, PROP_INSTANCE_OPTIONS.encodeKeywords( val ) );
                    this.instanceOptions.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INSTANCE_OPTIONS );

                    // A first load is silent. Later loads notify on a real change or when the
                    // enabled status flips.
                    if( oldValue != null )
                    {
                        if( this.instanceOptions.equals( oldValue ) )
                        {
                            this.instanceOptions = oldValue;
                        }

                        if( this.instanceOptions != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_INSTANCE_OPTIONS );
                        }
                    }
                }
            }
            else if( property == PROP_METHOD_NAME )
            {
                // methodName reloads only when cached or forced, like the other bound values.
                if( this.methodName != null || force )
                {
                    final Value<String> oldValue = this.methodName;

                    if( this.methodNameBinding == null )
                    {
                        this.methodNameBinding = new OverrideValuePropertyCustomBinding();
                        this.methodNameBinding.init
                        ( 
                            this, 
                            PROP_METHOD_NAME, 
                            PROP_METHOD_NAME.getAnnotation(ValuePropertyCustomBinding.class).params()
                        );
                    }

                    String val = this.methodNameBinding.read();
                    this.methodName = new Value<String>( this, PROP_METHOD_NAME, PROP_METHOD_NAME.encodeKeywords( val ) );
                    this.methodName.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_METHOD_NAME );

                    // An equal value keeps the old instance. A different value, or a change in
                    // enabled status, triggers a notification for methodName.
                    if( oldValue != null )
                    {
                        if( this.methodName.equals( oldValue ) )
                        {
                            this.methodName = oldValue;
                        }

                        if( this.methodName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_METHOD_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_NAME )
            {
                // name follows the same rebuild rule, reading through nameBinding.
                if( this.name != null || force )
                {
                    final Value<String> oldValue = this.name;

                    if( this.nameBinding == null )
                    {
                        this.nameBinding = new OverrideValuePropertyCustomBinding();
                        this.nameBinding.init
                        ( 
                            this, 
                            PROP_NAME, 
                            PROP_NAME.getAnnotation(ValuePropertyCustomBinding.class).params()
                        );
                    }

                    String val = this.nameBinding.read();
                    this.name = new Value<String>( this, PROP_NAME, PROP_NAME.encodeKeywords( val ) );
                    this.name.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_NAME );

                    // No event on the first load. After that, the same equality and enabled-status
                    // test as the other properties applies.
                    if( oldValue != null )
                    {
                        if( this.name.equals( oldValue ) )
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
            else if( property == PROP_OPTIONS )
            {
                // options is rebuilt through its own binding only when already cached or forced.
                if( this.options != null || force )
                {
                    final Value<NameInstanceOptions> oldValue = this.options;

                    if( this.optionsBinding == null )
                    {
                        this.optionsBinding = new SslProviderOptionsCustomBinding();
                        this.optionsBinding.init
                        ( 
                            this, 
                            PROP_OPTIONS, 
                            PROP_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class).params()
                        );
                    }

                    String val = this.optionsBinding.read();
                    this.options = new Value<NameInstanceOptions>( this, PROP_OPTIONS, PROP_OPTIONS.encodeKeywords( val ) );
                    this.options.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_OPTIONS );

                    // The same swap-if-equal step keeps the cached reference stable, so listeners
                    // fire only on real changes.
                    if( oldValue != null )
                    {
                        if( this.options.equals( oldValue ) )
                        {
                            this.options = oldValue;
                        }

                        if( this.options != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_OPTIONS );
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes this element's XML under the model lock, then tells the parent so it can update. The
     * parent is notified even when there was no XML to remove.
     */
    public void remove()
    {
        synchronized( this.model )
        {
            final XmlElement element = getXmlElement( false );

            // When the element has no XML, validateEdit is not called, because nothing needs
            // editing.
            if( element != null )
            {
                validateEdit();
                element.remove();
            }
        }

        // The parent is notified after the lock is released. A list parent gets a removal event;
        // any other parent refreshes the property that held this element.
        final IModelParticle parent = getParent();

        if( parent != null )
        {
            // When the parent is a list, this can reach the init-params controller's handler,
            // which drops the wrapper element once it is empty.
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
     * Returns the XML node behind a property without creating anything. Bound properties are
     * answered by their binding, and the binding is created if it does not exist yet. Other
     * properties go through the path map, and the result is null when the element is absent or the
     * property has no mapping.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            // Refining first means the identity checks below match the same property objects that
            // refreshProperty uses.
            property = property.refine( this );

            if( property == PROP_CLASS_FACTORY_NAME )
            {
                if( this.classFactoryNameBinding == null )
                {
                    this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classFactoryNameBinding.init
                    ( 
                        this, 
                        PROP_CLASS_FACTORY_NAME, 
                        PROP_CLASS_FACTORY_NAME.getAnnotation(ValuePropertyCustomBinding.class).params()
                    );
                }

                // Asking for the node can create the binding, but it does not load or cache the
                // Value.
                return this.classFactoryNameBinding.getXmlNode();
            }

            if( property == PROP_CLASS_NAME )
            {
                if( this.classNameBinding == null )
                {
                    this.classNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classNameBinding.init
                    ( 
                        this, 
                        PROP_CLASS_NAME, 
                        PROP_CLASS_NAME.getAnnotation(ValuePropertyCustomBinding.class).params()
                    );
                }

                return this.classNameBinding.getXmlNode();
            }

            if( property == PROP_INSTANCE_OPTIONS )
            {
                if( this.instanceOptionsBinding == null )
                {
                    this.instanceOptionsBinding = new InstanceChoiceBinding();
                    this.instanceOptionsBinding.init
                    ( 
                        this, 
                        PROP_INSTANCE_OPTIONS, 
                        PROP_INSTANCE_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class).params()
                    );
                }

                return this.instanceOptionsBinding.getXmlNode();
            }

            if( property == PROP_METHOD_NAME )
            {
                if( this.methodNameBinding == null )
                {
                    this.methodNameBinding = new OverrideValuePropertyCustomBinding();
                    this.methodNameBinding.init
                    ( 
                        this, 
                        PROP_METHOD_NAME, 
                        PROP_METHOD_NAME.getAnnotation(ValuePropertyCustomBinding.class).params()
                    );
                }

                return this.methodNameBinding.getXmlNode();
            }

            if( property == PROP_NAME )
            {
                if( this.nameBinding == null )
                {
                    this.nameBinding = new OverrideValuePropertyCustomBinding();
                    this.nameBinding.init
                    ( 
                        this, 
                        PROP_NAME, 
                        PROP_NAME.getAnnotation(ValuePropertyCustomBinding.class).params()
                    );
                }

                return this.nameBinding.getXmlNode();
            }

            if( property == PROP_OPTIONS )
            {
                if( this.optionsBinding == null )
                {
                    this.optionsBinding = new SslProviderOptionsCustomBinding();
                    this.optionsBinding.init
                    ( 
                        this, 
                        PROP_OPTIONS, 
                        PROP_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class).params()
                    );
                }

                return this.optionsBinding.getXmlNode();
            }

            // Only init-params reaches this point. With false, a missing provider element or a
            // missing wrapper gives null.
            XmlElement el = getXmlElement( false );
            if( el != null )
            {
                // An unmapped property gets null from the map, so the method falls through and
                // returns null.
                XmlPath path = MAP_PROP_TO_XML_PATH.get(property);
                if( path != null )
                {
                    return el.getChildNode(path, false);
                }
            }

            return null;
        }
    }
    


}
