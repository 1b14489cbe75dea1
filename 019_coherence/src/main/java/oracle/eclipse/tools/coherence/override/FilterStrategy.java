/*
 * Filter strategies whose display labels and serialized text are identical, for example
 * "huffman-only" for HUFFMAN_ONLY.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "strategy" )
public enum FilterStrategy {
    
    @Label( standard = "gzip" )
    @EnumSerialization( primary = "gzip" ) GZIP,
    
    @Label( standard = "huffman-only" )
    @EnumSerialization( primary = "huffman-only" ) HUFFMAN_ONLY,
    
    @Label( standard = "filtered" )
    @EnumSerialization( primary = "filtered" ) FILTERED,
    
    @Label( standard = "default" )
    @EnumSerialization( primary = "default" ) DEFAULT;
    
}
