/*
 * Backs a Java serializer's settings as a model element whose scalar properties are each cached in
 * a Value field, built lazily from a subclass's read method and written through its write method.
 * Each getter fills its cache on first use, each setter normalises and compares its input and then
 * writes only on a real change, and refreshProperty rebuilds a cache and tells listeners only when
 * the text or enabled status differs. All getters, setters and refreshes synchronise on the shared
 * model object, so reads and writes from different threads do not interleave. Subclasses supply
 * the storage through the read, write, initInitParams and doRemove hooks.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ISerializerJava;
import oracle.eclipse.tools.coherence.override.ISerializerPofInitParam;
import oracle.eclipse.tools.coherence.override.InstanceOptions;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/**
 * Subclasses decide where values live; every read hook returns raw text and every write hook
 * receives text already stripped of empty strings and passed through decodeKeywords.
 */
public abstract class SerializerJavaStub

    extends ModelElement
    implements ISerializerJava
    
{
    /**
     * Each cache stays null until its getter or a forced refresh first builds it; refreshProperty
     * skips an unforced refresh of a property that was never read.
     */
    private Value<JavaTypeName> classFactoryName = null;
    private Value<JavaTypeName> className = null;
    private Value<String> id = null;
    private ModelElementList<ISerializerPofInitParam> initParams = null;
    private Value<InstanceOptions> instanceOptions = null;
    private Value<String> methodName = null;
    
    /**
     * TYPE is the element type handed to the base class together with the owning particle and the
     * property that holds this element.
     */
    public SerializerJavaStub( final IModelParticle parent,
                            final ModelProperty parentProperty )
    {
        super( TYPE, parent, parentProperty );
    }
    
    /**
     * Lazily builds the cache through a forced refresh, so the first call reads from storage and
     * later calls return the same Value until storage changes.
     */
    public Value<JavaTypeName> getClassFactoryName()
    {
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
     * Returns the stored text, or null when nothing is stored; refreshProperty encodes keywords in
     * it before wrapping it.
     */
    protected abstract String readClassFactoryName();

    /**
     * Normalises the input, compares it with the stored text and writes only on a difference; for
     * example setClassFactoryName("") when nothing is stored becomes null, matches the null old
     * text and returns without writing or notifying.
     */
    public void setClassFactoryName( final String value )
    {
        synchronized( this.model )
        {
            final String oldValue;
            final String newValue;
            String typedValue;
            
            typedValue = value;
            
            // An empty string is treated the same as null, so clearing a field in the editor
            // removes the value rather than storing an empty one.
            if( typedValue != null && typedValue.equals( "" ) )
            {
                typedValue = null;
            }
            
            // Keyword forms in the input are decoded before comparison, so the comparison and the
            // write both use the stored form.
            newValue = PROP_CLASS_FACTORY_NAME.decodeKeywords( typedValue );
            
            // The forced refresh guarantees the cache field is filled, since it is null until
            // first read and getText is called on it next.
            refresh( PROP_CLASS_FACTORY_NAME, true );
            oldValue = this.classFactoryName.getText( false );
            
            // The identity test covers both texts being null, which the equals branch alone would
            // miss.
            if( oldValue == newValue || ( oldValue != null && oldValue.equals( newValue ) ) )
            {
                return;
            }
            
            // Checked before anything is written, so a failed edit check leaves storage untouched.
            validateEdit();
            writeClassFactoryName( newValue );
            // Unforced refresh rereads the new text, replaces the cache and notifies listeners,
            // because the cache already exists at this point.
            refresh( PROP_CLASS_FACTORY_NAME, false );
        }
    }
    
    public void setClassFactoryName( final JavaTypeName value )
    {
        // A typed value is first turned into text by the serialization service and then takes the
        // string path; null passes straight through and clears the value.
        setClassFactoryName( ( value != null ? service( ValueSerializationService.class ).encode( PROP_CLASS_FACTORY_NAME, value ) : null ) );
    }

    protected abstract void writeClassFactoryName( String value );
    
    /**
     * Same lazy pattern as getClassFactoryName, keyed on PROP_CLASS_NAME.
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
    
    protected abstract String readClassName();

    /**
     * Follows the same normalise, compare, validate, write, refresh order as setClassFactoryName.
     */
    public void setClassName( final String value )
    {
        synchronized( this.model )
        {
            final String oldValue;
            final String newValue;
            String typedValue;
            
            typedValue = value;
            
            if( typedValue != null && typedValue.equals( "" ) )
            {
                typedValue = null;
            }
            
            newValue = PROP_CLASS_NAME.decodeKeywords( typedValue );
            
            refresh( PROP_CLASS_NAME, true );
            oldValue = this.className.getText( false );
            
            if( oldValue == newValue || ( oldValue != null && oldValue.equals( newValue ) ) )
            {
                return;
            }
            
            validateEdit();
            writeClassName( newValue );
            refresh( PROP_CLASS_NAME, false );
        }
    }
    
    public void setClassName( final JavaTypeName value )
    {
        // Encodes the type name through the serialization service, or passes null to clear it.
        setClassName( ( value != null ? service( ValueSerializationService.class ).encode( PROP_CLASS_NAME, value ) : null ) );
    }

    protected abstract void writeClassName( String value );
    
    /**
     * The id uses the same lazy pattern; it has no typed setter, only the string one.
     */
    public Value<String> getId()
    {
        synchronized( this.model )
        {
            if( this.id == null )
            {
                refresh( PROP_ID, true );
            }
            
            return this.id;
        }
    }
    
    protected abstract String readId();

    /**
     * Same change-only write sequence as the other string setters, for PROP_ID.
     */
    public void setId( final String value )
    {
        synchronized( this.model )
        {
            final String oldValue;
            final String newValue;
            String typedValue;
            
            typedValue = value;
            
            if( typedValue != null && typedValue.equals( "" ) )
            {
                typedValue = null;
            }
            
            newValue = PROP_ID.decodeKeywords( typedValue );
            
            refresh( PROP_ID, true );
            oldValue = this.id.getText( false );
            
            if( oldValue == newValue || ( oldValue != null && oldValue.equals( newValue ) ) )
            {
                return;
            }
            
            validateEdit();
            writeId( newValue );
            refresh( PROP_ID, false );
        }
    }
    
    protected abstract void writeId( String value );
    
    /**
     * The list is created once by initInitParams on the first forced refresh and then kept; later
     * refreshes only reload its contents.
     */
    public ModelElementList<ISerializerPofInitParam> getInitParams()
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
     * Called at most once per element, from the init-params branch of refreshProperty, when the
     * list is still null.
     */
    protected abstract ModelElementList<ISerializerPofInitParam> initInitParams();
    
    /**
     * Same lazy pattern; the text is the serialized form of an InstanceOptions value.
     */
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
    
    protected abstract String readInstanceOptions();

    /**
     * Change-only write for the instance option text; the subclass's writeInstanceOptions decides
     * what the option means in storage.
     */
    public void setInstanceOptions( final String value )
    {
        synchronized( this.model )
        {
            final String oldValue;
            final String newValue;
            String typedValue;
            
            typedValue = value;
            
            if( typedValue != null && typedValue.equals( "" ) )
            {
                typedValue = null;
            }
            
            newValue = PROP_INSTANCE_OPTIONS.decodeKeywords( typedValue );
            
            refresh( PROP_INSTANCE_OPTIONS, true );
            oldValue = this.instanceOptions.getText( false );
            
            if( oldValue == newValue || ( oldValue != null && oldValue.equals( newValue ) ) )
            {
                return;
            }
            
            validateEdit();
            writeInstanceOptions( newValue );
            refresh( PROP_INSTANCE_OPTIONS, false );
        }
    }
    
    protected abstract void writeInstanceOptions( String value );

    public void setInstanceOptions( final InstanceOptions value )
    {
        // Serializes the enum value to text first, so both overloads end in the same comparison
        // and write path.
        setInstanceOptions( ( value != null ? service( ValueSerializationService.class ).encode( PROP_INSTANCE_OPTIONS, value ) : null ) );
    }
    
    /**
     * Same lazy pattern as the other scalar getters, keyed on PROP_METHOD_NAME.
     */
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
    
    protected abstract String readMethodName();

    /**
     * Same change-only write sequence, for PROP_METHOD_NAME.
     */
    public void setMethodName( final String value )
    {
        synchronized( this.model )
        {
            final String oldValue;
            final String newValue;
            String typedValue;
            
            typedValue = value;
            
            if( typedValue != null && typedValue.equals( "" ) )
            {
                typedValue = null;
            }
            
            newValue = PROP_METHOD_NAME.decodeKeywords( typedValue );
            
            refresh( PROP_METHOD_NAME, true );
            oldValue = this.methodName.getText( false );
            
            if( oldValue == newValue || ( oldValue != null && oldValue.equals( newValue ) ) )
            {
                return;
            }
            
            validateEdit();
            writeMethodName( newValue );
            refresh( PROP_METHOD_NAME, false );
        }
    }
    
    protected abstract void writeMethodName( String value );
    
    /**
     * Dispatches on the refined property and rebuilds only that property's cache; a property not
     * matched by any branch is ignored.
     */
    protected void refreshProperty( ModelProperty property,
                                    final boolean force )
    {
        synchronized( this.model )
        {
            // Refining maps the given property to this element's own version of it, so the
            // identity comparisons below can match.
            property = property.refine( this );
            
            if( property == PROP_CLASS_FACTORY_NAME )
            {
                // An unforced refresh of a value never read is skipped, so nobody is notified
                // about a property no one has looked at.
                if( this.classFactoryName != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.classFactoryName;
                    final String encodedValue;
                    final String val = readClassFactoryName();
                    boolean propertyEnabledStatusChanged;
                    
                    encodedValue = PROP_CLASS_FACTORY_NAME.encodeKeywords( val );
                    // A fresh Value is built from the stored text every time, and init is run
                    // before it is compared with the old one.
                    this.classFactoryName = new Value<JavaTypeName>( this, PROP_CLASS_FACTORY_NAME, encodedValue );
                    this.classFactoryName.init();
                    propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CLASS_FACTORY_NAME );
                    
                    // On the first build there is no old value, so no notification is sent.
                    if( oldValue != null )
                    {
                        // An equal new Value is dropped in favour of the old instance, so callers
                        // holding the old Value keep a current object and the identity test below
                        // reports no change.
                        if( this.classFactoryName.equals( oldValue ) )
                        {
                            this.classFactoryName = oldValue;
                        }
                        
                        // Listeners hear about a changed value or a changed enabled status, and
                        // about nothing else.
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
                    final String encodedValue;
                    final String val = readClassName();
                    boolean propertyEnabledStatusChanged;
                    
                    encodedValue = PROP_CLASS_NAME.encodeKeywords( val );
                    this.className = new Value<JavaTypeName>( this, PROP_CLASS_NAME, encodedValue );
                    this.className.init();
                    propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CLASS_NAME );
                    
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
            else if( property == PROP_ID )
            {
                if( this.id != null || force )
                {
                    final Value<String> oldValue = this.id;
                    final String encodedValue;
                    final String val = readId();
                    boolean propertyEnabledStatusChanged;
                    
                    encodedValue = PROP_ID.encodeKeywords( val );
                    this.id = new Value<String>( this, PROP_ID, encodedValue );
                    this.id.init();
                    propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ID );
                    
                    if( oldValue != null )
                    {
                        if( this.id.equals( oldValue ) )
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
            else if( property == PROP_INIT_PARAMS )
            {
                // Init params are a list, not a Value, so this branch reloads the list in place
                // instead of rebuilding it.
                final boolean propertyEnabledStatusChanged;
                boolean notified;
                
                propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INIT_PARAMS );
                
                // The list is created only on a forced refresh; an unforced refresh of an unread
                // list does nothing more.
                if( this.initParams == null && force )
                {
                    this.initParams = initInitParams();
                }
                
                if( this.initParams != null )
                {
                    // If the list's own refresh already notified, a second notification for a mere
                    // enabled-status change is skipped.
                    notified = this.initParams.refresh();
                    
                    if( ! notified && propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_INIT_PARAMS );
                    }
                }
            }
            else if( property == PROP_INSTANCE_OPTIONS )
            {
                if( this.instanceOptions != null || force )
                {
                    final Value<InstanceOptions> oldValue = this.instanceOptions;
                    final String encodedValue;
                    final String val = readInstanceOptions();
                    boolean propertyEnabledStatusChanged;
                    
                    encodedValue = PROP_INSTANCE_OPTIONS.encodeKeywords( val );
                    this.instanceOptions = new Value<InstanceOptions>( this, PROP_INSTANCE_OPTIONS, encodedValue );
                    this.instanceOptions.init();
                    propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INSTANCE_OPTIONS );
                    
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
                if( this.methodName != null || force )
                {
                    final Value<String> oldValue = this.methodName;
                    final String encodedValue;
                    final String val = readMethodName();
                    boolean propertyEnabledStatusChanged;
                    
                    encodedValue = PROP_METHOD_NAME.encodeKeywords( val );
                    this.methodName = new Value<String>( this, PROP_METHOD_NAME, encodedValue );
                    this.methodName.init();
                    propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_METHOD_NAME );
                    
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
        }
    }

    /**
     * Validates and removes under the model lock, then tells the parent outside the lock so that
     * the parent's own refresh runs after removal has finished.
     */
    public void remove()
    {
        synchronized( this.model )
        {
            this.validateEdit();
            this.doRemove();
        }
        
        final IModelParticle parent = getParent();
        
        if( parent != null )
        {
            // A list parent handles the removal itself; any other parent must be a model element
            // and rereads the property that held this element.
            if( parent instanceof ModelElementList<?> )
            {
                @SuppressWarnings("unchecked") final ModelElementList<IModelElement> list = (ModelElementList<IModelElement>) parent;
                list.handleElementRemovedEvent();
            }
            else
            {
                ( (IModelElement) parent ).refresh( getParentProperty() );
            }
        }
    }

    /**
     * Deletes this element's backing storage; remove calls it after validateEdit and before the
     * parent is told.
     */
    protected abstract void doRemove();
    
}
