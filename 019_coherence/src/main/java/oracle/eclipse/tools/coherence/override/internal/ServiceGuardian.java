/*
 * Binds one service-guardian XML element, found as a child of the parent element's XML, to typed
 * model properties: seven single-valued properties that are read and written through per-property
 * custom bindings, and one list of init-param entries kept under
 * service-failure-policy/instance/init-params. Getters load a property's Value on first use by a
 * forced refresh. Setters normalise the incoming text and compare it with freshly read stored
 * text; only when they differ do they write through the binding and refresh again, and that
 * refresh is where change notification happens. refreshProperty is the one place that rebuilds
 * cached values and decides whether listeners hear about a change. Bindings are created lazily by
 * whichever of a setter, refreshProperty or getXmlNode reaches a property first, and are reused
 * after that. Every public method and refreshProperty synchronise on the shared model object, so
 * these reads, writes and refreshes never overlap for one model.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IInitParam;
import oracle.eclipse.tools.coherence.override.IServiceGuardian;
import oracle.eclipse.tools.coherence.override.InstanceOptions;
import oracle.eclipse.tools.coherence.override.ServiceFailurePolicy;
import oracle.eclipse.tools.coherence.override.ServiceFailurePolicy36;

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
 * Model element bound to the service-guardian XML element.
 */
public final class ServiceGuardian 
    
    extends ModelElementForXml 
    
    implements IServiceGuardian
    
