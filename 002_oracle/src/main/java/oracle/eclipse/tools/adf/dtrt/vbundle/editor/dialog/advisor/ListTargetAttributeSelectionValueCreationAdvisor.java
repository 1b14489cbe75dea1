/*
 * Sets up the dialog advisor that rebinds a list binding's target attribute. The public
 * convenience constructor wraps the list's current target-attribute data control object in a
 * rebind binding. It builds an intermediate WritableValue and a deferred selection mediator, each
 * checked by its own validator from createValidator. It then passes everything to the other
 * constructor, which hands it to the superclass with the dialog title and prompt.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import java.util.Arrays;
import java.util.HashSet;

import oracle.adfdt.model.objects.Variable;
import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.IsDecoratedDefinitionTypeValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindAttributeValueBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindListTargetAttributeValueBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedDeferredValueBindingMediator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;

public class ListTargetAttributeSelectionValueCreationAdvisor 
    extends AbstractAttributeSelectionValueCreationAdvisor {
  
  /**
   * Accepts selections whose decorated definition is an AttributeDefinition or a Variable, and
   * reports the "select a new attribute" message otherwise. The set of three integers is passed to
   * IsDecoratedDefinitionTypeValidator as given, and its meaning lies in that validator.
   */
  private static IValidator createValidator() {
    return new IsDecoratedDefinitionTypeValidator(new HashSet(Arrays.asList(new Class[] {
      AttributeDefinition.class, Variable.class 
    })), EditorLabelMessages.ListTargetAttributeSelectionValueCreationAdvisor_PleaseSelectANewAttributeToBindTo,
    
    new HashSet(Arrays.asList(new Integer[] {
      Integer.valueOf(30),
      Integer.valueOf(80),
      Integer.valueOf(40)}))
    );
  }
  
  public ListTargetAttributeSelectionValueCreationAdvisor(
      final DataBindingContext context, 
      final SimplifiedValueBindingMediator<RebindAttributeValueBinding> userModel,
      final AbstractBindingMediator<IObservableValue, UpdateValueStrategy> intermediateModel,
      final SimplifiedDeferredValueBindingMediator selectionModel,
      final IPageDefinition pageDef,
      final String helpId) {
    
    // Uses the shared DataControlObjectIteratorComboUpdater factory instance instead of building
    // one with a matcher. The selection mediator needs a raw cast to fit the superclass parameter.
    super(context, 
      EditorLabelMessages.ListTargetAttributeSelectionValueCreationAdvisor_ChangeAttributeBinding,
      new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue(EditorLabelMessages.ListTargetAttributeSelectionValueCreationAdvisor_PleaseSelectAnAttribute),
      userModel, 
      intermediateModel,
      (AbstractBindingMediator)selectionModel,
      pageDef, 
      DataControlObjectIteratorComboUpdater.FACTORY_INSTANCE,
      helpId);
  }
  
  public ListTargetAttributeSelectionValueCreationAdvisor(
      final DataBindingContext dialogContext,
      final IPageDefinitionContext pageDefinitionContext,
      final ICtrlList model,
      final String helpId) {
    
    // The target attribute's current data control object comes from ObjectImplUtil and is given to
    // the rebind binding. createValidator runs once per mediator, so the intermediate value and
    // the selection's before-set step do not share a validator instance.
    this(
      dialogContext, 
      new SimplifiedValueBindingMediator<RebindAttributeValueBinding>(
        new RebindListTargetAttributeValueBinding(
          dialogContext, 
          pageDefinitionContext, 
          model, 
          ObjectImplUtil.getDataControlObjectForTargetAttribute(model),
          EditorLabelMessages.ListTargetAttributeSelectionValueCreationAdvisor_RebindListTargetAttribute)),
          
      SimplifiedValueBindingMediator.intermediate(new WritableValue(), createValidator()),
      
      new SimplifiedDeferredValueBindingMediator(new UpdateValueStrategy(), 
        new UpdateValueStrategy().setBeforeSetValidator(createValidator())),
        
      pageDefinitionContext.getPageDefinition(),
      helpId);
  }
}
