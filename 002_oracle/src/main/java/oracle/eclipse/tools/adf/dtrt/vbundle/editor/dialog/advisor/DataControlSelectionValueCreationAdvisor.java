package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import oracle.adfdt.model.objects.DataControl;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.IsValidDecoratedInstanceValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedDeferredValueBindingMediator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;

/**
 * Creation advisor for the dialog that changes the data control of an iterator binding.
 */
public class DataControlSelectionValueCreationAdvisor extends AbstractAttributeSelectionValueCreationAdvisor {


    /**
     * Wires together the user model and the model used by the editor
     *
     * @param context multi-value binding
     * @param userModel user-modifiable model to show in the editor
     * @param intermediateModel intermediate model to show in the editor
     * @param selectionModel selection model to set selection in the list of entries
     * @param pageDef top-level page definition object
     * @param helpId help ID for this editor
     */
    protected DataControlSelectionValueCreationAdvisor(DataBindingContext context,
                                                       SimplifiedValueBindingMediator<RebindIteratorBinding> userModel,
                                                       AbstractBindingMediator<IObservableValue, UpdateValueStrategy> intermediateModel,
                                                       SimplifiedDeferredValueBindingMediator selectionModel, IPageDefinition pageDef,
                                                       String helpId) {

        // Passes false, unlike the attribute and action advisors, to the superclass constructor
        // with the extra flag.
        super(context, EditorLabelMessages.IteratorSelectionValueCreationAdvisor_ChangeIteratorBinding,
              new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue(EditorLabelMessages.IteratorSelectionValueCreationAdvisor_PleaseSelectADataControl),
              userModel, intermediateModel, (AbstractBindingMediator)selectionModel, pageDef,
              DataControlObjectIteratorComboUpdater.FACTORY_INSTANCE, false, helpId);
    }

    /**
     * Create a "wiring" object to get the data control selection dialog box to build
     * and behave
     */
    public DataControlSelectionValueCreationAdvisor(DataBindingContext dialogContext,
                                                    IPageDefinitionContext pageDefinitionContext,
                                                    IteratorBinding model,
                                                    final String helpId) {
        // The current data control of the iterator is the starting value that the rebind binding
        // replaces.
        this(dialogContext,
             new SimplifiedValueBindingMediator<RebindIteratorBinding>(new RebindIteratorBinding(pageDefinitionContext,
                                                                                                 model,
                                                                                                 model.getDataControl(),
                                                                                                 EditorLabelMessages.DataControlSelectionValueCreationAdvisor_RebindDataControlSelection)),
             SimplifiedValueBindingMediator.intermediate(new WritableValue(),
                                                         new IsValidDecoratedInstanceValidator(DataControl.class,
                                                                                               EditorLabelMessages.IteratorSelectionValueCreationAdvisor_PleaseSelectANewDataControl)),
             new SimplifiedDeferredValueBindingMediator(new UpdateValueStrategy(),
                                                        new UpdateValueStrategy()
                                                        .setBeforeSetValidator(new IsValidDecoratedInstanceValidator(DataControl.class,
                                                                                                                     EditorLabelMessages.IteratorSelectionValueCreationAdvisor_PleaseSelectANewDataControl))),
             pageDefinitionContext.getPageDefinition(), helpId);
    }

}
