/*
 * Enumerates the start, stop and pause actions; each constant is read from and written to XML as
 * its lowercase name, for example PAUSE as pause.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "initial action" )
public enum InitialAction
{
    @Label( standard = "start" )
    @EnumSerialization( primary = "start" )
    START,
    
    @Label( standard = "stop" )
    @EnumSerialization( primary = "stop" )
    STOP,
    
    @Label( standard = "pause" )
    @EnumSerialization( primary = "pause" )
    PAUSE;
}
