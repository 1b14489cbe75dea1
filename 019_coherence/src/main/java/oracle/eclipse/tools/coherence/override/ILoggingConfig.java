/*
 * Models the logging-config element: where log output goes, the file name or logger name that the
 * chosen destination needs, the severity level, the message format and the character limit.
 * Destination is the controlling property, because the file name and logger name are enabled only
 * for particular destination values. Changing Destination therefore switches which of them can be
 * edited. The destination, severity, format and limit fall back to defaults from the override
 * provider, keyed by a path under logging-config.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.LoggingDestinationCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.EnabledByEnumProperty;
import org.eclipse.sapphire.modeling.annotations.EnabledWhen;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NamedValues;
import org.eclipse.sapphire.modeling.annotations.NamedValues.NamedValue;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;

@GenerateXmlBinding (elementPath = "logging-config")
public interface ILoggingConfig extends IModelElementForXml
{
	ModelElementType TYPE = new ModelElementType( ILoggingConfig.class );
	// Uses its own destination binding rather than the shared override binding. The file name
	// property below is bound with the same "destination" parameter, so both properties work from
	// the same element name.
	@Type( base = LoggingDestination.class )
	@Label( standard = "destination" )
	@ValuePropertyCustomBinding( impl = LoggingDestinationCustomBinding.class, params = "destination" )	
	@DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = "logging-config/destination" )
	ValueProperty PROP_DESTINATION = new ValueProperty( TYPE, "Destination" );
	Value<LoggingDestination> getDestination();
	void setDestination( String value );
	void setDestination( LoggingDestination value );
	// Enabled only while Destination holds the filename value, and it then requires a non-null
	// value.
	@Label( standard = "file ")
	@ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = "destination" )
	@EnabledByEnumProperty (property = "Destination", values = "filename")
	@NonNullValue
	ValueProperty PROP_DESTINATION_FILE_NAME = new ValueProperty( TYPE, "DestinationFileName" );
	Value<String> getDestinationFileName();
	void setDestinationFileName( String value );
	// Enabled for the jdk and log4j destinations only. When unset it reads as "Coherence".
	@Label( standard = "logger name" )
	@ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = "logger-name" )
	@EnabledWhen ("Destination == jdk || Destination == log4j")
	@DefaultValue("Coherence")
	ValueProperty PROP_LOGGER_NAME = new ValueProperty( TYPE, "LoggerName" );
	Value<String> getLoggerName();
	void setLoggerName( String value );
	// Accepted integers run from -1 to 9 inclusive. For example, 0 and 9 pass the range check,
	// while -2 and 10 fail it.
	@Type ( base = Integer.class )
	@Label( standard = "level" )
	@ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = "severity-level" )
	@DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = "logging-config/severity-level" )
	@NumericRange(min = "-1", max =  "9")
	ValueProperty PROP_SEVERITY_LEVEL = new ValueProperty( TYPE, "SeverityLevel" );
	Value<Integer> getSeverityLevel();
	void setSeverityLevel( String value );
	void setSeverityLevel( Integer value );
	@Label( standard = "message format" )
	@ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = "message-format" )
	@DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = "logging-config/message-format" )
	ValueProperty PROP_MESSAGE_FORMAT = new ValueProperty( TYPE, "MessageFormat" );
	Value<String> getMessageFormat();
	void setMessageFormat( String value );
	// 0 is shown as the named choice "no limit", and any other value counts as a character limit.
	// When the user picks an arbitrary value, 1048576 (1024 × 1024) is offered first. Negative
	// numbers fail the range minimum of 0.
	@Type ( base = Integer.class )
	@NamedValues( arbitraryValueLabel = "character limit", defaultArbitraryValue = "1048576", namedValues = @NamedValue(value = "0", label = "no limit" ) )
	@Label( standard = "character limit" )
	@ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = "character-limit" )
	@DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = "logging-config/character-limit" )
	@NumericRange(min = "0")
	ValueProperty PROP_CHARACTER_LIMIT = new ValueProperty( TYPE, "CharacterLimit" );
	Value<Integer> getCharacterLimit();
	void setCharacterLimit( String value );
	void setCharacterLimit( Integer value );
}
