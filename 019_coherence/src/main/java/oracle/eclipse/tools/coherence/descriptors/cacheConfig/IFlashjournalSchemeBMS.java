/*
 * Extends the flash-journal scheme model with one Boolean Partitioned property. The property is
 * read and written in XML through BackingMapPartitionedCustomBinding rather than a plain element
 * path.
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

public interface IFlashjournalSchemeBMS extends IFlashjournalScheme {

	ElementType TYPE = new ElementType( IFlashjournalSchemeBMS.class );

	// *** Partitioned ***

	@Type( base = Boolean.class )
	@Label( standard = "partitioned" )
	@Documentation( content = "Specifies whether the backing map is partitioned. " )
	@DefaultValue( text = "false" )
	@CustomXmlValueBinding( impl = BackingMapPartitionedCustomBinding.class )
	ValueProperty PROP_PARTITIONED = new ValueProperty( TYPE, "Partitioned" );

	/**
	 * Reads false when nothing is stored, because of the DefaultValue annotation. The String
	 * setter takes raw text that Sapphire parses to Boolean; the Boolean setter takes a typed
	 * value.
	 */
	Value< Boolean > getPartitioned();
	void setPartitioned( String value );
	void setPartitioned( Boolean value );

}
