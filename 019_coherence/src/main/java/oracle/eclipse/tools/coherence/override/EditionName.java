/*
 * Coherence editions, each with a display label, an upper-case abbreviation as its primary
 * serialized form, and a lower-case word also accepted when read.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "edition name" )
public enum EditionName
{
    @Label( standard = "grid edition" )
    @EnumSerialization( primary = "GE", alternative = "grid" ) GE,
    
    @Label( standard = "enterprise edition" )
    @EnumSerialization( primary = "EE", alternative = "enterprise" ) EE,
    
    @Label( standard = "standard edition" )
    @EnumSerialization( primary = "SE", alternative = "standard" ) SE,
    
    @Label( standard = "real time  client" )
    @EnumSerialization( primary = "RTC", alternative = "realtime" ) RTC,
    
    /**
     * For example, "DC" or "client" both read as DC.
     */
    @Label( standard = "data client" )
    @EnumSerialization( primary = "DC", alternative = "client" ) DC;
    
}
