package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * The serialized forms are the lowercase hyphenated strings, not the constant names; reading and
 * writing go through the primary value.
 */
@Label( standard = "backup storage type" )
public enum BackupStorageType {
    // the values as required by Coherence
    
    /** storing data on Heap */
    @Label( standard = "on heap" )  
    @EnumSerialization( primary = "on-heap" ) ON_HEAP,
    
    /** storing data off Heap */
    @Label( standard = "off heap" )
    @EnumSerialization( primary = "off-heap" ) OFF_HEAP, 
    
    /** storing data in file mapping */
    @Label( standard = "file mapped" )
    @EnumSerialization( primary = "file-mapped" ) FILE_MAPPED,
    
    /** custom storage implementation */
    @Label( standard = "custom" )
    @EnumSerialization( primary = "custom" ) CUSTOM,
    
    /**
     * Selects a storage scheme defined elsewhere rather than one of the built-in storage kinds.
     */
    @Label( standard = "scheme" )  
    @EnumSerialization( primary = "scheme" ) SCHEME;
    
}
