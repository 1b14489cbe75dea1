package oracle.eclipse.tools.common.operations;

import java.util.List;

/**
 * Operations run one after the other as one.
 */
public interface ICompoundOperation extends IOperation
{
    void add( IOperation operation );

    List<IOperation> getOperationList();
}
