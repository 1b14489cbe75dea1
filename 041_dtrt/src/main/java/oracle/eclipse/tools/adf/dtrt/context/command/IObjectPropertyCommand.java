package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * A command changing a property of an object; for a many-valued property, the element and its
 * position in the values.
 */
public interface IObjectPropertyCommand extends ICommand {

	@Override
	IOEPEExecutableContext getCommandStack();

	@Override
	java.util.List<? extends IObject> getAffectedObjects();

	IObjectPropertyCommand setObject(IObject object) throws IllegalStateException;

	IObject getObject();

	IObjectPropertyCommand setProperty(IDescribable property) throws IllegalStateException;

	IDescribable getProperty();

	IObjectPropertyCommand setPosition(int position) throws IllegalStateException;

	int getPosition();

	IObjectPropertyCommand setElement(Object element) throws IllegalStateException;

	Object getElement();
}
