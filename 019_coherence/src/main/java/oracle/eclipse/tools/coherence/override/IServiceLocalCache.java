/*
 * Models a local cache service with two lock settings. Both defaults come from
 * ListItemDefaultValueProvider: LockEnforce from init-param(1) and LockWait from init-param(2).
 * LockWait is enabled only while LockEnforce is true.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.EnabledByBooleanProperty;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NamedValues;
import org.eclipse.sapphire.modeling.annotations.NamedValues.NamedValue;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;

@GenerateStub
@Label( standard = "local cache" )
public interface IServiceLocalCache extends IService
{
    ModelElementType TYPE = new ModelElementType( IServiceLocalCache.class );

    // *** LockEnforce ***

    @Type( base = Boolean.class )
    @Label( standard = "lock enforce" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(1)/param-value"
    )
    ValueProperty PROP_LOCK_ENFORCE = new ValueProperty( TYPE, "LockEnforce" );

    /**
     * Boolean switch; while it is false, EnabledByBooleanProperty disables LockWait.
     */
    Value<Boolean> getLockEnforce();

    /**
     * Text overload of the setter; the Boolean overload below sets the same LockEnforce property.
     */
    void setLockEnforce( String value );

    void setLockEnforce( Boolean value );

    // *** LockWait ***

    @NamedValues
    (
        arbitraryValueLabel = "lock wait (msecs)",
        defaultArbitraryValue = "0",
        namedValues =
        {
            @NamedValue
            (
                value = "-1", label = "block the calling thread until the lock could be obtained."
            )
        }
    )
    @Type( base = Long.class )
    @Label( standard = "lock wait" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(2)/param-value"
    )
    @NumericRange( min = "-1" )
    @EnabledByBooleanProperty( "LockEnforce" )
    ValueProperty PROP_LOCK_WAIT = new ValueProperty( TYPE, "LockWait" );

    /**
     * Wait in milliseconds with a minimum of -1. The value -1 is offered as the named choice to
     * block until the lock is obtained, and arbitrary waits start at 0. For example, 500 is an
     * ordinary wait, while -2 fails the range check.
     */
    Value<Long> getLockWait();

    void setLockWait( String value );

    void setLockWait( Long value );

}
