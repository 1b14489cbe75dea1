/*
 * Filter levels whose display labels and serialized forms are the same lower-case word, so the XML
 * text matches the label.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "level" )
public enum FilterLevel
{
    
    @Label( standard = "default" )
    @EnumSerialization( primary = "default" ) DEFAULT,
    
    @Label( standard = "compression" )
    @EnumSerialization( primary = "compression" ) COMPRESSION,
    
    @Label( standard = "speed" )
    @EnumSerialization( primary = "speed" ) SPEED,
    
    @Label( standard = "none" )
    @EnumSerialization( primary = "none" ) NONE;
    
}
