/*
 * Describes a replicated cache service as a Sapphire model element whose settings come from
 * positional init-param values. It inherits the common service properties from IService and the
 * timeout number and unit pairs from IServiceTimeout. It then adds lease, lock ownership,
 * serializer, guardian, listener, priority and transport settings. Every setting except the two
 * redeclared unit properties is paired with ListItemDefaultValueProvider and a path that names one
 * init-param by position, numbered one through eleven in declaration order. Reordering the params
 * or reusing a position would attach a default to the wrong setting.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.override.LeaseGranularity;
import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.NamedValues;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Service;

@Label(standard = "replicated cache")
public interface IServiceReplicatedCache extends IService, IServiceTimeout {

    /**
     * Every ValueProperty below is created against this descriptor. That includes the inherited
     * timeout properties, which are redeclared here so that the annotations added in this file
     * apply on this type.
     */
    ElementType TYPE = new ElementType(IServiceReplicatedCache.class);

    // *** StandardLease ***

    @NamedValues(arbitraryValueLabel = "standard lease (msec)", defaultArbitraryValue = "20000", namedValues = {
            @NamedValues.NamedValue(value = "0", label = "lease never expire") })
    @Type(base = Long.class)
    @Label(standard = "standard lease")
    @Service(impl = ListItemDefaultValueProvider.class,
            params = { @Service.Param(name = "path", value = "init-params/init-param(1)/param-value") }
            )
    @NumericRange(min = "0")
    @Documentation(content = "Specifies the duration of the standard lease in milliseconds. Once a lease has aged past this number of milliseconds, the lock will automatically be released. Set this value to zero to specify a lease that never expires. The purpose of this setting is to avoid deadlocks or blocks caused by stuck threads; the value should be set higher than the longest expected lock duration (e.g. higher than a transaction timeout). It's also recommended to set this value higher then packet-delivery/timeout-milliseconds value.")
    ValueProperty PROP_STANDARD_LEASE = new ValueProperty(TYPE, "StandardLease");
    /**
     * Reads as a Long. The value 0 is shown under its named label, while any other value of 0 or
     * more is treated as arbitrary, starting from 20000 when chosen. Negative numbers fail the
     * NumericRange minimum of 0.
     */
    Value<Long> getStandardLease();
    /**
     * The String overload takes unparsed text, and the Long overload takes an already typed value;
     * the same pattern holds for the other paired setters.
     */
    void setStandardLease(String value);
    void setStandardLease(Long value);

    // *** LeaseGranularity ***

    @Type(base = LeaseGranularity.class)
    @Label(standard = "lease granularity")
    @Service(impl = ListItemDefaultValueProvider.class,
            params = { @Service.Param(name = "path", value = "init-params/init-param(2)/param-value") })
    @Documentation(content = "Specifies the lease ownership granularity.[pbr/]Legal values are: [ul][li]thread: locks are held by a thread that obtained them and can only be released by that thread.[/li][li]member: locks are held by a cluster node and any thread running on the cluster node that obtained the lock can release it.[/li][/ul]")
    ValueProperty PROP_LEASE_GRANULARITY = new ValueProperty(TYPE, "LeaseGranularity");

    /**
     * Typed by the LeaseGranularity enum, so only its constants parse. The documentation names
     * thread and member as the legal choices, and the default comes from init-param 2.
     */
    Value<LeaseGranularity> getLeaseGranularity();

    void setLeaseGranularity(String value);

    void setLeaseGranularity(LeaseGranularity value);

    // *** MobileIssues ***

    @Type(base = Boolean.class)
    @Label(standard = "mobile issues")
    @Service(impl = ListItemDefaultValueProvider.class,
            params = { @Service.Param(name = "path", value = "init-params/init-param(3)/param-value") })
    @Documentation(content = "Specifies whether or not the lease issues should be transfered to the most recent lock holders.")
    ValueProperty PROP_MOBILE_ISSUES = new ValueProperty(TYPE, "MobileIssues");
    /**
     * A Boolean flag whose default comes from init-param 3.
     */
    Value<Boolean> getMobileIssues();
    void setMobileIssues(String value);
    void setMobileIssues(Boolean value);

    // *** RequestTimeout ***

    @Service(impl = ListItemDefaultValueProvider.class,
            params = { @Service.Param(name = "path", value = "init-params/init-param(4)/param-value") })
    @Documentation(content = "The default client request timeout for the replicated cache service")
    ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty(TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT);

    /**
     * Redeclared with no added annotations, so it gets no init-param path of its own, even though
     * its number partner is tied to init-param 4. Its ms default and its unit enabler come from
     * the inherited definition.
     */
    ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty(TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT_UNIT);

    // *** Serializer ***

    @Label(standard = "serializer")
    @Service(impl = ListItemDefaultValueProvider.class,
            params = { @Service.Param(name = "path", value = "init-params/init-param(5)/param-value") })
    ValueProperty PROP_SERIALIZER = new ValueProperty(TYPE, "Serializer");
    /**
     * A plain String with no type or range check, so any serializer text is accepted as entered.
     * It has only a text setter.
     */
    Value<String> getSerializer();
    void setSerializer(String value);

    // *** GuardianTimeout ***

    @Service(impl = ListItemDefaultValueProvider.class,
            params = { @Service.Param(name = "path", value = "init-params/init-param(6)/param-value") }
            )
    @Documentation(content = "Specifies the guardian timeout value to use for guarding the service and any dependant threads. An explicitly specified timeout of 0 will prevent the service (and any dependant threads) from being guarded.")
    ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty(TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT);

    /**
     * Follows the same pattern as the request timeout unit: it has no init-param path, while its
     * number maps to init-param 6. According to its documentation, an explicit 0 there turns
     * guarding off.
     */
    ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty(TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT_UNIT);

    // *** ServiceFailurePolicy ***

    @Label(standard = "service failure policy")
    @Service(impl = ListItemDefaultValueProvider.class,
            params = { @Service.Param(name = "path", value = "init-params/init-param(7)/param-value") })
    @Since("3.6")
    ValueProperty PROP_SERVICE_FAILURE_POLICY = new ValueProperty(TYPE, "ServiceFailurePolicy");
    /**
     * Free-form text from init-param 7; nothing here limits it to a fixed list of policies.
     */
    Value<String> getServiceFailurePolicy();
    void setServiceFailurePolicy(String value);

    // *** MemberListenerClassName ***

    @Type(base = JavaTypeName.class)
    @Reference(target = JavaType.class)
    @Label(standard = "member listener class")
    @Service(impl = ListItemDefaultValueProvider.class,
            params = { @Service.Param(name = "path", value = "init-params/init-param(8)/param-value") }
            )
    @Since("3.6")
    @JavaTypeConstraint(kind = JavaTypeKind.CLASS, type = "com.tangosol.net.MemberListener")
    @MustExist
    ValueProperty PROP_MEMBER_LISTENER_CLASS_NAME = new ValueProperty(TYPE, "MemberListenerClassName");
    /**
     * Resolves the stored class name to a JavaType. The constraint accepts only classes of type
     * com.tangosol.net.MemberListener, and MustExist flags any name that does not resolve.
     */
    ReferenceValue<JavaTypeName, JavaType> getMemberListenerClassName();
    void setMemberListenerClassName(String value);
    void setMemberListenerClassName(JavaTypeName value);

    // *** ServicePriority ***

    @Type(base = Integer.class)
    @Label(standard = "service priority")
    @Service(impl = ListItemDefaultValueProvider.class,
            params = { @Service.Param(name = "path", value = "init-params/init-param(9)/param-value") }
            )
    @NumericRange(min = "1", max = "10")
    @Since("12.1.2")
    ValueProperty PROP_SERVICE_PRIORITY = new ValueProperty(TYPE, "ServicePriority");
    /**
     * An Integer limited to 1 through 10 inclusive, so 0 or 11 fails the range check. Its default
     * comes from init-param 9.
     */
    Value<Integer> getServicePriority();
    void setServicePriority(String value);
    void setServicePriority(Integer value);

    // *** EventDispatcherPriority ***

    @Type(base = Integer.class)
    @Label(standard = "event dispatcher priority")
    @Service(impl = ListItemDefaultValueProvider.class,
            params = { @Service.Param(name = "path", value = "init-params/init-param(10)/param-value") }
            )
    @NumericRange(min = "1", max = "10")
    @Since("12.1.2")
    ValueProperty PROP_EVENT_DISPATCHER_PRIORITY = new ValueProperty(TYPE, "EventDispatcherPriority");
    /**
     * Uses the same 1 to 10 range as service priority but reads from init-param 10. The two
     * settings must keep separate positions.
     */
    Value<Integer> getEventDispatcherPriority();
    void setEventDispatcherPriority(String value);
    void setEventDispatcherPriority(Integer value);

    // *** ReliableTransport ***

    @Label(standard = "reliable transport")
    @Service(impl = ListItemDefaultValueProvider.class,
            params = { @Service.Param(name = "path", value = "init-params/init-param(11)/param-value") }
            )
    @Since("12.1.2")
    ValueProperty PROP_RELIABLE_TRANSPORT = new ValueProperty(TYPE, "ReliableTransport");
    /**
     * The last positional setting, init-param 11, stored as plain text with only a String setter.
     */
    Value<String> getReliableTransport();
    void setReliableTransport(String value);
}
