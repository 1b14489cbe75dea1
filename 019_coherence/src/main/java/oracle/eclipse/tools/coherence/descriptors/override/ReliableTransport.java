/*
 * Reliable transport kinds, each declaring only its lowercase descriptor token and no display
 * label.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label(standard="reliable transport")
public enum ReliableTransport
{
	@EnumSerialization(primary="datagram")
	DATAGRAM,
	
	@EnumSerialization(primary="tmb")
	TMB,

	@EnumSerialization(primary="tmbs")
	TMBS,
	
	@EnumSerialization(primary="sdmb")
	SDMB,

	@EnumSerialization(primary="sdmbs")
	SDMBS,
	
	@EnumSerialization(primary="imb")
	IMB,
	
	/**
	 * Persisted as lwmb, so descriptor text must be matched against that token and not the
	 * constant name.
	 */
	@EnumSerialization(primary="lwmb")
	IWMB
}
