/*
 * Enumerates how a task flow is displayed.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 *  Display type for a task flow
 *
 */
public enum DisplayType
{
    /**
     * Serialized with a hyphen as "inline-popup", while the label uses a space.
     */
    @Label(standard="inline popup")
    @EnumSerialization( primary = "inline-popup" )
    INLINE_POPUP, 
    
    @Label(standard="external window")
    @EnumSerialization(primary="external-window")
    EXTERNAL_WINDOW
}
