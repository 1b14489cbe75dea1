/*
 * Sets up the dialog advisor that rebinds a list binding's source to another data collection. The
 * public constructor builds three mediators and hands them to the protected constructor, along
 * with the page definition. The first mediator is a user model wrapping a rebind binding for the
 * list. The second is an intermediate WritableValue. The third is a deferred selection mediator.
 * The protected constructor passes these to the superclass with a title, a prompt and a combo
 * updater factory. The intermediate value and the selection's before-set step are both checked by
 * the composite validator chain. The iterator combo is filtered by a matcher, so only iterators
 * whose list source is a collection are offered.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import java.util.Arrays;
import java.util.HashSet;

import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.IsValidDecoratedInstanceValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindAttributeValueBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindListSourceAttributeValueBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator.CompositeValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.IteratorComboUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedDeferredValueBindingMediator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedValueBindingMediator;
import oracle.eclipse.tools.common.services.util.AbstractMatcher;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ListSourceAttributeSelectionValueCreationAdvisor 
    extends AbstractAttributeSelectionValueCreationAdvisor {

  /**
   * Accepts a page definition child only if it is an iterator binding that ExecutableValidator
   * reports as a list-source collection. Every other child fails the instanceof test and is
   * rejected, and so is null.
   */
  private static class ListSourceIteratorMatcher 
    extends AbstractMatcher<IPageDefinitionChild> {
    
    @Override
    public boolean matches(final IPageDefinitionChild testMe) {
      if (testMe instanceof IteratorBinding) {
        return ExecutableValidator.INSTANCE.
          isListSourceBindingACollection((IteratorBinding)testMe);
      }

      return false;
    }
  }
  
  /**
   * Combines three validators in this order. The first requires the selection to decorate an
   * accessor or attribute definition. The second is the caller's Java type validator. The third is
   * the collection check below. Each call builds new validator instances around the same
   * javaTypeValidator.
   */
  private static IValidator createComposite(final IValidator javaTypeValidator) {
    return new CompositeValidator(Arrays.asList(new IValidator[] {
      new IsValidDecoratedInstanceValidator(new HashSet(Arrays.asList(new Class[] {
        AccessorDefinition.class, AttributeDefinition.class
      })), EditorLabelMessages.ListSourceAttributeSelectionValueCreationAdvisor_SelectionIsNotADataCollection),
      javaTypeValidator,
      new IValidator() {
        // Only data control children are tested here; any other value passes, because earlier
        // validators in the chain handle type. A child whose list source is not a collection gets
        // an ERROR status tagged with the plugin id and the not-a-collection message.
        public IStatus validate(final Object value) {
          if (value instanceof DataControlChild) {
            if (!ExecutableValidator.INSTANCE.isListSourceBindingACollection(((DataControlChild)value))) {
              return new Status(
                IStatus.ERROR,
                "oracle.eclipse.tools.adf.dtrt.v120102",
                EditorLabelMessages.ListSourceAttributeSelectionValueCreationAdvisor_SelectionIsNotADataCollection);
            }
          }
          
          return Status.OK_STATUS;
        }
      }
    }));
  }
  
  /**
   * Each created updater gets the triggering model, the page definition and a new
   * ListSourceIteratorMatcher, so the iterator choices it produces are limited to collection
   * sources.
   */
  private static IteratorComboUpdater.IteratorComboUpdateFactory createComboUpdaterFactory() {
    return new IteratorComboUpdater.IteratorComboUpdateFactory() {
      public IteratorComboUpdater create(
          final IObservableValue triggeringModel, 
          final IPageDefinition pageDef) {        
        return new DataControlObjectIteratorComboUpdater(
          triggeringModel, pageDef, new ListSourceIteratorMatcher());
      }
    };
  }  

  protected ListSourceAttributeSelectionValueCreationAdvisor(
      final DataBindingContext context, 
      final SimplifiedValueBindingMediator<RebindAttributeValueBinding> userModel,
      final AbstractBindingMediator<IObservableValue, UpdateValueStrategy> intermediateModel,
      final SimplifiedDeferredValueBindingMediator selectionModel,
      final IPageDefinition pageDef,
      final String helpId) {
    
    // The selection mediator is passed through a raw cast so it fits the superclass's
    // AbstractBindingMediator parameter.
    super(context, 
      EditorLabelMessages.ListTargetAttributeSelectionValueCreationAdvisor_ChangeAttributeBinding,
      new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue(
        EditorLabelMessages.ListSourceAttributeSelectionValueCreationAdvisor_PleaseSelectANewListSourceToBind),
      userModel, 
      intermediateModel,
      (AbstractBindingMediator)selectionModel,
      pageDef,
      createComboUpdaterFactory(),
      helpId);
  }
  
  public ListSourceAttributeSelectionValueCreationAdvisor(
      final DataBindingContext dialogContext,
      final IPageDefinitionContext pageDefinitionContext,
      final ICtrlList model,
      final IValidator javaTypeValidator,
      final String helpId) {
    
    // The list binding and its current list-source data control object, found through
    // ObjectImplUtil, go into the rebind binding that the user model wraps. createComposite is
    // called twice, once for the intermediate value and once for the selection's before-set
    // validation. That gives each mediator its own validator chain.
    this(dialogContext, 
      new SimplifiedValueBindingMediator<RebindAttributeValueBinding>(
        new RebindListSourceAttributeValueBinding(
          dialogContext, 
          pageDefinitionContext, 
          model, 
          ObjectImplUtil.getDataControlObjectForListSourceAttribute(model),
          EditorLabelMessages.ListSourceAttributeSelectionValueCreationAdvisor_RebindListBindingSource)),
          
      SimplifiedValueBindingMediator.intermediate(new WritableValue(), createComposite(javaTypeValidator)),
      
      new SimplifiedDeferredValueBindingMediator(new UpdateValueStrategy(), 
        new UpdateValueStrategy().setBeforeSetValidator(createComposite(javaTypeValidator))),
        
      pageDefinitionContext.getPageDefinition(),
      helpId);
  }
}
