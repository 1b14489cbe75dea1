/*
 * Models the read write backing map scheme of a Coherence cache configuration as an Eclipse
 * Sapphire element, with annotations that set each setting's XML binding, label, default, numeric
 * range and documentation. Each setting is a static property constant paired with accessors, and
 * Sapphire matches those accessors to the property name string, so the constant, its name and its
 * methods must change together. Every scalar setting declared here beyond the class name comes as
 * a typed property plus a String "Param" sibling, and each time setting adds a unit property.
 * Within each group, every binding gets the same XML element name and differs only in its trailing
 * flags. Nested schemes are bound as child elements, some reached through handles and some as
 * implied elements.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ParamTypeCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ReadWriteBackingMapCachingSchemePossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.SchemeRefDefaultValueProvider;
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
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding.Mapping;

/**
 * Inherits the caching scheme and class init param members; the properties below refine or extend
 * them for this scheme.
 */
@Label(standard = "read write backing map scheme")
public interface IReadWriteBackingMapScheme extends ICachingScheme, IClassInitParam
{
    /**
     * Every property constant below is registered against this TYPE. PROP_CLASS_NAME is built from
     * the inherited IClassInitParam property, so it keeps that base and adds a type constraint:
     * only classes of the ReadWriteBackingMap type named in its annotation pass.
     */
    ElementType TYPE = new ElementType(IReadWriteBackingMapScheme.class);

    // *** Class Name ***

    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.cache.ReadWriteBackingMap" )
    @Documentation(content = "Specifies a custom implementation of the read write backing map. " +
    						 "Any custom implementation must extend the com.tangosol.net.cache." +
    						 "ReadWriteBackingMap class and declare the exact same set of public constructors. ")
    
