package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * PropertyEditor that allows the user to not only edit a property using a
 * a simple text editor but also using one or more dialog prompts.<BR>
 * Dialog prompts are accessible by one or more buttons associated
 * with the editor. <BR/>
 * Direct editing of the property can be disabled with the {@link #mustEditWithDialog()}
 */
public class DialogPropertyEditor extends PropertyEditor
{

  /** The text representation of the value */
  protected Text text;

  /** Set of strategies used to drive which dialogs to display. */
  protected List<DialogCreationStrategy> strategies;

  /** The widget used to hold buttons used for accessing dialogs */ 
  protected ToolBar toolBar;

  /**
   * Constructor
   * 
   * @param parent parent composite
   * @param strategies the dialog creation strategies used to drive what
   *          dialogs to display (along with an associated button). Cannot be
   *          null or empty.
   * @param widgetAdapter the widget factory used to create the various swt
   *          widgets that are construed into the property editor.
   */
  public DialogPropertyEditor(Composite parent,
                              List<DialogCreationStrategy> strategies,
                              WidgetAdapter widgetAdapter,
                              boolean mustEditWithDialog)
  {
    // The superclass constructor may call createControl before strategies is assigned, so the
    // buttons are built in a separate step after it.
    super(parent, widgetAdapter, mustEditWithDialog);

    // Store the strategies and create buttons for each of them
    setDialogCreationStrategies(strategies);
    createDialogButtons();
  }

  /**
   * Sets the dialog creation strategies used to drive what dialogs to display
   * (along with an associated button).
   * 
   * @param strategies the dialog attrributes used to associate dialogs with
   *          buttons with the property editor, must not be null or empty.
   */
  public void setDialogCreationStrategies(List<DialogCreationStrategy> strategies)
  {
    // Both checks run before the assignment, so an invalid list never replaces the current one.
    Assert.isTrue(strategies != null, "strategies cannot be null"); //$NON-NLS-1$
    // A GridLayout with strategies.size() columns needs at least one strategy.
    Assert.isTrue(strategies.size() > 0, "must be at least one strategy"); //$NON-NLS-1$

    // The list is kept by reference, and setting it again does not rebuild the buttons, which are
    // made only in the constructor.
    this.strategies = strategies;
  }

  /**
   * Gets the dialog creation strategies used to drive what dialogs to display
   * (along with an associated button).
   * 
   * @return the dialog creation strategies used to drive what dialogs to
   *         display (along with an associated button)
   */
  public List<DialogCreationStrategy> getDialogCreationStrategies()
  {
    return Collections.unmodifiableList(strategies);
  }

  @Override
  public Control getBindingControl()
  {
    // The text field, not the outer composite, is what gets bound, focused and enabled.
    return text;
  }

  // Inherited.
  @Override
  protected Control createControl(Composite parent)
  {
    // Create composite container.
    Composite editor = getWidgetAdapter().createComposite(parent);
    // Two columns hold the text on the left and the tool bar on the right, with no margins so the
    // editor lines up with single-control editors.
    GridLayout layout = new GridLayout(2, false);
    layout.marginHeight = 0;
    layout.verticalSpacing = 0;
    layout.marginWidth = 0;
    layout.horizontalSpacing = 0;
    editor.setLayout(layout);

    // Create text object.
    int style = SWT.SINGLE;
    if (mustEditWithDialog())
    {
      style |= SWT.READ_ONLY;
    }
    text = getWidgetAdapter().createText(editor, null, style);
    GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
    // Enforce a reasonable minimum width.
    gridData.widthHint = 100;
    text.setLayoutData(gridData);

    return editor;
  }

  /**
   * Creates buttons that are used to create dialogs. 
   */
  protected void createDialogButtons()
  {
    Control parent = getControl();

    // If no control has been created there is nothing to place the buttons in, and toolBar stays
    // null.
    if (parent == null)
    {
      return;
    }

    toolBar = getWidgetAdapter().createToolBar((Composite)parent, SWT.FLAT);

    // Create the layout object.
    GridLayout layout = new GridLayout(strategies.size(), true);
    layout.marginHeight = 1;
    layout.verticalSpacing = 1;
    layout.marginWidth = 1;
    layout.horizontalSpacing = 1;
    toolBar.setLayout(layout);
    toolBar.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));

    for (DialogCreationStrategy strategy : strategies)
    {
      ToolItem toolItem = strategy.createToolItem(toolBar, getWidgetAdapter());

      toolItem.addSelectionListener(new SelectionAdapter()
      {
        public void widgetDefaultSelected(SelectionEvent evt)
        {
          // A default selection opens the dialog the same way a click does.
          widgetSelected(evt);
        }

        public void widgetSelected(SelectionEvent evt)
        {
          // The strategy is given the model observable rather than the text widget, so the dialog
          // updates the editor through binding.
          strategy.openDialog(parent, getModelObservable());
        }
      });
  }
}

  // Inherited.
  @Override
  public IObservableValue getObservableValue(int updateEventType)
  {
    // Create a binding using the text controls text attribute.
    return SWTObservables.observeText(getBindingControl(), updateEventType);
  }

  // inherited.
  @Override
  protected void doSetFocus()
  {
    text.setFocus();
  }
  
  /**
   * The enabled state is taken from the text control only.
   */
  @Override
  public boolean isEnabled()
  {
    Control control = getBindingControl();

    // With no binding control the editor is reported as disabled.
    return (control == null) ? false : control.isEnabled(); 
  }

  /**
   * Same as PropertyEditor, but keeps buttons that are flagged as disabled
   * from being enabled.
   */
  @Override
  public void setEnabled(boolean enabled)
  {
    Control control = getBindingControl();

    if (control != null)
    {
      control.setEnabled(enabled);
    }
    
    // Now each button individually   
    for (ToolItem toolItem : toolBar.getItems())
    {
      if (canBeEnabled(enabled, toolItem))
      {
        toolItem.setEnabled(enabled);
      }
    }
  }
  
  /**
   * Determine if the toolitem can be enabled.
   * Sometimes clients will use the toolitem to cause a model change but will okay that the item
   * should be disabled as a user feedback but will set some data on the item
   * so the status updater of the binding strategy can choose to preserve its state
   * 
   * @param enabled enable flag being set on the toolbar
   * @param toolItem a toolitem from the list of items belonging to the toolbar
   */
  private boolean canBeEnabled(final boolean enabled, final ToolItem toolItem)
  {
    // Disabling is always allowed; only enabling can be refused.
    if ( !enabled)
    {
      return true;
    }

    // Assume this toolitem can be enabled
    boolean disabledByDesign = false;

    // Only the exact string "TRUE" stored under this data key keeps an item disabled, so any other
    // value or a missing value allows it to be enabled.
    boolean pledgeAllegianceToDataLocked = 
      "TRUE".equals(toolItem.getData("oracle.eclipse.tools.xml.edit.ui.isWidgetDisabled")); //$NON-NLS-1$ //$NON-NLS-2$

    if (pledgeAllegianceToDataLocked)
    {
      disabledByDesign = true;
    }

    return !disabledByDesign;
  }
}
