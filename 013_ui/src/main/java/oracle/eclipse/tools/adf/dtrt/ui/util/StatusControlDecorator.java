package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * StatusControlDecorator decorates a control with a feedback icon and
 * tooltip based on some instance's IStatus representation.
 *
 */
public class StatusControlDecorator implements IDisposable
{
  @Override
  public void dispose()
  {
    // The decoration is disposed first, while the status value it observes is still alive.
    if (controlDecorationSupport != null)
    {
      controlDecorationSupport.dispose();
      controlDecorationSupport = null;
    }
    if (validationStatusProvider != null)
    {
      IObservableValue observableValue = validationStatusProvider.getValidationStatus();
      // The listener is unhooked from the external provider so that later provider changes no
      // longer write into a disposed value.
      if (observableValue != null && statusChangeListener != null)
      {
        observableValue.removeValueChangeListener(statusChangeListener);
      }
      validationStatusProvider = null;
    }
    if (statusValue != null)
    {
      statusValue.dispose();
      statusValue = null;
    }
    statusChangeListener = null;
  }

  /**
   * Gets the internal WritableValue used to hold the IStatus.
   * @return the WritableValue (will not return null)
   */
  protected final WritableValue getStatusValue()
  {
    // The value is created lazily and starts as OK, so setStatus and the decoration can be used in
    // any order. After dispose the next call creates a fresh value.
    if (statusValue == null)
    {
      statusValue = new WritableValue();
      statusValue.setValue(Status.OK_STATUS);
    }
    return statusValue;
  }
  
  /**
   * Sets the IStatus to use.
   * @param status the IStatus (may be null, in which case
   * an OK status is used).
   */
  public final void setStatus(IStatus status)
  {
    getStatusValue().setValue(status != null ? status : Status.OK_STATUS);
  }

  /**
   * Gets the IStatus.
   * @return the IStatus (may be null; can also
   * return null if this StatusControlDecorator has been
   * disposed).
   */
  public final IStatus getStatus()
  {
    return statusValue != null ? (IStatus)statusValue.getValue() : null;
  }
  
  /**
   * Sets an optional ValidationStatusProvider that
   * will be monitored for validation status changes.
   * @param provider the ValidationStatusProvider
   */
  public final void setValidationStatusProvider(final ValidationStatusProvider provider)
  {
    // The listener is detached from any previous provider before it is replaced, so an old
    // provider can no longer drive this status.
    if (validationStatusProvider != null)
    {
      IObservableValue observableValue = validationStatusProvider.getValidationStatus();
      if (observableValue != null)
      {
        observableValue.removeValueChangeListener(statusChangeListener);
      }
    }
    this.validationStatusProvider = provider;
    // default to ok if there is no provider status to copy
    boolean reset = true;
    if (validationStatusProvider != null)
    {
      IObservableValue observableValue = validationStatusProvider.getValidationStatus();
      if (observableValue != null)
      {
        // create the change listener if necessary
        if (statusChangeListener == null)
        {
          // A single listener is created once and reused across providers; it copies each provider
          // status change into the local value.
          statusChangeListener = new IValueChangeListener()
            {
              @Override
              public void handleValueChange(ValueChangeEvent event)
              {
                getStatusValue().setValue(event.getObservableValue().getValue());
              }
            };
        }
        observableValue.addValueChangeListener(statusChangeListener);
        // The provider's current status is copied only if it differs; when it matches, the status
        // already held is kept.
        if (DTRTUtil.equals(getStatus(), observableValue.getValue()) == false)
        {
          getStatusValue().setValue(observableValue.getValue());
        }
        reset = false;
      }
    }
    // This also runs when the provider is null or has no observable, clearing any earlier status
    // back to OK.
    if (reset)
    {
      getStatusValue().setValue(Status.OK_STATUS);
    }
  }

  /**
   * Gets the ValidationStatusProvider.
   * @return the ValidationStatusProvider (may be null)
   */
  public final ValidationStatusProvider getValidationStatusProvider()
  {
    return validationStatusProvider;
  }

  /**
   * Creates the status control decoration.
   * @param toolkit the FormToolkit used to create the status control decoration
   * @param control the Control to decorate
   * @param decorationParent the Composite parent of the decoration (may be different
   * than the Composite containing the decorated control).
   */
  public final void createStatusDecoration(FormToolkit toolkit,
                                           Control control,
                                           Composite decorationParent)
  {
    // Calling this again replaces the earlier decoration instead of stacking a second one.
    if (controlDecorationSupport != null)
    {
      controlDecorationSupport.dispose();
      controlDecorationSupport = null;
    }
    // The target list holds only the control's visibility observable, which ties the decoration to
    // that control; there are no models.
    ISWTObservableValue value = SWTObservables.observeVisible(control);
    final WritableList writableList = new WritableList();
    writableList.add(value);
    ValidationStatusProvider localValidationStatusProvider = new ValidationStatusProvider()
      {
      
        @Override
        public IObservableValue getValidationStatus()
        {                
          // The status value is looked up on every call, so the decoration follows whatever value
          // getStatusValue currently returns.
          return getStatusValue();
        }
      
        @Override
        public IObservableList getTargets()
        {
          return writableList;
        }
      
        @Override
        public IObservableList getModels()
        {
          return null;
        }
      
      };
    controlDecorationSupport = createControlDecorationSupport(localValidationStatusProvider, decorationParent);
  }
  
  /**
   * Creates a ControlDecorationSupport for the specified ValidationStatusProvider
   * and Composite.
   * @param provider the ValidationStatusProvider
   * @param parent the parent Composite to use for the decoration
   * @return the created ControlDecorationSupport
   */
  protected ControlDecorationSupport createControlDecorationSupport(ValidationStatusProvider provider, 
                                                                    Composite parent)

  {
    return DTRTUIUtil.createControlDecorationSupport(provider, parent);
  }

  private WritableValue statusValue;
  private ControlDecorationSupport controlDecorationSupport;
  private ValidationStatusProvider validationStatusProvider;
  private IValueChangeListener statusChangeListener;
  }
