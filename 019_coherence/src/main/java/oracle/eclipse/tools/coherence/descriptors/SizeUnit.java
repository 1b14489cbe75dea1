/*
 * Lists the units for a size value from bytes up to terabytes, in increasing order. Each constant
 * is serialized as its own name and parsed without regard to case, so text such as gb reads as GB
 * and tb reads as TB.
 */
package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label (standard = "unit")
public enum SizeUnit 
{
    @Label (standard = "B")
    @EnumSerialization( primary = "B", caseSensitive = false )
    B,

    @Label (standard = "KB")
    @EnumSerialization( primary = "KB", caseSensitive = false )
    KB,
                
    @Label (standard = "MB")
    @EnumSerialization( primary = "MB", caseSensitive = false )
    MB,
                
    @Label (standard = "GB")
    @EnumSerialization( primary = "GB", caseSensitive = false )
    GB,

    @Label (standard = "TB")
    @EnumSerialization( primary = "TB", caseSensitive = false )
    TB,
}
