/*
 * Specialises the overflow scheme for backing-map use, adding one Boolean partitioned setting to
 * everything IOverflowScheme declares.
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

public interface IOverflowSchemeBMS extends IOverflowScheme {

	/**
	 * Shadows the inherited TYPE so that PROP_PARTITIONED attaches to this subtype.
	 */
	ElementType TYPE = new ElementType(IOverflowSchemeBMS.class);

	/**
	 * Defaults to false and, unlike the inherited Boolean properties, has no param twin. Its
	 * binding gets no params, whereas the ParamTypeCustomBinding uses in IOverflowScheme name
	 * their element.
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
