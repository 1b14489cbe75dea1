/*
 * Logging destinations, each shown by its label and written to XML as its EnumSerialization
 * primary string.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "destination" )
public enum LoggingDestination
{
	@Label( standard = "standard output" ) @EnumSerialization( primary = "stdout" ) STDOUT,
	@Label( standard = "standard error" ) @EnumSerialization( primary = "stderr" ) STDERR,
	@Label( standard = "JDK" ) @EnumSerialization( primary = "jdk" ) JDK,
	@Label( standard = "Log4J" ) @EnumSerialization( primary = "log4j" ) LOG4J,
	/**
	 * Serialized as "filename" rather than the constant name, so the XML text "filename" maps to
	 * FILE_NAME.
	 */
	@Label( standard = "file" ) @EnumSerialization( primary = "filename" ) FILE_NAME;		
}
