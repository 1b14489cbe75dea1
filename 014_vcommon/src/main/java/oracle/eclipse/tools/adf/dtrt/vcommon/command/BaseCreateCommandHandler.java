/*
 * Create handler that checks the context, parent and type, asks the subclass to create the object,
 * and records the parent and the created object by URI. Undo and redo find them again through
 * context.find rather than keeping references. Undo asks the subclass to delete by URI, then
 * disposes the result and marks it deleted. Redo repeats the same assertion and execution path,
 * now resolving the parent from the stored URI.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObject;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Base create command handler used as the base for all context command 
 * create operations. 
 */
public abstract class BaseCreateCommandHandler extends BaseContextCommandHandler<CreateObjectCommandImpl> {
    /**
     * Set by each successful execute; once set, the parent is looked up through this URI and not
     * through command.getParent().
     */
    private URI parentURI;
    /**
     * Set only on the first execute, when the command has no created object yet, so later redos
     * keep targeting the first URI.
     */
    private URI createdObjectURI;

    @Override
    public void dispose() {
        parentURI = null;
        createdObjectURI = null;

        super.dispose();
    }

    @Override
    public final void assertExecution(MultiStatus multiStatus, CreateObjectCommandImpl command) throws Exception {
        IOEPEExecutableContext context = command.getCommandStack();
        DTRTUtil.assertTrue(!context.isDisposed(), Messages.contextCannotBeDisposed);

        IObject parent;
        
        // After a first execution, the parent comes from the stored URI, and a URI the context
        // cannot find fails with unknownParent. Before that, command.getParent() is used and may
        // be null, in which case there is no parent to check.
        if (this.parentURI != null) {
            parent = context.find(this.parentURI);
            DTRTUtil.assertTrue(parent != null, Messages.unknownParent);
            DTRTUtil.assertTrue(!parent.isDisposed(), NLS.bind(Messages.parentCannotBeDisposed, parent));
            DTRTUtil.assertTrue(!parent.isDeleted(), NLS.bind(Messages.parentCannotBeDeleted, parent));
        }
        else {
            parent = command.getParent();
            if (parent != null) {
                DTRTUtil.assertTrue(!parent.isDisposed(), NLS.bind(Messages.parentCannotBeDisposed, parent));
                DTRTUtil.assertTrue(!parent.isDeleted(), NLS.bind(Messages.parentCannotBeDeleted, parent));
            }
        }

        IDescribable type = command.getType();
        DTRTUtil.assertTrue(type != null, Messages.typeCannotBeNull);

        // The resolved parent, possibly null, is passed to the subclass for type-specific checks.
        assertExecution(multiStatus, command, parent);
    }

    protected abstract void assertExecution(MultiStatus multiStatus, CreateObjectCommandImpl command, IObject parent);

    @Override
    public final void execute(CreateObjectCommandImpl command, IProgressMonitor monitor) throws Exception {
        // A local copy keeps the field unchanged when create throws or returns null; the field is
        // updated only after a successful create.
        URI parentURI = this.parentURI;

        if (parentURI == null && command.getParent() != null) {
            parentURI = command.getParent().getURI();
        }

        IObject createdObject = create(command, parentURI, monitor);

        DTRTUtil.assertTrue(
            createdObject != null, NLS.bind(Messages.unableToCreatObjectOfType, command.getType()));

        this.parentURI = parentURI;
        
        // The first execution initializes the command's created object and records its URI; a redo
        // passes the new instance to doSetCreatedObject.
        if (command.getCreatedObject() == null) {
            command.initializeCreatedObject(createdObject);
            createdObjectURI = createdObject.getURI();
        }
        else {
            command.doSetCreatedObject(createdObject);
        }
    }

    protected abstract IObject create(CreateObjectCommandImpl command, URI parentURI, IProgressMonitor monitor) throws Exception;

    @Override
    public final void assertUndo(MultiStatus multiStatus, CreateObjectCommandImpl command) throws Exception {
        DTRTUtil.assertTrue(createdObjectURI != null, Messages.createdObjectURIMustNotBeNull);
        // Undo requires the created object to still be findable in the context by its recorded
        // URI.
        DTRTUtil.assertTrue(command.getCommandStack().find(createdObjectURI) != null, Messages.unknownObject);
    }

    @Override
    public final void undo(CreateObjectCommandImpl command, IProgressMonitor monitor) throws Exception {
        // delete must return a non-null object, because it is disposed directly; a BaseObject is
        // also flagged deleted after disposal.
        IObject object = delete(command, createdObjectURI, monitor);
        object.dispose();
        
        if (object instanceof BaseObject) {
            ((BaseObject) object).setDeleted(true);
        }
    }

    protected abstract IObject delete(CreateObjectCommandImpl command, URI objectURI, IProgressMonitor monitor) throws Exception;

    @Override
    public final void assertRedo(MultiStatus multiStatus, CreateObjectCommandImpl command) throws Exception {
        assertExecution(multiStatus, command);
    }

    @Override
    public final void redo(CreateObjectCommandImpl command, IProgressMonitor monitor) throws Exception {
        // Redo runs the same creation again, passing the stored parent URI to create.
        execute(command, monitor);
    }
}
