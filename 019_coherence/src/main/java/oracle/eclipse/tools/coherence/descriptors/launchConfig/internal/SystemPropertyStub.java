/*
 * Supplies the cached Sapphire Value handling for a system property's name and value, leaving the
 * actual storage to readName, readValue, writeName and writeValue in a subclass. Getters build the
 * cached Value lazily through a forced refresh. Setters compare against a fresh read and write
 * only on change, and refreshProperty rebuilds a cache entry and notifies listeners when it
 * changes. All of this runs while holding the model's monitor.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.ISystemProperty;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;

public abstract class SystemPropertyStub extends ModelElement implements ISystemProperty {
    
    /**
     * Null means not yet loaded; refreshProperty only rereads a property when it is loaded or the
     * refresh is forced.
     */
    private Value<String> name = null;
    private Value<String> value = null;

    public SystemPropertyStub(IModelParticle parent, ModelProperty parentProperty) {
        super(TYPE, parent, parentProperty);
    }

    protected abstract String readName();

    @Override
    public Value<String> getName() {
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
    public void setName(String value) {
        synchronized( this.model )
        {
            // An empty string is treated like null, so setName("") reaches writeName as null.
            if( value != null && value.equals( "" ) ) 
            {
                value = null;
            }
            
            value = PROP_NAME.decodeKeywords( value );
            
            // Forced refresh first, so the comparison below uses the stored text even if the cache
            // was never filled.
            refresh( PROP_NAME, true );
            
            // If the text is unchanged nothing is written and no listener fires.
            if( ! equal( this.name.getText( false ), value ) )
            {
                validateEdit();
                writeName( value );
                // Non-forced refresh rereads the freshly written value, and because the cache is
                // now filled it notifies listeners if the text differs.
                refresh( PROP_NAME, false );
            }
        }
    }

    protected abstract void writeName(String name);

    protected abstract String readValue();

    @Override
    public Value<String> getValue() {
        synchronized( this.model )
        {
            if( this.value == null )
            {
                refresh( PROP_VALUE, true );
            }
            
            return this.value;
        }
    }

    @Override
    public void setValue(String value) {
        synchronized( this.model )
        {
            // Same steps as setName: blank becomes null, the current value is reloaded, and
            // writeValue runs only when the text differs.
            if( value != null && value.equals( "" ) ) 
            {
                value = null;
            }
            
            value = PROP_VALUE.decodeKeywords( value );
            
            refresh( PROP_VALUE, true );
            
            if( ! equal( this.value.getText( false ), value ) )
            {
                validateEdit();
                writeValue( value );
                refresh( PROP_VALUE, false );
            }
        }
    }

    protected abstract void writeValue(String value);

    protected void refreshProperty(ModelProperty property, boolean force) {
        synchronized( this.model )
        {
            property = property.refine( this );
            
            if( property == PROP_NAME )
            {
                if( this.name != null || force )
                {
                    final Value<String> oldValue = this.name;
                    final String val = readName();
                    // The read string passes through encodeKeywords, matching the decodeKeywords
                    // step the setters apply before writing.
                    this.name = new Value<String>( this, PROP_NAME, PROP_NAME.encodeKeywords( val ) );
                    this.name.init();

                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_NAME );
                    
                    // On the first load there is no old value, so nothing is notified.
                    if( oldValue != null )
                    {
                        // An equal new Value is dropped in favour of the old instance, so
                        // listeners fire only on a real change or when the enabled status flips.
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
            else if( property == PROP_VALUE )
            {
                // The value branch repeats the name branch step for step, using readValue and
                // PROP_VALUE.
                if( this.value != null || force )
                {
                    final Value<String> oldValue = this.value;
                    final String val = readValue();
                    this.value = new Value<String>( this, PROP_VALUE, PROP_VALUE.encodeKeywords( val ) );
                    this.value.init();

                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_VALUE );
                    
                    if( oldValue != null )
                    {
                        if( this.value.equals( oldValue ) )
                        {
                            this.value = oldValue;
                        }
                        
                        if( this.value != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_VALUE );
                        }
                    }
                }
            }
        }
    }

}
