/*
 * Describes, as a Sapphire model element, the settings of an NIO memory store manager in a cache
 * configuration: a class name limited to subclasses of com.tangosol.io.nio.DirectStoreManager,
 * plus an initial and a maximum size. Each size is spread over three properties: a number, a unit
 * and a parameter text. All three pass the same element name (initial-size or maximum-size) to
 * NumberWithUnitPropertyCustomBinding and differ only in the flags after it. Sapphire supplies the
 * implementation behind the getters and setters declared here.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

/**
 * Configuration for an NIO buffer store manager.
 */
@Label(standard = "NIO memory manager")
public interface INioMemoryManager extends IStoreManagerBase
{
	/**
	 * Built from this interface's class. It must stay the first field, because interface fields
	 * initialize in textual order and every property below passes TYPE as its owner, so a later
	 * TYPE would still be null when they are created.
	 */
	ElementType TYPE = new ElementType( INioMemoryManager.class );

	// *** ClassName ***

	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.io.nio.DirectStoreManager" )
	@Documentation( content = "Specifies a custom implementation of the local cache. Any custom implementation must extend the "
			+ "com.tangosol.io.nio.DirectStoreManager class and declare the exact same set of public constructors." )
	ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IStoreManagerBase.PROP_CLASS_NAME );

	// *** InitialSize ***

	@Type( base = Integer.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "initial-size", "true" } )
	@Label( standard = "initial size" )
	@DefaultValue( text = "1" )
	@NumericRange( min = "1" )
	@Documentation( content = "Specifies the initial buffer size in bytes." )
	ValueProperty PROP_INITIAL_SIZE = new ValueProperty( TYPE, "InitialSize" );

	/**
	 * With no stored number this reads the default 1, which pairs with the unit default MB.
	 * NumericRange puts anything under 1, such as 0, outside the allowed range.
	 */
	Value<Integer> getInitialSize();

	/**
	 * Takes raw text, which Sapphire parses as an Integer on read; the Integer overload sets the
	 * same property from a typed value.
	 */
	void setInitialSize( String value );

	void setInitialSize( Integer value );

	// *** InitialSizeUnit ***

	@Type( base = SizeUnit.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "initial-size", "false" } )
	@DefaultValue( text = "MB" )
	@Service( impl = NumberUnitEnabler.class, params = { @Service.Param( name = "property", value = "InitialSize" ) } )
	ValueProperty PROP_INITIAL_SIZE_UNIT = new ValueProperty( TYPE, "InitialSizeUnit" );

	/**
	 * Tied to InitialSize through the property parameter given to NumberUnitEnabler; reads MB when
	 * no unit is stored.
	 */
	Value<SizeUnit> getInitialSizeUnit();

	void setInitialSizeUnit( String value );

	void setInitialSizeUnit( SizeUnit value );

	// *** InitialSizeParam ***

	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "initial-size", "true", "true" } )
	ValueProperty PROP_INITIAL_SIZE_PARAM = new ValueProperty( TYPE, "InitialSizeParam" );

	Value<String> getInitialSizeParam();

	void setInitialSizeParam( String value );

	// *** MaximumSize ***

	@Type( base = Integer.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "maximum-size", "true" } )
	@Label( standard = "maximum size" )
	@DefaultValue( text = "1024" )
	@NumericRange( min = "1" )
	@Documentation( content = "Specifies the maximum buffer size in bytes." )
	ValueProperty PROP_MAXIMUM_SIZE = new ValueProperty( TYPE, "MaximumSize" );

	/**
	 * Defaults to 1024 with unit MB, so an untouched element reads as 1024 MB against an initial
	 * size of 1 MB; the minimum is 1.
	 */
	Value<Integer> getMaximumSize();

	void setMaximumSize( String value );

	void setMaximumSize( Integer value );

	// *** MaximumSizeUnit ***

	@Type( base = SizeUnit.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "maximum-size", "false" } )
	@DefaultValue( text = "MB" )
	@Service( impl = NumberUnitEnabler.class, params = { @Service.Param( name = "property", value = "MaximumSize" ) } )
	ValueProperty PROP_MAXIMUM_SIZE_UNIT = new ValueProperty( TYPE, "MaximumSizeUnit" );

	/**
	 * Linked to MaximumSize the same way the initial unit is linked to InitialSize.
	 */
	Value<SizeUnit> getMaximumSizeUnit();

	void setMaximumSizeUnit( String value );

	void setMaximumSizeUnit( SizeUnit value );

	// *** MaximumSizeParam ***

	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "maximum-size", "true", "true" } )
	ValueProperty PROP_MAXIMUM_SIZE_PARAM = new ValueProperty( TYPE, "MaximumSizeParam" );

	Value<String> getMaximumSizeParam();

	void setMaximumSizeParam( String value );
}
