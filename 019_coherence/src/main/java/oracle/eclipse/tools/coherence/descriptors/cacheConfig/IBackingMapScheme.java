/*
 * Models the backing-map-scheme wrapper as a Sapphire model holding one caching scheme, chosen by
 * the name of its child element. Eight element names map to backing-map variants of the schemes,
 * which include read-write-backing-map-scheme. The @Type gives only the base type and no possible
 * list. The set of types offered for selection therefore comes from
 * BackingMapCachingSchemePossibleTypesService, and it must agree with the mappings.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.BackingMapCachingSchemePossibleTypesService;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding.Mapping;

public interface IBackingMapScheme extends Element {

	public static final ElementType TYPE = new ElementType(IBackingMapScheme.class);

	/* Possible types
	//	<class-scheme>...</class-scheme> |
	//	<external-scheme>...</external-scheme> |
	//	<flashjournal-scheme>...</flashjournal-scheme> |
	//	<local-scheme>...</local-scheme> |
	//	<overflow-scheme>...</overflow-scheme> |
	//	<paged-external-scheme>...</paged-external-scheme> |
	//	<ramjournal-scheme>...</ramjournal-scheme> |
	//	<read-write-backing-map-scheme>...</read-write-backing-map-scheme>
	 *  
	 */
	
	@Type(base = ICachingScheme.class)
	@Service(impl = BackingMapCachingSchemePossibleTypesService.class)
	@XmlElementBinding(path = "", mappings = {
		@Mapping(element="class-scheme", type=IClassSchemeBMS.class), 
		@Mapping(element="external-scheme", type=IExternalSchemeBMS.class), 
		@Mapping(element="flashjournal-scheme", type=IFlashjournalSchemeBMS.class), 
		@Mapping(element="local-scheme", type=ILocalSchemeBMS.class),
		@Mapping(element="overflow-scheme", type=IOverflowSchemeBMS.class),
		@Mapping(element="paged-external-scheme", type=IPagedExternalSchemeBMS.class),
		@Mapping(element="ramjournal-scheme", type=IRamjournalSchemeBMS.class),
		@Mapping(element="read-write-backing-map-scheme", type=IReadWriteBackingMapSchemeBMS.class)
	})
	@Label(standard = "backing map scheme")
	@Documentation(content = "Specifies what type of cache is used within the cache server to store the entries.")
	public static final ElementProperty PROP_CACHING_SCHEMES = new ElementProperty(TYPE, "CachingSchemes");
	public ElementHandle<ICachingScheme> getCachingSchemes();
	
}
