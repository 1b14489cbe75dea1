/*
 * Enumerates the memcached authentication choices, with @EnumSerialization fixing the lowercase
 * text written to and read from the descriptor.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label(standard = "authentication mechanism")
public enum MemcachedAuthMethod {
	@Label(standard = "plain")
	@EnumSerialization(primary = "plain")
	PLAIN,
    @Label(standard = "none")
	@EnumSerialization(primary = "none")
	NONE
}
