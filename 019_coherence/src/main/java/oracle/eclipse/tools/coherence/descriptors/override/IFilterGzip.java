package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;

/**
 * The Interface IFilterGzip.
 */
@Label(standard = "compression filter")
public interface IFilterGzip extends IFilter {

    /** The Constant TYPE. */
    ElementType TYPE = new ElementType(IFilterGzip.class);

    /**
     * INSTANCE - strategy - Specifies the compressions strategy.
     */

    /** The Constant PROP_STRATEGY. */
    @Label(standard = "strategy")
    @Type(base = FilterStrategy.class)
    @Service(impl = ListItemDefaultValueProvider.class, params = @Service.Param(name = "path", value = "init-params/init-param(1)/param-value"))
    @Documentation(content = "Specifies the compressions strategy.")
    ValueProperty PROP_STRATEGY = new ValueProperty(TYPE, "Strategy");

    /**
     * Gets the strategy.
     * 
     * @return the strategy
     */
    Value<FilterStrategy> getStrategy();

    /**
     * Sets the strategy.
     * 
     * @param value the new strategy
     */
    void setStrategy(String value);

    /**
     * Sets the strategy.
     * 
     * @param value the new strategy
     */
    void setStrategy(FilterStrategy value);

    /**
     * INSTANCE - level - Specifies the compression level.
     */

    /** The Constant PROP_LEVEL. */
    @Label(standard = "level")
    @Type(base = FilterLevel.class)
    @Service(impl = ListItemDefaultValueProvider.class, params = @Service.Param(name = "path", value = "init-params/init-param(2)/param-value"))
    @Documentation(content = "Specifies the compression level.")
    ValueProperty PROP_LEVEL = new ValueProperty(TYPE, "Level");

    /**
     * Gets the level.
     * 
     * @return the level
     */
    Value<FilterLevel> getLevel();

    /**
     * Sets the level.
     * 
     * @param value the new level
     */
    void setLevel(String value);

    /**
     * Sets the level.
     * 
     * @param value the new level
     */
    void setLevel(FilterLevel value);

    /**
     * INSTANCE - bufferLength - Spesifies compression buffer length in bytes.
     */

    /** The Constant PROP_BUFFER_LENGTH. */
    @Label(standard = "buffer length (bytes)")
    @Type(base = Integer.class)
    @NumericRange(min = "0")
    @DefaultValue(text = "0")
    @Documentation(content = "Spesifies compression buffer length in bytes.")
    ValueProperty PROP_BUFFER_LENGTH = new ValueProperty(TYPE, "BufferLength");

    /**
     * Gets the buffer length.
     * 
     * @return the buffer length
     */
    Value<Integer> getBufferLength();

    /**
     * Sets the buffer length.
     * 
     * @param value the new buffer length
     */
    void setBufferLength(String value);

    /**
     * Sets the buffer length.
     * 
     * @param value the new buffer length
     */
    void setBufferLength(Integer value);

}
