/*
 * Declares a Sapphire model element holding two task timeouts. Each is an Integer value with a
 * companion unit property of type RefreshUnit. Each unit defaults to "ms", is enabled by
 * NumberUnitEnabler given the name of its value property, and depends on that property, so its
 * state is recomputed when the value changes. IServiceProxy extends this interface and redeclares
 * these properties to give them positional init-param defaults.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshUnit;
import oracle.eclipse.tools.coherence.override.internal.NumberUnitEnabler;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DependsOn;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;

public interface IServiceTaskTimeout extends IModelElement, IRemovable
{
    ModelElementType TYPE = new ModelElementType( IServiceTaskTimeout.class );

    /**
     * Must be a non-negative Integer: "-5" fails the range check while "0" passes.
     */
    @Type( base = Integer.class )
    @Label( standard = "task hung threshold" )
    @NumericRange( min = "0" )
    public ValueProperty PROP_TASK_HUNG_THRESHOLD = new ValueProperty( TYPE, "TaskHungThreshold" );

    /**
     * The string "TaskHungThreshold" in both the enabler parameter and DependsOn must equal the
     * name given to PROP_TASK_HUNG_THRESHOLD. Renaming one without the others breaks the link
     * between the unit and its value.
     */
    @Type( base = RefreshUnit.class )
    @DefaultValue( "ms" )
    @Enabler( impl = NumberUnitEnabler.class, params = "TaskHungThreshold" )
    @DependsOn( "TaskHungThreshold" )
    public ValueProperty PROP_TASK_HUNG_THRESHOLD_UNIT = new ValueProperty( TYPE, "TaskHungThresholdUnit" );

    Value<Integer> getTaskHungThreshold();

    void setTaskHungThreshold( String value );

    void setTaskHungThreshold( Integer value );

    Value<RefreshUnit> getTaskHungThresholdUnit();

    void setTaskHungThresholdUnit( String value );

    void setTaskHungThresholdUnit( RefreshUnit value );

    @Type( base = Integer.class )
    @Label( standard = "task timeout" )
    @NumericRange( min = "0" )
    public ValueProperty PROP_TASK_TIMEOUT = new ValueProperty( TYPE, "TaskTimeout" );

    /**
     * Follows the same pattern as the hung threshold unit, keyed to "TaskTimeout", which must
     * match the name of PROP_TASK_TIMEOUT.
     */
    @Type( base = RefreshUnit.class )
    @DefaultValue( "ms" )
    @Enabler( impl = NumberUnitEnabler.class, params = "TaskTimeout" )
    @DependsOn( "TaskTimeout" )
    public ValueProperty PROP_TASK_TIMEOUT_UNIT = new ValueProperty( TYPE, "TaskTimeoutUnit" );

    Value<Integer> getTaskTimeout();

    void setTaskTimeout( String value );

    void setTaskTimeout( Integer value );

    Value<RefreshUnit> getTaskTimeoutUnit();

    void setTaskTimeoutUnit( String value );

    void setTaskTimeoutUnit( RefreshUnit value );

}
