/*
 * Exposes an XML-backed model element with four single-value properties and one list of init
 * parameters, each loaded lazily and written through the element's XML. Getters fill their cached
 * field on first use by forcing a refresh. Setters normalize the text, compare it with the current
 * value and, only on a change, write through a per-property binding and refresh again.
 * refreshProperty rebuilds a property's Value from its binding, keeps the old instance when the
 * two are equal, and notifies listeners on a change or when the enabled status changes. The
 * init-params list reads and writes child elements under a nested init-params element, which is
 * dropped once it is empty.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IInitParam;
import oracle.eclipse.tools.coherence.override.ISecurityIdentityAsserter;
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
 * At construction each instance registers itself with the XML model store against its DOM node, so
 * the store can map that node back to this element.
 */
public final class SecurityIdentityAsserter 

    extends ModelElementForXml
    
    implements ISecurityIdentityAsserter
    
{
    /**
     * Maps properties to XML paths relative to this element; only init-params is entered, and
     * getXmlNode uses it as its fallback for properties that have no binding.
     */
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH
        = new HashMap<ModelProperty,XmlPath>();
        
    /**
     * Built from TYPE; it must stay declared before PATH_INIT_PARAMS, because static initializers
     * run in text order and the path needs a non-null resolver.
     */
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER 
        = new StandardXmlNamespaceResolver( TYPE );
        
    /**
     * Wrapper element that holds every init-param child of this element.
     */
    private static final XmlPath PATH_INIT_PARAMS 
        = new XmlPath( "init-params", NAMESPACE_RESOLVER ); //$NON-NLS-1$
    
    /**
     * Runs after the field initializers above, so PATH_INIT_PARAMS already exists when it is put
     * in the map.
     */
    static
    {
        MAP_PROP_TO_XML_PATH.put( PROP_INIT_PARAMS, PATH_INIT_PARAMS );
    }
    
    /**
     * Cached Values stay null until a forced refresh; while null, unforced refreshes skip them
     * entirely.
     */
    private Value<JavaTypeName> classFactoryName = null;
    /**
     * Each binding is created by whichever of the setter, refreshProperty or getXmlNode runs
     * first, and is reused afterwards.
     */
    private OverrideValuePropertyCustomBinding classFactoryNameBinding = null;
    private Value<JavaTypeName> className = null;
    private OverrideValuePropertyCustomBinding classNameBinding = null;
    /**
     * Created once by a forced refresh and never replaced; later refreshes only update its
     * contents.
     */
    private ModelElementList<IInitParam> initParams = null;
    private Value<InstanceOptions> instanceOptions = null;
    /**
     * Instance options use InstanceChoiceBinding, unlike the other value properties.
     */
    private InstanceChoiceBinding instanceOptionsBinding = null;
    private Value<String> methodName = null;
    private OverrideValuePropertyCustomBinding methodNameBinding = null;
    
    public SecurityIdentityAsserter
    ( 
       final IModelParticle parent, 
       final ModelProperty parentProperty, 
       final XmlElement element
    )
    {
        // The model store is cast to the XML store type, so constructing this element under any
        // other store fails with ClassCastException.
        super( TYPE, parent, parentProperty, element );
       ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( element.getDomNode(), this );
    }
    
    public Value<JavaTypeName> getClassFactoryName()
    {
        // The forced refresh builds the Value through refreshProperty; later calls return the
        // cached instance until a refresh replaces it. Holding the model lock keeps the lazy fill
        // consistent with concurrent refreshes.
        synchronized( model )
        {
            if( this.classFactoryName == null )
            {
                refresh( PROP_CLASS_FACTORY_NAME, true );
            }
            return this.classFactoryName;
        }
    }
    
    /**
     * An empty string is treated as clearing the value, so "" and null both reach the binding as
     * null.
     */
    public void setClassFactoryName( final String text )
    {
        synchronized( this.model )
        {
            String newValue = text;
        
            if( newValue != null && newValue.equals( "" ) )//$NON-NLS-1$
            {
                newValue = null;
            }
            
            // Converts keyword text into its stored form; refreshProperty applies encodeKeywords
            // to what the binding reads back.
            newValue = PROP_CLASS_FACTORY_NAME.decodeKeywords( newValue );
            
            // The forced refresh guarantees the field is non-null before getText is called below,
            // and compares against what the XML holds now rather than a stale cache.
            refresh( PROP_CLASS_FACTORY_NAME, true );
            
            // An unchanged value returns here without calling validateEdit or touching the XML.
            if( ! equal( this.classFactoryName.getText( false ), newValue ) )
            {
                // Called only when a write is about to happen.
                validateEdit();
                
                // The binding's init parameters come from the property's
                // ValuePropertyCustomBinding annotation, so the property must carry that
                // annotation.
                if( this.classFactoryNameBinding == null )
                {
                    this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
                    
                    this.classFactoryNameBinding.init
                    ( 
                          this, 
                          PROP_CLASS_FACTORY_NAME,
                          PROP_CLASS_FACTORY_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() 
                    );
                }
                // The unforced refresh afterwards rebuilds the cached Value from what the binding
                // now reads; because the field is already set, listeners are notified if that
                // value differs from the old one.
                this.classFactoryNameBinding.write( newValue );
                refresh( PROP_CLASS_FACTORY_NAME, false );
            }
        }
    }

    /**
     * Encodes the typed value to text with the serialization service, then goes through the string
     * setter; null clears the value.
     */
    public void setClassFactoryName( final JavaTypeName value ) {
        setClassFactoryName( value != null ? service( ValueSerializationService.class ).encode( PROP_CLASS_FACTORY_NAME, value ) : null );
    }
    
    /**
     * Same lazy pattern as getClassFactoryName, for the class name.
     */
    public Value<JavaTypeName> getClassName()
    {
        synchronized( model )
        {
            if( this.className == null )
            {
                refresh( PROP_CLASS_NAME, true );
            }
            
            return this.className;
        }
    }
    
    /**
     * Same steps as setClassFactoryName: empty text becomes null, keywords are decoded, and the
     * write happens only when the text differs from the current stored text.
     */
    public void setClassName( final String text )
    {
        synchronized( this.model )
        {
            String newValue = text;
        
            if( newValue != null && newValue.equals( "" ) )//$NON-NLS-1$
            {
                newValue = null;
            }
            
            newValue = PROP_CLASS_NAME.decodeKeywords( newValue );
            
            refresh( PROP_CLASS_NAME, true );
            
            // The forced refresh above is what makes this.className safe to dereference here.
            if( ! equal( this.className.getText( false ), newValue ) )
            {
                validateEdit();
                
                if( this.classNameBinding == null )
                {
                    this.classNameBinding = new OverrideValuePropertyCustomBinding();
                    
                    this.classNameBinding.init
                    ( 
                          this, 
                          PROP_CLASS_NAME,
                          PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() 
                    );
                }
                this.classNameBinding.write( newValue );
                refresh( PROP_CLASS_NAME, false );
            }
        }
    }

    /**
     * Typed overload; null clears the value, and anything else is serialized before the string
     * setter runs.
     */
    public void setClassName( final JavaTypeName value ) {
        setClassName( value != null ? service( ValueSerializationService.class ).encode( PROP_CLASS_NAME, value ) : null );
    }
    
    /**
     * The first call creates the list and its XML controller; every later call returns the same
     * list object.
     */
    public ModelElementList<IInitParam> getInitParams()
    {
        synchronized( model )
        {
            if( this.initParams == null )
            {
                refresh( PROP_INIT_PARAMS, true );
            }
            
            return this.initParams;
        }
    }

    /**
     * Lazily built on first access, like the other value getters.
     */
    public Value<InstanceOptions> getInstanceOptions()
    {
        synchronized( model )
        {
            if( this.instanceOptions == null )
            {
                refresh( PROP_INSTANCE_OPTIONS, true );
            }
            
            return this.instanceOptions; 
        }
    }
    
    /**
     * Follows the same normalize, compare, write, refresh order as the other setters, but writes
     * through an InstanceChoiceBinding.
     */
    public void setInstanceOptions( final String text )
    {
        synchronized( this.model )
        {
            String newValue = text;
        
            if( newValue != null && newValue.equals( "" ) )//$NON-NLS-1$
            {
                newValue = null;
            }
            
            newValue = PROP_INSTANCE_OPTIONS.decodeKeywords( newValue );
            
            refresh( PROP_INSTANCE_OPTIONS, true );
            
            // Equal text, including null compared with null, skips the write.
            if( ! equal( this.instanceOptions.getText( false ), newValue ) )
            {
                validateEdit();
                
                if( this.instanceOptionsBinding == null )
                {
                    this.instanceOptionsBinding = new InstanceChoiceBinding();
                    
                    this.instanceOptionsBinding.init
                    ( 
                          this, 
                          PROP_INSTANCE_OPTIONS,
                          PROP_INSTANCE_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() 
                    );
                }
                this.instanceOptionsBinding.write( newValue );
                refresh( PROP_INSTANCE_OPTIONS, false );
            }
        }
    }
    
    /**
     * Serializes the enum value to its text form before delegating; null clears the value.
     */
    public void setInstanceOptions( final InstanceOptions value ) {
        setInstanceOptions( value != null ? service( ValueSerializationService.class ).encode( PROP_INSTANCE_OPTIONS, value ) : null );
    }

    public Value<String> getMethodName()
    {
        synchronized( model )
        {
            if( this.methodName == null )
            {
                refresh( PROP_METHOD_NAME, true );
            }
            return this.methodName;
        }
    }

    /**
     * There is only a string form here, since the property's value type is already String.
     */
    public void setMethodName( final String text )
    {
        synchronized( this.model )
        {
            String newValue = text;
        
            if( newValue != null && newValue.equals( "" ) )//$NON-NLS-1$
            {
                newValue = null;
            }
            
            newValue = PROP_METHOD_NAME.decodeKeywords( newValue );
            
            refresh( PROP_METHOD_NAME, true );
            
            if( ! equal( this.methodName.getText( false ), newValue ) )
            {
                validateEdit();
                
                if( this.methodNameBinding == null )
                {
                    this.methodNameBinding = new OverrideValuePropertyCustomBinding();
                    
                    this.methodNameBinding.init
                    ( 
                          this, 
                          PROP_METHOD_NAME,
                          PROP_METHOD_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() 
                    );
                }
                this.methodNameBinding.write( newValue );
                refresh( PROP_METHOD_NAME, false );
            }
        }
    }
    
    /**
     * Setters and getters call this with force true to build a value, and with force false to
     * update only values that already exist. The property is refined against this element first,
     * so the identity comparisons below match the PROP constants.
     */
    protected void refreshProperty( ModelProperty property, final boolean force ) {
        synchronized( this.model )
        {
            property = property.refine( this );
        
            if( property == PROP_CLASS_FACTORY_NAME )
            {
                // An unforced refresh of a property that has never been read does nothing, so no
                // binding or Value is created until someone asks for it.
                if( this.classFactoryName != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.classFactoryName;
                    
                    if( this.classFactoryNameBinding == null )
                    {
                        this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
                        this.classFactoryNameBinding.init( this, PROP_CLASS_FACTORY_NAME, PROP_CLASS_FACTORY_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                
                    final String val = this.classFactoryNameBinding.read();

                    // A fresh Value is built on every refresh from the keyword-encoded text the
                    // binding reads.
                    this.classFactoryName = new Value<JavaTypeName>( this, PROP_CLASS_FACTORY_NAME, PROP_CLASS_FACTORY_NAME.encodeKeywords( val ) );
                    this.classFactoryName.init();
                    
                    // Enabled status is recomputed on every refresh that gets this far, and it can
                    // trigger a notification even when the value is unchanged.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CLASS_FACTORY_NAME );
                    
                    // On first creation there is no earlier value, so listeners are not notified.
                    if( oldValue == null )
                    {
                        // do nothing
                    }
                    else
                    {
                        // When equal, the old instance is kept so holders of it see no change.
                        // Example: the XML is unchanged, so equals is true, the field reverts to
                        // oldValue, the identity check fails, and a notification happens only if
                        // the enabled status changed.
                        if( this.classFactoryName.equals( oldValue ) )
                        {
                            this.classFactoryName = oldValue;
                        }
                    
                        if( this.classFactoryName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_CLASS_FACTORY_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_CLASS_NAME )
            {
                if( this.className != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.className;
                    
                    if( this.classNameBinding == null )
                    {
                        this.classNameBinding = new OverrideValuePropertyCustomBinding();
                        this.classNameBinding.init( this, PROP_CLASS_NAME, PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.classNameBinding.read();

                    // Same rebuild, restore-if-equal and notify pattern as the class factory name
                    // branch.
                    this.className = new Value<JavaTypeName>( this, PROP_CLASS_NAME, PROP_CLASS_NAME.encodeKeywords( val ) );
                    this.className.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CLASS_NAME );
                    
                    if( oldValue == null )
                    {
                        // do nothing
                    }
                    else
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
                // Unlike the value branches, enabled status is refreshed even when force is false
                // and the list does not exist yet.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INIT_PARAMS );
                
                // The list and its controller are created only once, and only on a forced refresh.
                if( this.initParams == null && force )
                {
                    this.initParams = new ModelElementList<IInitParam>( this, PROP_INIT_PARAMS );
                    
                    // The list holds a single element type, stored as init-param children; the
                    // controller is given these names to recognize its elements.
                    final Map<ModelElementType,String> typeToElementName = Collections.singletonMap( IInitParam.TYPE, "init-param" ); //$NON-NLS-1$
                    
                    final ModelElementListControllerForXml<IInitParam> controller
                        = new ModelElementListControllerForXml<IInitParam>( typeToElementName.values() )
                    {
                        @Override
                        protected IInitParam wrap( final XmlElement element )
                        {
                            // Each matching child element is wrapped in an InitParam whose parent
                            // is this list.
                            return new InitParam( getList(), PROP_INIT_PARAMS, element );
                        }
                        
                        public IInitParam createNewElement( final ModelElementType type )
                        {
                            // Checks editability before any XML is created.
                            validateEdit();
                            
                            final String elementName = typeToElementName.get( type );
                            
                            // Creates the init-params wrapper if it is missing, then appends a
                            // child named for the requested type; only IInitParam.TYPE has a name
                            // in the map.
                            return wrap( getParentXmlElement( true ).addChildElement( elementName ) ); 
                        }
                        
                        // With createIfNecessary false, this returns null when either this
                        // element's XML or the init-params wrapper is absent, and creates nothing.
                        protected XmlElement getParentXmlElement( final boolean createIfNecessary )
                        {
                            XmlElement parent = SecurityIdentityAsserter.this.getXmlElement( createIfNecessary );
                            
                            if( parent != null )
                            {
                                parent = (XmlElement) parent.getChildNode( PATH_INIT_PARAMS, createIfNecessary );
                            }
                            
                            return parent;
                        }
                        
                        // After a child is removed, the init-params wrapper is deleted once it has
                        // no content left, so no empty wrapper stays in the XML.
                        public void handleElementRemovedEvent()
                        {
                            final XmlElement base = SecurityIdentityAsserter.this.getXmlElement( false );
                            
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
                    
                    // The controller gets an empty parameter array, and the list is then bound to
                    // it; this order ties the controller to the list before the list uses it.
                    controller.init( this, PROP_INIT_PARAMS, this.initParams, new String[0] );
                    
                    this.initParams.init( controller );
                }
                
                if( this.initParams != null )
                {
                    // refresh reports whether the list already notified listeners; the explicit
                    // notification below covers the case where only the enabled status changed,
                    // without notifying twice.
                    final boolean notified = this.initParams.refresh();
                    
                    if( ! notified && propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_INIT_PARAMS );
                    }
                }
            }
            else if( property == PROP_INSTANCE_OPTIONS )
            {
                // Same lazy rebuild as the other value properties, using the
                // InstanceChoiceBinding.
                if( this.instanceOptions != null || force )
                {
                    final Value<InstanceOptions> oldValue = this.instanceOptions;
                    
                    if( this.instanceOptionsBinding == null )
                    {
                        this.instanceOptionsBinding = new InstanceChoiceBinding();
                        this.instanceOptionsBinding.init( this, PROP_INSTANCE_OPTIONS, PROP_INSTANCE_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.instanceOptionsBinding.read();

                    // The typed Value is built from the encoded text; turning that text into
                    // InstanceOptions is left to Value.
                    this.instanceOptions = new Value<InstanceOptions>( this, PROP_INSTANCE_OPTIONS, PROP_INSTANCE_OPTIONS.encodeKeywords( val ) );
                    this.instanceOptions.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INSTANCE_OPTIONS );
                    
                    if( oldValue == null )
                    {
                        // do nothing
                    }
                    else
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
                // Same pattern for the method name, typed as a plain String.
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

                    if( oldValue == null )
                    {
                        // do nothing
                    }
                    else
                    {
                        if( this.methodName.equals( oldValue ) )
                        {
                            this.methodName = oldValue;
                        }
                    
                        // A new instance remains here only when its content differs from oldValue,
                        // because equal values were swapped back just above.
                        if( this.methodName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_METHOD_NAME );
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Removes this element's XML under the lock, then notifies the parent outside it. If there is
     * no XML, nothing is removed and validateEdit is skipped, but the parent is still told.
     */
    public void remove()
    {
        synchronized( model )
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
            // A containing list gets its removal handler, which may drop an empty wrapper; any
            // other parent is treated as a model element and refreshes the property that holds
            // this one.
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
     * Returns the XML node backing a property. Value properties delegate to their binding,
     * creating it on demand, while other properties look up a path without creating any XML.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            property = property.refine( this );
            
            // Each binding created here is the same field the setters and refreshProperty use, so
            // it is never built twice for one property.
            if( property == PROP_CLASS_FACTORY_NAME )
            {
                if( this.classFactoryNameBinding == null )
                {
                    this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classFactoryNameBinding.init( this, PROP_CLASS_FACTORY_NAME, PROP_CLASS_FACTORY_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                return this.classFactoryNameBinding.getXmlNode();
            }
            else if( property == PROP_CLASS_NAME )
            {
                if( this.classNameBinding == null )
                {
                    this.classNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classNameBinding.init( this, PROP_CLASS_NAME, PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                return this.classNameBinding.getXmlNode();
            }
            else if( property == PROP_INSTANCE_OPTIONS )
            {
                if( this.instanceOptionsBinding == null )
                {
                    this.instanceOptionsBinding = new InstanceChoiceBinding();
                    this.instanceOptionsBinding.init( this, PROP_INSTANCE_OPTIONS, PROP_INSTANCE_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                return this.instanceOptionsBinding.getXmlNode();
            }
            else if( property == PROP_METHOD_NAME )
            {
                if( this.methodNameBinding == null )
                {
                    this.methodNameBinding = new OverrideValuePropertyCustomBinding();
                    this.methodNameBinding.init( this, PROP_METHOD_NAME, PROP_METHOD_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                return this.methodNameBinding.getXmlNode();
            }
            else
            {
                // Only init-params has a path entry; an unknown property, a missing element or a
                // missing wrapper all give null.
                final XmlElement el = getXmlElement( false );
                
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
    
}
