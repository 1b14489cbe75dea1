/*
 * Logging destinations selectable in the override descriptor; each constant pairs a display label
 * with its serialized token.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label(standard="destination")
public enum LoggingDestination
{
	@Label(standard="standard output")
	@EnumSerialization(primary="stdout")
	STDOUT,

	@Label(standard="standard error")
	@EnumSerialization(primary="stderr")
	STDERR,
	
	@Label(standard="JDK")
	@EnumSerialization(primary="jdk")
	JDK,
	
	@Label(standard="log4j")
	@EnumSerialization(primary="log4j")
	LOG4J,
	
	@Label(standard="slf4j")
	@EnumSerialization(primary="slf4j")
	SLF4J,
	
	/**
	 * Serialized as filename rather than the constant's name, so the descriptor text and the Java
	 * name differ here.
	 */
	@Label(standard="file")
	@EnumSerialization(primary="filename")
	FILE_NAME	
}
