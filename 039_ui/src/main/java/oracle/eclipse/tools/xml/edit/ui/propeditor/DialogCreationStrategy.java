package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * The interface used to help associate a property editor with a button (
 * ToolItem widget) that, when activated, creates a dialog that the user can
 * then interactively use to insert a value into the property editor. This
 * interface does not enforce that the dialog creation strategy will actually
 * update the property editor using a data binding. Clients will have to
 * implement this.
 * <nf>As a general rule, implementations should not set the value of the
 * property editor directly, instead they should set the value of the model
 * observable passed to them from the property editor. By using the model
 * observable to set the property editors value, the implementor will be
 * assured that the property editor is updated in a safe manner.</nf>
 */
public interface DialogCreationStrategy
{
  /**
   * Factory method for the button (or more specifically the ToolItem widget)
   * that once selected, creates the dialog.
   * <nf>The button needs to be a button widget from the widget factory.</nf>
   * 
   * @param parent the parent composite
   * @param widgetAdapter the widget adapter
   * @return the ToolItem widget that will activate this dialog creation
   *         strategy
   */
  public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter);

  /**
   * Gets the tool-tip text of the button widget (ToolItem) that activates
   * this dialog creation strategy.
   * 
   * @return the tool-tip text associated with ToolItem widget that activates
   *         this dialog creation strategy
   */
  public String getToolTipText();

  /**
   * Label provider used to initialize all ui related elements of the button
   * (the ToolItem widget) that activates this dialog creation strategy.
   * 
   * @return the label associated with ToolItem widget that activates this dialog
   *         creation strategy
   */
  public String getToolItemText();

  /**
   * Factory method to create an image to place on the toolItem.
   * 
   * @return the image for the ToolItem widget
   */
  public Image getToolItemImage();

  /**
   * Opens the dialog of this strategy.
   * 
   * @param parent The parent of the new dialog
   * @param value
   *          IObservableValue whose value is to be updated by the observable
   *          calling this strategy
   */
  public void openDialog(Control parent, IObservableValue value);
}
