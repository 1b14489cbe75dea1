/*
 * Defines the five values of a refresh option. Each constant's label and its serialized text are
 * the same string, so REMOTE_ONLY is shown, written and parsed as remote-only.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "refresh option" )
public enum ManagementOption
{
    @Label( standard = "all" )
    @EnumSerialization( primary = "all" )
    ALL,
    
    @Label( standard = "none" )
    @EnumSerialization( primary = "none" )
    NONE,
    
    @Label( standard = "dynamic" )
    @EnumSerialization( primary = "dynamic" )
    DYNAMIC,
    
    /**
     * The hyphenated primary form, not the constant name, is the text stored for this value.
     */
    @Label( standard = "remote-only" )
    @EnumSerialization( primary = "remote-only" )
    REMOTE_ONLY,
    
    @Label( standard = "local-only" )
    @EnumSerialization( primary = "local-only" )
    LOCAL_ONLY;
}
