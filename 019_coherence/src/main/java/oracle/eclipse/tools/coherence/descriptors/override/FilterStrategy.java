/*
 * Lists filter strategies, each serialized in lowercase; HUFFMAN_ONLY is written "huffman-only",
 * with a hyphen instead of the constant's underscore.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "strategy" )
public enum FilterStrategy
{

    @Label( standard = "gzip" )
    @EnumSerialization( primary = "gzip" )
    GZIP,

    @Label( standard = "huffman-only" )
    @EnumSerialization( primary = "huffman-only" )
    HUFFMAN_ONLY,

    @Label( standard = "filtered" )
    @EnumSerialization( primary = "filtered" )
    FILTERED,

    /**
     * This DEFAULT is a separate constant from FilterLevel.DEFAULT, although both serialize as
     * "default".
     */
    @Label( standard = "default" )
    @EnumSerialization( primary = "default" )
    DEFAULT

}
