/*
 * Lists filter compression levels, each serialized as its lowercase name, so "speed" in XML maps
 * to SPEED.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "level" )
public enum FilterLevel
{
    @Label( standard = "default" )
    @EnumSerialization( primary = "default" )
    DEFAULT,

    @Label( standard = "compression" )
    @EnumSerialization( primary = "compression" )
    COMPRESSION,

    @Label( standard = "speed" )
    @EnumSerialization( primary = "speed" )
    SPEED,

    @Label( standard = "none" )
    @EnumSerialization( primary = "none" )
    NONE
}
