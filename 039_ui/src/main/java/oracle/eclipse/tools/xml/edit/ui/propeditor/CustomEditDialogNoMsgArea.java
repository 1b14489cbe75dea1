package oracle.eclipse.tools.xml.edit.ui.propeditor;

import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Simple test of using the AbstractDialogEditorCreationAdvisor class
 * <nf>
 * Also helps test message area handling by the framework when there is
 * no associated messagearea.
 * </nf>
 */
public class CustomEditDialogNoMsgArea extends CustomEditDialog
{

  /**
   * Constructor
   * 
   * @param parentShellProvider the shell provider
   * @param advisor the advisor to use to create widgets and handle user events
   *          and data binding
   */
  public CustomEditDialogNoMsgArea(IShellProvider parentShellProvider,
                                   AbstractDialogEditorCreationAdvisor<IObservableValue, 
                                                                       UpdateValueStrategy> advisor)
  {
    // The parent constructor calls setTitle on the advisor, so the advisor must not be null.
    super(parentShellProvider, advisor);
  }

  /**
   * Returning null is why doBindData is overridden, since the parent's version would write text to
   * a null label.
   */
  @Override
  protected Label createMessageArea(Composite composite)
  {
    // no-op
    return null;
  }
  
  @Override
  protected void doBindData()
  {
    _advisor.bindData(new AbstractObservableValue()
    {

      protected void doSetValue(Object value)
      {
        // Status messages appear only through setMessage, with no message area to update or lay
        // out.
        setMessage((String) value);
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
      // This counter belongs to this one binding, so the first status is ignored here just as it
      // is in the parent.
      int _updateNum = 0;

      public void updateStatus(IStatus status)
      {
        CustomEditDialogNoMsgArea.this.updateStatus(status, _updateNum++);
      }
    });
  }
}
