/*
 * Builds the form editor for a method iterator binding on top of the iterator editor base class.
 * The binds field is replaced with a read-only text that has a browse button for choosing a method
 * action. The constructor adds the method action and bean class name features to validation.
 * bindBoundElement wires the field to the model one way and hooks its value into validation and
 * decoration. Only then does it create the action selection dialog, whose input is the page
 * definition; the browse button relies on that dialog already existing.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Arrays;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.MethodIteratorActionSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.ActionBindingSelectionDialogEditorCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy.AttributeBindingDialogCreationStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.BindingsContentProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextDialogPropertyEditor;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * GUI for artifacts which correspond to the IMethodIteratorBinding model object.
 * 
 */
public class IMethodIteratorEditor extends BaseIteratorBindingEditor<IMethodIteratorBinding, TextDialogPropertyEditor>
{
    /**
     * Dialog for action binding selection
     */
    protected MethodIteratorActionSelectionDialog actionBindDialog;

    /**
     * Constructor
     * @param model
     *            the IMethodIteratorBinding to edit
     * @param context
     *            the editor context
     */
    public IMethodIteratorEditor(IMethodIteratorBinding model,
            IPageDefinitionContext context)
    {
        super(model, context);
        addValidationFeature(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__METHOD_ACTION);
        addValidationFeature(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__BEAN_CLASS_NAME);
    }

    @Override
    protected PropertyEditorViewer<TextDialogPropertyEditor> createBoundElement(
            Composite parent)
    {
        // The section label uses the shared base Binds text, while the field itself carries the
        // method iterator's own Binds label.
        DTRTUIUtil.createSectionLabel(toolkit,
                parent,
                EditorLabelMessages.BaseIteratorBindingEditor_Binds);
        return new PropertyEditorViewer<TextDialogPropertyEditor>(
                createReadOnlyLabeledTextEditorWithDialogButtonFactory(
                        toolkit,
                        parent,
                        EditorLabelMessages.IMethodIteratorEditor_Binds,
                        new AttributeBindingDialogCreationStrategy(
                                DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE))
                        {
                            @Override
                            protected void doOpenDialog()
                            {
                                // actionBindDialog is assigned in bindBoundElement, so this opens
                                // it only after binding has run.
                                actionBindDialog.open();
                            }
                        }));
    }

    @Override
    protected FormTextEditorViewer createDataControlText(FormToolkit toolkit,
            Composite parent)
    {
        // The null fills the dialog creation strategy slot that createBoundElement fills with a
        // browse strategy; the label is the shared data control text.
        return new FormTextEditorViewer(
                createFormTextEditorFactory(
                        toolkit,
                        parent,
                        EditorLabelMessages.BaseIteratorBindingEditor_DataControl,
                        null), getContext(), true);
    }

    @Override
    protected void bindBoundElement(DataBindingContext context)
    {
        // The base bindBoundElement is not called; this replaces its binding. The model side
        // observes the VO name feature through an error-tolerant observable, registered with
        // manageObservable so the editor tracks it with its other observables.
        ErrorTolerantEObjectObservableValue trueModelBinding =
                new ErrorTolerantEObjectObservableValue(
                        getContext(),
                        getModel(),
                        ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME);
        manageObservable(trueModelBinding);
        // The UI value is observed on focus out. The target-to-model strategy uses POLICY_NEVER,
        // so text typed in the field is never written into the model. The default model-to-target
        // strategy keeps the field showing the current VO name.
        Binding binding =
                context.bindValue(
                        boundElement.getPropertyEditor()
                                .getObservableValue(SWT.FocusOut),
                        trueModelBinding,
                        new UpdateValueStrategy(
                                UpdateValueStrategy.POLICY_NEVER),
                        new UpdateValueStrategy());
        // The binding's target is the UI observable passed above. Validation of the model
        // observable is routed to it, and the decorator shows errors of the method action feature
        // on this same field.
        IObservableValue uiObservable = (IObservableValue) binding.getTarget();
        addBindingToValidationProvider(trueModelBinding, uiObservable);
        addControlDecorator(
                Arrays.asList(new EStructuralFeature[]
                {
                        ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__METHOD_ACTION
                }),
                createTextControlValidationDecorator(
                        context,
                        getBoundElement().getPropertyEditor()),
                uiObservable);
        // create new binding context for use by dialog
        DataBindingContext newBindingContext = new DataBindingContext();
        // The dialog gets a fresh binding context, the page context, the model, the edit title and
        // the method iterator help id. Its shell comes from the field's control, so controls must
        // exist before binding.
        actionBindDialog =
                new MethodIteratorActionSelectionDialog(
                        boundElement.getPropertyEditor()
                                .getControl()
                                .getShell(),
                        new DescribableLabelProvider(),
                        new BindingsContentProvider(),
                        new ActionBindingSelectionDialogEditorCreationAdvisor(
                                newBindingContext,
                                getContext(),
                                getModel(),
                                EditorLabelMessages.IMethodIteratorEditor_EditMethodIteratorBinding,
                                UIHelpContext.METHOD_ITERATOR_DLG.getId()));
        // Candidate actions are read from the context's page definition by the bindings content
        // provider.
        actionBindDialog.setInput(getContext().getPageDefinition());
    }
}
