/*
 * Adds a partitioned flag to the page external scheme for its backing-map form. The flag is read
 * and written through BackingMapPartitionedCustomBinding rather than a plain XML path, and it
 * defaults to false when unset.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.BackingMapPartitionedCustomBinding;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

public interface IPagedExternalSchemeBMS extends IPagedExternalScheme
{
	/**
	 * Declaring TYPE again hides the inherited constant, so Partitioned registers with this
	 * subtype and not with IPagedExternalScheme.
	 */
	ElementType TYPE = new ElementType( IPagedExternalSchemeBMS.class );
	
	/**
	 * If true, the paged external backing map is partitioned.
	 */
	@Type( base = Boolean.class )
	@CustomXmlValueBinding( impl = BackingMapPartitionedCustomBinding.class )
	@Label( standard = "partitioned" )
	@DefaultValue( text = "false" )
	@Documentation( content = "Specifies whether the backing map is partitioned. " )
	ValueProperty PROP_PARTITIONED = new ValueProperty(  TYPE, "Partitioned" );
	
	Value< Boolean > getPartitioned();
	void setPartitioned( String value );
	void setPartitioned( Boolean value );
}
