/*
 * Holds the address and port of a socket address as cached Value objects. Each Value is built
 * lazily on first get and rebuilt by refreshProperty from the abstract read methods. Setters
 * normalize the text, force a re-read, and write through the abstract write methods only when the
 * text differs. Every access to the cache happens while holding the model's lock.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ISocketAddress;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

public abstract class SocketAddressStub extends ModelElement implements ISocketAddress
{
    /**
     * null means not yet loaded. The first get or a forced refresh fills it in.
     */
    private Value<String> address = null;
    private Value<Integer> port = null;

    public SocketAddressStub( final IModelParticle parent, final ModelProperty parentProperty )
    {
        super( TYPE, parent, parentProperty );
    }

    protected abstract String readAddress();


    public Value<String> getAddress()
    {
        synchronized ( model )
        {
            if ( address == null )
            {
                // A forced refresh loads the value, because the non-forced path skips a property
                // that was never loaded.
                refresh( PROP_ADDRESS, true );
            }

            return address;
        }
    }

    public void setAddress( String value )
    {
        synchronized ( model )
        {
            // An empty string becomes null, so clearing a field removes its value rather than
            // writing empty text.
            if ( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_ADDRESS.decodeKeywords( value );

            // Re-reads before comparing, so the check runs against the stored text rather than a
            // stale cache.
            refresh( PROP_ADDRESS, true );

            // Unchanged text causes no write and no edit validation.
            if ( !equal( address.getText( false ), value ) )
            {
                validateEdit();
                writeAddress( value );
                // A non-forced refresh is enough here because address is already loaded. It
                // rebuilds the Value and notifies listeners of the change.
                refresh( PROP_ADDRESS, false );
            }
        }
    }

    protected abstract void writeAddress( String newValue );

    protected abstract String readPort();

    public Value<Integer> getPort()
    {
        synchronized ( model )
        {
            if ( port == null )
            {
                refresh( PROP_PORT, true );
            }

            return port;
        }
    }

    public void setPort( String value )
    {
        synchronized ( model )
        {
            if ( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_PORT.decodeKeywords( value );

            refresh( PROP_PORT, true );

            if ( !equal( port.getText( false ), value ) )
            {
                validateEdit();
                writePort( value );
                refresh( PROP_PORT, false );
            }
        }
    }

    protected abstract void writePort( String newValue );

    /**
     * Encodes the number through ValueSerializationService and reuses the String setter. null
     * clears the port.
     */
    public void setPort( Integer value )
    {
        setPort( value != null
                ? service( ValueSerializationService.class ).encode( PROP_PORT, value )
                : null );
    }

    protected void refreshProperty( ModelProperty property, boolean force )
    {
        synchronized ( model )
        {
            property = property.refine( this );

            if ( property == PROP_ADDRESS )
            {
                // Skips a property that was never loaded unless force is set, so nothing is read
                // that no one has asked for.
                if ( address != null || force )
                {
                    Value<String> oldValue = address;
                    String val = readAddress();

                    address = new Value( this, PROP_ADDRESS, PROP_ADDRESS.encodeKeywords( val ) );
                    address.init();

                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ADDRESS );

                    // No listeners are notified on the first load, because there is no old value
                    // to compare with.
                    if ( oldValue != null )
                    {
                        // An equal new Value is replaced by the old instance, so listeners are
                        // notified only if the text changed or the enabled status changed.
                        if ( address.equals( oldValue ) )
                        {
                            address = oldValue;
                        }

                        if ( address != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_ADDRESS );
                        }
                    }
                }
            }
            else if ( property == PROP_PORT )
            {
                if ( port != null || force )
                {
                    Value<Integer> oldValue = port;
                    String val = readPort();

                    port = new Value( this, PROP_PORT, PROP_PORT.encodeKeywords( val ) );
                    port.init();

                    boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PORT );

                    if ( oldValue != null )
                    {
                        if ( port.equals( oldValue ) )
                        {
                            port = oldValue;
                        }

                        if ( port != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PORT );
                        }
                    }
                }
            }
        }
    }

    /**
     * The lock covers only validation and removal. The parent is told about the removal after the
     * lock is released.
     */
    public void remove()
    {
        synchronized ( model )
        {
            validateEdit();
            doRemove();
        }

        IModelParticle parent = getParent();

        if ( parent != null )
        {
            // A list parent receives a removal event. Any other parent refreshes the property that
            // held this element.
            if ( parent instanceof ModelElementList )
            {
                ( (ModelElementList) parent ).handleElementRemovedEvent();
            }
            else
            {
                ( (IModelElement) parent ).refresh( getParentProperty() );
            }
        }
    }

    protected abstract void doRemove();
}
