/*
 * Lists the edition names, each written with a short primary code such as "EE" and paired with an
 * alternative long spelling such as "enterprise".
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "edition name" )
public enum EditionName
{

    /**
     * The primary form is the one written out; the alternative is a second spelling that Sapphire
     * maps to the same constant.
     */
    @Label( standard = "grid edition" )
    @EnumSerialization( primary = "GE", alternative = "grid" )
    GE,

    /**
     * Enterprise Edition.
     */
    @Label( standard = "enterprise edition" )
    @EnumSerialization( primary = "EE", alternative = "enterprise" )
    EE,

    @Label( standard = "standard edition" )
    @EnumSerialization( primary = "SE", alternative = "standard" )
    SE,

    @Label( standard = "real time  client" )
    @EnumSerialization( primary = "RTC", alternative = "realtime" )
    RTC,
    
    /**
     * Data client.
     */
    @Label( standard = "data client" )
    @EnumSerialization( primary = "DC", alternative = "client" )
    DC
}
