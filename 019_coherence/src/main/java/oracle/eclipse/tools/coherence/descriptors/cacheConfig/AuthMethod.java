/*
 * Authentication methods, each shown and stored in XML as the lowercase text in its annotations.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label(standard="auth method")
public enum AuthMethod 
{
	@Label(standard="basic")
    @EnumSerialization(primary="basic")
    BASIC,
     
    @Label(standard="cert")
    @EnumSerialization(primary="cert")
    CERT,

    /**
     * Stored as "cert+basic" with a plus sign, not the underscore in the constant's name.
     */
    @Label(standard="cert+basic")
    @EnumSerialization(primary="cert+basic")
    CERT_BASIC,
    
    @Label(standard="none")
    @EnumSerialization(primary="none")
    NONE
}
