/*
 * Enumerates the three data control context kinds. Each constant's label and serialized XML text
 * are the same lowercase word, so reading and writing use that exact spelling.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Data control context type
 *
 */
public enum DataControlContextType
{
    @Label( standard = "shared" )
    @EnumSerialization( primary = "shared" )
    SHARED,

    @Label( standard = "isolated" )
    @EnumSerialization( primary = "isolated" )
    ISOLATED,

    @Label( standard = "expression" )
    @EnumSerialization( primary = "expression" )
    EXPRESSION

}
