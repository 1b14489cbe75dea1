/*
 * Packet buffer choices (none, a packet count or a size), declaring only display labels.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.modeling.annotations.Label;

@Label(standard="packet buffer")
public enum PacketBufferChoice
{
	@Label(standard="none")	
	NONE,
	
	@Label(standard="maximum packets")
	MAXIMUM_PACKETS,
	
	@Label(standard="size")
	SIZE
}
