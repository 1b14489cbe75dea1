package oracle.eclipse.tools.weblogic.scripting;

import oracle.eclipse.tools.weblogic.scripting.internal.operation.ICreateWLSTFileOp;

/**
 * @category L1
 * @description factory class to create WLST operations for external call
 * 
 */
public class WLSTOperationFactory
{
    /**
     * Each call builds a fresh operation backed by its own in-memory XML store, so callers never
     * share state between operations.
     */
    public static ICreateWLSTFileOp newCreateWLSTFileOp()
    {
        return ICreateWLSTFileOp.TYPE.instantiate();
    }
}
