/*
 * Supplies a property-editor toolbar button that opens a dialog for editing a string value in a
 * multi-line text area. openDialog can swap in the caller's observable before the nested dialog is
 * built. The dialog then wires four bindings. The model fills the text field, and each edit is
 * copied into an intermediate value that runs through the validator. That validation status feeds
 * both the dialog's status and the OK button, and the intermediate value reaches the model only
 * when its binding is updated on request.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.xml.edit.ui.Messages;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * A strategy for creating a dialog with a custom multi-line editor using the 
 * AbstractDialogCreationStrategy class
 *
 */
public class MultiLineDialogCreationStrategy extends AbstractDialogCreationStrategy
{
    /**
     * The observable the dialog edits; openDialog replaces it whenever a caller passes a non-null
     * observable.
     */
    protected IObservableValue modelValue;
    protected IValidator validator;

    public MultiLineDialogCreationStrategy(IObservableValue modelValue,
                                           final IValidator validator)
    {
        this.modelValue = modelValue;
        this.validator = validator;

    }

    public ToolItem createToolItem(ToolBar parent,
                                   WidgetAdapter widgetAdapter)
    {
        return createToolItem(parent, widgetAdapter, LABEL_PROVIDER);
    }

    public Image getToolItemImage()
    {
        return CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE);
    }

    public void openDialog(Control parent,
                           IObservableValue modelObservable)
    {
        // A null argument keeps the current observable. The old one is disposed only if it is a
        // different instance, so reopening with the same observable does not dispose the one still
        // in use.
        if (modelObservable != null)
        {
            if (modelValue != null && modelValue != modelObservable)
            {
                modelValue.dispose();
            }
            modelValue = modelObservable;
        }

        // A new dialog is built on each call, so every opening gets fresh bindings against the
        // current modelValue.
        PropertyEditorDialog dlg =
            new MultiLineStringEditDialog(parent.getShell(),
                                           Messages.MultiLineStringEditDialog,
                                           Messages.EnterAValue,
                                           modelValue, validator);
        dlg.open();
    }

    /**
     * A simple dialog class for editing strings in a multi-line text area
     */
    static class MultiLineStringEditDialog extends PropertyEditorDialog
    {
        public MultiLineStringEditDialog(IShellProvider shell,
                                         String title, String instructions,
                                         IObservableValue modelValue,
                                         IValidator validator)
        {
            super(shell, title, instructions, modelValue, validator);
        }

        public MultiLineStringEditDialog(Shell shell,
                                         String title, String instructions,
                                         IObservableValue modelValue,
                                         IValidator validator)
        {
            super(shell, title, instructions, modelValue, validator);
        }

        public Control createEditingArea(Composite parent)
        {
            Text text = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
            GridData data = new GridData(GridData.FILL_BOTH);
            // The area is five text lines high and 200 horizontal dialog units wide, converted to
            // pixels for the current font.
            data.heightHint = 5 * text.getLineHeight();
            data.widthHint = convertHorizontalDLUsToPixels(200);
            text.setLayoutData(data);
            return text;
        }

        public void bindData()
        {
          // With target-to-model set to POLICY_NEVER, this binding only fills the text from the
          // model and never writes typing back through it.
          context.bindValue(SWTObservables.observeText(editingArea, SWT.FocusOut),
                            (IObservableValue)modelObservable,
                            new EMFUpdateValueStrategy(EMFUpdateValueStrategy.POLICY_NEVER),
                            null);

          // Holds the text as typed, so the model stays untouched until updateModelBinding is
          // updated.
          final IObservableValue intermediateValue =
            new WritableValue(null, String.class);
          // Runs the validator after every keystroke. This binding's validation status is what
          // both the status line and the OK button read.
          validationBinding =
                  context.bindValue(SWTObservables.observeText(editingArea, SWT.Modify),
                                    intermediateValue,
                                    new UpdateValueStrategy()
                                    .setAfterGetValidator(validator),
                                    new UpdateValueStrategy
                                    (UpdateValueStrategy.POLICY_NEVER));
          // Recomputed whenever the validation status changes, and pushed one way into the
          // dialog's status observable.
          context.bindValue(getStatusObservableValue(),
                            new ComputedValue(context.getValidationRealm(), IStatus.class)
                            {
                                protected Object calculate()
                                {
                                    Object s =
                                        validationBinding.getValidationStatus().getValue();
                                    return s;
                                }
                            },
                            new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                            null);

          // With POLICY_ON_REQUEST, the model changes only when this binding is explicitly
          // updated, and the model never flows back into the intermediate value.
          updateModelBinding =
                  context.bindValue(intermediateValue, (IObservableValue)modelObservable,
                                    new EMFUpdateValueStrategy(EMFUpdateValueStrategy.POLICY_ON_REQUEST),
                                    new EMFUpdateValueStrategy(EMFUpdateValueStrategy.POLICY_NEVER));
        }
        
        protected void bindOkButton(final Button button)
        {
            context.bindValue(SWTObservables.observeEnabled(button),
                              new ComputedValue(context.getValidationRealm(), Boolean.class)
                              {
                                  protected Object calculate()
                                  {
                                      Object sso =
                                          validationBinding.getValidationStatus().getValue();
                                      // Before any status exists, this yields null rather than a
                                      // Boolean.
                                      if (!(sso instanceof IStatus))
                                      {
                                          return null;
                                      }
                                      
                                      IStatus s = (IStatus)sso;
                                      // OK, info and warning keep the button enabled, while error
                                      // or cancel disables it. For example, a warning from the
                                      // validator still lets the user confirm.
                                      if (s.isOK() || s.matches(IStatus.INFO) ||
                                          s.matches(IStatus.WARNING))
                                      {
                                          return true;
                                      }
                                      return false;
                                  }
                              },
                              new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                              null);
        }
    }
}
