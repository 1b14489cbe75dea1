package oracle.eclipse.tools.coherence.descriptors.launchConfig;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Whether a member stores data of the distributed cache service; serialized as the boolean text of
 * the local-storage parameter.
 */
@Label( standard = "local storage" )
public enum LocalStorage
{
    @Label( standard = "enabled" )
    @EnumSerialization( primary = "true" )
    ENABLED,

    @Label( standard = "disabled" )
    @EnumSerialization( primary = "false" )
    DISABLED;
}
