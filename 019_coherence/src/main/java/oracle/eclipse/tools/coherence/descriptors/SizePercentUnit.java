/*
 * Units for size settings that may also be a heap percentage. Each constant's label matches its
 * serialized text.
 */
package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Size unit from bytes to terabytes, or a percentage ("%") of the maximum heap; serialized names
 * ignore case.
 */
@Label( standard = "unit" )
public enum SizePercentUnit
{
    /**
     * No case flag is needed, since the percent sign has no letter case.
     */
    @Label( standard = "%" )
    @EnumSerialization( primary = "%" )
    PERCENT,

    /**
     * Reading accepts any case, such as kb for KB, while writing uses the upper-case primary form.
     */
    @Label( standard = "B" )
    @EnumSerialization( primary = "B", caseSensitive = false )
    B,

    @Label( standard = "KB" )
    @EnumSerialization( primary = "KB", caseSensitive = false )
    KB,

    @Label( standard = "MB" )
    @EnumSerialization( primary = "MB", caseSensitive = false )
    MB,

    @Label( standard = "GB" )
    @EnumSerialization( primary = "GB", caseSensitive = false )
    GB,

    @Label( standard = "TB" )
    @EnumSerialization( primary = "TB", caseSensitive = false )
    TB
}
