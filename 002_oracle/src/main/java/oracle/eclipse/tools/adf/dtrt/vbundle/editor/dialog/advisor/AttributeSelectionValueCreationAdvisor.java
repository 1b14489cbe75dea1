/*
 * Configures the dialog that rebinds an attribute binding to a different attribute or variable.
 * The public constructor wraps a RebindAttributeValueBinding, seeded with the binding's current
 * target, in a user model. It adds an intermediate WritableValue and a deferred selection model,
 * each checked by its own instance from createValidator, and passes all three to the superclass
 * with the shared DataControlObjectIteratorComboUpdater factory. The title comes from the caller
 * rather than being fixed.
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
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs;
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

/**
 * Creation advisor for the dialog that selects the attribute an attribute binding targets.
 */  
public class AttributeSelectionValueCreationAdvisor extends AbstractAttributeSelectionValueCreationAdvisor {

    /**
     * Passes IsDecoratedDefinitionTypeValidator two allowed sets, the wrapped classes
     * AttributeDefinition and Variable plus two definition-type codes, together with the message
     * used for a rejected value. Both sets are raw HashSets built from arrays, and each call
     * returns a new validator.
     */
    private static IValidator createValidator() {
        return new IsDecoratedDefinitionTypeValidator( new HashSet( Arrays.asList( new Class[] 
                       { AttributeDefinition.class, Variable.class } ) ),
            EditorLabelMessages.AttributeSelectionValueCreationAdvisor_3,
            // Definition types allowed as the selection
            new HashSet( Arrays.asList( new Integer[] 
                        { Integer.valueOf( 30 ), Integer.valueOf( 80 )  } ) )
        );
    }
    
    /**
     * Defines the title and description label to use for this kind of view
     */
    protected AttributeSelectionValueCreationAdvisor( DataBindingContext context, 
        SimplifiedValueBindingMediator<RebindAttributeValueBinding> userModel, 
        AbstractBindingMediator<IObservableValue, UpdateValueStrategy> intermediateModel,
        SimplifiedDeferredValueBindingMediator selectionModel, IPageDefinition pageDef, String title, String helpId ) {

        // Only the caption is fixed here; the title is whatever the caller supplied. The selection
        // mediator is cast to the raw AbstractBindingMediator that the superclass takes, and the
        // shared combo-updater factory supplies the iterator choices.
        super( context, title,
               new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue( EditorLabelMessages.AttributeSelectionValueCreationAdvisor_1 ),
               userModel, intermediateModel, (AbstractBindingMediator)selectionModel, pageDef, DataControlObjectIteratorComboUpdater.FACTORY_INSTANCE, helpId );
    }

    /**
     * Create a "wiring" object to get the "Edit attribute" dialog box to build and behave
     */
    public AttributeSelectionValueCreationAdvisor( DataBindingContext dialogContext, IPageDefinitionContext pageDefinitionContext, 
            ICtrlAttrs model, String title, final String helpId ) {
        // The caller's title goes both to the rebind binding and to the protected constructor as
        // the dialog title. createValidator is called twice, so the intermediate model and the
        // selection mediator's before-set step get separate validators.
        this(dialogContext, 
             new SimplifiedValueBindingMediator<RebindAttributeValueBinding>( new RebindAttributeValueBinding(dialogContext, pageDefinitionContext, model,
                                                                                     model.getTargetBinding(), 
                                                                                     title ) ),
             SimplifiedValueBindingMediator.intermediate( new WritableValue(), 
                                                          createValidator() ),
             new SimplifiedDeferredValueBindingMediator(new UpdateValueStrategy(), new UpdateValueStrategy().setBeforeSetValidator( createValidator() ) ),
             pageDefinitionContext.getPageDefinition(), title, helpId );
    }
    
}
