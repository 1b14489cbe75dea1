/*
 * Configures the dialog that chooses which action binding an invoke action references. The public
 * constructor wraps a RebindInvokeActionBinding, seeded with model.getReferenceActionBinding(), in
 * a user model. It adds an intermediate WritableValue and a deferred selection model, and passes
 * them with a fixed title and caption to AbstractBindingSelectionValueCreationAdvisor. This class
 * attaches no validator to any of the three models, and it overrides doCreateEditingArea so that
 * it contributes no editing area.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindInvokeActionBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.AbstractBindingSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedDeferredValueBindingMediator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Binding selection advisor for the action binding referenced by an invoke action.
 */
public class InvokeActionBindingSelectionDialogEditorCreationAdvisor extends AbstractBindingSelectionValueCreationAdvisor {

    /**
     * Callers for this constructor must supply an instantiable userModel and an intermediateModel
     * suitable for the action binding selection dialog editor
     * @param context
     * @param userModel
     * @param intermediateModel
     * @param pageDef top-level page definition object
     */
    protected InvokeActionBindingSelectionDialogEditorCreationAdvisor(DataBindingContext context,
                                                                      AbstractBindingMediator userModel,
                                                                      AbstractBindingMediator intermediateModel,
                                                                      AbstractBindingMediator selectionModel,
                                                                      IPageDefinition pageDef,
                                                                      String helpId) {
        
        // Unlike the attribute and action advisors, no iterator combo-updater factory is passed.
        // The superclass receives the three mediators, the page definition and the help ID as
        // given.
        super(context, EditorLabelMessages.InvokeActionBindingSelectionDialogEditorCreationAdvisor_InvokeActionBindingSelectionTitle,
              new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue(EditorLabelMessages.InvokeActionBindingSelectionDialogEditorCreationAdvisor_SelectAnActionBinding), 
              userModel, intermediateModel, selectionModel, pageDef, helpId);                
    }
    
    /**
     * Create a "wiring" object to get the "Edit action binding" dialog box to build and behave
     */
    public InvokeActionBindingSelectionDialogEditorCreationAdvisor( DataBindingContext dialogContext, IPageDefinitionContext pageDefinitionContext, IActionBindingReference model, String helpId ) {
        // The user mediator is created as a raw type and then cast to its generic form. The
        // intermediate WritableValue has no validator and both UpdateValueStrategy objects are
        // plain, so this class adds no validation at any step of the binding.
        this(dialogContext, 
             (SimplifiedValueBindingMediator<RebindInvokeActionBinding>) new SimplifiedValueBindingMediator( new RebindInvokeActionBinding( pageDefinitionContext, model,
                                                                                                                                            model.getReferenceActionBinding(), 
                                                                                                                                            EditorLabelMessages.InvokeActionBindingSelectionDialogEditorCreationAdvisor_RebindInvokeActionBinding ) ),
             SimplifiedValueBindingMediator.intermediate( new WritableValue() ),
             new SimplifiedDeferredValueBindingMediator(new UpdateValueStrategy(), new UpdateValueStrategy() ),
             pageDefinitionContext.getPageDefinition(), helpId );
    }

    /**
     * Returns null instead of a Control. The superclass decides what the dialog shows when no
     * editing area is supplied.
     */
    @Override
    protected Control doCreateEditingArea(Composite parent) {
        // No editing area
        return null;
    }

}
