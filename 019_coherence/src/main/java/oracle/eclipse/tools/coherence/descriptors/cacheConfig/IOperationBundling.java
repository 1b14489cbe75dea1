/*
 * Models the operation-bundling section of a cache configuration as a Sapphire element whose only
 * content is a list of bundle-config children, each an IBundleConfig.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Length;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * Extends Element directly rather than a scheme base, so it carries only this list.
 */
public interface IOperationBundling extends Element
{
	/**
	 * Declared before the list property, which passes it as owner during static initialization.
	 */
	ElementType TYPE = new ElementType( IOperationBundling.class );

	// *** BundleConfig ***

	@Type( base = IBundleConfig.class )
	@XmlListBinding( mappings = { @XmlListBinding.Mapping( element = "bundle-config", type = IBundleConfig.class ) } )
	@Label( standard = "bundle config" )
	@Length( min = 1 )
	@Documentation( content = "Specifies the operation name for which calls performed concurrently on "
			+ "multiple threads are \"bundled\" into a functionally analogous \"bulk\" operation "
			+ "that takes a collection of arguments instead of a single one." + "[pbr/]" + "Valid values depend on the "
			+ "bundle configuration context. For the <cachestore-scheme> the valid operations are:" + "[ul]"
			+ "[li]load[/li]" + "[li]store[/li]" + "[li]erase[/li]" + "[/ul]" + "[br/]"
			+ "For the <distributed-scheme> and <remote-cache-scheme> the valid operations are:" + "[ul]"
			+ "[li]get[/li]" + "[li]put[/li]" + "[li]remove[/li]" + "[/ul]" + "[br/]"
			+ "In all cases there is a pseudo operation named all, referring to all valid operations." )
	ListProperty PROP_BUNDLE_CONFIG = new ListProperty( TYPE, "BundleConfig" );

	ElementList<IBundleConfig> getBundleConfig();
}