{
    /**
     * Holds XML paths only for properties that have no custom binding, and getXmlNode falls back
     * to it. The static block puts only the init-params entry in it, so a lookup for any other
     * property returns null.
     */
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();
    /**
     * Built from TYPE and used only to resolve the element names in PATH_INIT_PARAMS.
     */
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( TYPE );
    /**
     * Relative to this object's own service-guardian element and three levels deep. The list
     * controller creates the intermediate elements when adding an entry; on every read path it
     * looks them up without creating them.
     */
    private static final XmlPath PATH_INIT_PARAMS = new XmlPath( "service-failure-policy/instance/init-params", NAMESPACE_RESOLVER );
    
    /**
     * Runs once at class load, after the three constants above are set, because the map entry
     * needs PATH_INIT_PARAMS to be built already.
     */
    static
    {
        MAP_PROP_TO_XML_PATH.put( PROP_INIT_PARAMS, PATH_INIT_PARAMS );
    }

    /**
     * Each value property keeps two fields: a cached Value and the binding that reads and writes
     * the XML. Both stay null until first needed. A null cache is what tells refreshProperty that
     * nobody has asked for the property yet.
     */
    private Value<JavaTypeName> classFactoryName;
    private OverrideValuePropertyCustomBinding classFactoryNameBinding;
    private Value<JavaTypeName> className;
    private OverrideValuePropertyCustomBinding classNameBinding;
    /**
     * Built once by a forced refresh and kept for the object's lifetime; later refreshes only
     * resync its contents and never replace the list object.
     */
    private ModelElementList<IInitParam> initParams;
    private Value<InstanceOptions> instanceOptions;
    /**
     * Instance options use InstanceChoiceBinding instead of the OverrideValuePropertyCustomBinding
     * shared by five of the value properties; options and serviceFailurePolicy each have their own
     * binding class as well.
     */
    private InstanceChoiceBinding instanceOptionsBinding;
    private Value<String> methodName;
    private OverrideValuePropertyCustomBinding methodNameBinding;
    private Value<ServiceFailurePolicy36> options;
    private ServiceFailurePolicy36CustomBinding optionsBinding;
    private Value<ServiceFailurePolicy> serviceFailurePolicy;
    private ServiceFailurePolicyPropertyCustomBinding serviceFailurePolicyBinding;
    private Value<JavaTypeName> serviceFailurePolicyClassName;
    private OverrideValuePropertyCustomBinding serviceFailurePolicyClassNameBinding;
    private Value<Integer> timeout;
    private OverrideValuePropertyCustomBinding timeoutBinding;
    
    /**
     * Reads no XML on construction, so the service-guardian element need not exist yet; it is
     * located or created later through getXmlElement.
     */
    public ServiceGuardian( final IModelParticle parent, final ModelProperty property )
    {
        super( TYPE, parent, property, null );
        
        // Explicit nulls mark every property as not loaded; the getters and refreshProperty test
        // for null to decide whether to read from XML.
        this.classFactoryName = null;
        this.classFactoryNameBinding = null;
        this.className = null;
        this.classNameBinding = null;
        this.initParams = null;
        this.instanceOptions = null;
        this.instanceOptionsBinding = null;
        this.methodName = null;
        this.methodNameBinding = null;
        this.options = null;
        this.optionsBinding = null;
        this.serviceFailurePolicy = null;
        this.serviceFailurePolicyBinding = null;
        this.serviceFailurePolicyClassName = null;
        this.serviceFailurePolicyClassNameBinding = null;
        this.timeout = null;
        this.timeoutBinding = null;
    }
    
    /**
     * Returns the cached Value and loads it first through a forced refresh if it has not been read
     * yet. Later calls return the same instance until a refresh finds different content. Each
     * getter below follows this pattern.
     */
    public Value<JavaTypeName> getClassFactoryName()
    {
        // Locking on the model rather than on this object keeps the check-then-load step atomic
        // against setters and refreshes that lock the same model.
        synchronized( this.model )
        {
            if( this.classFactoryName == null )
            {
                refresh( PROP_CLASS_FACTORY_NAME, true );
            }
            
            return this.classFactoryName;
        }
    }
    
    /**
     * Writes new text for the property; the typed overload below converts its argument and then
     * calls this method.
     */
    public void setClassFactoryName( final String value )
    {
        synchronized( this.model )
        {
            String newVal = value;
            // An empty string is treated as no value, so "" and null follow the same path from
            // here on.
            newVal = ( ( newVal != null ) && ( newVal.equals( "" ) ) ? null : newVal );
            // Keywords are decoded to stored form before the comparison; refreshProperty applies
            // encodeKeywords on the way back, so cached Values hold the encoded form.
            newVal = PROP_CLASS_FACTORY_NAME.decodeKeywords( newVal );
            
            // The forced refresh makes the cache non-null for the next line and re-reads the XML,
            // so the comparison uses what is stored now rather than a stale cache.
            refresh( PROP_CLASS_FACTORY_NAME, true );
            final String oldVal = this.classFactoryName.getText( false );
            
            // Example: if the stored text is a.B and the caller passes "a.B", nothing is written,
            // validateEdit is not called and no listener fires.
            if( ! equal( oldVal, newVal ) )
            {
                // Runs only when a real change is pending, and before the binding is created or
                // written to.
                validateEdit();
                
                // The binding may already exist from an earlier refresh or getXmlNode call; it is
                // created here only if this setter is the first to need it.
                if( this.classFactoryNameBinding == null )
                {
                    this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classFactoryNameBinding.init( this, PROP_CLASS_FACTORY_NAME, PROP_CLASS_FACTORY_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.classFactoryNameBinding.write( newVal );
                // This non-forced refresh re-reads what the binding just wrote. The cache is
                // non-null at this point, so the property is always rebuilt, and this refresh
                // notifies listeners of the change.
                refresh( PROP_CLASS_FACTORY_NAME, false );
            }
        }
    }
    
    /**
     * Converts the typed value to text with the model's serialization service and passes it to the
     * string setter; null is passed straight through to the same comparison.
     */
    public void setClassFactoryName( final JavaTypeName value )
    {
        setClassFactoryName( value != null ? service( ValueSerializationService.class ).encode( PROP_CLASS_FACTORY_NAME, value ) : null );
    }
    
    /**
     * Same lazy load as getClassFactoryName, but with its own cache field.
     */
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
    
    /**
     * Follows the same normalise, compare, validate, write and refresh sequence as
     * setClassFactoryName, using the class-name binding.
     */
    public void setClassName( final String value )
    {
        synchronized( this.model )
        {
            String newVal = value;
            newVal = ( ( newVal != null ) && ( newVal.equals( "" ) ) ? null : newVal );
            newVal = PROP_CLASS_NAME.decodeKeywords( newVal );
            
            refresh( PROP_CLASS_NAME, true );
            final String oldVal = this.className.getText( false );
            
            if( ! equal( oldVal, newVal ) )
            {
                validateEdit();
                
                if( this.classNameBinding == null )
                {
                    this.classNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classNameBinding.init( this, PROP_CLASS_NAME, PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.classNameBinding.write( newVal );
                refresh( PROP_CLASS_NAME, false );
            }
        }
    }
    
    public void setClassName( final JavaTypeName value )
    {
        setClassName( value != null ? service( ValueSerializationService.class ).encode( PROP_CLASS_NAME, value ) : null );
    }
    
    /**
     * Unlike the value getters, this caches the list object permanently once the forced refresh
     * has created it.
     */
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
    
    /**
     * Same write sequence, but the text goes through InstanceChoiceBinding, so how a given value
     * lands in the XML depends on that binding.
     */
    public void setInstanceOptions( final String value )
    {
        synchronized( this.model )
        {
            String newVal = value;
            newVal = ( ( newVal != null ) && ( newVal.equals( "" ) ) ? null : newVal );
            newVal = PROP_INSTANCE_OPTIONS.decodeKeywords( newVal );
            
            refresh( PROP_INSTANCE_OPTIONS, true );
            final String oldVal = this.instanceOptions.getText( false );
            
            if( ! equal( oldVal, newVal ) )
            {
                validateEdit();
                
                if( this.instanceOptionsBinding == null )
                {
                    this.instanceOptionsBinding = new InstanceChoiceBinding();
                    this.instanceOptionsBinding.init( this, PROP_INSTANCE_OPTIONS, PROP_INSTANCE_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.instanceOptionsBinding.write( newVal );
                refresh( PROP_INSTANCE_OPTIONS, false );
            }
        }
    }
    
    /**
     * The enum value is encoded to text by the serialization service before the string setter
     * compares and writes it.
     */
    public void setInstanceOptions( final InstanceOptions value )
    {
        setInstanceOptions( value != null ? service( ValueSerializationService.class ).encode( PROP_INSTANCE_OPTIONS, value ) : null );
    }
    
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
    
    /**
     * Has no typed overload, because the property's value type is already String.
     */
    public void setMethodName( final String value )
    {
        synchronized( this.model )
        {
            String newVal = value;
            newVal = ( ( newVal != null ) && ( newVal.equals( "" ) ) ? null : newVal );
            newVal = PROP_METHOD_NAME.decodeKeywords( newVal );
            
            refresh( PROP_METHOD_NAME, true );
            final String oldVal = this.methodName.getText( false );
            
            if( ! equal( oldVal, newVal ) )
            {
                validateEdit();
                
                if( this.methodNameBinding == null )
                {
                    this.methodNameBinding = new OverrideValuePropertyCustomBinding();
                    this.methodNameBinding.init( this, PROP_METHOD_NAME, PROP_METHOD_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.methodNameBinding.write( newVal );
                refresh( PROP_METHOD_NAME, false );
            }
        }
    }
    
    public Value<ServiceFailurePolicy36> getOptions()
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
    
    /**
     * Writes go through ServiceFailurePolicy36CustomBinding. The Value type here is
     * ServiceFailurePolicy36, which is separate from the ServiceFailurePolicy property below.
     */
    public void setOptions( final String value )
    {
        synchronized( this.model )
        {
            String newVal = value;
            newVal = ( ( newVal != null ) && ( newVal.equals( "" ) ) ? null : newVal );
            newVal = PROP_OPTIONS.decodeKeywords( newVal );
            
            refresh( PROP_OPTIONS, true );
            final String oldVal = this.options.getText( false );
            
            if( ! equal( oldVal, newVal ) )
            {
                validateEdit();
                
                if( this.optionsBinding == null )
                {
                    this.optionsBinding = new ServiceFailurePolicy36CustomBinding();
                    this.optionsBinding.init( this, PROP_OPTIONS, PROP_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.optionsBinding.write( newVal );
                refresh( PROP_OPTIONS, false );
            }
        }
    }
    
    public void setOptions( final ServiceFailurePolicy36 value )
    {
        setOptions( value != null ? service( ValueSerializationService.class ).encode( PROP_OPTIONS, value ) : null );
    }
    
    public Value<ServiceFailurePolicy> getServiceFailurePolicy()
    {
        synchronized( this.model )
        {
            if( this.serviceFailurePolicy == null )
            {
                refresh( PROP_SERVICE_FAILURE_POLICY, true );
            }
            
            return this.serviceFailurePolicy;
        }
    }
    
    /**
     * Same sequence as the other setters, writing through
     * ServiceFailurePolicyPropertyCustomBinding.
     */
    public void setServiceFailurePolicy( final String value )
    {
        synchronized( this.model )
        {
            String newVal = value;
            newVal = ( ( newVal != null ) && ( newVal.equals( "" ) ) ? null : newVal );
            newVal = PROP_SERVICE_FAILURE_POLICY.decodeKeywords( newVal );
            
            refresh( PROP_SERVICE_FAILURE_POLICY, true );
            final String oldVal = this.serviceFailurePolicy.getText( false );
            
            if( ! equal( oldVal, newVal ) )
            {
                validateEdit();
                
                if( this.serviceFailurePolicyBinding == null )
                {
                    this.serviceFailurePolicyBinding = new ServiceFailurePolicyPropertyCustomBinding();
                    this.serviceFailurePolicyBinding.init( this, PROP_SERVICE_FAILURE_POLICY, PROP_SERVICE_FAILURE_POLICY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.serviceFailurePolicyBinding.write( newVal );
                refresh( PROP_SERVICE_FAILURE_POLICY, false );
            }
        }
    }
    
    public void setServiceFailurePolicy( final ServiceFailurePolicy value )
    {
        setServiceFailurePolicy( value != null ? service( ValueSerializationService.class ).encode( PROP_SERVICE_FAILURE_POLICY, value ) : null );
    }
    
    public Value<JavaTypeName> getServiceFailurePolicyClassName()
    {
        synchronized( this.model )
        {
            if( this.serviceFailurePolicyClassName == null )
            {
                refresh( PROP_SERVICE_FAILURE_POLICY_CLASS_NAME, true );
            }
            
            return this.serviceFailurePolicyClassName;
        }
    }
    
    /**
     * Uses its own OverrideValuePropertyCustomBinding instance; it shares only the binding class
     * with the class-name properties, not the object.
     */
    public void setServiceFailurePolicyClassName( final String value )
    {
        synchronized( this.model )
        {
            String newVal = value;
            newVal = ( ( newVal != null ) && ( newVal.equals( "" ) ) ? null : newVal );
            newVal = PROP_SERVICE_FAILURE_POLICY_CLASS_NAME.decodeKeywords( newVal );
            
            refresh( PROP_SERVICE_FAILURE_POLICY_CLASS_NAME, true );
            final String oldVal = this.serviceFailurePolicyClassName.getText( false );
            
            if( ! equal( oldVal, newVal ) )
            {
                validateEdit();
                
                if( this.serviceFailurePolicyClassNameBinding == null )
                {
                    this.serviceFailurePolicyClassNameBinding = new OverrideValuePropertyCustomBinding();
                    this.serviceFailurePolicyClassNameBinding.init( this, PROP_SERVICE_FAILURE_POLICY_CLASS_NAME, PROP_SERVICE_FAILURE_POLICY_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.serviceFailurePolicyClassNameBinding.write( newVal );
                refresh( PROP_SERVICE_FAILURE_POLICY_CLASS_NAME, false );
            }
        }
    }
    
    public void setServiceFailurePolicyClassName( final JavaTypeName value )
    {
        setServiceFailurePolicyClassName( value != null ? service( ValueSerializationService.class ).encode( PROP_SERVICE_FAILURE_POLICY_CLASS_NAME, value ) : null );
    }
    
    public Value<Integer> getTimeout()
    {
        synchronized( this.model )
        {
            if( this.timeout == null )
            {
                refresh( PROP_TIMEOUT, true );
            }
            
            return this.timeout;
        }
    }
    
    /**
     * Example: setTimeout("") on an element whose stored text is 30 reaches the write with null,
     * so the binding is asked to store no value, and the refresh that follows reports the change.
     */
    public void setTimeout( final String value )
    {
        synchronized( this.model )
        {
            String newVal = value;
            newVal = ( ( newVal != null ) && ( newVal.equals( "" ) ) ? null : newVal );
            newVal = PROP_TIMEOUT.decodeKeywords( newVal );
            
            refresh( PROP_TIMEOUT, true );
            final String oldVal = this.timeout.getText( false );
            
            if( ! equal( oldVal, newVal ) )
            {
                validateEdit();
                
                if( this.timeoutBinding == null )
                {
                    this.timeoutBinding = new OverrideValuePropertyCustomBinding();
                    this.timeoutBinding.init( this, PROP_TIMEOUT, PROP_TIMEOUT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.timeoutBinding.write( newVal );
                refresh( PROP_TIMEOUT, false );
            }
        }
    }
    
    /**
     * Example: setTimeout(Integer.valueOf(30)) encodes the number to text with the serialization
     * service, and the string setter then takes over.
     */
    public void setTimeout( final Integer value )
    {
        setTimeout( value != null ? service( ValueSerializationService.class ).encode( PROP_TIMEOUT, value ) : null );
    }
    
    /**
     * Central rebuild routine, reached through refresh from the getters and setters. A value
     * property is re-read only if it was already loaded or force is true, so properties nobody has
     * asked for stay unread. The first load never notifies, because there is no previous value to
     * compare with. For init params, a forced call builds the list and its controller once, and
     * every call after that resyncs the list.
     */
    protected void refreshProperty( ModelProperty property, final boolean force )
    {
        synchronized( this.model )
        {
            // Refining to this element's concrete property makes the identity comparisons below
            // match the PROP_ constants; a property that matches no branch does nothing.
            property = property.refine( this );
            
            if( property == PROP_CLASS_FACTORY_NAME )
            {
                // If the property was never loaded and force is false, nothing is read and no
                // event fires.
                if( this.classFactoryName != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.classFactoryName;
                    
                    if( this.classFactoryNameBinding == null )
                    {
                        this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
                        this.classFactoryNameBinding.init( this, PROP_CLASS_FACTORY_NAME, PROP_CLASS_FACTORY_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    // Raw stored text; the binding decides where in the XML it lives.
                    final String val = this.classFactoryNameBinding.read();
                    
                    // Re-encodes keywords so the Value holds the encoded form, which is the
                    // inverse of decodeKeywords in the setter.
                    this.classFactoryName = new Value<JavaTypeName>( this, PROP_CLASS_FACTORY_NAME, PROP_CLASS_FACTORY_NAME.encodeKeywords( val ) );
                    this.classFactoryName.init();
                    
                    // Enabled status is recomputed on every rebuild and feeds the notification
                    // decision below.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CLASS_FACTORY_NAME );
                    
                    // On the first load oldValue is null, so the new Value is kept and no listener
                    // is told.
                    if( oldValue != null )
                    {
                        if( this.classFactoryName.equals( oldValue ) )
                        {
                            // Keeping the old instance when the content is equal preserves
                            // identity for callers that hold it, and it makes the != test below
                            // false.
                            this.classFactoryName = oldValue;
                        }
                        
                        // Example: if the old text was 30 and the re-read text is 30, the values
                        // are equal, the old instance is kept, and listeners fire only if enabled
                        // status changed. If the re-read text is 45, the new instance stays and
                        // listeners always fire.
                        if( this.classFactoryName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_CLASS_FACTORY_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_CLASS_NAME )
            {
                // Same rebuild and notify logic as the class-factory branch, reading through the
                // class-name binding.
                if( this.className != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.className;
                    
                    if( this.classNameBinding == null )
                    {
                        this.classNameBinding = new OverrideValuePropertyCustomBinding();
                        this.classNameBinding.init( this, PROP_CLASS_NAME, PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.classNameBinding.read();
                    
                    this.className = new Value<JavaTypeName>( this, PROP_CLASS_NAME, PROP_CLASS_NAME.encodeKeywords( val ) );
                    this.className.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CLASS_NAME );
                    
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
                // Unlike the value properties, enabled status is refreshed here before the load
                // check, so it is updated even while the list has not been built.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INIT_PARAMS );
                
                // The list and controller are built only on a forced refresh; a non-forced refresh
                // before then finds initParams null and does nothing after the status check.
                if( this.initParams == null && force )
                {
                    this.initParams = new ModelElementList<IInitParam>( this, PROP_INIT_PARAMS );
                    
                    // Only one child type is mapped: IInitParam, stored as init-param elements.
                    // The map supplies the controller's element names and the lookup in
                    // createNewElement.
                    final Map<ModelElementType,String> typeToElementName = Collections.singletonMap( IInitParam.TYPE, "init-param" );
                    
                    // Anonymous controller that finds entries under PATH_INIT_PARAMS rather than
                    // directly under service-guardian.
                    final ModelElementListControllerForXml<IInitParam> controller = new ModelElementListControllerForXml<IInitParam>( typeToElementName.values() )
                    {
                        @Override
                        protected IInitParam wrap( final XmlElement element ) 
                        {
                            // Wraps each init-param XML element in an InitParam that belongs to
                            // this list.
                            return new InitParam( getList(), PROP_INIT_PARAMS, element );
                        }

                        @Override
                        public IInitParam createNewElement( final ModelElementType type )
                        {
                            validateEdit();
                            final String elementName = typeToElementName.get( type );
                            // Passing true creates service-guardian and the path down to
                            // init-params if any of them is missing, then appends a new child
                            // named from the map.
                            return wrap( getParentXmlElement( true ).addChildElement( elementName ) );
                        }
                        
                        // Resolves the init-params container from this object's own element. It
                        // returns null when either level is missing and createIfNecessary is
                        // false.
                        protected XmlElement getParentXmlElement( final boolean createIfNecessary )
                        {
                            XmlElement parent = ServiceGuardian.this.getXmlElement( createIfNecessary );
                            
                            if( parent != null )
                            {
                                parent = (XmlElement) parent.getChildNode( PATH_INIT_PARAMS, createIfNecessary );
                            }
                            
                            return parent;
                        }
                        
                        // After an entry is removed, removes the node at PATH_INIT_PARAMS once it
                        // is empty, so deleting the last entry leaves no empty container. The
                        // lookups here pass false and create nothing.
                        public void handleElementRemovedEvent()
                        {
                            final XmlElement base = ServiceGuardian.this.getXmlElement( false );
                            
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
                    
                    // Links the two objects both ways: the controller is initialised with the
                    // list, then the list is given the controller.
                    controller.init( this, PROP_INIT_PARAMS, this.initParams, new String[ 0 ] );
                    
                    this.initParams.init( controller );
                }
                
                // Runs on every refresh once the list exists, including the refresh that just
                // created it.
                if( this.initParams != null )
                {
                    // refresh reports whether the list already notified listeners; if it did, a
                    // second event for an enabled-status change is suppressed.
                    final boolean notified = this.initParams.refresh();
                    
                    if( ! notified && propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_INIT_PARAMS );
                    }
                }
            }
            else if( property == PROP_INSTANCE_OPTIONS )
            {
                // Same rebuild and notify steps, reading through InstanceChoiceBinding.
                if( this.instanceOptions != null || force )
                {
                    final Value<InstanceOptions> oldValue = this.instanceOptions;
                    
                    if( this.instanceOptionsBinding == null )
                    {
                        this.instanceOptionsBinding = new InstanceChoiceBinding();
                        this.instanceOptionsBinding.init( this, PROP_INSTANCE_OPTIONS, PROP_INSTANCE_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.instanceOptionsBinding.read();
                    
                    this.instanceOptions = new Value<InstanceOptions>( this, PROP_INSTANCE_OPTIONS, PROP_INSTANCE_OPTIONS.encodeKeywords( val ) );
                    this.instanceOptions.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INSTANCE_OPTIONS );
                    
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
                // Same steps for the String-typed method name.
                if( this.methodName != null || force )
                {
                    final Value<String> oldValue = this.methodName;
                    
                    if( this.methodNameBinding == null )
                    {
                        this.methodNameBinding = new OverrideValuePropertyCustomBinding();
                        this.methodNameBinding.init( this, PROP_METHOD_NAME, PROP_METHOD_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.methodNameBinding.read();
                    
                    this.methodName = new Value<String>( this, PROP_METHOD_NAME, PROP_METHOD_NAME.encodeKeywords( val ) );
                    this.methodName.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_METHOD_NAME );
                    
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
            else if( property == PROP_OPTIONS )
            {
                // Same steps, reading through ServiceFailurePolicy36CustomBinding into a
                // ServiceFailurePolicy36 Value.
                if( this.options != null || force )
                {
                    final Value<ServiceFailurePolicy36> oldValue = this.options;
                    
                    if( this.optionsBinding == null )
                    {
                        this.optionsBinding = new ServiceFailurePolicy36CustomBinding();
                        this.optionsBinding.init( this, PROP_OPTIONS, PROP_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.optionsBinding.read();
                    
                    this.options = new Value<ServiceFailurePolicy36>( this, PROP_OPTIONS, PROP_OPTIONS.encodeKeywords( val ) );
                    this.options.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_OPTIONS );
                    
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
            else if( property == PROP_SERVICE_FAILURE_POLICY )
            {
                // Same steps, reading through ServiceFailurePolicyPropertyCustomBinding.
                if( this.serviceFailurePolicy != null || force )
                {
                    final Value<ServiceFailurePolicy> oldValue = this.serviceFailurePolicy;
                    
                    if( this.serviceFailurePolicyBinding == null )
                    {
                        this.serviceFailurePolicyBinding = new ServiceFailurePolicyPropertyCustomBinding();
                        this.serviceFailurePolicyBinding.init( this, PROP_SERVICE_FAILURE_POLICY, PROP_SERVICE_FAILURE_POLICY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.serviceFailurePolicyBinding.read();
                    
                    this.serviceFailurePolicy = new Value<ServiceFailurePolicy>( this, PROP_SERVICE_FAILURE_POLICY, PROP_SERVICE_FAILURE_POLICY.encodeKeywords( val ) );
                    this.serviceFailurePolicy.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SERVICE_FAILURE_POLICY );
                    
                    if( oldValue != null )
                    {
                        if( this.serviceFailurePolicy.equals( oldValue ) )
                        {
                            this.serviceFailurePolicy = oldValue;
                        }
                        
                        if( this.serviceFailurePolicy != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_SERVICE_FAILURE_POLICY );
                        }
                    }
                }
            }
            else if( property == PROP_SERVICE_FAILURE_POLICY_CLASS_NAME )
            {
                // Same steps for the policy class name, which has its own binding instance.
                if( this.serviceFailurePolicyClassName != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.serviceFailurePolicyClassName;
                    
                    if( this.serviceFailurePolicyClassNameBinding == null )
                    {
                        this.serviceFailurePolicyClassNameBinding = new OverrideValuePropertyCustomBinding();
                        this.serviceFailurePolicyClassNameBinding.init( this, PROP_SERVICE_FAILURE_POLICY_CLASS_NAME, PROP_SERVICE_FAILURE_POLICY_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.serviceFailurePolicyClassNameBinding.read();
                    
                    this.serviceFailurePolicyClassName = new Value<JavaTypeName>( this, PROP_SERVICE_FAILURE_POLICY_CLASS_NAME, PROP_SERVICE_FAILURE_POLICY_CLASS_NAME.encodeKeywords( val ) );
                    this.serviceFailurePolicyClassName.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SERVICE_FAILURE_POLICY_CLASS_NAME );
                    
                    if( oldValue != null )
                    {
                        if( this.serviceFailurePolicyClassName.equals( oldValue ) )
                        {
                            this.serviceFailurePolicyClassName = oldValue;
                        }
                        
                        if( this.serviceFailurePolicyClassName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_SERVICE_FAILURE_POLICY_CLASS_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_TIMEOUT )
            {
                // Integer-typed Value; the binding still reads and writes plain text.
                if( this.timeout != null || force )
                {
                    final Value<Integer> oldValue = this.timeout;
                    
                    if( this.timeoutBinding == null )
                    {
                        this.timeoutBinding = new OverrideValuePropertyCustomBinding();
                        this.timeoutBinding.init( this, PROP_TIMEOUT, PROP_TIMEOUT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.timeoutBinding.read();
                    
                    this.timeout = new Value<Integer>( this, PROP_TIMEOUT, PROP_TIMEOUT.encodeKeywords( val ) );
                    this.timeout.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TIMEOUT );
                    
                    if( oldValue != null )
                    {
                        if( this.timeout.equals( oldValue ) )
                        {
                            this.timeout = oldValue;
                        }
                        
                        if( this.timeout != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_TIMEOUT );
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Finds this object's XML as the service-guardian child of the parent's element. With
     * createIfNecessary true it asks the parent for its element in create mode and then creates
     * the child if needed; with false it returns null if either element is missing.
     */
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        synchronized( this.model )
        {
            // The parent must be an IModelElementForXml, or this cast throws.
            XmlElement element = ( (IModelElementForXml) getParent() ).getXmlElement( createIfNecessary );
            
            if( element != null )
            {
                element = element.getChildElement( "service-guardian", createIfNecessary );
            }
            
            return element;
        }
    }
    
    /**
     * Returns the XML node behind a property. Value properties delegate to their binding, which is
     * created on demand; any other property is looked up by path without creating anything.
     */
    public XmlNode getXmlNode( final ModelProperty property )
    {
        synchronized( this.model )
        {
            // Refined here too, so the comparisons use this element's own property instances.
            final ModelProperty refinedProperty = property.refine( this );
            
            if( refinedProperty == PROP_CLASS_FACTORY_NAME )
            {
                if( this.classFactoryNameBinding == null )
                {
                    this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classFactoryNameBinding.init( this, PROP_CLASS_FACTORY_NAME, PROP_CLASS_FACTORY_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                // Getting the node may create the binding, but nothing is written through it.
                return this.classFactoryNameBinding.getXmlNode();
            }
            else if( refinedProperty == PROP_CLASS_NAME )
            {
                if( this.classNameBinding == null )
                {
                    this.classNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classNameBinding.init( this, PROP_CLASS_NAME, PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.classNameBinding.getXmlNode();
            }
            else if( refinedProperty == PROP_INSTANCE_OPTIONS )
            {
                if( this.instanceOptionsBinding == null )
                {
                    this.instanceOptionsBinding = new InstanceChoiceBinding();
                    this.instanceOptionsBinding.init( this, PROP_INSTANCE_OPTIONS, PROP_INSTANCE_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.instanceOptionsBinding.getXmlNode();
            }
            else if( refinedProperty == PROP_METHOD_NAME )
            {
                if( this.methodNameBinding == null )
                {
                    this.methodNameBinding = new OverrideValuePropertyCustomBinding();
                    this.methodNameBinding.init( this, PROP_METHOD_NAME, PROP_METHOD_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.methodNameBinding.getXmlNode();
            }
            else if( refinedProperty == PROP_OPTIONS )
            {
                if( this.optionsBinding == null )
                {
                    this.optionsBinding = new ServiceFailurePolicy36CustomBinding();
                    this.optionsBinding.init( this, PROP_OPTIONS, PROP_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.optionsBinding.getXmlNode();
            }
            else if( refinedProperty == PROP_SERVICE_FAILURE_POLICY )
            {
                if( this.serviceFailurePolicyBinding == null )
                {
                    this.serviceFailurePolicyBinding = new ServiceFailurePolicyPropertyCustomBinding();
                    this.serviceFailurePolicyBinding.init( this, PROP_SERVICE_FAILURE_POLICY, PROP_SERVICE_FAILURE_POLICY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.serviceFailurePolicyBinding.getXmlNode();
            }
            else if( refinedProperty == PROP_SERVICE_FAILURE_POLICY_CLASS_NAME )
            {
                if( this.serviceFailurePolicyClassNameBinding == null )
                {
                    this.serviceFailurePolicyClassNameBinding = new OverrideValuePropertyCustomBinding();
                    this.serviceFailurePolicyClassNameBinding.init( this, PROP_SERVICE_FAILURE_POLICY_CLASS_NAME, PROP_SERVICE_FAILURE_POLICY_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.serviceFailurePolicyClassNameBinding.getXmlNode();
            }
            else if( refinedProperty == PROP_TIMEOUT )
            {
                if( this.timeoutBinding == null )
                {
                    this.timeoutBinding = new OverrideValuePropertyCustomBinding();
                    this.timeoutBinding.init( this, PROP_TIMEOUT, PROP_TIMEOUT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.timeoutBinding.getXmlNode();
            }
            else
            {
                // Only the init-params property has a path in the map. Without a service-guardian
                // element, or for a property missing from the map, the result is null.
                final XmlElement el = getXmlElement( false );
                
                if( el != null )
                {
                    final XmlPath path = MAP_PROP_TO_XML_PATH.get( refinedProperty );
                    
                    if( path != null )
                    {
                        // Passing false keeps the lookup read-only, so a missing init-params
                        // container returns null instead of being created.
                        return el.getChildNode( path, false );
                    }
                }
                
                return null;
            }
        }
    }

}