    public static final ValueProperty PROP_CLASS_NAME = 
    		new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
    						  IClassInitParam.PROP_CLASS_NAME);
    
    //*** Internal Cache Scheme ***
    @Type(base = ICachingScheme.class)
    @Service(impl = ReadWriteBackingMapCachingSchemePossibleTypesService.class)
    @Label(standard = "internal cache scheme")
    @Required
    
    @XmlElementBinding(
    		path = "internal-cache-scheme",
    		mappings = { 
    					@Mapping(element = "class-scheme", type = IClassScheme.class),
    					@Mapping(element = "external-scheme", type = IExternalScheme.class),
    					@Mapping(element = "flashjournal-scheme", type = IFlashjournalScheme.class),
    					@Mapping(element = "local-scheme", type = ILocalScheme.class),
    					@Mapping(element = "overflow-scheme", type = IOverflowScheme.class),
    					@Mapping(element = "paged-external-scheme", type = IPagedExternalScheme.class),
    					@Mapping(element = "ramjournal-scheme", type = IRamjournalScheme.class),
    	}
    )

    public static final ElementProperty PROP_INTERNAL_CACHE_SCHEME = 
    		new ElementProperty(IReadWriteBackingMapScheme.TYPE, 
    							"InternalCacheScheme");
    
    /**
     * Returns a handle because this is a plain element property, so the child may be absent until
     * it is created. Its concrete type is chosen by which of the seven mapped elements, from
     * class-scheme to ramjournal-scheme, appears under internal-cache-scheme. The property is
     * marked required, so an empty handle is reported as a problem.
     */
    public ElementHandle<ICachingScheme> getInternalCacheScheme();
    
	// *** Write Max Batch Size ***

    @Type( base = Integer.class )
    @Since("3.6")
    
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "write-max-batch-size")
    @Label(standard = "write max batch size")
    @NumericRange(min = "0")
	@DefaultValue(text = "128")
    
	@Service(impl = SchemeRefDefaultValueProvider.class, params = @Service.Param(name = "dependsOn", value = "/CachingSchemes[#type=IReadWriteBackingMapScheme]/WriteMaxBatchSize"))
	@Documentation(content="Specifies the maximum number of entries to write in a single storeAll operation.")

	
	public static final ValueProperty PROP_WRITE_MAX_BATCH_SIZE = 
			new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
					"WriteMaxBatchSize");

	
	/**
	 * An Integer on the write-max-batch-size element, declared since 3.6, with a minimum of 0 and
	 * a default of 128. Its default service gets a dependsOn path to WriteMaxBatchSize on
	 * IReadWriteBackingMapScheme entries under CachingSchemes, so renaming the property means
	 * updating that path too.
	 */
	public Value<Integer> getWriteMaxBatchSize();
	/**
	 * Takes the text form of the value, which Value parses into an Integer when it is read.
	 */
	public void setWriteMaxBatchSize(String writeMaxBatchSize);
	/**
	 * Typed overload that writes the same WriteMaxBatchSize property as the String setter.
	 */
	public void setWriteMaxBatchSize(Integer writeMaxBatchSize);
	
	/**
	 * Same element name and binding class as WriteMaxBatchSize; the added "true" flag is the only
	 * thing that tells the two bindings apart.
	 */
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = {"write-max-batch-size", "true"})

    public static final ValueProperty PROP_WRITE_MAX_BATCH_SIZE_PARAM = 
    		new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
    						  "WriteMaxBatchSizeParam");

    
    /**
     * String view of write-max-batch-size, with no type, range or default declared for it.
     */
    public Value<String> getWriteMaxBatchSizeParam();
    /**
     * No NumericRange is declared for this text, so none of the typed property's checks are
     * attached here.
     */
    public void setWriteMaxBatchSizeParam(String writeMaxBatchSizeParam);
    
	// *** Miss Cache Scheme ***
    @Type(base = ILocalScheme.class)
    
    @XmlElementBinding(
    		path = "miss-cache-scheme",
    		mappings = { 
    					@Mapping(element = "local-scheme", type = ILocalScheme.class),
    	}
    )

    public static final ElementProperty PROP_MISS_CACHE_SCHEME = 
    		new ElementProperty(IReadWriteBackingMapScheme.TYPE, 
    							"MissCacheScheme");
    
    /**
     * Handle to the optional miss cache scheme. Its only mapping is local-scheme under
     * miss-cache-scheme, so it can hold only an ILocalScheme. Unlike the internal cache scheme, it
     * is not marked required.
     */
    public ElementHandle<ILocalScheme> getMissCacheScheme();
    
	// *** CacheStore Scheme***
    @Type(base = ICachestoreScheme.class)
    
    @XmlBinding(path = "cachestore-scheme")

    public static final ImpliedElementProperty PROP_CACHE_STORE_SCHEME = 
    		new ImpliedElementProperty(IReadWriteBackingMapScheme.TYPE, 
    								   "CachestoreScheme");
    
    /**
     * This is an implied element property, so the cachestore-scheme child is returned directly
     * rather than through a handle that could be empty.
     */
    public ICachestoreScheme getCachestoreScheme();
    
	// *** Read Only ***

    @Type(base = Boolean.class)
    
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "read-only")
    @Label(standard = "read only")
    @DefaultValue(text = "false")
    
	@Service(impl = SchemeRefDefaultValueProvider.class, params = @Service.Param(name = "dependsOn", value = "/CachingSchemes[#type=IReadWriteBackingMapScheme]/ReadOnly"))
	@Documentation(content="Specifies a readonly setting for the cachestore. If true the cache will only load data from " +
				   "cachestore for read operations and will not perform any writing to the cachestore when the cache is " +
				   "updated.")

    public static final ValueProperty PROP_READ_ONLY = 
    		new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
    						  "ReadOnly");

    /**
     * A Boolean on the read-only element that defaults to false. Its dependsOn path points at
     * ReadOnly on IReadWriteBackingMapScheme entries under CachingSchemes.
     */
    public Value<Boolean> getReadOnly();
    /**
     * The text is parsed into a Boolean when the value is read.
     */
    public void setReadOnly(String v);
    /**
     * Typed setter for the same ReadOnly property.
     */
    public void setReadOnly(Boolean v);

    /**
     * Same read-only element and binding class as ReadOnly, told apart only by the trailing "true"
     * flag.
     */
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = {"read-only", "true"})

    public static final ValueProperty PROP_READ_ONLY_PARAM = 
    		new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
    						  "ReadOnlyParam");

    
    /**
     * Raw String view of read-only, with no default declared.
     */
    public Value<String> getReadOnlyParam();
    /**
     * Sets the Param text; no Boolean type is declared for it.
     */
    public void setReadOnlyParam(String v);
    
	// *** Write Delay ***

    @Type(base = BigDecimal.class)
    
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "write-delay", "true" })
	@NumericRange(min = "0")
    @Label(standard = "write delay")
    @DefaultValue(text = "0")
    
	@Service(impl = SchemeRefDefaultValueProvider.class, params = {
			@Service.Param(name = "default", value = "true"),
			@Service.Param(name = "dependsOn", value = "/CachingSchemes[#type=IReadWriteBackingMapScheme]/WriteDelay")})
	
	@Documentation(content="Specifies the time interval for a write-behind queue to defer asynchronous writes to " +
							"the cachestore by.")

    
	public static final ValueProperty PROP_WRITE_DELAY = 
			new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
					"WriteDelay");

    /**
     * The number part of the write delay, bound to write-delay with the flag "true", with a
     * minimum of 0 and a default of 0. Its default service gets "default" = "true" while the
     * unit's gets "false". Both services get dependsOn paths to the same-named properties on
     * IReadWriteBackingMapScheme entries.
     */
    public Value<BigDecimal> getWriteDelay();
    /**
     * A BigDecimal setter, so fractional delays such as 1.5 can be held exactly.
     */
    public void setWriteDelay(BigDecimal v);
    /**
     * Text form of the write delay, parsed into a BigDecimal on read.
     */
    public void setWriteDelay(String v);
    
	/**
	 * The unit part of write-delay uses the same element and binding class as WriteDelay but the
	 * flag "false". It defaults to "s", so a delay left at its defaults reads as 0 with unit s.
	 */
	@Type(base = TimeUnit.class)
	
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "write-delay", "false" })
	@DefaultValue(text = "s")
	
	@Services({
			// The default provider here gets "default" = "false". NumberUnitEnabler finds its
			// number property by the string "WriteDelay", so renaming WriteDelay means updating
			// this parameter too.
			@Service(impl = SchemeRefDefaultValueProvider.class, params = {
					@Service.Param(name = "default", value = "false"),
					@Service.Param(name = "dependsOn", value = "/CachingSchemes[#type=IReadWriteBackingMapScheme]/WriteDelayUnit")}),
			@Service(impl = NumberUnitEnabler.class, params = @Service.Param(name = "property", value = "WriteDelay"))
	})

	public static final ValueProperty PROP_WRITE_DELAY_UNIT = 
			new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
					"WriteDelayUnit");

	/**
	 * The unit is read as a TimeUnit constant.
	 */
	public Value<TimeUnit> getWriteDelayUnit();
	/**
	 * The text is converted to a TimeUnit when the value is read.
	 */
	public void setWriteDelayUnit(String v);
	/**
	 * Typed setter for WriteDelayUnit.
	 */
	public void setWriteDelayUnit(TimeUnit v);
	
	/**
	 * A third view of write-delay whose flags are "true", "true"; the added third flag is what
	 * sets it apart from WriteDelay's binding.
	 */
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "write-delay", "true", "true" })

	public static final ValueProperty PROP_WRITE_DELAY_PARAM = 
			new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
					"WriteDelayParam");

	/**
	 * String view of write-delay, with no type, range or default declared.
	 */
	public Value<String> getWriteDelayParam();
	/**
	 * Sets the WriteDelayParam text.
	 */
	public void setWriteDelayParam(String v);

	// *** Write Batch Factor ***

    @Type(base = Double.class)
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "write-batch-factor")
	@Label(standard = "write batch factor")
	@DefaultValue(text = "0")
	
	@Service(impl = SchemeRefDefaultValueProvider.class, params = @Service.Param(name = "dependsOn", value = "/CachingSchemes[#type=IReadWriteBackingMapScheme]/WriteBatchFactor"))
	@NumericRange(min = "0.0", max= "1.0")
	@Documentation(content="Specifies the \"soft-ripe\" time for write-behind queue entries. [pbr/]" +
		"A queue entry is considered to be \"ripe\" for a write operation if it has been in the write-behind queue " +
		"for no less than the write-delay interval. The \"soft-rip\" time is the point in time prior to the actual ripe " +
		"time after which an entry will be included in a batched asynchronous write operation to the cachestore " +
		"(along with all other ripe and soft-ripe entries).")
	
	public static final ValueProperty PROP_WRITE_BATCH_FACTOR = 
			new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
					"WriteBatchFactor");
	
	/**
	 * A Double on write-batch-factor, limited to 0.0 through 1.0 inclusive and defaulting to 0.
	 * Its dependsOn path points at WriteBatchFactor on IReadWriteBackingMapScheme entries under
	 * CachingSchemes.
	 */
	public Value<Double> getWriteBatchFactor();
	/**
	 * Text such as "1.5" can be set here, but it falls outside the declared 0.0 to 1.0 range.
	 */
	public void setWriteBatchFactor(String v);
	/**
	 * Typed setter for the same WriteBatchFactor property.
	 */
	public void setWriteBatchFactor(Double v);

	/**
	 * Param sibling on write-batch-factor, set apart from WriteBatchFactor only by the "true"
	 * flag.
	 */
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = {"write-batch-factor", "true"})

	public static final ValueProperty PROP_WRITE_BATCH_FACTOR_PARAM = 
			new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
					"WriteBatchFactorParam");

	/**
	 * String view of write-batch-factor, with no range declared for it.
	 */
	public Value<String> getWriteBatchFactorParam();
	/**
	 * Sets the WriteBatchFactorParam text.
	 */
	public void setWriteBatchFactorParam(String v);

	// *** Write Requeue Threshold ***

    @Type(base = Integer.class)
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "write-requeue-threshold")
	@Label(standard = "write requeue threshold")
	@DefaultValue(text = "0")
	@NumericRange(min = "0")
	
	@Service(impl = SchemeRefDefaultValueProvider.class, params = @Service.Param(name = "dependsOn", value = "/CachingSchemes[#type=IReadWriteBackingMapScheme]/WriteRequeueThreshold"))
	@Documentation(content="Specifies the size of the write-behind queue at which additional actions could " +
							"be taken. [pbr/]" +
							"If zero, the requeueing is disabled. ")
	public static final ValueProperty PROP_WRITE_REQUEUE_THRESHOLD = 
			new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
					"WriteRequeueThreshold");

	/**
	 * An Integer on write-requeue-threshold with a minimum of 0 and a default of 0. Its dependsOn
	 * path points at WriteRequeueThreshold on IReadWriteBackingMapScheme entries.
	 */
	public Value<Integer> getWriteRequeueThreshold();
	/**
	 * The text is parsed into an Integer on read.
	 */
	public void setWriteRequeueThreshold(String v);
	/**
	 * Typed setter for WriteRequeueThreshold.
	 */
	public void setWriteRequeueThreshold(Integer v);
	
	/**
	 * Param sibling on write-requeue-threshold, set apart only by the "true" flag.
	 */
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = {"write-requeue-threshold", "true"})

	public static final ValueProperty PROP_WRITE_REQUEUE_THRESHOLD_PARAM = 
			new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
					"WriteRequeueThresholdParam");

	/**
	 * String view of write-requeue-threshold.
	 */
	public Value<String> getWriteRequeueThresholdParam();
	/**
	 * Sets the WriteRequeueThresholdParam text.
	 */
	public void setWriteRequeueThresholdParam(String v);
	
	// *** Refresh Ahead Factor ***

    @Type(base = Double.class)
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "refresh-ahead-factor")
	@Label(standard = "refresh-ahead-factor")
	@DefaultValue(text = "0")
	
	@Service(impl = SchemeRefDefaultValueProvider.class, params = @Service.Param(name = "dependsOn", value = "/CachingSchemes[#type=IReadWriteBackingMapScheme]/RefreshAheadFactor"))
	@NumericRange(min = "0.0", max= "1.0")
	@Documentation(content="Specifies the factor used to calculate the \"soft-expiration\" time for cache entries. [pbr/]" +
		"Soft-expiration is the point in time prior to the actual expiration after which any access request for an " +
		"entry will schedule an asynchronous load request for the entry. This element is only applicable for a " +
		"ReadWriteBackingMap which has an internal LocalCache with scheduled automatic expiration.[pbr/]" +
		"If zero, refresh-ahead scheduling will be disabled.")

	public static final ValueProperty PROP_REFRESH_AHEAD_FACTOR = 
			new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
					"RefreshAheadFactor");
	
	/**
	 * A Double on refresh-ahead-factor, limited to 0.0 through 1.0 and defaulting to 0. Its
	 * dependsOn path points at RefreshAheadFactor on IReadWriteBackingMapScheme entries.
	 */
	public Value<Double> getRefreshAheadFactor();
	/**
	 * The text is parsed into a Double on read.
	 */
	public void setRefreshAheadFactor(String v);
	/**
	 * Typed setter for RefreshAheadFactor.
	 */
	public void setRefreshAheadFactor(Double v);

	/**
	 * Param sibling on refresh-ahead-factor, set apart only by the "true" flag.
	 */
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = {"refresh-ahead-factor", "true"})

	public static final ValueProperty PROP_REFRESH_AHEAD_FACTOR_PARAM = 
			new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
					"RefreshAheadFactorParam");

	/**
	 * String view of refresh-ahead-factor.
	 */
	public Value<String> getRefreshAheadFactorParam();
	/**
	 * Sets the RefreshAheadFactorParam text.
	 */
	public void setRefreshAheadFactorParam(String v);

	// *** CacheStore Timeout ***

    @Type(base = BigDecimal.class)
	
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "cachestore-timeout", "true" })
	@Label(standard = "cachestore timeout")
    @DefaultValue(text = "0")

	@Service(impl = SchemeRefDefaultValueProvider.class, params = {
			@Service.Param(name = "default", value = "true"),
			@Service.Param(name = "dependsOn", value = "/CachingSchemes[#type=IReadWriteBackingMapScheme]/CachestoreTimeout")})

	@NumericRange(min = "0")

	@Documentation(content="Specifies the timeout interval to use for cachestore read and write operations. If zero " +
		"is specified, the default service guardian timeout will be used. If a cache store operation times out, " +
		"the executing thread will be interrupted and may ultimately lead to the termination of the cache service.[pbr/]" +
		"Note: As of Coherence 3.6, timeouts of asynchronous CacheStore operations (e.g. Refresh-Ahead, " +
		"Write-Behind) will not result in service termination.")

	public static final ValueProperty PROP_CACHESTORE_TIMEOUT = 
			new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
					"CachestoreTimeout");

	/**
	 * The number part of cachestore-timeout, with the flag "true", a minimum of 0 and a default of
	 * 0. Like WriteDelay, its default service gets "default" = "true".
	 */
	public Value<BigDecimal> getCachestoreTimeout();
	/**
	 * Text form, parsed into a BigDecimal on read.
	 */
	public void setCachestoreTimeout(String v);
	/**
	 * Typed setter for CachestoreTimeout.
	 */
	public void setCachestoreTimeout(BigDecimal v);
	
	/**
	 * The unit part of cachestore-timeout defaults to "ms", unlike WriteDelayUnit's "s". Two time
	 * settings left at their defaults therefore show different units.
	 */
	@Type(base = TimeUnit.class)

	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "cachestore-timeout", "false" })
	@DefaultValue(text = "ms")

	@Services({
			// The default provider gets "default" = "false". NumberUnitEnabler is tied by name to
			// "CachestoreTimeout", which must stay in step with that property's name.
			@Service(impl = SchemeRefDefaultValueProvider.class, params = {
					@Service.Param(name = "default", value = "false"),
					@Service.Param(name = "dependsOn", value = "/CachingSchemes[#type=IReadWriteBackingMapScheme]/CachestoreTimeoutUnit")}),
			@Service(impl = NumberUnitEnabler.class, params = @Service.Param(name = "property", value = "CachestoreTimeout"))
	})

	public static final ValueProperty PROP_CACHESTORE_TIMEOUT_UNIT = 
			new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
					"CachestoreTimeoutUnit");

	/**
	 * The unit is read as a TimeUnit constant.
	 */
	public Value<TimeUnit> getCachestoreTimeoutUnit();
	/**
	 * The text is converted to a TimeUnit on read.
	 */
	public void setCachestoreTimeoutUnit(String v);
	/**
	 * Typed setter for CachestoreTimeoutUnit.
	 */
	public void setCachestoreTimeoutUnit(TimeUnit v);
	
	/**
	 * A third view of cachestore-timeout with the flags "true", "true", matching the
	 * WriteDelayParam pattern.
	 */
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "cachestore-timeout", "true", "true" })
	public static final ValueProperty PROP_CACHESTORE_TIMEOUT_PARAM = 
			new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
					"CachestoreTimeoutParam");

	/**
	 * String view of cachestore-timeout.
	 */
	public Value<String> getCachestoreTimeoutParam();
	/**
	 * Sets the CachestoreTimeoutParam text.
	 */
	public void setCachestoreTimeoutParam(String v);
	
	// *** Rollback CacheStore Failures ***

    @Type(base = Boolean.class)
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "rollback-cachestore-failures")
    @Label(standard = "rollback cachestore failures")
    @DefaultValue(text = "true")
    
	@Service(impl = SchemeRefDefaultValueProvider.class, params = @Service.Param(name = "dependsOn", value = "/CachingSchemes[#type=IReadWriteBackingMapScheme]/RollbackCachestoreFailures"))
	@Documentation(content="Specifies whether or not exceptions caught during synchronous cachestore operations are " +
							"rethrown to the calling thread (possibly over the network to a remote member).")
	public static final ValueProperty PROP_ROLLBACK_CACHESTORE_FAILURES = 
			new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
					"RollbackCachestoreFailures");

	/**
	 * A Boolean on rollback-cachestore-failures. It defaults to true, unlike ReadOnly, which
	 * defaults to false. Its dependsOn path points at RollbackCachestoreFailures on
	 * IReadWriteBackingMapScheme entries.
	 */
	public Value<Boolean> getRollbackCachestoreFailures();
	/**
	 * The text is parsed into a Boolean on read.
	 */
	public void setRollbackCachestoreFailures(String v);
	/**
	 * Typed setter for RollbackCachestoreFailures.
	 */
	public void setRollbackCachestoreFailures(Boolean v);

	/**
	 * Param sibling on rollback-cachestore-failures, set apart only by the "true" flag.
	 */
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = {"rollback-cachestore-failures", "true"})
	public static final ValueProperty PROP_ROLLBACK_CACHESTORE_FAILURES_PARAM = 
			new ValueProperty(IReadWriteBackingMapScheme.TYPE, 
					"RollbackCachestoreFailuresParam");

	/**
	 * String view of rollback-cachestore-failures.
	 */
	public Value<String> getRollbackCachestoreFailuresParam();
	/**
	 * Sets the RollbackCachestoreFailuresParam text.
	 */
	public void setRollbackCachestoreFailuresParam(String v);

	// *** Listener ***
    @Type(base = IListener.class)
    
    @XmlBinding(path = "listener/class-scheme")

    public static final ImpliedElementProperty PROP_LISTENER = 
    			new ImpliedElementProperty(IReadWriteBackingMapScheme.TYPE, 
    									   "Listener");
    
    /**
     * An implied element bound at the nested path listener/class-scheme, so its content sits in a
     * class-scheme element inside listener. It is returned directly.
     */
    public IListener getListener();
}
