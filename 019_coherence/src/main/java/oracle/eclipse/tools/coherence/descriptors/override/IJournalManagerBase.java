/*
 * Declares the Sapphire model of the shared journal-manager settings as value properties, each
 * described by annotations and implemented by the framework. Every size or time setting is stored
 * as a pair of properties: a number property and a unit property. Both bind the same XML element
 * through NumberWithUnitPropertyCustomBinding and receive the same default text, and a
 * "true"/"false" flag says which half each one holds. The number half also registers a validator
 * that names its unit property, such as SizeValidator, PercentValidator or TimeValidator. The unit
 * half registers NumberUnitEnabler, which names the number property, so the two names must stay
 * consistent. Most default paths point under ramjournal-manager, while maximum file size uses
 * flashjournal-manager.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.SizePercentUnit;
import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.internal.SizeValidator;
import oracle.eclipse.tools.coherence.descriptors.internal.TimeValidator;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.PercentValidator;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

/**
 * Represents journal-manager-base element type.
 * 
 */
public interface IJournalManagerBase extends Element {
	// *** type ***
	ElementType TYPE = new ElementType(IJournalManagerBase.class);

	// *** minimumLoadFactor ***
	@Label(standard="minimum load factor")
	@Type(base = Double.class)
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "minimum-load-factor" })
	@Service(
		impl = OverrideDefaultValueProvider.class,
		params = @Service.Param(name="path",value="cluster-config/journaling-config/ramjournal-manager/minimum-load-factor")
	)
	@NumericRange(min = "0.01", max = "0.99")
	@Since("3.7")
	@Documentation(content = "The factor of live data below which a Journal file is eligible for compaction (garbage collection).")

	ValueProperty PROP_MINIMUM_LOAD_FACTOR = new ValueProperty(TYPE, "MinimumLoadFactor");

	Value<Double> getMinimumLoadFactor();
	void setMinimumLoadFactor(String value);
	void setMinimumLoadFactor(Double value);

	// *** maximumValueSize ***
	@Label(standard="maximum value size")
	@Type(base = BigDecimal.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "maximum-value-size", "true", "16KB" } )	
	@Services(
		value = {
				@Service(
					impl = NumberWithUnitDefaultValueProvider.class,
					params = { 
							@Service.Param(name="path",value="cluster-config/journaling-config/ramjournal-manager/maximum-value-size"),
							@Service.Param(name="isNumber",value="true"),
							@Service.Param(name="default",value="16KB") 
					}
				),
				@Service(
					impl = SizeValidator.class,
					params = { 
							@Service.Param(name="unitProp",value="MaximumValueSizeUnit"),
							@Service.Param(name="min",value=""), 
							@Service.Param(name="max",value="4MB"), 
					}
				)
			}
	)

	@NumericRange(min = "0")
	@Since("3.7")
	@Documentation(content = "Specifies the maximum size, in bytes, of binary values that are to be stored in the RAM journal. The value cannot exceed 4MB.[pbr/]When a flash journal is used to back up a RAM journal, binary values that exceed the maximum value size are automatically delegated to the flash journal.")

	ValueProperty PROP_MAXIMUM_VALUE_SIZE = new ValueProperty(TYPE, "MaximumValueSize");

	Value<BigDecimal> getMaximumValueSize();
	void setMaximumValueSize(String value);
	void setMaximumValueSize(BigDecimal value);

	// *** maximumValueSizeUnit ***
	@Type(base = SizeUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "maximum-value-size", "false", "16KB" } )	
	@Since("3.7")
	@Services(
		value = {
				@Service(
					impl = NumberWithUnitDefaultValueProvider.class,
					params = { 
							@Service.Param(name="path",value="cluster-config/journaling-config/ramjournal-manager/maximum-value-size"),
							@Service.Param(name="isNumber",value="false"),
							@Service.Param(name="default",value="16KB") 
					}
				),
				@Service(
					impl = NumberUnitEnabler.class,
					params = { 
							@Service.Param(name="property",value="MaximumValueSize") 
					}
				)
			}
	)
	ValueProperty PROP_MAXIMUM_VALUE_SIZE_UNIT = new ValueProperty(TYPE, "MaximumValueSizeUnit");

	/**
	 * The unit half of maximum-value-size, bound to the same element and default with the "false"
	 * flag. NumberUnitEnabler points at MaximumValueSize, linking this unit to that number
	 * property.
	 */
	Value<SizeUnit> getMaximumValueSizeUnit();
    void setMaximumValueSizeUnit(String value);
    void setMaximumValueSizeUnit(SizeUnit value);

	// *** maximumFileSize ***
	@Label(standard="maximum file size")
	@Type(base = Integer.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "maximum-file-size", "true", "2GB" } )
	
	@Services(
		value = {
				@Service(
					impl = NumberWithUnitDefaultValueProvider.class,
					params = { 
							@Service.Param(name="path",value="cluster-config/journaling-config/flashjournal-manager/maximum-file-size"),
							@Service.Param(name="isNumber",value="true"),
							@Service.Param(name="default",value="2GB") 
					}
				),
				@Service(
					impl = SizeValidator.class,
					params = { 
							@Service.Param(name="unitProp",value="MaximumFileSizeUnit"),
							@Service.Param(name="min",value="1MB"), 
							@Service.Param(name="max",value="4GB"), 
					}
				)
			}
	)

	@Since("3.7")
	@Documentation(content = "Specifies the maximum file size of the underlying journal files. The value must be a power of two and a multiple of the block size. The value must be between 1MB and 4GB.")

	ValueProperty PROP_MAXIMUM_FILE_SIZE = new ValueProperty(TYPE, "MaximumFileSize");

	/**
	 * Typed as Integer, unlike the BigDecimal numbers of the other pairs, so it holds whole
	 * numbers only. SizeValidator receives min "1MB" and max "4GB" together with the unit property
	 * name, and the default "2GB" is looked up under flashjournal-manager.
	 */
	Value<Integer> getMaximumFileSize();
	void setMaximumFileSize(String value);
	void setMaximumFileSize(Integer value);

	// *** maximumFileSizeUnit ***
	@Type(base = SizeUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "maximum-file-size", "false", "2GB"} )
	@Since("3.7")
	@Services(
		value = {
				@Service(
					impl = NumberWithUnitDefaultValueProvider.class,
					params = { 
							@Service.Param(name="path",value="cluster-config/journaling-config/flashjournal-manager/maximum-file-size"),
							@Service.Param(name="isNumber",value="false"),
							@Service.Param(name="default",value="2GB") }
				),
				@Service(
					impl = NumberUnitEnabler.class,
					params = { 
							@Service.Param(name="property",value="MaximumFileSize") 
					}
				)
			}
	)
	
	ValueProperty PROP_MAXIMUM_FILE_SIZE_UNIT = new ValueProperty(TYPE, "MaximumFileSizeUnit");

	/**
	 * The unit half of maximum-file-size, sharing the flashjournal-manager default path and the
	 * "2GB" default with its number property. NumberUnitEnabler names MaximumFileSize as its
	 * number property.
	 */
	Value<SizeUnit> getMaximumFileSizeUnit();
    void setMaximumFileSizeUnit(String value);
    void setMaximumFileSizeUnit(SizeUnit value);

	// *** maximumSize ***
    @Label(standard="maximum size")
	@Type(base = BigDecimal.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "maximum-size", "true", "25%" })
	@Services(
		value = {
				@Service(
					impl = NumberWithUnitDefaultValueProvider.class,
					params = { 
							@Service.Param(name="path",value="cluster-config/journaling-config/ramjournal-manager/maximum-size"),
							@Service.Param(name="isNumber",value="true"),
							@Service.Param(name="default",value="25%") }
				),
				@Service(
					impl = PercentValidator.class,
					params = { 
							@Service.Param(name="unitProp",value="MaximumSizeUnit"),
					}
				)
			}
	)

	@Since("3.7")
	@Documentation(content = "Specifies the maximum amount of RAM that is used by the journal. The value can either be specified as a percentage of the maximum available heap or as a specific amount of memory. If the value contains a percentage sign (%), it is interpreted as a percentage of the maximum JVM heap (the JVM max heap is typically specified by the -Xmx argument on the java command line). If specified as a specific amount of memory, the value must be between 16MB and 64GB. The default value is 25%. That is, the RAM journal resource manager uses a maximum of 25% of the available JVM heap. A RAM journal is always backed up by a flash journal and all data in excess of the maximum RAM size is automatically delegated to the flash journal.")

	ValueProperty PROP_MAXIMUM_SIZE = new ValueProperty(TYPE, "MaximumSize");

	Value<BigDecimal> getMaximumSize();
	void setMaximumSize(String value);
	void setMaximumSize(BigDecimal value);

	// *** maximumSizeUnit ***
	@Type(base = SizePercentUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "maximum-size", "false", "25%" } )	
	@Since("3.7")
	@Services(
		value = {
				@Service(
					impl = NumberWithUnitDefaultValueProvider.class,
					params = { 
							@Service.Param(name="path",value="cluster-config/journaling-config/ramjournal-manager/maximum-size"),
							@Service.Param(name="isNumber",value="false"),
							@Service.Param(name="default",value="25%") }
				),
				@Service(
					impl = NumberUnitEnabler.class,
					params = { 
							@Service.Param(name="property",value="MaximumSize") 
					}
				)
			}
	)
	ValueProperty PROP_MAXIMUM_SIZE_UNIT = new ValueProperty(TYPE, "MaximumSizeUnit");

	/**
	 * Typed SizePercentUnit rather than SizeUnit, so the unit choices for this pair differ from
	 * the other size pairs. That type is what lets the "25%" default be stored. It binds
	 * maximum-size with the "false" flag, and NumberUnitEnabler names MaximumSize.
	 */
	Value<SizePercentUnit> getMaximumSizeUnit();
    void setMaximumSizeUnit(String value);
    void setMaximumSizeUnit(SizePercentUnit value);

	// *** offHeap ***
	@Label(standard="off heap")
	@Type(base = Boolean.class)
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "off-heap" })
	@Service(
		impl = OverrideDefaultValueProvider.class,
		params = @Service.Param(name="path",value="cluster-config/journaling-config/ramjournal-manager/off-heap")
	)
	@Since("3.7")
	@Documentation(content = "Boolean indicating whether to use in VM byte buffer or of-heap NIO buffers.")
	ValueProperty PROP_OFF_HEAP = new ValueProperty(TYPE, "OffHeap");

	/**
	 * A Boolean bound directly to off-heap through the plain override binding. It is a single
	 * property, not a number and unit pair.
	 */
	Value<Boolean> getOffHeap();
	void setOffHeap(String value);
	void setOffHeap(Boolean value);
	
	// *** collectorTimeout ***
	@Label(standard="collector timeout")
	@Type(base = BigDecimal.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "collector-timeout", "true", "10m" } )
	
	@Services(
		value = {
				@Service(
					impl = NumberWithUnitDefaultValueProvider.class,
					params = { 
							@Service.Param(name="path",value="cluster-config/journaling-config/ramjournal-manager/collector-timeout"),
							@Service.Param(name="isNumber",value="true"),
							@Service.Param(name="default",value="10m") 
					}
				),
				@Service(
					impl = TimeValidator.class,
					params = { 
							@Service.Param(name="unitProp",value="CollectorTimeoutUnit"),
							@Service.Param(name="min",value="30")
					}
				)
			}
	)
	@NumericRange(min = "0")

	@Since("12.1.2")
	@Documentation(content = "Specifies the amount of time the Journal's Collector can remain unresponsive prior to considering it timed out. The minimum timeout is 30s.")

	ValueProperty PROP_COLLECTOR_TIMEOUT = new ValueProperty(TYPE, "CollectorTimeout");

    Value<BigDecimal> getCollectorTimeout();
    void setCollectorTimeout( String value );
    void setCollectorTimeout( BigDecimal value );
	
	// *** collectorTimeoutUnit ***
	@Type(base = TimeUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "collector-timeout", "false", "10m" })
	
	@Since("12.1.2")
	@Services(
		value = {
								@Service(
					impl = NumberWithUnitDefaultValueProvider.class,
					params = { 
							@Service.Param(name="path",value="cluster-config/journaling-config/ramjournal-manager/collector-timeout"),
							@Service.Param(name="isNumber",value="false"),
							@Service.Param(name="default",value="10m") }
								),
				@Service(
					impl = NumberUnitEnabler.class,
					params = { 
							@Service.Param(name="property",value="CollectorTimeout") 
					}
				)
			}
	)
	ValueProperty PROP_COLLECTOR_TIMEOUT_UNIT = new ValueProperty(TYPE, "CollectorTimeoutUnit");

	/**
	 * The unit half of collector-timeout, typed TimeUnit. It shares the element and the "10m"
	 * default, and its NumberUnitEnabler names CollectorTimeout, which ties it to the number
	 * property above.
	 */
	Value<TimeUnit> getCollectorTimeoutUnit();
    void setCollectorTimeoutUnit(String value);
    void setCollectorTimeoutUnit(TimeUnit value);

}
