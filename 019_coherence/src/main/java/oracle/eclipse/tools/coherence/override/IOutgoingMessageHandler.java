/*
 * Models the outgoing message handler section: five message-pool settings, six properties in all,
 * each gated by the Coherence version, plus a list of filter names. Each size is split into two
 * properties, a BigDecimal number and a SizeUnit, bound to the same XML path.
 * NumberWithUnitPropertyCustomBinding and NumberWithUnitDefaultValueProvider receive the same path
 * and size string for both halves, and a "true" or "false" flag distinguishes the number half from
 * the unit half. Plain numeric settings use the override binding and default provider, and the
 * use-filters list is bound through element mappings instead of a custom binding.
 */
package oracle.eclipse.tools.coherence.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NoDuplicates;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;

/**
 * All six message-pool properties carry the same CoherenceVersionEnabler with "[3.6", so a change
 * to that range has to be repeated on each annotation to keep the section enabled as a whole.
 */
@GenerateXmlBinding(elementPath = "outgoing-message-handler")
public interface IOutgoingMessageHandler extends IModelElementForXml {

	// *** TYPE ***

	ModelElementType TYPE = new ModelElementType(IOutgoingMessageHandler.class);

	// *** SEGMENTS ***

	@Type(base = Integer.class)
	@Label(standard = "segments")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"message-pool/segments"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/outgoing-message-handler/message-pool/segments"})
	@NumericRange(min = "0")
	@Enabler(impl = CoherenceVersionEnabler.class, params = "[3.6")
	ValueProperty PROP_SEGMENTS = new ValueProperty(TYPE, "Segments");
	/**
	 * Segments has only a lower bound of 0, and no upper limit is checked.
	 */
	Value<Integer> getSegments();
	void setSegments(String value);
	void setSegments(Integer value);

	// *** SEGMENT SIZE ***

	@Type(base = BigDecimal.class)
	@Label(standard = "segment size")
	@ValuePropertyCustomBinding(
		impl = NumberWithUnitPropertyCustomBinding.class,
		params = {"message-pool/segment-size", "true", "16MB"} 
	)
	@DefaultValueProvider(
		impl = NumberWithUnitDefaultValueProvider.class, 
		params = {"cluster-config/outgoing-message-handler/message-pool/segment-size", "true", "16MB"} 
	)
	@Enabler(impl = CoherenceVersionEnabler.class, params = "[3.6")
	ValueProperty PROP_SEGMENT_SIZE = new ValueProperty(TYPE, "SegmentSize");
	/**
	 * This is the number half of segment-size, marked by the "true" flag; its unit half,
	 * SegmentSizeUnit, passes "false". Both pass the same "16MB" argument, so a change to one must
	 * be copied to the other, or the two halves are built from different values.
	 */
	Value<BigDecimal> getSegmentSize();
	void setSegmentSize(String value);
	void setSegmentSize(BigDecimal value);

	@Type(base = SizeUnit.class)
	@ValuePropertyCustomBinding(
		impl = NumberWithUnitPropertyCustomBinding.class, 
		params = {"message-pool/segment-size", "false", "16MB"} 
	)
	@DefaultValueProvider(
		impl = NumberWithUnitDefaultValueProvider.class,
		params = {"cluster-config/outgoing-message-handler/message-pool/segment-size", "false", "16MB"} 
	)
	@Enabler(impl = CoherenceVersionEnabler.class, params = "[3.6")
	ValueProperty PROP_SEGMENT_SIZE_UNIT = new ValueProperty(TYPE, "SegmentSizeUnit");
	/**
	 * The String setter stores unit text as typed, while the SizeUnit setter takes a unit
	 * constant.
	 */
	Value<SizeUnit> getSegmentSizeUnit();
	void setSegmentSizeUnit(String value);
	void setSegmentSizeUnit(SizeUnit value);

	// *** MIN BUFFER SIZE ***

	@Type(base = BigDecimal.class)
	@Label(standard = "min buffer size")
	@ValuePropertyCustomBinding(
		impl = NumberWithUnitPropertyCustomBinding.class, 
		params = {"message-pool/min-buffer-size", "true", "1KB"} 
	)
	@DefaultValueProvider(
		impl = NumberWithUnitDefaultValueProvider.class,
		params = {"cluster-config/outgoing-message-handler/message-pool/min-buffer-size", "true", "1KB"} 
	)
	@Enabler(impl = CoherenceVersionEnabler.class, params = "[3.6")
	ValueProperty PROP_MIN_BUFFER_SIZE = new ValueProperty(TYPE, "MinBufferSize");
	Value<BigDecimal> getMinBufferSize();
	void setMinBufferSize(String value);
	void setMinBufferSize(BigDecimal value);

	/**
	 * This is the unit half of min-buffer-size, marked by the "false" flag and bound to the same
	 * path and "1KB" argument as the number half.
	 */
	@Type(base = SizeUnit.class)
	@ValuePropertyCustomBinding(
		impl = NumberWithUnitPropertyCustomBinding.class, 
		params = {"message-pool/min-buffer-size", "false", "1KB"} 
	)
	@DefaultValueProvider(
		impl = NumberWithUnitDefaultValueProvider.class,
		params = {"cluster-config/outgoing-message-handler/message-pool/min-buffer-size", "false", "1KB"} 
	)
	@Enabler(impl = CoherenceVersionEnabler.class, params = "[3.6")
	ValueProperty PROP_MIN_BUFFER_SIZE_UNIT = new ValueProperty(TYPE, "MinBufferSizeUnit");
	/**
	 * The unit is read as a SizeUnit, the same enum type used for the segment-size unit.
	 */
	Value<SizeUnit> getMinBufferSizeUnit();
	void setMinBufferSizeUnit(String value);
	void setMinBufferSizeUnit(SizeUnit value);

	// *** GROWTH FACTOR ***

	@Type(base = Integer.class)
	@Label(standard = "growth factor")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"message-pool/growth-factor"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/outgoing-message-handler/message-pool/growth-factor"})
	@Enabler(impl = CoherenceVersionEnabler.class, params = "[3.6")
	ValueProperty PROP_GROWTH_FACTOR = new ValueProperty(TYPE, "GrowthFactor");
	Value<Integer> getGrowthFactor();
	void setGrowthFactor(String value);
	void setGrowthFactor(Integer value);

	// *** USE FILTERS ***

	@Type(base = IFilterName.class)
	@ListPropertyXmlBinding(
		path = "use-filters", 
		mappings = {
			@ListPropertyXmlBindingMapping(element = "filter-name", type = IFilterName.class)
		}
	)
	@Label(standard = "use filters")
	@NoDuplicates
	ListProperty PROP_USE_FILTERS = new ListProperty(TYPE, "UseFilters");
	ModelElementList<IFilterName> getUseFilters();

}
