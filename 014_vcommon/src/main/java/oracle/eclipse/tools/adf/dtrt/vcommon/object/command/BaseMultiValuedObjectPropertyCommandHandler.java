/*
 * Checks commands that change one slot of a multi-valued object property, then hands them to a
 * subclass along with the property's multi-value handler. The final assertExecution runs four
 * checks in a fixed order: the property is an IObjectProperty, it is not read-only for the
 * command's stack and object, it is multi-valued, and it has a non-null multi-value handler. It
 * then calls the three-argument overload. execute, undo and redo each cast the property and fetch
 * the handler again on every call before forwarding to their abstract overloads.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.command;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ObjectPropertyCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IMultiValueHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public abstract class BaseMultiValuedObjectPropertyCommandHandler<T extends ObjectPropertyCommandImpl<T>> extends BaseContextCommandHandler<T> {

  @Override
  public final void assertExecution(MultiStatus reason, T command) throws Exception {
    IDescribable property = command.getProperty();
    DTRTUtil.assertTrue(property instanceof IObjectProperty,
      NLS.bind(Messages.invalidProperty, DTRTUtil.getLabel(property)));
    // The cast here depends on the instanceof check above, so that check must stay first.
    IObjectProperty objectProperty = (IObjectProperty)property;
    DTRTUtil.assertTrue(!objectProperty.isReadOnly(command.getCommandStack(), command.getObject()),
      NLS.bind(Messages.readOnlyProperty, DTRTUtil.getLabel(property)));
    DTRTUtil.assertTrue(objectProperty.isMultiValued(),
      NLS.bind(Messages.notMultiValuedProperty, DTRTUtil.getLabel(property)));
    IMultiValueHandler multiValueHandler = objectProperty.getMultiValueHandler();
    DTRTUtil.assertTrue(multiValueHandler != null,
      NLS.bind(Messages.propertyCannotBeModified, DTRTUtil.getLabel(property))
    );
    // Reached only after all four property checks, so subclass validation receives the handler
    // that was just tested for null.
    assertExecution(reason, command, multiValueHandler);
  }

  protected abstract void assertExecution(MultiStatus reason, T command, IMultiValueHandler multiValueHandler) throws Exception;

  @Override
  public final void execute(T command, IProgressMonitor monitor) throws Exception {
    // There is no instanceof check here, so the cast relies on assertExecution having accepted
    // this command's property. The handler is looked up again rather than cached.
    IObjectProperty objectProperty = (IObjectProperty)command.getProperty();
    IMultiValueHandler multiValueHandler = objectProperty.getMultiValueHandler();
    execute(command, multiValueHandler, monitor);
  }

  protected abstract void execute(T command, IMultiValueHandler multiValueHandler, IProgressMonitor monitor) throws Exception;

  @Override
  public final void undo(T command, IProgressMonitor monitor) throws Exception {
    IObjectProperty objectProperty = (IObjectProperty)command.getProperty();
    IMultiValueHandler multiValueHandler = objectProperty.getMultiValueHandler();
    undo(command, multiValueHandler, monitor);
  }

  protected abstract void undo(T command, IMultiValueHandler multiValueHandler, IProgressMonitor monitor) throws Exception;

  @Override
  public final void redo(T command, IProgressMonitor monitor) throws Exception {
    IObjectProperty objectProperty = (IObjectProperty)command.getProperty();
    IMultiValueHandler multiValueHandler = objectProperty.getMultiValueHandler();
    redo(command, multiValueHandler, monitor);
  }

  protected abstract void redo(T command, IMultiValueHandler multiValueHandler, IProgressMonitor monitor) throws Exception;

}
