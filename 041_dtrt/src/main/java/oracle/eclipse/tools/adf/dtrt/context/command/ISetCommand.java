/*
 * Redeclares the inherited setters with ISetCommand as the return type, so a chain ending in
 * setValue stays typed without casts.
 */
package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * Sets the value of a property of an object.
 */
public interface ISetCommand extends IObjectPropertyCommand {

	@Override
	ISetCommand setObject(IObject object) throws IllegalStateException;

	@Override
	ISetCommand setProperty(IDescribable property) throws IllegalStateException;

	@Override
	ISetCommand setPosition(int position) throws IllegalStateException;

	@Override
	ISetCommand setElement(Object element) throws IllegalStateException;

	/**
	 * The new value is kept apart from the element, which names an entry of a many-valued
	 * property.
	 */
	ISetCommand setValue(Object value) throws IllegalStateException;

	Object getValue();
}
