/*
 * Declares request and guardian timeouts as Long number properties, each paired with a TimeUnit
 * property that defaults to ms. NumberUnitEnabler receives the number property's name as its
 * "property" param, which ties each unit to its number. IServiceReplicatedCache extends this
 * interface and builds its own redeclared properties on these four, so annotation changes here
 * carry into those redeclarations.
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

public interface IServiceTimeout extends Element {

    /**
     * Subtypes create their own descriptors and redeclare properties against them instead of
     * reusing this one.
     */
    ElementType TYPE = new ElementType(IServiceTimeout.class);

    // *** RequestTimeout ***

    @Type(base = Long.class)
    @Label(standard = "request timeout")
    @NumericRange(min = "0")
    ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty(TYPE, "RequestTimeout");
    /**
     * A Long with a minimum of 0 and no upper bound. No default is declared at this level.
     */
    Value<Long> getRequestTimeout();
    void setRequestTimeout(String value);
    void setRequestTimeout(Long value);

    // *** RequestTimeoutUnit ***

    @Type(base = TimeUnit.class)
    @DefaultValue(text = "ms")
    @Service(impl = NumberUnitEnabler.class,
            params = { @Service.Param(name = "property", value = "RequestTimeout"), })
    ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty(TYPE, "RequestTimeoutUnit");
    /**
     * The trailing comma in the params array is legal Java and adds no element.
     */
    Value<TimeUnit> getRequestTimeoutUnit();
    void setRequestTimeoutUnit(String value);
    void setRequestTimeoutUnit(TimeUnit value);

    // *** GuardianTimeout ***

    @Type(base = Long.class)
    @Label(standard = "guardian timeout")
    @NumericRange(min = "0")
    ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty(TYPE, "GuardianTimeout");
    /**
     * The number is stored as entered, without unit conversion; its unit is held in the separate
     * property below.
     */
    Value<Long> getGuardianTimeout();
    void setGuardianTimeout(String value);
    void setGuardianTimeout(Long value);

    // *** GuardianTimeoutUnit ***

    @Type(base = TimeUnit.class)
    @DefaultValue(text = "ms")
    @Service(impl = NumberUnitEnabler.class,
                            params = { @Service.Param(name = "property", value = "GuardianTimeout"), })
    ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty(TYPE, "GuardianTimeoutUnit");
    Value<TimeUnit> getGuardianTimeoutUnit();
    void setGuardianTimeoutUnit(String value);
    void setGuardianTimeoutUnit(TimeUnit value);
}
