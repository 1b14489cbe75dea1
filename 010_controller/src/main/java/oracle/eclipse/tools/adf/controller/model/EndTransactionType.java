/*
 * Enumerates the transaction outcomes a task flow can apply when it ends.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Task flow end transaction types
 *
 */
public enum EndTransactionType
{

    @Label(standard="commit")
    @EnumSerialization(primary="commit")
    COMMIT, 
    
    @Label(standard="rollback")
    @EnumSerialization(primary="rollback")
    ROLLBACK,
    
    /**
     * NONE is written to XML as "none", so an explicit "no transaction action" is a stored value,
     * separate from leaving the property unset.
     */
    @Label(standard="none")
    @EnumSerialization(primary="none")
    NONE
}
