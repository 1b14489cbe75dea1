package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.util.List;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.edit.ui.Activator;

import org.eclipse.ui.dialogs.SelectionStatusDialog;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A PropertyEditorDialog is a {@link SelectionStatusDialog} that is used to
 * display property specific editor dialogs.
 * 
 */
public abstract class PropertyEditorDialog extends SelectionStatusDialog
{
  protected String title;
  protected Control editingArea;
  protected IObservable modelObservable;
  protected DataBindingContext context;
  protected Binding updateModelBinding;
  protected List<Binding> unsetBindings;
  protected Binding validationBinding;
  protected IValidator validator;
  
  /**
   * Create the editor dialog.
   * 
   * @param parentShell The parent shell or <code>null</code> to create a top-level
   *              shell.
   * @param title The shell title
   * @param instructions
   * @param modelObservable The observable representing the underlying model
   */
  protected PropertyEditorDialog(Shell parentShell, String title, String instructions, IObservable modelObservable,
                                 IValidator validator)
  {
    // Title and message are stored before the shell exists; configureShell applies the title
    // later.
    super(parentShell);
    this.title = title;
    setMessage(instructions);
    this.modelObservable = modelObservable;
    this.validator = validator;
  }
  
  /**
   * Create the editor dialog.
   * 
   * @param parentShell The parent shell provider
   * @param title The shell title
   * @param instructions
   * @param modelObservable The observable representing the underlying model
   */
  public PropertyEditorDialog(IShellProvider parentShell, String title, String instructions, IObservable modelObservable,
                                 IValidator validator)
  {
    // The shell is taken from the provider once, at construction, not when the dialog opens.
    super(parentShell.getShell());
    this.title = title;
    setMessage(instructions);
    this.modelObservable = modelObservable;
    this.validator = validator;
  }

  // ------------------------------------------------------------------------
  //
  // Implement Dialog
  //
  // ------------------------------------------------------------------------

  @Override
  protected void configureShell(Shell shell)
  {
    super.configureShell(shell);
    shell.setText(title);
  }

  @Override
  protected boolean isResizable()
  {
    return true;
  }

  // ------------------------------------------------------------------------
  //
  // Getters and Setters
  //
  // ------------------------------------------------------------------------

  protected IObservable getModelObservable()
  {
    return modelObservable;
  }
  
  protected IValidator getValidator()
  {
    return validator;
  }

  @Override
  protected void computeResult()
  {
    // Computing the result pushes the edited target value into the model, so it runs when the
    // selection is accepted.
    performModelBindingUpdate();
  }

  public List<Binding> getUnsetBindings()
  {
    return this.unsetBindings;
  }
  
  public void setUnsetBindings(List<Binding> bindings)
  {
    this.unsetBindings = bindings;
  }
  
  /**
   * Update the model binding and trigger the unset bindings
   */
  protected void performModelBindingUpdate()
  {
    // Fails with a NullPointerException unless bindData has assigned updateModelBinding; the model
    // is written before the unset bindings run.
    updateModelBinding.updateTargetToModel();
    triggerUnsetBindings();
  }

  protected void triggerUnsetBindings()
  {
    // A null list means there are no unset bindings to run.
    if (this.unsetBindings != null)
    {
      for (Binding binding : this.unsetBindings)
      {
        // Disposed bindings are logged and skipped, so the remaining ones still update.
        if (binding.isDisposed())
        {
          LoggingService.logDebug(Activator.getDefault(), "Unset binding " + binding + " has been disposed!");
        }
        else
        {
          binding.updateTargetToModel();
        }
      }
    }
  }

  @Override
  protected Control createDialogArea(Composite parent)
  {
    Composite composite = (Composite)super.createDialogArea(parent);
    createMessageArea(composite);

    // The editing area must exist before bindData, and the context is created here so subclasses
    // can bind into it.
    editingArea = createEditingArea(composite);
    context = new DataBindingContext();

    bindData();

    return composite;
  }

  /**
   * A special observable value is returned here such that setting a new
   * {@link IStatus} will update the Dialog's status.
   * 
   * @return
   */
  protected IObservableValue getStatusObservableValue()
  {
    // Each call returns a new observable, and each value written to it also becomes the dialog's
    // status.
    return new WritableValue(Status.OK_STATUS, IStatus.class)
    {
      @Override
      public void doSetValue(Object value)
      {
        // The dialog status is updated before the value is stored, so the status reflects the
        // value even if a listener reacts to the change.
        updateStatus((IStatus)value);
        super.doSetValue(value);
      }
    };
  }

  /**
   * Create the editing area specific to this dialog (override this method)
   * 
   * @param parent
   * @return
   */
  protected abstract Control createEditingArea(Composite parent);

  /**
   * Bind the interface components with the underlying model
   */
  protected abstract void bindData();

  protected abstract void bindOkButton(Button okButton);

  @Override
  protected void createButtonsForButtonBar(Composite parent)
  {
    // The OK button exists only after the superclass has created the buttons, so it is bound
    // afterwards.
    super.createButtonsForButtonBar(parent);

    bindOkButton(getButton(IDialogConstants.OK_ID));
  }

  @Override
  public boolean close()
  {
    // Both bindings are disposed on every close, whether it is OK or cancel, and null or already
    // disposed bindings are skipped.
    if (updateModelBinding != null && ! updateModelBinding.isDisposed())
      updateModelBinding.dispose();
    if (validationBinding != null && ! validationBinding.isDisposed())
      validationBinding.dispose();
    if (context != null)
      context.dispose();

    return super.close();
  }
}
