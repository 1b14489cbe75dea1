/*
 * Describes, as a Sapphire model element, the outgoing message handler settings of a Coherence
 * operational override: how its message pool is sized and which filters it applies. Each scalar
 * setting is a ValueProperty whose custom XML binding gets a path relative to this element, while
 * its default-value service gets the full path from cluster-config. The two byte sizes are each
 * split into a number property and a unit property that bind the same XML element, told apart by a
 * "true" or "false" flag, and each unit is tied to its number through NumberUnitEnabler. The pool
 * settings are limited to versions from 3.6 up to but not including 12.1.2, while the filter list
 * carries no version limit.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.override.internal.FilterValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.VersionCompatibility;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface IOutgoingMessageHandler extends Element {

    /**
     * Every property constant below is built from TYPE, and interface fields are initialized in
     * textual order, so TYPE must stay declared first or the later initializers would see it as
     * null.
     */
    ElementType TYPE = new ElementType(IOutgoingMessageHandler.class);

    @Type(base = Integer.class)
    @Label(standard = "segments")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = ("message-pool/segments"))
    @Service(impl = OverrideDefaultValueProvider.class, params = {
            @Service.Param(name = "path", value = ("cluster-config/outgoing-message-handler/message-pool/segments")) })
    @NumericRange(min = "0")
    @VersionCompatibility("[3.6-12.1.2)")
    @Documentation(content = ("The number of segments used by the message pool. Each segment will store buffers of a specific size. The size difference between two segments are specified by the growth factor."))
    ValueProperty PROP_SEGMENTS = new ValueProperty(TYPE, "Segments");

    /**
     * The returned Value holds the raw text as well as the parsed Integer, so text that does not
     * parse or is out of range is kept and reported by validation instead of being dropped.
     */
    Value<Integer> getSegments();

    /**
     * The String overload stores text as typed and the Integer overload stores a typed value; both
     * write the same Segments property.
     */
    void setSegments(String value);

    void setSegments(Integer value);

    /**
     * Number half of the segment-size pair: the "true" flag selects the numeric part of
     * message-pool/segment-size, and the binding and the default service both receive "16MB", the
     * same default the unit half uses, so the two halves agree. By the documentation, 4 segments
     * of 16MB each give a pool of at most 64MB.
     */
    @Type(base = BigDecimal.class)
    @Label(standard = "segment size")
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = {
            ("message-pool/segment-size"), ("true"), ("16MB") })
    @Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
            @Service.Param(name = "path", value = ("cluster-config/outgoing-message-handler/message-pool/segment-size")),
            @Service.Param(name = "isNumber", value = ("true")),
            @Service.Param(name = "default", value = ("16MB")) })
    @NumericRange(min = "0")
    @VersionCompatibility("[3.6-12.1.2)")
    @Documentation(content = ("The maximum size of a single pool segment. The maximum size of the entire pool is the number of segments times the maximum size of a segment."))
    ValueProperty PROP_SEGMENT_SIZE = new ValueProperty(TYPE, "SegmentSize");

    Value<BigDecimal> getSegmentSize();

    void setSegmentSize(String value);

    void setSegmentSize(BigDecimal value);

    /**
     * Unit half of the same XML element, chosen by the "false" flag; the NumberUnitEnabler
     * parameter is the name string "SegmentSize", so renaming the number property means updating
     * this string as well.
     */
    @Type(base = SizeUnit.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = {
            ("message-pool/segment-size"), ("false"), ("16MB") })
    @VersionCompatibility("[3.6-12.1.2)")
    @Services(value = {
            @Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
                    @Service.Param(name = "path", value = ("cluster-config/outgoing-message-handler/message-pool/segment-size")),
                    @Service.Param(name = "isNumber", value = ("false")),
                    @Service.Param(name = "default", value = ("16MB")) }),
            @Service(impl = NumberUnitEnabler.class, params = { @Service.Param(name = "property", value = ("SegmentSize")) }) })
    ValueProperty PROP_SEGMENT_SIZE_UNIT = new ValueProperty(TYPE, "SegmentSizeUnit");;

    Value<SizeUnit> getSegmentSizeUnit();

    void setSegmentSizeUnit(String value);

    void setSegmentSizeUnit(SizeUnit value);

    /**
     * Number half of the minimum buffer size, with "1KB" as the shared default; the model itself
     * declares only a lower bound of 0, so the multiple-of-1024 rule in the documentation is not
     * checked by these annotations.
     */
    @Type(base = BigDecimal.class)
    @Label(standard = "min buffer size")
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = {
            ("message-pool/min-buffer-size"), ("true"), ("1KB") })
    @Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
            @Service.Param(name = "path", value = ("cluster-config/outgoing-message-handler/message-pool/min-buffer-size")),
            @Service.Param(name = "isNumber", value = ("true")),
            @Service.Param(name = "default", value = ("1KB")) })
    @NumericRange(min = "0")
    @VersionCompatibility("[3.6-12.1.2)")
    @Documentation(content = ("The smallest available buffer size as in bytes. This value must be a multiple of 1024, and the smallest possible buffer is hence 1024 bytes."))
    ValueProperty PROP_MIN_BUFFER_SIZE = new ValueProperty(TYPE, "MinBufferSize");

    Value<BigDecimal> getMinBufferSize();

    void setMinBufferSize(String value);

    void setMinBufferSize(BigDecimal value);

    /**
     * Unit half for MinBufferSize, using the same path and default as the number half so the pair
     * reads and writes one element.
     */
    @Type(base = SizeUnit.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = {
            ("message-pool/min-buffer-size"), ("false"), ("1KB") })
    @VersionCompatibility("[3.6-12.1.2)")
    @Services(value = {
            @Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
                    @Service.Param(name = "path", value = ("cluster-config/outgoing-message-handler/message-pool/min-buffer-size")),
                    @Service.Param(name = "isNumber", value = ("false")),
                    @Service.Param(name = "default", value = ("1KB")) }),
            @Service(impl = NumberUnitEnabler.class, params = { @Service.Param(name = "property", value = ("MinBufferSize")) }) })
    ValueProperty PROP_MIN_BUFFER_SIZE_UNIT = new ValueProperty(TYPE, "MinBufferSizeUnit");

    Value<SizeUnit> getMinBufferSizeUnit();

    void setMinBufferSizeUnit(String value);

    void setMinBufferSizeUnit(SizeUnit value);

    @Type(base = Integer.class)
    @Label(standard = "growth factor")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = ("message-pool/growth-factor"))
    @Service(impl = OverrideDefaultValueProvider.class, params = {
            @Service.Param(name = "path", value = ("cluster-config/outgoing-message-handler/message-pool/growth-factor")) })
    @VersionCompatibility("[3.6-12.1.2)")
    @Documentation(content = ("The growth factor indicates the rate of growth between successive segments."))
    ValueProperty PROP_GROWTH_FACTOR = new ValueProperty(TYPE, "GrowthFactor");

    Value<Integer> getGrowthFactor();

    void setGrowthFactor(String value);

    void setGrowthFactor(Integer value);

    @Type(base = IFilterName.class)
    @XmlListBinding(path = "use-filters", mappings = {
            @XmlListBinding.Mapping(element = "filter-name", type = IFilterName.class) })
    @Label(standard = "use filters")
    @Service(impl = FilterValuesProvider.class)
    @Documentation(content = ("Contains the list of filter names to be used by this outgoing message handler."))
    ListProperty PROP_USE_FILTERS = new ListProperty(TYPE, "UseFilters");

    /**
     * Returns the live list bound to use-filters, so inserting or removing entries changes the XML
     * directly.
     */
    ElementList<IFilterName> getUseFilters();
}
