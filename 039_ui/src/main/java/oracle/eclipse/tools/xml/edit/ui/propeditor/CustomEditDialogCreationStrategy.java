/*
 * Opens a resource selection dialog from a tool item so the user can choose a value for a property
 * editor's model observable. Each call to openDialog first decides which model observable to keep
 * in modelValue, then builds an advisor over the workspace root that wraps it. The dialog's parent
 * shell is read from the parent control only when the dialog is created. The tool item is built
 * with the shared label provider and the common browse image.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.CustomResourceSelectionDialog;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultDeferredValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ReadOnlyMessageObservable;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Simple example of using the AbstractDialogEditorCreationAdvisor class
 */
public class CustomEditDialogCreationStrategy extends AbstractDialogCreationStrategy
{
  /** The model value. */
  protected IObservableValue modelValue;
  
  /**
   * Validator supplied at construction; stays null when the constructor is given null.
   */
  protected IValidator _decorateThis = null;

  public CustomEditDialogCreationStrategy(IObservableValue modelObserable,
                                          IValidator decorateThis)
  {
    this.modelValue = modelObserable;
    this._decorateThis = decorateThis;
  }
  
  @Override
  public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter)
  {
    return createToolItem(parent, widgetAdapter, LABEL_PROVIDER);
  }
  
  @Override
  public Image getToolItemImage()
  {
    return CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE);
  }

  @Override
  public void openDialog(final Control parent, 
                         IObservableValue modelObservable)
  {
    // Wraps the final parent control so the shell is looked up from it at the moment the dialog is
    // built.
    IShellProvider provider = new IShellProvider()
    {
      public Shell getShell()
      {
        return parent.getShell();
      }
    };


    DefaultDeferredValueBindingMediator selectionModel = 
      new DefaultDeferredValueBindingMediator(new UpdateValueStrategy(),
                                              new UpdateValueStrategy());
    // The pending selection lives in a new WritableValue of type Object for each dialog, so a
    // choice made in one opening never carries into the next.
    selectionModel.setStateModel(new WritableValue(null, Object.class));

    // Preserve the model value being bound by the associated property
    // editor. This needs to be preserved so it can be updated when
    // the dialog completes.
    if (modelObservable != null)
    {
      // Identity check: passing the same observable again keeps it undisposed, and only a replaced
      // one is disposed. A null argument leaves the stored value in place, so later calls reuse
      // it.
      if (modelValue != null && modelValue != modelObservable)
      {
        // Clean up
        modelValue.dispose();
      }

      modelValue = modelObservable;
    }

    // Both mediators wrap the same modelValue with POLICY_ON_REQUEST as the first policy. They
    // differ only in the second policy, NEVER for the first mediator and ON_REQUEST for the
    // second, so only the second mediator can update in that direction.
    CustomResourceSelectionDialog.ResourceSelectionDialogAdvisor advisor = new CustomResourceSelectionDialog.ResourceSelectionDialogAdvisor(new DataBindingContext(), 
      "Foobar", 
      new ReadOnlyMessageObservable("Foobar message"),
      DefaultValueBindingMediator.createDefaultMediator(modelValue,
                                                        UpdateValueStrategy.POLICY_ON_REQUEST,
                                                        UpdateValueStrategy.POLICY_NEVER),
      DefaultValueBindingMediator.createDefaultMediator(modelValue,
                                                        UpdateValueStrategy.POLICY_ON_REQUEST,
                                                        UpdateValueStrategy.POLICY_ON_REQUEST),
      selectionModel,                                      
      ResourcesPlugin.getWorkspace().getRoot(),
      false);


    // open() is called and its return code is not checked here; any update reaches modelValue only
    // through the mediators.
    CustomResourceSelectionDialog dialog = new CustomResourceSelectionDialog(provider.getShell(), advisor);
    dialog.open();      
  }
}
