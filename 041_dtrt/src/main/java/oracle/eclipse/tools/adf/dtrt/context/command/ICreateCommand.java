/*
 * Declares a create command whose type, parent and id are given through setters that return
 * ICreateCommand, so the calls can be chained.
 */
package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * Creates an object of a type under a parent.
 */
public interface ICreateCommand extends IContextCommand {

	ICreateCommand setType(IDescribable type);

	IDescribable getType();

	ICreateCommand setParent(IObject parent);

	IObject getParent();

	/**
	 * Of the setters in this interface, only this one declares IllegalStateException.
	 */
	ICreateCommand setObjectId(String id) throws IllegalStateException;

	String getObjectId();

	/**
	 * The return type is narrowed so that a copy keeps these setters without a cast.
	 */
	@Override
	ICreateCommand clone();
}
