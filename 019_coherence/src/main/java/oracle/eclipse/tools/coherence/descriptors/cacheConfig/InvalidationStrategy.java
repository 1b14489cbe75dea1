/*
 * Enumerates the four invalidation strategy choices, each stored in the descriptor as its
 * lowercase name through Sapphire enum serialization, under one shared label.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label(standard = "invalidation strategy")
public enum InvalidationStrategy {
    @EnumSerialization(primary="auto")
    AUTO,
    @EnumSerialization(primary="present")
    PRESENT,
    @EnumSerialization(primary="all")
    ALL,
    @EnumSerialization(primary="none")
    NONE
}
