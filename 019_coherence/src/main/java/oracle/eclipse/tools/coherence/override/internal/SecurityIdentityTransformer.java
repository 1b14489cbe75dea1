/*
 * Binds one XML element to a model element with four single-valued properties (class factory name,
 * class name, instance options, method name) and a list of init params kept under an "init-params"
 * child element. Each value is cached as a Value object that stays null until first read. A getter
 * forces a refresh to build it. A setter normalises the text, writes it through a per-property
 * binding, then refreshes so listeners hear of real changes. The bindings are created lazily and
 * shared by the setters, refreshProperty and getXmlNode. All of this state is guarded by
 * synchronizing on the shared model object.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IInitParam;
import oracle.eclipse.tools.coherence.override.ISecurityIdentityTransformer;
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

public final class SecurityIdentityTransformer extends ModelElementForXml implements ISecurityIdentityTransformer
{
    /**
     * Fallback lookup used by getXmlNode for properties that have no value binding; the static
     * block registers only the init params property, so any other unmatched property yields null.
     */
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();
    
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( TYPE );
    /**
     * Resolved with the namespace resolver built from TYPE, so the "init-params" child is matched
     * in this element's own XML namespace.
     */
    private static final XmlPath PATH_INIT_PARAMS = new XmlPath( "init-params", NAMESPACE_RESOLVER );
    
    static
    {
        MAP_PROP_TO_XML_PATH.put( PROP_INIT_PARAMS, PATH_INIT_PARAMS );
    }
    
    /**
     * Each cached Value stays null until its getter or a forced refresh builds it; refreshProperty
     * skips properties whose cache is still null unless forced.
     */
    private Value<JavaTypeName> classFactoryName = null;
    private OverrideValuePropertyCustomBinding classFactoryNameBinding = null;
    private Value<JavaTypeName> className = null;
    private OverrideValuePropertyCustomBinding classNameBinding = null;
    private ModelElementList<IInitParam> initParams = null;
    private Value<InstanceOptions> instanceOptions = null;
    /**
     * Instance options is the only value property bound through InstanceChoiceBinding; the other
     * three use OverrideValuePropertyCustomBinding.
     */
    private InstanceChoiceBinding instanceOptionsBinding = null;
    private Value<String> methodName = null;
    private OverrideValuePropertyCustomBinding methodNameBinding = null;

    public SecurityIdentityTransformer( final IModelParticle parent, 
            final ModelProperty parentProperty, 
            final XmlElement xml )
    {
        super( TYPE, parent, parentProperty, xml );
        ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( xml.getDomNode(), this );
    }

    
    public Value<JavaTypeName> getClassFactoryName()
    {
        // Locks on the model, not on this element, so reads and refreshes across the whole model
        // are serialized against one another.
        synchronized( this.model )
        {
            if( this.classFactoryName == null )
            {
                // The force flag is required here, because a non-forced refresh does nothing while
                // the cache is null.
                refresh( PROP_CLASS_FACTORY_NAME, true );
            }
            
            return this.classFactoryName;
        }
    }

    public void setClassFactoryName( final String value )
    {
        synchronized( this.model )
        {
            String val = value;
            
            // An empty string is treated the same as null, so setClassFactoryName("") and
            // setClassFactoryName((String) null) lead to the same write.
            if( val != null && val.equals( "" ) )
            {
                val = null;
            }
            
            val = PROP_CLASS_FACTORY_NAME.decodeKeywords( val );
            // The forced refresh guarantees that classFactoryName is non-null before getText is
            // called below, even when the getter was never used.
            refresh( PROP_CLASS_FACTORY_NAME, true );
            
            // When the current text already equals the decoded value, nothing is written,
            // validateEdit is skipped and no listener is notified.
            if( ! equal( this.classFactoryName.getText( false ), val ) )
            {
                // Runs before the binding is touched, so if it fails the XML is left unchanged.
                validateEdit();
                
                if( this.classFactoryNameBinding == null )
                {
                    this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classFactoryNameBinding.init( this, PROP_CLASS_FACTORY_NAME, 
                                                       PROP_CLASS_FACTORY_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.classFactoryNameBinding.write( val );
                // The cache is now non-null, so the non-forced refresh re-reads the value and
                // notifies listeners because the text differs.
                refresh( PROP_CLASS_FACTORY_NAME, false );
            }
        }
    }
    
    /**
     * The typed value is turned into text by the serialization service and then goes through the
     * String setter; null skips encoding and clears the value.
     */
    public void setClassFactoryName( final JavaTypeName value )
    {
        setClassFactoryName( value != null ? service( ValueSerializationService.class ).encode( PROP_CLASS_FACTORY_NAME, value ) : null );
    }

    
    public Value<JavaTypeName> getClassName()
    {
        synchronized( this.model )
        {
            if( this.className == null )
            {
                // Forced for the same reason as in getClassFactoryName: without it the cache would
                // stay null.
                refresh( PROP_CLASS_NAME, true );
            }
            
            return this.className;
        }
    }

    public void setClassName( final String value )
    {
        synchronized( this.model )
        {
            String val = value;
            
            // Same normalisation as setClassFactoryName: "" becomes null before the keyword
            // decoding and the comparison.
            if( val != null && val.equals( "" ) )
            {
                val = null;
            }
            
            val = PROP_CLASS_NAME.decodeKeywords( val );
            refresh( PROP_CLASS_NAME, true );
            
            // Compares before writing, so setting the same class name twice writes once and
            // notifies once.
            if( ! equal( this.className.getText( false ), val ) )
            {
                validateEdit();
                
                if( this.classNameBinding == null )
                {
                    this.classNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classNameBinding.init( this, PROP_CLASS_NAME, 
                                                PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.classNameBinding.write( val );
                // Non-forced refresh: the Value is rebuilt from the written XML and listeners fire
                // only if it changed.
                refresh( PROP_CLASS_NAME, false );
            }
        }
    }
    
    public void setClassName( final JavaTypeName value )
    {
        setClassName( value != null ? service( ValueSerializationService.class ).encode( PROP_CLASS_NAME, value ) : null );
    }

    
    public ModelElementList<IInitParam> getInitParams()
    {
        synchronized( this.model )
        {
            if( this.initParams == null )
            {
                // The list and its controller are built only by a forced refresh; after that the
                // same list instance is returned on every call.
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
     * Follows the same normalise, compare, validate, write, refresh sequence as the other setters,
     * but writes through InstanceChoiceBinding.
     */
    public void setInstanceOptions( final String value )
    {
        synchronized( this.model )
        {
            String val = value;
            
            if( val != null && val.equals( "" ) )
            {
                val = null;
            }
            
            val = PROP_INSTANCE_OPTIONS.decodeKeywords( val );
            refresh( PROP_INSTANCE_OPTIONS, true );
            
            if( ! equal( this.instanceOptions.getText( false ), val ) )
            {
                validateEdit();
                
                if( this.instanceOptionsBinding == null )
                {
                    this.instanceOptionsBinding = new InstanceChoiceBinding();
                    this.instanceOptionsBinding.init( this, PROP_INSTANCE_OPTIONS, 
                                                      PROP_INSTANCE_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.instanceOptionsBinding.write( val );
                // Refreshes only instance options; any other property's cache that the binding's
                // write affects is not refreshed here.
                refresh( PROP_INSTANCE_OPTIONS, false );
            }
        }
    }
    
    public void setInstanceOptions( final InstanceOptions value )
    {
        // Encodes the enum constant to its serialized text first; null clears the choice.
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
     * Same sequence as setClassName; there is no typed overload because the value is already a
     * String.
     */
    public void setMethodName( final String value )
    {
        synchronized( this.model )
        {
            String val = value;
            
            if( val != null && val.equals( "" ) )
            {
                val = null;
            }
            
            val = PROP_METHOD_NAME.decodeKeywords( val );
            refresh( PROP_METHOD_NAME, true );
            
            if( ! equal( this.methodName.getText( false ), val ) )
            {
                validateEdit();
                
                if( this.methodNameBinding == null )
                {
                    this.methodNameBinding = new OverrideValuePropertyCustomBinding();
                    this.methodNameBinding.init( this, PROP_METHOD_NAME, 
                                                 PROP_METHOD_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.methodNameBinding.write( val );
                refresh( PROP_METHOD_NAME, false );
            }
        }
    }
    
    /**
     * Rebuilds the cached state of one property from the XML, and notifies listeners only when the
     * value or its enabled status really changed; forced calls also build caches that do not yet
     * exist.
     */
    @SuppressWarnings( { "unchecked", "rawtypes" } )
    
    protected void refreshProperty( ModelProperty property, final boolean force )
    {
        synchronized( this.model )
        {
            // Refining to this element's concrete property lets the identity comparisons against
            // the PROP_ constants below match.
            property = property.refine( this );
            
            if( property == PROP_CLASS_FACTORY_NAME )
            {
                // An uncached property is left uncached unless forced, so refreshing never builds
                // values nobody has asked for.
                if( this.classFactoryName != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.classFactoryName;
                    
                    if( this.classFactoryNameBinding == null )
                    {
                        this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
                        this.classFactoryNameBinding.init( this, PROP_CLASS_FACTORY_NAME, 
                                                           PROP_CLASS_FACTORY_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.classFactoryNameBinding.read();
                    // encodeKeywords is the reverse of the decodeKeywords applied in the setter,
                    // so the Value holds the text in keyword form.
                    this.classFactoryName = new Value<JavaTypeName>( this, PROP_CLASS_FACTORY_NAME, PROP_CLASS_FACTORY_NAME.encodeKeywords( val ) );
                    this.classFactoryName.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CLASS_FACTORY_NAME );
                    
                    // On the first build oldValue is null and no listener is notified; only a
                    // replacement of an existing Value can notify.
                    if( oldValue != null )
                    {
                        // Keeping the old instance when the two are equal makes the identity test
                        // below true only for a real change; for example, re-reading the same
                        // class factory name keeps oldValue and notifies only if the enabled
                        // status flipped.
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
                        this.classNameBinding.init( this, PROP_CLASS_NAME, 
                                                    PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.classNameBinding.read();
                    // Same rebuild as for the class factory name: read raw text, encode keywords,
                    // wrap and init.
                    this.className = new Value<JavaTypeName>( this, PROP_CLASS_NAME, PROP_CLASS_NAME.encodeKeywords( val ) );
                    this.className.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CLASS_NAME );
                    
                    if( oldValue != null )
                    {
                        // Reusing an equal old instance keeps callers' references stable and
                        // suppresses a redundant notification.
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
                // Computed before the list is built, so an enabled-status change can still be
                // reported below when the list itself reports nothing.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INIT_PARAMS );
                
                // The list is built only once, on a forced refresh; later refreshes reuse it.
                if( this.initParams == null && force )
                {
                      this.initParams = new ModelElementList( this, PROP_INIT_PARAMS );
                      // Maps the single IInitParam type to "init-param" child elements; the
                      // controller is given only these element names.
                      final Map<ModelElementType,String> typeToElementName = Collections.singletonMap( IInitParam.TYPE, "init-param" );
                      final ModelElementListControllerForXml<IInitParam> controller 
                      = new ModelElementListControllerForXml<IInitParam>( typeToElementName.values() )
                      {
                              // Each "init-param" XML element is wrapped as an InitParam whose
                              // parent is the list, not this element.
                              protected IInitParam wrap( final XmlElement xml )
                              {
                                  return new InitParam( getList(), PROP_INIT_PARAMS, xml );
                              }
                              
                              public IInitParam createNewElement( final ModelElementType type )
                              {
                                  validateEdit();
                                  // Type lookup in the singleton map; only IInitParam.TYPE has an
                                  // element name.
                                  final String elementName = typeToElementName.get( type );
                                  // Passing true creates this element and its "init-params"
                                  // container when absent, before the new child is appended.
                                  return wrap( getParentXmlElement( true ).addChildElement( elementName ) );
                              }
                              
                              protected XmlElement getParentXmlElement( final boolean createIfNecessary )
                              {
                                  // With createIfNecessary false this can return null when either
                                  // this element or its "init-params" child is absent.
                                  XmlElement parent = SecurityIdentityTransformer.this.getXmlElement( createIfNecessary );
                                  
                                  if( parent != null )
                                  {
                                      parent = (XmlElement) parent.getChildNode( PATH_INIT_PARAMS, createIfNecessary );
                                  }
                                  
                                  return parent;
                              }
                              
                              // After an item is removed, an "init-params" container left empty is
                              // deleted, so no empty wrapper stays in the XML.
                              public void handleElementRemovedEvent()
                              {
                                  final XmlElement base = SecurityIdentityTransformer.this.getXmlElement( false );
                                  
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
                      
                      // No extra parameters are passed to the controller, only an empty array.
                      controller.init( this, PROP_INIT_PARAMS, this.initParams, new String[ 0 ] );
                      this.initParams.init( controller );
                }
                
                if( this.initParams != null )
                {
                    // The list's refresh reports whether it already notified, which avoids
                    // notifying twice for the same refresh.
                    final boolean notified = this.initParams.refresh();
                    
                    if( ! notified && propertyEnabledStatusChanged )
                    {
                        // Covers the case where only the enabled status changed and the list
                        // contents did not.
                        notifyPropertyChangeListeners( PROP_INIT_PARAMS );
                    }
                }
            }
            else if( property == PROP_INSTANCE_OPTIONS )
            {
                if( this.instanceOptions != null || force )
                {
                    final Value<InstanceOptions> oldValue = this.instanceOptions;
                    
                    if( this.instanceOptionsBinding == null )
                    {
                        this.instanceOptionsBinding = new InstanceChoiceBinding();
                        this.instanceOptionsBinding.init( this, PROP_INSTANCE_OPTIONS, 
                                                          PROP_INSTANCE_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.instanceOptionsBinding.read();
                    // Instance options are read through the choice binding and wrapped like the
                    // other values.
                    this.instanceOptions = new Value<InstanceOptions>( this, PROP_INSTANCE_OPTIONS, PROP_INSTANCE_OPTIONS.encodeKeywords( val ) );
                    this.instanceOptions.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INSTANCE_OPTIONS );
                    
                    if( oldValue != null )
                    {
                        // An equal re-read keeps the old Value, so a notification means the choice
                        // really changed.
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
                if( this.methodName != null || force )
                {
                    final Value<String> oldValue = this.methodName;
                    
                    if( this.methodNameBinding == null )
                    {
                        this.methodNameBinding = new OverrideValuePropertyCustomBinding();
                        this.methodNameBinding.init( this, PROP_METHOD_NAME, 
                                                     PROP_METHOD_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }
                    
                    final String val = this.methodNameBinding.read();
                    // The method name is a plain String value, but it is still passed through
                    // encodeKeywords like the typed properties.
                    this.methodName = new Value<String>( this, PROP_METHOD_NAME, PROP_METHOD_NAME.encodeKeywords( val ) );
                    this.methodName.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_METHOD_NAME );
                    
                    if( oldValue != null )
                    {
                        if( this.methodName.equals( oldValue ) )
                        {
                            // Same reuse of an equal old instance as for the other value
                            // properties.
                            this.methodName = oldValue;
                        }
                        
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
     * Deletes this element's XML, if any, under the model lock, then tells the parent outside the
     * lock. A list parent handles the removal event; any other parent refreshes the property that
     * holds this element. The parent is told even when there was no XML to delete.
     */
    public void remove()
    {
        synchronized( this.model )
        {
            final XmlElement element = getXmlElement( false );
            
            if( element != null )
            {
                validateEdit();
                // validateEdit runs only when there is XML to remove.
                element.remove();
            }
        }

        final IModelParticle parent = getParent();
        
        if( parent != null )
        {
            if( parent instanceof ModelElementList )
            {
                final ModelElementList<?> parentElementList = (ModelElementList<?>) parent;
                // Lets the list react to the removal, for example by dropping an emptied container
                // as the init-params controller does.
                parentElementList.handleElementRemovedEvent();
            }
            else
            {
                ( (IModelElement) parent ).refresh( getParentProperty() );
            }
        }
    }

    /**
     * Returns the XML node behind a property. Value properties ask their binding, creating it
     * lazily exactly as refreshProperty does. Any other property is looked up in
     * MAP_PROP_TO_XML_PATH without creating anything.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            property = property.refine( this );
            
            if( property == PROP_CLASS_FACTORY_NAME )
            {
                if( this.classFactoryNameBinding == null )
                {
                    this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classFactoryNameBinding.init( this, PROP_CLASS_FACTORY_NAME, 
                                                       PROP_CLASS_FACTORY_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.classFactoryNameBinding.getXmlNode();
            }
            else if( property == PROP_CLASS_NAME )
            {
                if( this.classNameBinding == null )
                {
                    this.classNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classNameBinding.init( this, PROP_CLASS_NAME, 
                                                PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.classNameBinding.getXmlNode();
            }
            else if( property == PROP_INSTANCE_OPTIONS )
            {
                if( this.instanceOptionsBinding == null )
                {
                    this.instanceOptionsBinding = new InstanceChoiceBinding();
                    this.instanceOptionsBinding.init( this, PROP_INSTANCE_OPTIONS, 
                                                      PROP_INSTANCE_OPTIONS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.instanceOptionsBinding.getXmlNode();
            }
            else if( property == PROP_METHOD_NAME )
            {
                if( this.methodNameBinding == null )
                {
                    this.methodNameBinding = new OverrideValuePropertyCustomBinding();
                    this.methodNameBinding.init( this, PROP_METHOD_NAME, 
                                                 PROP_METHOD_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.methodNameBinding.getXmlNode();
            }
            else
            {
                // Passing false means a missing element gives null here, rather than being
                // created.
                final XmlElement xmlElement = getXmlElement( false );
                
                if( xmlElement != null )
                {
                    final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );
                    
                    if( path != null )
                    {
                        // With false, a missing "init-params" child yields null rather than being
                        // created.
                        return xmlElement.getChildNode( path, false );
                    }
                }
                
                return null;
            }
        }
    }
    
}
