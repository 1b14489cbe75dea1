package oracle.eclipse.tools.weblogic.scripting;

import oracle.eclipse.tools.weblogic.scripting.internal.operation.ICreateWLSTFileOp;
import oracle.eclipse.tools.weblogic.scripting.internal.operation.internal.CreateWLSTFileOp;

import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;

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
        return new CreateWLSTFileOp( new ModelStoreForXml( new byte[0] ) );
    }
}
