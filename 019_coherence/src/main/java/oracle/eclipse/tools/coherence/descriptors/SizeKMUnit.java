/*
 * Lists the units offered for a size value: KB, MB or B. Each constant is written as its own name
 * and read without regard to case, so text such as kb or Mb parses to KB or MB.
 */
package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label (standard = "unit")
public enum SizeKMUnit 
{
    @Label (standard = "KB")
    @EnumSerialization( primary = "KB", caseSensitive = false )
    KB,
                
    @Label (standard = "MB")
    @EnumSerialization( primary = "MB", caseSensitive = false )
    MB,
                
    @Label (standard = "B")
    @EnumSerialization( primary = "B", caseSensitive = false )
    B
}
