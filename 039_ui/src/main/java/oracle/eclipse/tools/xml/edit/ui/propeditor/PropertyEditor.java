package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * A generic property editor
 * 
 */
public abstract class PropertyEditor
{
  /**
   * Listener installed on text controls that selects all text when focus is gained
   */
  private static final FocusListener _textFocusListener = new TextFocusListener();
  /**
   * Shared by every Text passed to setUpTextFocusListener; on disposal it detaches both listeners
   * from that Text.
   */
  private static final DisposeListener _textFocusDisposeListener = new TextFocusDisposeListener();

  private Control _control = null;
  private WidgetAdapter _widgetAdapter;
  private boolean _mustEditWithDialog;
  private IObservableValue _modelObservable;
  private String _defaultValue;

  /**
   * The adapter must be set before adaptParent and create run, since both use it; a null adapter
   * fails the assertion.
   */
  protected PropertyEditor(Composite parent, WidgetAdapter widgetAdapter)
  {
    Assert.isTrue(widgetAdapter != null, "WidgetAdapter cannot be null");
    _widgetAdapter = widgetAdapter;

    adaptParent(parent);
    create(parent);
  }

  /**
   * Same as the other constructor, but also records whether values must be edited through a
   * dialog.
   */
  protected PropertyEditor(Composite parent,
                           WidgetAdapter widgetAdapter,
                           boolean editMode)
  {
    Assert.isTrue(widgetAdapter != null, "WidgetAdapter cannot be null");
    _widgetAdapter = widgetAdapter;
    _mustEditWithDialog = editMode;

    adaptParent(parent);
    create(parent);
  }

  /**
   * Create the control for this editor
   * 
   * @param parent
   */
  public void create(Composite parent)
  {
    // Each editor owns exactly one control; calling create a second time fails this assertion.
    Assert.isTrue(_control == null);
    _control = createControl(parent);
  }

  protected WidgetAdapter getWidgetAdapter()
  {
    return _widgetAdapter;
  }

  protected boolean mustEditWithDialog()
  {
    return _mustEditWithDialog;
  }

  /**
   * Return the actual control for this editor
   * 
   * @param parent
   * @return
   */
  protected abstract Control createControl(Composite parent);

  /**
   * Adapt the layout of this field's parent {@link Composite}
   * 
   * @param parent
   */
  protected void adaptParent(Composite parent)
  {
    _widgetAdapter.adaptParent(parent);
  }

  /**
   * Safe to call more than once: the control is disposed only if still live, and both references
   * are then cleared.
   */
  public void dispose()
  {
    if (_control != null && ! _control.isDisposed())
      _control.dispose();
    _control = null;
    _widgetAdapter = null;
  }

  public Control getControl()
  {
    return _control;
  }

  /**
   * Return an {@link IObservableValue} for either the enabled property of the
   * control or its value property.
   * 
   * @param property
   * 
   * @return
   * 
   * @see {@link Property#ENABLED} and {@link Property#VALUE}
   */
  public abstract IObservableValue getObservableValue(int property);

  /**
   * Return the actual control to be used bindings. By default (as returned by
   * this class) this is the field, however some sub-classes may return a
   * control that is embedded inside the field.
   * 
   * @return
   */
  public Control getBindingControl()
  {
    return getControl();
  }

  public void setFocus()
  {
    doSetFocus();
  }

  /**
   * Implemented by subclasses to set the focus on the appropriate control
   */
  protected abstract void doSetFocus();

  public boolean isEnabled()
  {
    Control control = getControl();
    // A disposed editor has no control and reports itself as disabled.
    return control == null ? false : control.isEnabled();
  }

  public void setEnabled(boolean enabled)
  {
    Control control = getControl();
    // Does nothing once the editor has been disposed.
    if (control != null)
      control.setEnabled(enabled);
  }

  public void setModelObservable(IObservableValue modelObservable)
  {
    _modelObservable = modelObservable;
  }

  public IObservableValue getModelObservable()
  {
    return _modelObservable;
  }

  /**
   * Set the default value of this editor
   * @param value
   */
  public void setDefaultValue(String value)
  {
    _defaultValue = value;
  }

  protected String getDefaultValue()
  {
    return _defaultValue;
  }

  /**
   * Set up a focus listener that will select all text if focus is gained.
   * 
   * @param text
   */
  protected void setUpTextFocusListener(Text text)
  {
    // The listener instances are static, so adding them to many Text widgets allocates nothing per
    // widget.
    text.addFocusListener(_textFocusListener);
    text.addDisposeListener(_textFocusDisposeListener);
  }

  private static final class TextFocusListener implements FocusListener
  {
    @Override
    public void focusGained(FocusEvent e)
    {
      // Selecting all on focus lets a typed value replace the current one instead of being
      // appended to it.
      if (! e.widget.isDisposed() && e.widget instanceof Text)
      {
        Text text = (Text)e.widget;
        text.selectAll();
      }
    }

    @Override
    public void focusLost(FocusEvent e)
    {
    }
  }

  private static final class TextFocusDisposeListener implements DisposeListener
  {
    public void widgetDisposed(DisposeEvent e)
    {
      // Only a Text that is not yet marked disposed has its listeners removed.
      if (! e.widget.isDisposed() && e.widget instanceof Text)
      {
        Text text = (Text)e.widget;
        text.removeFocusListener(_textFocusListener);
        // Removing this shared instance affects only this widget's listener list.
        text.removeDisposeListener(this);
      }
    }
  }
}
