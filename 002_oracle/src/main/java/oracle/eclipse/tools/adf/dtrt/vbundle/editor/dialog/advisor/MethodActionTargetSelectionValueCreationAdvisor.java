/*
 * Sets up the dialog advisor that rebinds a method action's target to another operation. Both the
 * intermediate value and the selection's before-set step accept only selections that decorate an
 * OperationDefinition. The public constructor builds the mediators and passes them on to the
 * superclass through the protected constructor. The create button follows its own rule: it is
 * enabled only when a selected operation passes validation and also needs an iterator.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import java.util.Arrays;

import oracle.adfdt.model.util.JSR227Util;
import oracle.binding.meta.OperationDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.IsValidDecoratedInstanceValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindActionTargetValueBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindMethodActionTargetValueBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator.CompositeValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlMethodAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedDeferredValueBindingMediator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.AggregateValidationStatus;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;

public class MethodActionTargetSelectionValueCreationAdvisor 
    extends AbstractAttributeSelectionValueCreationAdvisor {
  
  /**
   * Wraps a single decorated-instance check in a CompositeValidator. A selection that does not
   * decorate an OperationDefinition gets the action-target message.
   */
  private static IValidator createValidator() {
    return new CompositeValidator(Arrays.asList(new IValidator[] {
      new IsValidDecoratedInstanceValidator(OperationDefinition.class, EditorLabelMessages.ActionTargetSelectionValueCreationAdvisor_0)
    }));
  }

  protected MethodActionTargetSelectionValueCreationAdvisor(
      final DataBindingContext context, 
      final SimplifiedValueBindingMediator<RebindActionTargetValueBinding> userModel,
      final AbstractBindingMediator<IObservableValue, UpdateValueStrategy> intermediateModel,
      final SimplifiedDeferredValueBindingMediator selectionModel,
      final IPageDefinition pageDef,
      final String helpId) {
    
    super(context, 
      EditorLabelMessages.MethodActionTargetSelectionValueCreationAdvisor_RebindMethodActionTarget,
      new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue(
          EditorLabelMessages.MethodActionTargetSelectionValueCreationAdvisor_SelectANewMethod),
      userModel, 
      intermediateModel,
      (AbstractBindingMediator)selectionModel,
      pageDef,
      DataControlObjectIteratorComboUpdater.FACTORY_INSTANCE,
      helpId);
  }
  
  public MethodActionTargetSelectionValueCreationAdvisor(
      final DataBindingContext dialogContext,
      final IPageDefinitionContext pageDefinitionContext,
      final ICtrlAction model,
      final String helpId) {
    
    // Precondition: the model must be an ICtrlMethodAction, or the cast throws ClassCastException.
    // Its current target binding is handed to the rebind binding, and each mediator receives its
    // own validator from createValidator.
    this(dialogContext, 
      new SimplifiedValueBindingMediator<RebindActionTargetValueBinding>(
        new RebindMethodActionTargetValueBinding(
          dialogContext, 
          pageDefinitionContext, 
          (ICtrlMethodAction)model, 
          model.getTargetBinding(),
          EditorLabelMessages.MethodActionTargetSelectionValueCreationAdvisor_RebindMethodActionTarget)),

      SimplifiedValueBindingMediator.intermediate(new WritableValue(), createValidator()),

      new SimplifiedDeferredValueBindingMediator(new UpdateValueStrategy(), 
        new UpdateValueStrategy().setBeforeSetValidator(createValidator())),
      pageDefinitionContext.getPageDefinition(),
      helpId);
  }
  
  /**
   * Replaces the superclass's enablement rule. The button requires three things: a selection, an
   * aggregate status below ERROR, and an operation that needs an iterator.
   */
  @Override
  protected ComputedValue createCreateButtonEnablementObservable(
      final AggregateValidationStatus validationStatus) {
    
    // ComputedValue runs calculate again when observables read inside it change, such as the
    // aggregate validation status. That keeps the button state current.
    return new ComputedValue() {
      protected Object calculate() {
        Object selection= getSelectionModel().getStateModel().getValue();
        IStatus status= validationStatus.getValue();
        // IStatus severities are OK 0, INFO 1, WARNING 2, ERROR 4 and CANCEL 8. So a warning (2 <
        // 4) still lets the button enable, while ERROR and CANCEL block it.
        if (selection != null &&
            status.getSeverity() < IStatus.ERROR &&
            isIteratorNeeded(selection)) {
          return true;
        }
        
        return false;
      }
    };
  }

  /**
   * Returns false for anything other than a data control child that decorates an
   * OperationDefinition. Such selections keep the button disabled. For an operation, the answer
   * comes from JSR227Util.
   */
  private boolean isIteratorNeeded(final Object selection) {
    if (selection instanceof DataControlChild) {
      Object decoratedObject= ((DataControlChild)selection).getDecoratedObject();
      if (decoratedObject instanceof OperationDefinition) {
        return JSR227Util.operationRequiresIterator((OperationDefinition)decoratedObject);
      }
    }
    
    return false;
  }
}
