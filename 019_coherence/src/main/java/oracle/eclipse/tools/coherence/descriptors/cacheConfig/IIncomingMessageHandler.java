/*
 * Models the incoming message handler of an initiator as one setting, the maximum message size,
 * split across three properties. A number, a size unit and a parameter text all bind to the same
 * max-message-size XML element through NumberWithUnitPropertyCustomBinding, and they differ only
 * in the params passed to it.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

public interface IIncomingMessageHandler extends Element {

	public static final ElementType TYPE = new ElementType( IIncomingMessageHandler.class );

	// *** MaxMessageSize ***
	@Type( base = BigDecimal.class )
	@Label( standard = "max message size" )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "max-message-size", "true" } )
	@DefaultValue( text = "0" )
	@NumericRange( min = "0" )
	@Documentation( content = "The value of the max-message-size element is used to limit the size of messages " +
	                          "being sent over Coherence*Extend connections.[pbr/]Default value of 0 means no limit." )
	@Since( "12.1.2" )
	ValueProperty PROP_MAX_MESSAGE_SIZE = new ValueProperty( TYPE, "MaxMessageSize" );
	/**
	 * Zero, the default, means no limit per the documentation. The NumericRange minimum makes a
	 * negative such as -1 fail validation, and BigDecimal allows fractional sizes like 1.5 paired
	 * with a unit.
	 */
	Value< BigDecimal > getMaxMessageSize();
	void setMaxMessageSize( String value );
	void setMaxMessageSize( BigDecimal value );
	
	// *** MaxMessageSizeUnit ***
	@Type( base = SizeUnit.class )
	@Since( "12.1.2" )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "max-message-size", "false" } )
	@Service( impl = NumberUnitEnabler.class, params = @Service.Param( name = "property", value = "MaxMessageSize" ) )
	ValueProperty PROP_MAX_MESSAGE_SIZE_UNIT = new ValueProperty( TYPE, "MaxMessageSizeUnit" );
	/**
	 * NumberUnitEnabler receives the property name MaxMessageSize as a string, so renaming the
	 * number property without updating that parameter would break the link between them.
	 */
	Value< SizeUnit > getMaxMessageSizeUnit();
	void setMaxMessageSizeUnit( String value );
	void setMaxMessageSizeUnit( SizeUnit value );
	
	// *** MaxMessageSizeParam ***
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "max-message-size", "true", "true" } )
	ValueProperty PROP_MAX_MESSAGE_SIZE_PARAM = new ValueProperty( TYPE, "MaxMessageSizeParam" );
	/**
	 * Typed as plain String because no Type annotation is given. The trailing third binding param
	 * is the only difference from the number property's params.
	 */
	Value< String > getMaxMessageSizeParam();
	void setMaxMessageSizeParam( String value );
	
}
