/*
 * Describes, as an Eclipse Sapphire model element, the settings of an optimistic cache service.
 * Each property is a ValueProperty tied to TYPE, and Sapphire supplies the getters and setters
 * declared beside it. Every property also registers ListItemDefaultValueProvider with a path
 * parameter of the form init-params/init-param(N)/param-value. N picks which init-param's value
 * belongs to that property, from 1 for the request timeout to 7 for reliable transport. The
 * timeout properties come from IServiceTimeout and are re-declared here so this type can attach
 * its own bindings and documentation.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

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
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Service;

/**
 * Label shown for this element; besides IService it extends IServiceTimeout, whose request and
 * guardian timeout properties are refined below.
 */
@Label( standard = "optimistic cache" )
public interface IServiceOptimisticCache extends IService, IServiceTimeout
{

	/**
	 * Owner passed to every ValueProperty below, including the ones re-declared from
	 * IServiceTimeout.
	 */
	ElementType TYPE = new ElementType(IServiceOptimisticCache.class);

	// *** RequestTimeout ***
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(1)/param-value")
	})
	@org.eclipse.sapphire.modeling.annotations.Documentation(content = "The default client request timeout for the optimistic cache service.")
	ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty(TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT);
	/**
	 * Re-declared with no annotations, so unlike the request timeout above it, it gets no
	 * init-param binding or documentation of its own.
	 */
	ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty(TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT_UNIT);

	// *** Serializer ***
	@Label( standard = "serializer" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(2)/param-value")
	})
	public ValueProperty PROP_SERIALIZER = new ValueProperty(TYPE, "Serializer");

	/**
	 * The property name Serializer matches the getSerializer and setSerializer pair, which is how
	 * Sapphire ties them together; the value is free text taken from init-param(2).
	 */
	public Value<String> getSerializer();

	public void setSerializer( String serializer );

	// *** GuardianTimeout ***
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(3)/param-value")
	})
	@org.eclipse.sapphire.modeling.annotations.Documentation(content = "Specifies the guardian timeout value to use for guarding the service and any dependant "
			+ "threads. An explicitly specified timeout of 0 will prevent the service (and any dependant threads) from being "
			+ "guarded.")
	ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty(TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT);
	ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty(TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT_UNIT);

	// *** ServiceFailurePolicy (since 3.6) ***
	@Label( standard = "service failure policy" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(4)/param-value")
	})
	@Since("3.6")
	public ValueProperty PROP_SERVICE_FAILURE_POLICY = new ValueProperty(TYPE, "ServiceFailurePolicy");

	public Value<String> getServiceFailurePolicy();

	public void setServiceFailurePolicy( String policy );

	// *** MemberListenerClassName (since 3.6) ***
	@Type(base = JavaTypeName.class)
	@Reference(target = JavaType.class)
	@Label( standard = "member listener class" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(5)/param-value")
	})
	@Since("3.6")
	@JavaTypeConstraint(kind = { JavaTypeKind.CLASS }, type = "com.tangosol.net.MemberListener")
	@MustExist
	public ValueProperty PROP_MEMBER_LISTENER_CLASS_NAME = new ValueProperty(TYPE, "MemberListenerClassName");

	/**
	 * Resolves the stored class name to a Java type; the constraints accept only a class of type
	 * com.tangosol.net.MemberListener, and MustExist reports a name that resolves to nothing.
	 */
	public ReferenceValue<JavaTypeName, JavaType> getMemberListenerClassName();

	public void setMemberListenerClassName( String memberListenerClassName );

	/**
	 * Overload of the String setter for callers that already hold a JavaTypeName.
	 */
	public void setMemberListenerClassName( JavaTypeName memberListenerClassName );

	// *** ServicePriority (since 12.1.2) ***
	@Type(base = Integer.class)
	@Label( standard = "service priority" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(6)/param-value")
	})
	@NumericRange(min = "1", max = "10")
	@Since("12.1.2")
	public ValueProperty PROP_SERVICE_PRIORITY = new ValueProperty(TYPE, "ServicePriority");

	/**
	 * Stored as an Integer and limited to 1 through 10, so 0 or 11 falls outside the range; Since
	 * marks it as a 12.1.2 setting.
	 */
	public Value<Integer> getServicePriority();

	public void setServicePriority( Integer servicePriority );

	public void setServicePriority( String servicePriority );

	// *** ReliableTransport (since 12.1.2) ***
	@Label( standard = "reliable transport" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(7)/param-value")
	})
	@Since("12.1.2")
	public ValueProperty PROP_RELIABLE_TRANSPORT = new ValueProperty(TYPE, "ReliableTransport");

	public Value<String> getReliableTransport();

	public void setReliableTransport( String reliableTransport );

}
