/*
 * Pairs the object to delete with a parent that the caller sets, whereas in IDeleteObjectCommand
 * the parent can only be read.
 */
package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

/**
 * Deletes an object from its parent.
 */
public interface IDeleteCommand extends IContextCommand {

	IDeleteCommand setObject(IObject object);

	IObject getObject();

	IDeleteCommand setParent(IObject parent);

	IObject getParent();
}
