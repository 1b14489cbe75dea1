/*
 * Models the page external caching scheme as a Sapphire element whose properties map onto XML in
 * the cache configuration. It extends the caching-scheme and class/init-param properties, narrows
 * the class name to SerializationPagedCache subclasses, and adds a polymorphic store manager, a
 * page limit, a page duration with its time unit, and a single listener. Page limit is reached
 * through two properties and page duration through three, each group binding one XML element
 * through a custom binding with different flags. Those properties must be changed together. Page
 * limit, page duration and its unit each also get a SchemeRefDefaultValueProvider aimed at the
 * matching property of IPagedExternalScheme entries in the CachingSchemes list.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.PageLimitValidationService;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ParamTypeCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.SchemeRefDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.internal.TimeValidator;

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
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding.Mapping;

@Label( standard = "page external scheme" )
public interface IPagedExternalScheme extends ICachingScheme, IClassInitParam
{
	/**
	 * Element type that every property declared below is registered against; the other properties
	 * here name it as their owner.
	 */
	ElementType TYPE = new ElementType( IPagedExternalScheme.class );

	/**
	 * Specifies the exact class name of a custom implementation of the external paged cache.
	 *		Note that any custom implementation must extend the
	 *		com.tangosol.net.cache.SerializationPagedCache class and declare the exact same set of public constructors.
	 */
	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.cache.SerializationPagedCache" )
	@Documentation( content = "Specifies a custom implementation of the external paged cache. Any custom implementation must " +
		"extend the com.tangosol.net.cache.SerializationPagedCache class and declare the exact same set of public constructors." )
	ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IClassInitParam.PROP_CLASS_NAME );

	/**
	 * Specifies a subordinate BinaryStoreManager reference.
	 */
	@Type
	(
		base = IStoreManagerBase.class,
		possible = 
		{
			IAsyncStoreManager.class,
			IBdbFileManager.class,
			ICustomStoreManager.class,
			ILhFileManager.class,
			INioFileManager.class,
			INioMemoryManager.class
		}
	)
	@XmlElementBinding
	(
		path = "",
		mappings =
		{
			@Mapping( element = "async-store-manager", type = IAsyncStoreManager.class ),
			@Mapping( element = "bdb-store-manager", type = IBdbFileManager.class ),
			@Mapping( element = "custom-store-manager", type = ICustomStoreManager.class ),
			@Mapping( element = "lh-file-manager", type = ILhFileManager.class ),
			@Mapping( element = "nio-file-manager", type = INioFileManager.class ),
			@Mapping( element = "nio-memory-manager", type = INioMemoryManager.class )
		}
	)
	@Label( standard = "store manager" )
	ElementProperty PROP_STORE_MANAGER = new ElementProperty( TYPE, "StoreManager" );

	/**
	 * Specifies the maximum number of active pages.
	 * Default is 0
	 */
	@Type( base = Integer.class )
	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "page-limit" )
	@Label( standard = "page limit" )
	@DefaultValue( text = "0" )
	@Services
	(
		{
			// PageLimitValidationService checks the page limit on top of the Integer type. The
			// default provider receives only a dependsOn path, which selects the PageLimit
			// property of IPagedExternalScheme entries under CachingSchemes.
			@Service( impl = PageLimitValidationService.class ),
			@Service
			(
				impl = SchemeRefDefaultValueProvider.class,
				params = @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IPagedExternalScheme]/PageLimit" )
			)
		}
	)
	@Documentation( content = "Specifies the maximum number of active pages.")
	ValueProperty PROP_PAGE_LIMIT = new ValueProperty( TYPE, "PageLimit" );

	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "page-limit", "true" } )
	ValueProperty PROP_PAGE_LIMIT_PARAM = new ValueProperty( TYPE, "PageLimitParam" );

	/**
	 * Specifies how long a page is current, in the unit given by PageDurationUnit.
	 */
	@Type( base = BigDecimal.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "page-duration", "true" } )
	@Label( standard = "page duration" )
	@NumericRange( min = "0" )
	@DefaultValue( text = "0" )
	@Services
	(
		{
			// Unlike PageLimit's provider, this one also gets default=true, matching the "true"
			// flag on this property's binding. The TimeValidator below reads its unit from
			// PageDurationUnit and is given bounds 5 and 604800. @NumericRange on its own only
			// rules out negatives.
			@Service
			(
				impl = SchemeRefDefaultValueProvider.class,
				params =
				{
					@Service.Param( name = "default", value = "true" ),
					@Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IPagedExternalScheme]/PageDuration" )
				}
			),
			@Service
			(
				impl = TimeValidator.class,
				params = 
				{
					@Service.Param( name = "unitProp", value = "PageDurationUnit" ),
					@Service.Param( name = "min", value = "5" ),
					@Service.Param( name = "max", value = "604800" )
				}
			)
		}
	)
	@Documentation( content = "Specifies length of time, that a page is current." )
	ValueProperty PROP_PAGE_DURATION = new ValueProperty( TYPE, "PageDuration" );

	/**
	 * Unit part of page-duration. It uses the same binding class and element name as PageDuration
	 * but passes the flag "false", and it defaults to the TimeUnit text "s".
	 */
	@Type( base = TimeUnit.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "page-duration", "false" } )
	@DefaultValue( text = "s" )
	@Services
	(
		{
			// The unit's default provider gets default=false and a path ending in
			// PageDurationUnit. NumberUnitEnabler is handed the PageDuration property name, which
			// ties this unit to that number.
			@Service
			(
				impl = SchemeRefDefaultValueProvider.class,
				params =
				{
					@Service.Param( name = "default", value = "false" ),
					@Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IPagedExternalScheme]/PageDurationUnit" )
				}
			),
			@Service( impl = NumberUnitEnabler.class, params = @Service.Param( name = "property", value = "PageDuration" ) )
		}
	)
	ValueProperty PROP_PAGE_DURATION_UNIT = new ValueProperty( TYPE, "PageDurationUnit" );

	@CustomXmlValueBinding
	( impl = NumberWithUnitPropertyCustomBinding.class, params = { "page-duration", "true", "true" } )
	ValueProperty PROP_PAGE_DURATION_PARAM = new ValueProperty( TYPE,"PageDurationParam" );
	
	/**
	 * Only one entry allowed, do not need to create a list property.
	 */
	@Type( base = IListener.class )
	@XmlBinding( path = "listener/class-scheme" )
	ImpliedElementProperty PROP_LISTENER = new ImpliedElementProperty( TYPE, "Listener" );
	
	/**
	 * Returns a handle because the child may be absent. Its concrete type depends on which mapped
	 * element name appears; for example, a nio-file-manager element yields INioFileManager.
	 */
	ElementHandle< IStoreManagerBase > getStoreManager();

	/**
	 * Typed read of page-limit. The String setter stores text that is converted on read, and the
	 * Integer setter stores a typed value.
	 */
	Value< Integer > getPageLimit();
	void setPageLimit( String value );
	void setPageLimit( Integer value );

	/**
	 * Text form of the same page-limit element, read and written through the flagged binding.
	 */
	Value< String > getPageLimitParam();
	void setPageLimitParam( String value );

	/**
	 * Number part of page-duration as a BigDecimal, so fractional amounts are kept.
	 */
	Value< BigDecimal > getPageDuration();
	void setPageDuration( String value );
	void setPageDuration( BigDecimal value );

	/**
	 * Unit part of page-duration; read it together with getPageDuration to get the full length of
	 * time.
	 */
	Value< TimeUnit > getPageDurationUnit();
	void setPageDurationUnit( String value );
	void setPageDurationUnit( TimeUnit value );

	/**
	 * Text form of page-duration, taken from the three-flag binding.
	 */
	Value< String > getPageDurationParam();
	void setPageDurationParam( String value );
	
	/**
	 * Returns the implied listener, an element that exists whether or not listener/class-scheme is
	 * present in the XML.
	 */
	IListener getListener();
}
