/*
 * Sets a property value on an object. If the property is multi-valued and has a handler,
 * validation and the update go through that handler. Otherwise they use the property's own
 * validateValue, getValue and setValue. The first setValue call records the prior value on the
 * command, so undo can restore it. The handler also remembers the URI of an IObject value from the
 * first execute. On a later execute, if that object is disposed or deleted, it uses the object the
 * command stack finds under that URI.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.command;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.SetCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public class ObjectPropertySetCommandHandler extends BaseContextCommandHandler<SetCommandImpl> {

  /**
   * Held on the handler instance, not on the command. It is set by the first execute that sees an
   * IObject value and never cleared.
   */
  private URI valueURI;

  @Override
  public final void assertExecution(MultiStatus reason, SetCommandImpl command) throws Exception {
    IDescribable property = command.getProperty();
    DTRTUtil.assertTrue(property instanceof IObjectProperty,
      NLS.bind(Messages.invalidProperty, DTRTUtil.getLabel(property)));
    IObjectProperty objectProperty = (IObjectProperty)property;
    IObject object = command.getObject();
    DTRTUtil.assertTrue(!objectProperty.isReadOnly(command.getCommandStack(), object),
      NLS.bind(Messages.readOnlyProperty, DTRTUtil.getLabel(property))
    );
    if (objectProperty.isMultiValued() && objectProperty.getMultiValueHandler() != null) {
      IStatus status = objectProperty.getMultiValueHandler().validateSet(
        command.getCommandStack(), object, command.getElement(), command.getPosition(), command.getValue()
      );
      DTRTUtil.assertOKStatus(reason, status);
    } else {
      // Subclass hook that runs only on the single-valued branch, before validateValue. It is
      // empty by default.
      assertExecution(command, object);
      DTRTUtil.assertOKStatus(reason, objectProperty.validateValue(command.getCommandStack(), object, command.getValue()));
    }
  }

  protected void assertExecution(SetCommandImpl command, IObject object) {
  }

  @Override
  public final void execute(SetCommandImpl command, IProgressMonitor monitor) throws Exception {
    Object value = command.getValue();
    if (value instanceof IObject) {
      IObject objectValue = (IObject)value;
      if (valueURI == null) {
        valueURI = objectValue.getURI();
      } else if (objectValue.isDisposed() || objectValue.isDeleted()) {
        IObject aux = command.getCommandStack().find(valueURI);
        if (aux != null) {
          value = aux;
        }
      }
    }
    setValue(command, value, monitor);
  }

  @Override
  public final void undo(SetCommandImpl command, IProgressMonitor monitor) throws Exception {
    setValue(command, command.getValueBeforeExecution(), monitor);
  }

  private void setValue(SetCommandImpl command, Object value, IProgressMonitor monitor) throws Exception {
    IDescribable property = command.getProperty();
    IObject object = command.getObject();
    IObjectProperty objectProperty = (IObjectProperty)property;
    if (objectProperty.isMultiValued() && objectProperty.getMultiValueHandler() != null) {
      Object previousValue = objectProperty.getMultiValueHandler().set(
        command.getCommandStack(), object, command.getElement(), command.getPosition(), value
      );
      // Only the first call records the prior value, so later runs keep undo restoring the
      // original. A command with no element also takes the replaced value as its element.
      if (!command.isValueBeforeExecutionSet()) {
        if (command.getElement()== null) {
          command.setElement(previousValue);
        }
        command.initializeValueBeforeExecution(previousValue);
      }
    } else {
      if (!command.isValueBeforeExecutionSet()) {
        command.initializeValueBeforeExecution(objectProperty.getValue(command.getCommandStack(), object));
      }
      objectProperty.setValue(command, object, value);
    }
  }

}
