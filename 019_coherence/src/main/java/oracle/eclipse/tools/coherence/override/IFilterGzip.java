/*
 * Declares the Sapphire model for a compression filter with three value properties: strategy,
 * level and buffer length, each registered on the shared TYPE and read or written through its
 * Value getter and paired setters. Strategy and level get their defaults from a list-item provider
 * pointed at the first and second init-param values, so position in the init-params list, not a
 * name, ties each one to its parameter. Buffer length has a fixed default and minimum of 0. The
 * implementation comes from the generated stub.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;

/**
 * Describes compression filter.
 * 
 * <p>Java interface describing the properties of the compression filter. Provides type-safe
 * access to those properties.</p>
 */

@GenerateStub
@Label(standard = "compression filter")
public interface IFilterGzip extends IFilter
{

	/**
	 * Every ValueProperty below is created with this TYPE as its owner, and static interface
	 * fields initialise in textual order, so it must stay first.
	 */
	ModelElementType TYPE = new ModelElementType( IFilterGzip.class );

	// *** Strategy ***
	// Indicates compression strategy.


	@Type(base = FilterStrategy.class)
	@DefaultValueProvider(impl = ListItemDefaultValueProvider.class, params = "init-params/init-param(1)/param-value")
	@Label( standard = "strategy" )
	ValueProperty PROP_STRATEGY = new ValueProperty(TYPE, "Strategy");

	Value<FilterStrategy> getStrategy();
	void setStrategy( String value );
	void setStrategy( FilterStrategy value );

	// *** Level ***
	//Indicates compression level.

	@Type(base = FilterLevel.class)
	@DefaultValueProvider(impl = ListItemDefaultValueProvider.class, params = "init-params/init-param(2)/param-value")
	@Label(standard = "level")
	ValueProperty PROP_LEVEL = new ValueProperty(TYPE, "Level");


	Value<FilterLevel> getLevel();
	void setLevel( final String level );
	void setLevel( final FilterLevel level );

	// *** BufferLength ***
	//Indicates size for the compression buffer. Default is 0.

	//The default is 0.
	@Type(base = Integer.class)
	@NumericRange(min = "0")
	@DefaultValue("0")
	@Label(standard = "buffer length (bytes)")
	ValueProperty PROP_BUFFER_LENGTH = new ValueProperty(TYPE, "BufferLength");


	/**
	 * With no stored text this reads as 0, while stored text such as -1 falls below the minimum of
	 * 0 and fails validation.
	 */
	Value<Integer> getBufferLength();
	void setBufferLength( String bufferLength );
	void setBufferLength( final Integer bufferLength );

}
