/*
 * Works like the create command, but its type is an ITypedDescribable rather than a plain
 * IDescribable.
 */
package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;

/**
 * Creates an object of a creatable type under a parent.
 */
public interface ICreateObjectCommand extends IContextCommand {

	ICreateObjectCommand setType(ITypedDescribable type);

	ITypedDescribable getType();

	ICreateObjectCommand setParent(IObject parent);

	IObject getParent();

	/**
	 * Of the setters in this interface, only this one declares IllegalStateException.
	 */
	ICreateObjectCommand setObjectId(String id) throws IllegalStateException;

	/**
	 * clone is not narrowed here, so it still returns an IContextCommand.
	 */
	String getObjectId();
}
