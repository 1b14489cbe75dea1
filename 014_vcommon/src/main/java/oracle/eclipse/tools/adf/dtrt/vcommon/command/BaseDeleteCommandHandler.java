/*
 * Delete handler that checks the context, object and parent, then asks the subclass to delete.
 * During execute it records the object's index among a structured parent's children and the
 * parent's URI; undo uses these to re-add the object through the subclass's add. The parent is the
 * object's own parent, or the one found through the stored URI when the object has none. Subclass
 * checks, delete and add return false for object types they do not handle, and this becomes a
 * failure.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Base delete command handler used as the base for all context delete command
 * operations.
 */
public abstract class BaseDeleteCommandHandler extends BaseContextCommandHandler<DeleteObjectCommandImpl> {

    /**
     * Starts at -1 and stays there until execute records an index or a subclass sets one;
     * assertUndo refuses undo while it is negative. Deleting the third child of a structured
     * parent stores 2.
     */
    private int deletedObjectIndex = -1;
    /**
     * Updated after each successful execute and undo, so later steps can find the parent even when
     * the object no longer reports one.
     */
    private URI parentURI;

    @Override
    public void dispose() {
        parentURI = null;

        super.dispose();
    }

    /**
     * Uses the object's parent, or else the stored URI looked up in the context, failing if that
     * lookup finds nothing. A parent found either way must be neither deleted nor disposed.
     * Returns null when neither source gives a parent.
     */
    private IObject assertParent(DeleteObjectCommandImpl command) {
        IObject object = command.getObject();
        IObject parent = object.getParent();

        if (parent == null && this.parentURI != null) {
            parent = command.getCommandStack().find(this.parentURI);

            DTRTUtil.assertTrue(parent != null, NLS.bind(Messages.invalidParentObjectForDeletion, this.parentURI));
        }

        if (parent != null) {
            DTRTUtil.assertTrue(!parent.isDeleted(), NLS.bind(Messages.invalidParentObjectForDeletion, parent));
            DTRTUtil.assertTrue(!parent.isDisposed(), NLS.bind(Messages.invalidParentObjectForDeletion, parent));
        }
        return parent;
    }

    @Override
    public final void assertExecution(MultiStatus multiStatus, DeleteObjectCommandImpl command) throws Exception {
        IOEPEExecutableContext context = command.getCommandStack();
        
        DTRTUtil.assertTrue(!context.isDisposed(), 
                            Messages.contextCannotBeDisposed);

        IObject object = command.getObject();
        
        DTRTUtil.assertTrue(
            object != null && !object.isDeleted() && !object.isDisposed(),
            Messages.objectNotSetDeletedOrDisposed);

        IObject parent = assertParent(command);

        // A false result from the subclass means the object type is not supported for deletion.
        if (!assertExecution(multiStatus, command, parent)) {
            DTRTUtil.fail(Messages.unknownObjectTypeForDeletion);
        }
    }

    protected abstract boolean assertExecution(MultiStatus multiStatus, DeleteObjectCommandImpl command, IObject parent) throws Exception;

    /**
     * Helper for subclasses: the child needs a live parent, and a structured parent must list the
     * child among its children.
     */
    protected final void assertChildDeletion(MultiStatus multiStatus, DeleteObjectCommandImpl command, IObject child) {
        IObject parent = child.getParent();

        DTRTUtil.assertTrue(parent != null && !parent.isDeleted() && !parent.isDisposed(),
                            Messages.invalidParentObjectForDeletion);

        if (parent instanceof IStructuredTypeObject) {
            DTRTUtil.assertTrue(
                ((IStructuredTypeObject)parent).getChildren().indexOf(child) >= 0, NLS.bind(Messages.objectNotAvailableForDeletion, child));
        }
    }

    @Override
    public final void execute(DeleteObjectCommandImpl command, IProgressMonitor monitor) throws Exception {
        IObject object = command.getObject();
        IObject parent = object.getParent();

        if (parent == null) {
            if (this.parentURI != null) {
                parent = command.getCommandStack().find(this.parentURI);
            }
        }
        else if (this.parentURI != null) {
            // When the object still reports a parent that is deleted or disposed, the stored URI
            // is used to find the current parent instance.
            if (parent.isDeleted() || parent.isDisposed()) {
                parent = command.getCommandStack().find(this.parentURI);
            }
        }

        if (parent instanceof IStructuredTypeObject) {
            // The index is taken before delete runs, while the object is still in the children
            // list; for parents that are not structured, the previous value is kept.
            this.deletedObjectIndex = ((IStructuredTypeObject) parent).getChildren().indexOf(object);
            assert this.deletedObjectIndex >= 0 : object;
        }

        // A false result from delete is turned into a failure that names the object.
        if (!delete(command, parent, monitor)) {
            DTRTUtil.fail(NLS.bind(Messages.unableToDeleteObject, object));
        }

        // Records the parent for undo, since the deleted object may no longer report it.
        if (parent != null) {
            this.parentURI = parent.getURI();
        }
    }

    protected final void setDeletedObjectIndex(int deletedObjectIndex) {
        this.deletedObjectIndex = deletedObjectIndex;
    }

    protected final int getDeletedObjectIndex() {
        return this.deletedObjectIndex;
    }

    protected abstract boolean delete(DeleteObjectCommandImpl command, IObject parent, IProgressMonitor monitor) throws Exception;

    @Override
    public final void assertUndo(MultiStatus multiStatus, DeleteObjectCommandImpl command) throws Exception {
        // Needs a recorded index; executing on a parent that is not structured leaves it at -1
        // unless a subclass called setDeletedObjectIndex.
        DTRTUtil.assertTrue(this.deletedObjectIndex >= 0, Messages.invalidUndoDeletionLocation);

        IObject parent = assertParent(command);

        if (!assertUndo(multiStatus, command, parent)) {
            DTRTUtil.fail(Messages.unknownObjectTypeForDeletion);
        }
    }

    /**
     * Default accepts every type; subclasses return false to refuse types they cannot restore.
     */
    protected boolean assertUndo(MultiStatus multiStatus, DeleteObjectCommandImpl command, IObject parent) throws Exception {
        return true;
    }

    @Override
    public final void undo(DeleteObjectCommandImpl command, IProgressMonitor monitor) throws Exception {
        IObject parent = assertParent(command);

        // The subclass re-adds the object, typically using getDeletedObjectIndex; false means the
        // type is not handled.
        if (!add(command, parent, monitor)) {
            DTRTUtil.fail(Messages.unknownObjectType);
        }
        
        if (parent != null) {
            this.parentURI = parent.getURI();
        }
    }

    protected abstract boolean add(DeleteObjectCommandImpl command, IObject parent, IProgressMonitor monitor);

}
