package oracle.eclipse.tools.xml.edit.ui.propeditor;

import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.ui.dialogs.SelectionStatusDialog;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * Simple example of using the AbstractDialogEditorCreationAdvisor class
 */
public class CustomEditDialog extends SelectionStatusDialog
{

  /** OK status object */
  private final IStatus OK_STATUS = new Status(IStatus.OK, PlatformUI.PLUGIN_ID, 0, "", null); //$NON-NLS-1$;

  /** The advisor used to create this dialog. */
  protected final AbstractDialogEditorCreationAdvisor<IObservableValue, UpdateValueStrategy> _advisor;

  /** The message area control */
  private Label _messageArea;

  /**
   * Constructor
   * 
   * @param parentShellProvider the shell provider
   * @param advisor the advisor to use to create widgets and handle user events
   *          and data binding
   */
  public CustomEditDialog(IShellProvider parentShellProvider,
                          AbstractDialogEditorCreationAdvisor<IObservableValue, 
                                                              UpdateValueStrategy> advisor)
  {
    // The shell is read once here, so a provider whose shell changes later has no effect on this
    // dialog.
    super(parentShellProvider.getShell());
    setTitle(advisor.getTitle());
    _advisor = advisor;
  }

  @Override
  protected Control createDialogArea(Composite parent)
  {
    Control createDialogArea = super.createDialogArea(parent);

    // Subclasses may return null from createMessageArea, and then the doBindData below would fail
    // when it sets text.
    _messageArea = createMessageArea((Composite) createDialogArea);

    // The advisor's control is returned in place of the dialog area that the superclass created.
    return _advisor.createEditingArea((Composite) createDialogArea);
  }

  @Override
  protected Control createContents(Composite parent)
  {
    Control control = super.createContents(parent);
    // Must happen after createControls
    doBindData();

    return control;
  }

  /**
   * Binds the model value to the status indicator and UI widgets associated
   * with this dialog.
   */
  protected void doBindData()
  {
    _advisor.bindData(new AbstractObservableValue()
    {

      protected void doSetValue(Object value)
      {
        setMessage((String) value);
        // The cast assumes the advisor only writes String values, matching getValueType.
        _messageArea.setText((String) value);
        
        // Ensure message area gets laid out if contents changed.
        _messageArea.getParent().layout(true);
      }

      protected Object doGetValue()
      {
        return getMessage();
      }

      @Override
      public Object getValueType()
      {
        return String.class;
      }
    },  new AbstractDialogEditorCreationAdvisor.IStatusUpdater()
    {
      int _updateNum = 0;

      public void updateStatus(IStatus status)
      {
        // The counter starts at 0, so the first status from binding setup is passed as update
        // number 0 and is not shown as a message.
        CustomEditDialog.this.updateStatus(status, _updateNum++);
      }
    });
  }

  @Override
  protected void computeResult()
  {
    _advisor.computeResult();
  }

  @Override
  public boolean close()
  {
    // The advisor is disposed before the superclass closes, on both OK and cancel.
    _advisor.dispose();

    return super.close();
  }

  /**
   * Sets the status of the ok and cancel buttons.
   * 
   * @param status
   *          status the status to set (can be null if there is no status to
   *          show
   */
  protected void updateStatus(IStatus status, int updateNum)
  {
    // Update 0 is skipped for the message but still drives the button state below.
    if (updateNum > 0)
    {
      // Sometimes init-ing databinding can be a bit twitchy, letting
      // the first 'update' simply be ignored, and using it as a 'starting'
      // indicator. This'll prevent the dialog from opening with a red
      // disabled button and no feedback to the user
      if (status != null && status.isOK())
      {
        // Since we realistically dont get to set ok status nor set empty messages
        // just trick it
        super.updateStatus(OK_STATUS);
      }
      else
      {
        super.updateStatus(status);
      }
    }

    // This runs for every update, including the first one, so the buttons always follow the latest
    // status.
    updateButtonsEnableState(status);
  }
}
