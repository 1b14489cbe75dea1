/*
 * Models a local cache service with a lock-enforcement flag at init-param(1) and a lock wait at
 * init-param(2). Both take their defaults through ListItemDefaultValueProvider. The lock wait is
 * enabled only while LockEnforce is true.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NamedValues;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;

/**
 * Local cache service. This type allows a locking policy to be set for a local cache.
 *
 */

@Label( standard = "local cache" )
public interface IServiceLocalCache extends IService
{
    /**
     * Created before the two property constants that are built with it.
     */
    ElementType TYPE = new ElementType( IServiceLocalCache.class  );
    // *** LockEnforce ***

    @Type( base = Boolean.class )
    @Label( standard = "lock enforce" )
    @Service( impl = ListItemDefaultValueProvider.class, params = @Service.Param( name = "path", value = "init-params/init-param(1)/param-value" ) )
    @Documentation( content = "If true the locking is enforced for put, remove and clear operations; otherwise a client is responsible for calling lock and unlock explicitly." )
    ValueProperty PROP_LOCK_ENFORCE = new ValueProperty( TYPE, "LockEnforce" );

    /**
     * Boolean flag that gates LockWait through the ${ LockEnforce } enablement expression.
     */
    Value<Boolean> getLockEnforce();

    /**
     * The String form keeps text that is not a boolean so validation can report it.
     */
    void setLockEnforce( String lockEnforce );

    /**
     * Typed setter for the same flag.
     */
    void setLockEnforce( Boolean lockEnforce );

    // *** LockWait ***

    @NamedValues( arbitraryValueLabel = "lock wait (msecs)", defaultArbitraryValue = "0", namedValues = @NamedValues.NamedValue( value = "-1", label = "block the calling thread until the lock could be obtained." ) )
    @Type( base = Long.class )
    @Label( standard = "lock wait" )
    @Service( impl = ListItemDefaultValueProvider.class, params = @Service.Param( name = "path", value = "init-params/init-param(2)/param-value" ) )
    @NumericRange( min = "-1" )
    @Enablement( expr = "${ LockEnforce }" )
    @Documentation( content = "If locking enforcement is required then this parameter specifies the number of milliseconds to continue trying to obtain a lock; -1 blocks the calling thread until the lock could be obtained." )
    ValueProperty PROP_LOCK_WAIT = new ValueProperty( TYPE, "LockWait" );

    /**
     * The range starts at -1, so -1 is allowed and labeled as blocking until the lock is obtained,
     * and -2 is reported. 0 is the value proposed for an arbitrary wait, and 500 means trying for
     * 500 ms. With LockEnforce false the value is disabled.
     */
    Value<Long> getLockWait();

    /**
     * The String form keeps text that is not a number so validation can report it.
     */
    void setLockWait( String lockWait );

    /**
     * Typed setter for the same wait.
     */
    void setLockWait( Long lockWait );
}
