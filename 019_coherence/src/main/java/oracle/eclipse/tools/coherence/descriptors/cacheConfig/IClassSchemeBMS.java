/*
 * Adds a partitioned flag, documented as applying to the backing map, to the class scheme. The
 * flag is stored through BackingMapPartitionedCustomBinding rather than a plain element path.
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

public interface IClassSchemeBMS extends IClassScheme {
	ElementType TYPE = new ElementType(IClassSchemeBMS.class);

	/**
	 * The flag reads as false when nothing is stored. Where it lives in the XML is decided only by
	 * the custom binding class.
	 */
	@Type(base = Boolean.class)
	@CustomXmlValueBinding(impl = BackingMapPartitionedCustomBinding.class)
	@Label(standard = "partitioned")
	@DefaultValue(text = "false")
	@Documentation(content = "Specifies whether the backing map is partitioned. ")
	ValueProperty PROP_PARTITIONED = new ValueProperty(TYPE, "Partitioned");
	Value<Boolean> getPartitioned();
	void setPartitioned(String value);
	void setPartitioned(Boolean value);
}
