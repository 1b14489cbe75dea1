/*
 * Models two task durations, a hung-task threshold and a task timeout, as Sapphire number and unit
 * pairs. Each number is an Integer of at least 0 with no upper bound. Each unit defaults to ms and
 * is linked to its number by NumberUnitEnabler through the number property's name. Renaming a
 * number property therefore means updating the matching "property" param too.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;

public interface IServiceTaskTimeout extends Element {

    /**
     * The single descriptor that all four properties below are created against.
     */
    ElementType TYPE = new ElementType(IServiceTaskTimeout.class);

    // *** TaskHungThreshold ***

    @Type(base = Integer.class)
    @Label(standard = "task hung threshold")
    @NumericRange(min = "0")
    ValueProperty PROP_TASK_HUNG_THRESHOLD = new ValueProperty(TYPE, "TaskHungThreshold");
    Value<Integer> getTaskHungThreshold();
    void setTaskHungThreshold(String value);
    void setTaskHungThreshold(Integer value);

    // *** TaskHungThresholdUnit ***

    @Type(base = TimeUnit.class)
    @DefaultValue(text = "ms")
    @Service(impl = NumberUnitEnabler.class, params = { @Service.Param(name = "property", value = "TaskHungThreshold") })
    ValueProperty PROP_TASK_HUNG_THRESHOLD_UNIT = new ValueProperty(TYPE, "TaskHungThresholdUnit");
    /**
     * Reads as ms when nothing has been set. The enabler's param must match the string
     * TaskHungThreshold exactly.
     */
    Value<TimeUnit> getTaskHungThresholdUnit();
    void setTaskHungThresholdUnit(String value);
    void setTaskHungThresholdUnit(TimeUnit value);

    // *** TaskTimeout ***

    @Type(base = Integer.class)
    @Label(standard = "task timeout")
    @NumericRange(min = "0")
    ValueProperty PROP_TASK_TIMEOUT = new ValueProperty(TYPE, "TaskTimeout");
    /**
     * Has the same range as the threshold: 0 upward, with no upper bound.
     */
    Value<Integer> getTaskTimeout();
    void setTaskTimeout(String value);
    void setTaskTimeout(Integer value);

    // *** TaskTimeoutUnit ***

    @Type(base = TimeUnit.class)
    @DefaultValue(text = "ms")
    @Service(impl = NumberUnitEnabler.class, params = { @Service.Param(name = "property", value = "TaskTimeout") })
    ValueProperty PROP_TASK_TIMEOUT_UNIT = new ValueProperty(TYPE, "TaskTimeoutUnit");
    /**
     * Linked to TaskTimeout by name in the same way the threshold unit is linked to its number.
     */
    Value<TimeUnit> getTaskTimeoutUnit();
    void setTaskTimeoutUnit(String value);
    void setTaskTimeoutUnit(TimeUnit value);
}
