/*
 * Configures the dialog that rebinds an action binding to a different target operation. The public
 * constructor builds three models: a user model wrapping a RebindActionTargetValueBinding seeded
 * with the action's current target binding, an intermediate WritableValue, and a deferred
 * selection model. It passes them, with a fixed title and caption, to the superclass along with
 * the shared DataControlObjectIteratorComboUpdater factory. The intermediate model and the
 * selection model's before-set step each get their own validator from createValidator.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import java.util.Arrays;
import java.util.List;

import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.IsValidDecoratedInstanceValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindActionTargetValueBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator.CompositeValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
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
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Creation advisor for the dialog that selects the target operation of an action binding.
 */  
public class ActionTargetSelectionValueCreationAdvisor extends AbstractAttributeSelectionValueCreationAdvisor {

    /**
     * Builds a new composite of two validators on every call, so the intermediate model and the
     * selection mediator never share an instance. The first checks that the value is a valid
     * wrapper of an OperationDefinition, and the second inspects the wrapped object itself.
     * CompositeValidator decides how the two statuses are merged.
     */
    private static IValidator createValidator() {
        List<IValidator> validators = Arrays.asList(
                // Make sure we get a valid operation
                new IsValidDecoratedInstanceValidator( OperationDefinition.class, 
                        EditorLabelMessages.ActionTargetSelectionValueCreationAdvisor_0 ), 
                new IValidator() {

                    // Example: a DataControlChild wrapping a non-constructor OperationDefinition
                    // gives OK, and one wrapping a constructor gives an error. Anything else falls
                    // through to CANCEL_STATUS, including null or a child wrapping a
                    // non-operation.
                    public IStatus validate(Object value) {
                        if (value instanceof DataControlChild) {
                            Object decoratedObject = ((DataControlChild)value).getDecoratedObject();
                            if (decoratedObject instanceof OperationDefinition) {
                                // Reuses the first validator's message, so a constructor is
                                // reported in the same words as a non-operation.
                                if (DTRTvUtil.isConstructor( (NamedDefinition)decoratedObject )) {
                                    return ValidationStatus.error(EditorLabelMessages.ActionTargetSelectionValueCreationAdvisor_0);
                                }
                                return Status.OK_STATUS;
                            }
                        }
                        // CANCEL_STATUS rather than an error is returned here; the first validator
                        // is the one that checks for a valid operation wrapper.
                        return Status.CANCEL_STATUS;

                    }
                    
                }
        );
        return new CompositeValidator( validators );
    }                  


    /**
     * Defines the title and description label to use for this kind of view
     */
    protected ActionTargetSelectionValueCreationAdvisor( DataBindingContext context, 
            SimplifiedValueBindingMediator<RebindActionTargetValueBinding> userModel, 
            AbstractBindingMediator<IObservableValue, UpdateValueStrategy> intermediateModel,
            SimplifiedDeferredValueBindingMediator selectionModel, IPageDefinition pageDef, String helpId ) {

        // The title and caption are fixed for this dialog, and the caption is wrapped in
        // MessageSourceObservableValue. The selection mediator is cast to the raw
        // AbstractBindingMediator that the superclass takes.
        super( context, EditorLabelMessages.ActionTargetSelectionValueCreationAdvisor_title,
               new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue( EditorLabelMessages.ActionTargetSelectionValueCreationAdvisor_caption ),
               userModel, intermediateModel, (AbstractBindingMediator)selectionModel, pageDef, DataControlObjectIteratorComboUpdater.FACTORY_INSTANCE, helpId );
    }

    /**
     * Create a "wiring" object to get the action target selection dialog box to build and behave
     */
    public ActionTargetSelectionValueCreationAdvisor( DataBindingContext dialogContext, IPageDefinitionContext pageDefinitionContext, ICtrlAction model, final String helpId ) {
        // The rebind binding starts from model.getTargetBinding(). createValidator is called twice
        // to give two independent instances, and only the second UpdateValueStrategy of the
        // selection mediator carries a before-set validator.
        this(dialogContext, 
             new SimplifiedValueBindingMediator<RebindActionTargetValueBinding>( new RebindActionTargetValueBinding(dialogContext, pageDefinitionContext, model,
                     model.getTargetBinding(), 
                     EditorLabelMessages.ActionTargetSelectionValueCreationAdvisor_RebindActionTarget ) ),
             SimplifiedValueBindingMediator.intermediate( new WritableValue(), 
                                                          createValidator() ),
             new SimplifiedDeferredValueBindingMediator(new UpdateValueStrategy(), new UpdateValueStrategy().setBeforeSetValidator( createValidator() ) ),
             pageDefinitionContext.getPageDefinition(), helpId );
    }
}
