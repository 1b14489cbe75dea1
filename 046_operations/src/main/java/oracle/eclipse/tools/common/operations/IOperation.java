package oracle.eclipse.tools.common.operations;

import org.eclipse.core.commands.operations.IUndoableOperation;

/**
 * A step of a project change (copy, delete, configure, ...) run through
 * {@link #execute(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)}.
 */
public interface IOperation extends IUndoableOperation
{
}
