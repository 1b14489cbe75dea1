/*
 * Sets up the dialog advisor that rebinds a tree binding's target to an accessor. The public
 * constructor wraps the tree's current target binding in a rebind binding. It adds an intermediate
 * WritableValue and a deferred selection mediator, then forwards them with the page definition.
 * Each mediator is checked by its own validator, which accepts only selections decorating an
 * AccessorDefinition.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import oracle.binding.meta.AccessorDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.IsValidDecoratedInstanceValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindAttributeValueBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindTreeTargetAttributeValueBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedDeferredValueBindingMediator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;

public class TreeTargetAttributeSelectionValueCreationAdvisor 
    extends AbstractAttributeSelectionValueCreationAdvisor {

  /**
   * A single check rather than a composite: selections that do not decorate an AccessorDefinition
   * get the "please select an accessor" message.
   */
  private static IsValidDecoratedInstanceValidator createValidator() {
    return new IsValidDecoratedInstanceValidator(AccessorDefinition.class,
      EditorLabelMessages.TreeTargetAttributeSelectionValueCreationAdvisor_PleaseSelectAnAccessor);
  }
  
  protected TreeTargetAttributeSelectionValueCreationAdvisor(
      final DataBindingContext context, 
      final SimplifiedValueBindingMediator<RebindAttributeValueBinding> userModel,
      final AbstractBindingMediator<IObservableValue, UpdateValueStrategy> intermediateModel,
      final SimplifiedDeferredValueBindingMediator selectionModel,
      final IPageDefinition pageDef,
      final String helpId) {
    
    // Passes the shared DataControlObjectIteratorComboUpdater factory instance. The selection
    // mediator is raw-cast to match the superclass's AbstractBindingMediator parameter.
    super(context, 
      EditorLabelMessages.TreeTargetAttributeSelectionValueCreationAdvisor_ChangeAttributeBinding,
      new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue(EditorLabelMessages.TreeTargetAttributeSelectionValueCreationAdvisor_PleaseSelectANewListSourceToBindTo),
      userModel, 
      intermediateModel,
      (AbstractBindingMediator)selectionModel,
      pageDef,
      DataControlObjectIteratorComboUpdater.FACTORY_INSTANCE,
      helpId);
  }
  
  public TreeTargetAttributeSelectionValueCreationAdvisor(
      final DataBindingContext dialogContext,
      final IPageDefinitionContext pageDefinitionContext,
      final ICtrlHier model,
      final String helpId) {
    
    // Precondition: the tree model's target binding must be an IDataControlObject, or the cast
    // throws ClassCastException. createValidator runs separately for the intermediate value and
    // for the selection's before-set step.
    this(dialogContext, 
      new SimplifiedValueBindingMediator<RebindAttributeValueBinding>(
        new RebindTreeTargetAttributeValueBinding(
          dialogContext, 
          pageDefinitionContext, 
          model, 
          (IDataControlObject)model.getTargetBinding(),
          EditorLabelMessages.TreeTargetAttributeSelectionValueCreationAdvisor_RebindTreeTargetAttribute)),
          
      SimplifiedValueBindingMediator.intermediate(new WritableValue(), createValidator()),
      
      new SimplifiedDeferredValueBindingMediator(new UpdateValueStrategy(), 
        new UpdateValueStrategy().setBeforeSetValidator(createValidator())),
        
        pageDefinitionContext.getPageDefinition(),
      helpId);
  }
}
