/*
 * Lists the four refresh policies a launch can choose for the management MBeans. Each constant's
 * label and stored text match, so the choice shown is the exact text written.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Refresh policy of the management MBeans; the primary serialization strings are the values of
 * management-config/refresh-policy.
 */
@Label( standard = "refresh option" )
public enum RefreshOption
{
    /**
     * Keep the label equal to the serialization when adding a constant, so the two stay in step.
     */
    @Label( standard = "refresh-expired" )
    @EnumSerialization( primary = "refresh-expired" )
    REFRESH_EXPIRED,

    @Label( standard = "refresh-ahead" )
    @EnumSerialization( primary = "refresh-ahead" )
    REFRESH_AHEAD,

    @Label( standard = "refresh-behind" )
    @EnumSerialization( primary = "refresh-behind" )
    REFRESH_BEHIND,

    @Label( standard = "refresh-onquery" )
    @EnumSerialization( primary = "refresh-onquery" )
    REFRESH_ONQUERY;
}
