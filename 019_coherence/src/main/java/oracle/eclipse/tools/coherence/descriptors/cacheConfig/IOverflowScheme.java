/*
 * Models an overflow caching scheme as a Sapphire element: front and back schemes, an optional
 * miss cache, expiry and autostart settings, a listener and a constrained custom class name. The
 * front, back and miss-cache properties are element handles, and the child XML element picks the
 * concrete scheme type from the listed mappings. Because the back scheme may itself be an overflow
 * scheme, these structures can nest. Expiry enabled, expiry delay and autostart each pair a typed
 * value with a raw param property on one XML element. Each typed value registers
 * SchemeRefDefaultValueProvider with a dependsOn path into the IOverflowScheme entries under
 * CachingSchemes.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NearCachingSchemePossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ParamTypeCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.SchemeRefDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.SchemesModelElementHandleValidationService;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeConstraintBehavior;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Service.Param;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding.Mapping;

@Label(standard = "overflow scheme")
public interface IOverflowScheme extends ICachingScheme, IClassInitParam {

	/**
	 * Redeclared so the properties below attach to IOverflowScheme and not to a parent type. It
	 * must precede all PROP_ constants because interface fields initialise in textual order.
	 */
	ElementType TYPE = new ElementType(IOverflowScheme.class);
	/**
	 * Refines the inherited class-name property rather than adding a new one, since it is built
	 * from IClassInitParam.PROP_CLASS_NAME and keeps that property's name. With AT_LEAST_ONE, a
	 * class passes by extending either OverflowMap or SimpleOverflowMap.
	 */
	@JavaTypeConstraint(kind = JavaTypeKind.CLASS, type = { "com.tangosol.net.cache.OverflowMap",
			"com.tangosol.net.cache.SimpleOverflowMap" }, behavior = JavaTypeConstraintBehavior.AT_LEAST_ONE)
	@Documentation(content = "Specifies a custom implementation of the overflow cache. "
			+ "Any custom implementation must extend either the com.tangosol.net.cache.OverflowMap or com.tangosol.net.cache.SimpleOverflowMap class, "
			+ "and declare the exact same set of public constructors.")
	ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, IClassInitParam.PROP_CLASS_NAME);

	/**
	 * Front scheme allows only two child elements under front-scheme, class-scheme or
	 * local-scheme, against twelve for the back scheme.
	 */
	@Type(base = ICachingScheme.class, possible = { IClassScheme.class, ILocalScheme.class })
	@XmlElementBinding(path = "front-scheme", mappings = { @Mapping(element = "class-scheme", type = IClassScheme.class),
			@Mapping(element = "local-scheme", type = ILocalScheme.class) })
	@Label(standard = "front scheme")
	ElementProperty PROP_FRONT_SCHEME = new ElementProperty(TYPE, "FrontScheme");

	/**
	 * Returns a handle rather than the element, because the child may be absent and its concrete
	 * type depends on which mapped element is present.
	 */
	ElementHandle<ICachingScheme> getFrontScheme();

	/**
	 * Back scheme accepts twelve scheme elements, including overflow-scheme itself. The two
	 * registered services attach possible-type computation and validation to this handle.
	 */
	@Type(base = ICachingScheme.class)
	@Services({ @Service(impl = NearCachingSchemePossibleTypesService.class),
			@Service(impl = SchemesModelElementHandleValidationService.class) })
	@XmlElementBinding(path = "back-scheme", mappings = { @Mapping(element = "class-scheme", type = IClassScheme.class),
			@Mapping(element = "distributed-scheme", type = IDistributedScheme.class),
			@Mapping(element = "external-scheme", type = IExternalScheme.class),
			@Mapping(element = "flashjournal-scheme", type = IFlashjournalScheme.class),
			@Mapping(element = "local-scheme", type = ILocalScheme.class),
			@Mapping(element = "optimistic-scheme", type = IOptimisticScheme.class),
			@Mapping(element = "overflow-scheme", type = IOverflowScheme.class),
			@Mapping(element = "paged-external-scheme", type = IPagedExternalScheme.class),
			@Mapping(element = "ramjournal-scheme", type = IRamjournalScheme.class),
			@Mapping(element = "remote-cache-scheme", type = IRemoteCacheScheme.class),
			@Mapping(element = "replicated-scheme", type = IReplicatedScheme.class),
			@Mapping(element = "transactional-scheme", type = ITransactionalScheme.class) })
	@Label(standard = "back scheme")
	ElementProperty PROP_BACK_SCHEME = new ElementProperty(TYPE, "BackScheme");

	ElementHandle<ICachingScheme> getBackScheme();

	/**
	 * Miss cache maps only to local-scheme, so its handle is typed ILocalScheme instead of
	 * ICachingScheme.
	 */
	@Type(base = ILocalScheme.class)
	@XmlElementBinding(path = "miss-cache-scheme", mappings = @Mapping(element = "local-scheme", type = ILocalScheme.class))
	ElementProperty PROP_MISS_CACHE_SCHEME = new ElementProperty(TYPE, "MissCacheScheme");

	ElementHandle<ILocalScheme> getMissCacheScheme();

	/**
	 * Boolean on expiry-enabled with default false. The dependsOn path names the ExpiryEnabled
	 * property of IOverflowScheme entries under CachingSchemes and must be kept in step if that
	 * property is renamed.
	 */
	@Type(base = Boolean.class)
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "expiry-enabled")
	@Label(standard = "expiry enabled")
	@DefaultValue(text = "false")
	@Service(impl = SchemeRefDefaultValueProvider.class, params = @Param(name = "dependsOn", value = "/CachingSchemes[#type=IOverflowScheme]/ExpiryEnabled"))
	@Documentation(content = "Turns on support for automatically-expiring data, as provided by the CacheMap API.")
	ValueProperty PROP_EXPIRY_ENABLED = new ValueProperty(TYPE, "ExpiryEnabled");

	Value<Boolean> getExpiryEnabled();

	void setExpiryEnabled(String value);

	void setExpiryEnabled(Boolean value);

	/**
	 * Raw-text twin of ExpiryEnabled on the same element, marked by the extra "true" parameter;
	 * without a Boolean type it can hold non-boolean text.
	 */
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = { "expiry-enabled", "true" })
	ValueProperty PROP_EXPIRY_ENABLED_PARAM = new ValueProperty(TYPE, "ExpiryEnabledParam");

	Value<String> getExpiryEnabledParam();

	void setExpiryEnabledParam(String value);

	/**
	 * Number half of expiry-delay, default 0 with minimum 0, where 0 means no expiry. Its provider
	 * receives default=true while the unit's provider receives default=false, which tells one
	 * service class which half of the pair it serves.
	 */
	@Type(base = BigDecimal.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "expiry-delay", "true" })
	@Label(standard = "expiry delay")
	@NumericRange(min = "0")
	@DefaultValue(text = "0")
	@Service(impl = SchemeRefDefaultValueProvider.class, params = { @Param(name = "default", value = "true"),
			@Param(name = "dependsOn", value = "/CachingSchemes[#type=IOverflowScheme]/ExpiryDelay") })
	@Documentation(content = "Specifies the amount of time from last update that entries will be kept by the cache before being discarded. "
			+ "A value of zero implies no expiry.")
	ValueProperty PROP_EXPIRY_DELAY = new ValueProperty(TYPE, "ExpiryDelay");

	Value<BigDecimal> getExpiryDelay();

	void setExpiryDelay(String value);

	void setExpiryDelay(BigDecimal value);

	/**
	 * Defaults to s rather than the ms used for message-handler timeouts, so a delay with no unit
	 * reports seconds. It registers two services: the default provider for this unit half, and
	 * NumberUnitEnabler pointed at ExpiryDelay.
	 */
	@Type(base = TimeUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "expiry-delay", "false" })
	@DefaultValue(text = "s")
	@Services({ @Service(impl = SchemeRefDefaultValueProvider.class, params = {
			@Param(name = "default", value = "false"),
			@Param(name = "dependsOn", value = "/CachingSchemes[#type=IOverflowScheme]/ExpiryDelayUnit") }),
			@Service(impl = NumberUnitEnabler.class, params = @Param(name = "property", value = "ExpiryDelay")) })
	ValueProperty PROP_EXPIRY_DELAY_UNIT = new ValueProperty(TYPE, "ExpiryDelayUnit");

	Value<TimeUnit> getExpiryDelayUnit();

	void setExpiryDelayUnit(String value);

	void setExpiryDelayUnit(TimeUnit value);

	/**
	 * Param variant of expiry-delay, with no type, range or default.
	 */
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "expiry-delay", "true",
			"true" })
	ValueProperty PROP_EXPIRY_DELAY_PARAM = new ValueProperty(TYPE, "ExpiryDelayParam");

	Value<String> getExpiryDelayParam();

	void setExpiryDelayParam(String value);

	@Type(base = Boolean.class)
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "autostart")
	@Label(standard = "autostart")
	@DefaultValue(text = "false")
	@Service(impl = SchemeRefDefaultValueProvider.class, params = @Param(name = "dependsOn", value = "/CachingSchemes[#type=IOverflowScheme]/Autostart"))
	@Since("3.7")
	@Documentation(content = "Specifies whether or not the cache services associated with the cache scheme should be automatically started at a cluster node.")
	ValueProperty PROP_AUTOSTART = new ValueProperty(TYPE, "Autostart");

	Value<Boolean> getAutostart();

	void setAutostart(String value);

	void setAutostart(Boolean value);

	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = { "autostart", "true" })
	ValueProperty PROP_AUTOSTART_PARAM = new ValueProperty(TYPE, "AutostartParam");

	Value<String> getAutostartParam();

	void setAutostartParam(String value);

	/**
	 * Implied element bound two levels deep at listener/class-scheme, so the listener exists as an
	 * object and getListener returns it directly instead of through an ElementHandle.
	 */
	@Type(base = IListener.class)
	@XmlBinding(path = "listener/class-scheme")
	ImpliedElementProperty PROP_LISTENER = new ImpliedElementProperty(TYPE, "Listener");

	IListener getListener();
}
