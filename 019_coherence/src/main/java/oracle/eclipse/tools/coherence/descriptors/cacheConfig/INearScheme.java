/*
 * Describes a near cache scheme as Sapphire model properties. A front scheme is limited to class
 * or local schemes, and a back scheme is drawn from a wider set of caching scheme types.
 * Invalidation strategy, autostart and a listener complete the model. Invalidation strategy and
 * autostart are each split into a value property and a Param twin, and both halves pass the same
 * XML element name to ParamTypeCustomBinding. The class name property narrows the inherited one to
 * subclasses of the NearCache class, and SchemeRefDefaultValueProvider, given a dependsOn path, is
 * attached to both split values.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.InvalidationStrategyPossibleValue;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NearCachingSchemePossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ParamTypeCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.SchemeRefDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.SchemesModelElementHandleValidationService;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Service.Param;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding.Mapping;

public interface INearScheme extends ICachingScheme, IClassInitParam 
{
	/**
	 * Must precede the property constants, which take it as their owner while the interface
	 * initializes.
	 */
	ElementType TYPE = new ElementType( INearScheme.class );
	
	// *** ClassName ***
	
	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.cache.NearCache" )
	@Documentation( 
			content = "Specifies a custom implementation of the near cache. Any custom implementation " + 
					  "must extend the com.tangosol.net.cache.NearCache class and declare the exact same set of public constructors. " )
	ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IClassInitParam.PROP_CLASS_NAME );
	
	// *** FrontScheme ***
	
	@Type(base = ICachingScheme.class, possible = {IClassScheme.class, ILocalScheme.class})
	@XmlElementBinding( 
            path = "front-scheme",
            mappings = 
            {
                @Mapping( element = "class-scheme", type = IClassScheme.class ),
                @Mapping( element = "local-scheme", type = ILocalScheme.class )
            }
        )
	@Label( standard = "front scheme" )
	ElementProperty PROP_FRONT_SCHEME = new ElementProperty( TYPE, "FrontScheme" );
	
	ElementHandle<ICachingScheme> getFrontScheme();
	
	// *** BackScheme ***
	
	@Type( base = ICachingScheme.class )
	@Services( 
            {
                @Service( impl = NearCachingSchemePossibleTypesService.class ),
                @Service( impl = SchemesModelElementHandleValidationService.class )
            } 
        )
	@XmlElementBinding( 
            path = "back-scheme",
            mappings = 
            {
                @Mapping( element = "class-scheme", type = IClassScheme.class ),
                @Mapping( element = "distributed-scheme", type = IDistributedScheme.class ),
                @Mapping( element = "external-scheme", type = IExternalScheme.class ),
                @Mapping( element = "flashjournal-scheme", type = IFlashjournalScheme.class ),
                @Mapping( element = "local-scheme", type = ILocalScheme.class ),
                @Mapping( element = "optimistic-scheme", type = IOptimisticScheme.class ),
                @Mapping( element = "overflow-scheme", type = IOverflowScheme.class ),
                @Mapping( element = "paged-external-scheme", type = IPagedExternalScheme.class ),
                @Mapping( element = "ramjournal-scheme", type = IRamjournalScheme.class ),
                @Mapping( element = "remote-cache-scheme", type = IRemoteCacheScheme.class ),
                @Mapping( element = "replicated-scheme", type = IReplicatedScheme.class ),
                @Mapping( element = "transactional-scheme", type = ITransactionalScheme.class )
            }
        )
	@Label( standard = "back scheme" )
	ElementProperty PROP_BACK_SCHEME = new ElementProperty( TYPE, "BackScheme" );
	
	/**
	 * Unlike the front scheme, the back scheme has no static possible list and takes its types
	 * from NearCachingSchemePossibleTypesService. The twelve mappings decide which model type each
	 * back-scheme child element becomes, and SchemesModelElementHandleValidationService is
	 * attached to validate the handle.
	 */
	ElementHandle<ICachingScheme> getBackScheme();
	
	// *** InvalidationStrategy ***
	
	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = {"invalidation-strategy"} )
	@Label( standard = "invalidation strategy" )
	@DefaultValue(text = "auto")
	@Services( 
			{
				// The dependsOn path points at the InvalidationStrategy of INearScheme entries
				// under CachingSchemes. This provider sits beside
				// InvalidationStrategyPossibleValue, so services supply the default and the
				// offered values while @DefaultValue still declares auto.
				@Service( impl = SchemeRefDefaultValueProvider.class, params = { @Param( name = "dependsOn", value = "/CachingSchemes[#type=INearScheme]/InvalidationStrategy") } ),
				@Service( impl = InvalidationStrategyPossibleValue.class )
			}
		)
	@Documentation( content = "Specifies the strategy used for a front map invalidation. [pbr/]Legal values are: " +
			"[ul][li]none: This strategy instructs the cache not to listen for invalidation events at all. " + 
			"This is the best choice for raw performance and scalability when business requirements permit the use of " + 
			"data which might not be absolutely current. Freshness of data can be guaranteed by use of a sufficiently " + 
			"brief eviction policy for the front cache.[/li]" +
			"[li]present: This strategy instructs a near cache to listen to the back cache events related only to the " + 
			"items currently present in the front cache. This strategy works best when each instance of a front cache contains " + 
			"distinct subset of data relative to the other front cache instances (for example, sticky data access patterns).[/li]" +
			"[li]all: This strategy instructs a near cache to listen to all back cache events. This strategy is optimal for " + 
			"read-heavy tiered access patterns where there is significant overlap between the different instances of front caches.[/li]" +
			"[li]auto: This strategy instructs a near cache to switch automatically between Present and All strategies based on " + 
			"the cache statistics.[/li][/ul]" )
	ValueProperty PROP_INVALIDATION_STRATEGY = new ValueProperty( TYPE, "InvalidationStrategy" );
	
	/**
	 * Typed as String rather than an enum, so the setter stores any text; the documentation lists
	 * none, present, all and auto as the legal values.
	 */
	Value<String> getInvalidationStrategy();
	void setInvalidationStrategy( String value );
	
	/**
	 * Passes the same invalidation-strategy element name to ParamTypeCustomBinding as the plain
	 * property, differing only in the extra "true" argument, so both properties read and write one
	 * XML element; this one has no label, default or services.
	 */
	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = {"invalidation-strategy", "true"} )
	ValueProperty PROP_INVALIDATION_STRATEGY_PARAM = new ValueProperty( TYPE, "InvalidationStrategyParam" );
	
	Value<String> getInvalidationStrategyParam();
	void setInvalidationStrategyParam( String value );
	
	// *** Autostart ***
	
	@Type(base = Boolean.class)
	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = {"autostart"} )
	@Label( standard = "autostart" )
	@DefaultValue(text = "false")
	@Service( impl = SchemeRefDefaultValueProvider.class, params = { @Param( name = "dependsOn", value = "/CachingSchemes[#type=INearScheme]/Autostart") } )
	@Documentation( content = "Specifies whether or not the cache services associated with the cache scheme should be automatically " + 
			"started at a cluster node." )
	ValueProperty PROP_AUTOSTART = new ValueProperty( TYPE, "Autostart" );
	
	/**
	 * Boolean-typed with default false; as with invalidation strategy,
	 * SchemeRefDefaultValueProvider is also attached, here pointed at the Autostart property of
	 * INearScheme entries.
	 */
	Value<Boolean> getAutostart();
	void setAutostart( final String value );
	void setAutostart( final Boolean value );
	
	/**
	 * Same pairing as the invalidation strategy twin: the extra "true" argument on the shared
	 * autostart element name, with a plain String type instead of Boolean, so the setter accepts
	 * any text.
	 */
	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = {"autostart", "true"} )
	ValueProperty PROP_AUTOSTART_PARAM = new ValueProperty( TYPE, "AutostartParam" );
	
	Value<String> getAutostartParam();
	void setAutostartParam( final String value );
	
	// *** Listener ***
	
	@Type(base = IListener.class)
	@XmlBinding( path = "listener/class-scheme" )
	ImpliedElementProperty PROP_LISTENER = new ImpliedElementProperty( TYPE, "Listener" );
	
	/**
	 * Implied element property: the listener element always exists and is returned directly rather
	 * than through a handle, bound two levels down at listener/class-scheme.
	 */
	IListener getListener();
}
