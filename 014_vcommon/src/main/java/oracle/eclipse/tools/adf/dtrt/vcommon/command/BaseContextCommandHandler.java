/*
 * Default handler: dispose does nothing, no label is supplied, and undo and redo checks accept
 * everything. undo and redo throw UnsupportedOperationException, so a subclass supporting them
 * must override both.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

public abstract class BaseContextCommandHandler<T extends ContextCommandImpl> implements IContextCommandHandler<T> {
    @Override
    public void dispose() {
    }

    @Override
    public String getCommandLabel(T command) {
        // Null means the handler adds no label of its own.
        return null;
    }

    @Override
    public void assertUndo(MultiStatus multiStatus, T command) throws Exception {
        // default is no validation
    }

    @Override
    public void undo(T command, IProgressMonitor monitor) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public void assertRedo(MultiStatus multiStatus, T command) throws Exception {
        // default is no validation
    }

    @Override
    public void redo(T command, IProgressMonitor monitor) throws Exception {
        throw new UnsupportedOperationException();
    }
}
