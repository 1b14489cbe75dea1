/*
 * Builds a dialog editor whose editing area is a single-line text field, wiring three mediators:
 * one around the user model, one around a String-typed intermediate holder, and a deferred one
 * whose state model becomes the text field's text. The user-model strategies use the on-request
 * and never policies, and the selection strategies use never and update. A separate validation
 * status provider listens to the intermediate state model and reports an error when its text
 * starts with '$'; it is registered on the binding context. doCreateEditingArea must run before
 * the selection model has a state model.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.util.Collections;

import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorValueCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultDeferredValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultValueBindingMediator;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

class SimpleCustomEditorAdvisor extends AbstractDialogEditorValueCreationAdvisor
{
  private Text _editingArea;
    
  public SimpleCustomEditorAdvisor( final DataBindingContext context,
                                    final IObservableValue userModel,
                                    final IValidator validator )
  {
    super(context, 
          Messages.CustomEditDialog,
          new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue() 
          {

            @Override
            public Object doGetValue() 
            {
              // The message source always yields this fixed text.
              return "Message"; //$NON-NLS-1$
            }          
          },
          new UserDataMediator(userModel),
          new IntermediateDataMediator(validator),
          new SelectionDataMediator(validator));
    
    // The provider is an inner class whose constructor reads getIntermediateModel(), so it can
    // only be created once the superclass has been built with the mediators above.
    getContext().addValidationStatusProvider( new ValidationStatusProviderExtension(context) );
  }

  @Override
  protected Control doCreateEditingArea( final Composite parent )
  {
    this._editingArea = new Text( parent, SWT.SINGLE );
    final GridData data = new GridData();

    data.grabExcessHorizontalSpace = true;
    // The field grabs excess horizontal space and never gets narrower than 200 pixels.
    data.minimumWidth = 200;
    this._editingArea.setLayoutData( data );

    setInitState( InitState.UI_INITIALIZED );
    
    // The text is observed on SWT.Modify, so every keystroke updates the selection model's state.
    getSelectionModel().setStateModel( SWTObservables.observeText( this._editingArea, 
                                                                   SWT.Modify ) );
    
    return this._editingArea;
  }
  
  
  public static class UserDataMediator 
    extends DefaultValueBindingMediator<IObservableValue,UpdateValueStrategy> 
  {
    public UserDataMediator(final IObservableValue model)
    {
      super(model,
            new EMFUpdateValueStrategy(EMFUpdateValueStrategy.POLICY_ON_REQUEST),
            new EMFUpdateValueStrategy(EMFUpdateValueStrategy.POLICY_NEVER));          
    }
  }
  
  private static class IntermediateDataMediator 
    extends DefaultValueBindingMediator<IObservableValue,UpdateValueStrategy> 
  {
    public IntermediateDataMediator(final IValidator validator)
    {
      // The holder is a new WritableValue with a null initial value and String as its value type.
      super(new WritableValue(null, String.class), 
            new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST),
            new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
    }
  }
  
  private static class SelectionDataMediator 
    extends DefaultDeferredValueBindingMediator<IObservableValue,UpdateValueStrategy> 
  {
    private final IValidator _validator;
    
    public SelectionDataMediator(final IValidator validator)
    {
      // There is no model observable here because the mediator is deferred. One strategy never
      // propagates and the other propagates every change; the superclass decides which binding
      // direction each serves.
      super(new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
            new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));
      
      this._validator = validator;
    }
    
    protected java.util.List<ValidatorDescriptor> getTargetUpdateValidators()
    {
      // The single validator runs at the after-get stage. A null validator is wrapped as it is.
      return Collections.singletonList(new ValidatorDescriptor(this._validator, 
                                                               ValidatorDescriptor.EValidatorRuntime.AfterGetValidator));
    }
  }
  
  
  static class MyDecoratingValidator implements IValidator
  {
    private final IValidator _decorateThis;
    
    public MyDecoratingValidator(final IValidator decorateThis)
    {
      this._decorateThis = decorateThis;
    }
    
    public IStatus validate(Object value)
    {
      IStatus result;
      // A failing result from the wrapped validator is returned unchanged, so the '$' rule runs
      // only when there is no wrapped validator or it passes. Examples: "$x" gives ERROR, "x$"
      // gives OK, and null becomes "" and gives OK.
      if (_decorateThis != null)
      {
        result = _decorateThis.validate(value);
        if (!result.isOK())
          return result;
      }
      
      // A null value is treated as an empty string.
      String strValue = value == null ? "" : value.toString();
      if (strValue.startsWith("$"))
      {
        result = new Status(IStatus.ERROR, "foo", "Value can't start with '$'");
      }
      else
        result = Status.OK_STATUS;
      
      return result;
    }    
  }
  
  private final class ValidationStatusProviderExtension extends ValidationStatusProvider
  {
    private final WritableValue   _validationStatusObservable;
    private final MyDecoratingValidator     _validator;
    
    public ValidationStatusProviderExtension(final DataBindingContext context)
    {
      // The status starts as OK_STATUS in the context's validation realm, so no error appears
      // until the first change.
      this._validationStatusObservable = new WritableValue(context.getValidationRealm(), Status.OK_STATUS, IStatus.class);
      this._validator = new MyDecoratingValidator(null);
      
      // Every change to the intermediate state model is revalidated. Because the validator here
      // wraps nothing, only the '$' rule applies.
      getIntermediateModel().getStateModel().addChangeListener(new IChangeListener() 
      {            

        public void handleChange(ChangeEvent event) 
        {
          final Object value = ((IObservableValue)event.getObservable()).getValue();
          IStatus result = _validator.validate(value);
          _validationStatusObservable.setValue(result);
        }
      });      
    }
    
    public IObservableValue getValidationStatus() 
    {
      return this._validationStatusObservable;
    }

    public IObservableList getTargets() 
    {
      // Each call returns a new list that holds only the intermediate state model. getModels
      // likewise returns a new, empty list.
      return new WritableList(Collections.singletonList(getIntermediateModel().getStateModel()), null);
    }

    public IObservableList getModels() 
    {
      return new WritableList(Collections.emptyList(), null);
    }
    
  }  
}
