/*
 * Exposes one property of one object as an Eclipse observable value that also acts as a binding
 * validator. A listener on the property turns set and stale notices into value-change events and
 * posts them to the observable's realm when they arrive from another thread. Reads ask the
 * property for its value with the current context and object, and remember the last value
 * returned. Writes create a set command, register it as the context's execute command, run it and
 * read the value again. validate() compares a candidate with the remembered value to choose how to
 * check it, and after dispose() the context, object and property getters return null.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.ValueDiff;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;

/**
 * {@link org.eclipse.core.databinding.observable.value.IObservableValue} for {@link IObjectProperty}.
 */
public class ObjectSimplePropertyObservableValue extends AbstractObservableValue implements IValidator {

  /**
   * Value diff that carries the old and new values exactly as the listener reported them.
   */
  private static class ObjectPropertyValueDiff extends ValueDiff {

    private Object oldValue;
    private Object newValue;

    public ObjectPropertyValueDiff(Object oldValue, Object newValue) {
      this.oldValue = oldValue;
      this.newValue = newValue;
    }

    @Override
    public Object getOldValue() {
      return oldValue;
    }

    @Override
    public Object getNewValue() {
      return newValue;
    }
  }

  private BaseObjectListener objectListener;
  private IObjectProperty objectProperty;
  private boolean showErrorDialog;

  /**
   * Defaults to true, so an empty string written to a String-typed property is stored as null.
   */
  private boolean treatEmptyStringAsNull = true;

  /**
   * Last value returned by doGetValue. validate() compares candidates against it by identity, not
   * by equals.
   */
  private Object cachedValue;

  /**
   * The object must be live and objectProperty must belong to it. The listener keeps the context
   * and object, and getContext and getObject read them back from it.
   */
  public ObjectSimplePropertyObservableValue(IOEPEExecutableContext context, IObject object, IObjectProperty objectProperty) {
    super();
    assert context != null;
    assert DTRTObjectUtil.isNotDisposed(object);
    assert objectProperty != null;
    assert objectProperty.isPropertyOf(object) : object + " - " + objectProperty;
    objectListener = new BaseObjectListener(context, object) {

      @Override
      protected void handleSet(IObjectProperty objectProperty, Object oldValue, Object newValue) {
        fireChange(oldValue, newValue);
      }

      @Override
      protected void handleStale(IObjectProperty objectProperty) {
        // A stale notice is fired as a value change whose old and new values are true and false
        // rather than property values.
        fireChange(true, false);
      }

      private void fireChange(Object oldValue, Object newValue) {
        final ValueDiff diff = new ObjectPropertyValueDiff(oldValue, newValue);
        Realm realm = getRealm();
        // Change events must fire inside the observable's realm. From another thread the diff is
        // posted with asyncExec; with no realm, or inside it, it fires at once.
        if (realm != null && !realm.isCurrent()) {
          Runnable runnable = new Runnable() {

            @Override
            public void run() {
              fireValueChange(diff);
            }
          };
          getRealm().asyncExec(runnable);
        } else {
          fireValueChange(diff);
        }
      }
    };
    this.objectProperty = objectProperty;
    // Paired with removeListener in dispose().
    objectProperty.addListener(objectListener);
  }

  @Override
  public synchronized void dispose() {
    if (objectProperty != null) {
      objectProperty.removeListener(objectListener);
      objectProperty = null;
    }
    if (objectListener != null) {
      objectListener.dispose();
      objectListener = null;
    }
    cachedValue = null;
    super.dispose();
  }

  public IOEPEExecutableContext getContext() {
    return objectListener != null ? (IOEPEExecutableContext) objectListener.getContext() : null;
  }

  public IObject getObject() {
    return objectListener != null ? objectListener.getObject() : null;
  }

  public IObjectProperty getObjectProperty() {
    return objectProperty;
  }

  @Override
  public Object getValueType() {
    return objectProperty.getType();
  }

  public void setShowErrorDialog(boolean showErrorDialog) {
    this.showErrorDialog = showErrorDialog;
  }

  public boolean isShowErrorDialog() {
    return showErrorDialog;
  }

  public void setTreatEmptyStringAsNull(boolean treat) {
    treatEmptyStringAsNull = treat;
  }

  public boolean isTreatEmptyStringAsNull() {
    return treatEmptyStringAsNull;
  }

  @Override
  protected Object doGetValue() {
    // Cache the doGetValue because the validate method uses it.
    cachedValue = objectProperty.getValue(getContext(), getObject());
    return cachedValue;
  }

  /**
   * Returns null when the context offers no set command. Otherwise it fills in the object and
   * property and registers the command as the context's execute command, so a later execute(null)
   * or canExecute() acts on it; the caller sets the value.
   */
  private ISetCommand createCommand() {
    IOEPEExecutableContext context = getContext();
    ISetCommand command = context.createCommand(ISetCommand.class);
    if (command != null) {
      command.setObject(getObject());
      command.setProperty(objectProperty);
      context.setExecuteCommand(command);
    }
    return command;
  }

  @Override
  protected void doSetValue(Object value) {
    // Example: with the flag on and a String-typed property, an empty string becomes null, but a
    // single space is kept because only isEmpty is tested.
    if (isTreatEmptyStringAsNull() && objectProperty.getType() == String.class && value instanceof String
        && ((String) value).isEmpty()) {
      value = null;
    }
    ISetCommand command = createCommand();
    if (command == null) {
      // Without a set command the property cannot be written here, so the value is dropped without
      // an error.
      return;
    }
    command.setValue(value);

    try {
      // execute(null) runs the command that createCommand registered. getValue() then re-reads the
      // property, which refreshes cachedValue through doGetValue.
      getContext().execute(null);
      getValue();
    } catch (Exception e) {
      // With the dialog flag on, the failure is shown to the user and swallowed. Otherwise checked
      // exceptions are wrapped in RuntimeException and rethrown to the caller.
      if (isShowErrorDialog()) {
        UIExceptionHandler.DEFAULT.handleException(e);
      } else {
        throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
      }
    }
  }

  @Override
  public IStatus validate(Object value) {
    // If the value was obtained from the getValue method then we can use the validateCurrentValue method.
    if (value == cachedValue) {
      return getObjectProperty().validateCurrentValue(getContext(), getObject());
    }
    // If the value is not the last value returned by the getValue method then we can not use the validateCurrentValue
    // method.
    else {
      // If it is read-only then we can validate the value directly.
      if (getObjectProperty().isReadOnly(getContext(), getObject())) {
        return getObjectProperty().validateValue(getContext(), getObject(), value);
      }
      // If it is not read-only it means that the value could be changed. But if we do not get a set command then the
      // property is not modifiable and we can validate directly.
      else {
        ISetCommand command = createCommand();
        if (command == null) {
          return getObjectProperty().validateValue(getContext(), getObject(), value);
        }
        createCommand().setValue(value);
        // The status reflects whether the context could execute a set command holding the
        // candidate value. Nothing is executed, so the value is not written.
        return DTRTUtil.getLeafStatus(getContext().canExecute());
      }
    }
  }
}
