/*
 * Models an inline backing-map-scheme as a Sapphire model. It pairs a partitioned flag with a
 * choice of one nested caching scheme. The flag and its parameter form share the partitioned
 * element through ParamTypeCustomBinding, so the element holds either a literal boolean or a
 * parameter reference. The scheme choice mirrors IBackingMapScheme but maps to the general scheme
 * interfaces and leaves out read-write-backing-map-scheme, so an inline map offers seven kinds.
 * The types offered come from BackingMapInlineCachingSchemePossibleTypesService.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.BackingMapInlineCachingSchemePossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ParamTypeCustomBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.VersionCompatibility;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding.Mapping;

/* Examples:
<backing-map-scheme>
	<ramjournal-scheme>
		<eviction-policy>HYBRID</eviction-policy>
		<ram-size>128</ram-size>
	</ramjournal-scheme>
</backing-map-scheme>
 */

public interface IBackingMapSchemeInline extends Element {
	
	public static final ElementType TYPE = new ElementType(IBackingMapSchemeInline.class);

	/**
	 * Read as a boolean through the param-aware binding; when the element is absent the value
	 * reads false. The version constraint 3.7.1] limits which descriptor versions accept it.
	 */
	@Type(base = Boolean.class)
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "partitioned")
	@Label(standard = "partitioned")
	@DefaultValue(text = "false")
	@VersionCompatibility("3.7.1]")
	@Documentation(
			content = "Specifies whether the backing map itself is partitioned."
	)
	public static final ValueProperty PROP_PARTITIONED = new ValueProperty(TYPE, "Partitioned");
	
	public Value<Boolean> getPartitioned();
	public void setPartitioned(final String value);
	public void setPartitioned(final Boolean value);
	
	/**
	 * The extra true flag makes the same binding handle the parameter form of the partitioned
	 * element as text. This means a parameterized value shows up here rather than in the boolean
	 * property.
	 */
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = {"partitioned", "true"})
	public static final ValueProperty PROP_PARTITIONED_PARAM = new ValueProperty(TYPE, "PartitionedParam");
	
	public Value<String> getPartitionedParam();
	public void setPartitionedParam(final String value);
	
	/* Possible types:
	//	<class-scheme>...</class-scheme> |
	//	<external-scheme>...</external-scheme> |
	//	<flashjournal-scheme>...</flashjournal-scheme> |
	//	<local-scheme>...</local-scheme> |
	//	<overflow-scheme>...</overflow-scheme> |
	//	<paged-external-scheme>...</paged-external-scheme> |
	//	<ramjournal-scheme>...</ramjournal-scheme>
	*/
	
	@Type(base = ICachingScheme.class)
	@Service(impl = BackingMapInlineCachingSchemePossibleTypesService.class)
	@XmlElementBinding(path = "", mappings = {
		@Mapping(element="class-scheme", type=IClassScheme.class), 
		@Mapping(element="external-scheme", type=IExternalScheme.class), 
		@Mapping(element="flashjournal-scheme", type=IFlashjournalScheme.class), 
		@Mapping(element="local-scheme", type=ILocalScheme.class),
		@Mapping(element="overflow-scheme", type=IOverflowScheme.class),
		@Mapping(element="paged-external-scheme", type=IPagedExternalScheme.class),
		@Mapping(element="ramjournal-scheme", type=IRamjournalScheme.class)
	})
	@Label(standard = "backing map scheme")
	@Documentation(
			content = "Specifies what type of cache is used within the cache server to store the entries."
	)
	public static final ElementProperty PROP_CACHING_SCHEMES = new ElementProperty(TYPE, "CachingSchemes");
	public ElementHandle<ICachingScheme> getCachingSchemes();
}
