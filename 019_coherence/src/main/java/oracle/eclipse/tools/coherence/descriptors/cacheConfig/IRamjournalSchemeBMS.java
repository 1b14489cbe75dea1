/*
 * Adds a partitioned flag to the RAM journal scheme for its backing-map form. The flag is bound
 * through BackingMapPartitionedCustomBinding rather than an XML path and defaults to false.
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

public interface IRamjournalSchemeBMS extends IRamjournalScheme
{
	/**
	 * Declaring TYPE again hides the parent's constant, so Partitioned belongs to this subtype
	 * alone.
	 */
	ElementType TYPE = new ElementType( IRamjournalSchemeBMS.class );
	
	/**
	 * If true, the ramjournal backing map is partitioned.
	 */
	@Type( base = Boolean.class )
	@CustomXmlValueBinding( impl = BackingMapPartitionedCustomBinding.class )
	@Label( standard = "partitioned" )
	@DefaultValue( text = "false" )
	@Documentation( content = "Specifies whether the backing map is partitioned. " )
	ValueProperty PROP_PARTITIONED = new ValueProperty(  TYPE, "Partitioned" );
	
	/**
	 * Reads false when unset, from the default text. The String setter stores text that is
	 * converted to Boolean when read.
	 */
	Value< Boolean > getPartitioned();
	void setPartitioned( String value );
	void setPartitioned( Boolean value );
}
