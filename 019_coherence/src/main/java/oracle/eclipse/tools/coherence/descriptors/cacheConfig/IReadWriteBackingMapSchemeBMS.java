/*
 * Adds a Boolean partitioned flag to the read write backing map scheme and inherits every other
 * setting; the flag defaults to false and is bound through BackingMapPartitionedCustomBinding.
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

public interface IReadWriteBackingMapSchemeBMS extends IReadWriteBackingMapScheme
{
	/**
	 * Has its own ElementType, so PROP_PARTITIONED attaches only to this subtype.
	 */
	ElementType TYPE = new ElementType(IReadWriteBackingMapSchemeBMS.class);
	
	@Type(base = Boolean.class)
	@CustomXmlValueBinding(impl = BackingMapPartitionedCustomBinding.class)
    @Label(standard = "partitioned")
    @DefaultValue(text = "false")
    @Documentation(content = "Specifies whether the backing map is partitioned. ")
	
	public static final ValueProperty PROP_PARTITIONED = 
			new ValueProperty(IReadWriteBackingMapSchemeBMS.TYPE, 
							  "Partitioned" );

	/**
	 * Unlike the bindings in the parent, this binding is given no element-name parameters. Both
	 * setters below write the same Partitioned value.
	 */
	public Value<Boolean> getPartitioned();
	public void setPartitioned(String v);
	public void setPartitioned(Boolean v);
}
