package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

/**
 * Deletes an object.
 */
public interface IDeleteObjectCommand extends IContextCommand {

	IDeleteObjectCommand setObject(IObject object);

	IObject getObject();

	/**
	 * @return the parent of the object, known once the object is set.
	 */
	IObject getParent();
}
