/*
 * Builds the form editor for a reference to an action binding, adding one hyperlinked field below
 * the common binding controls that shows which binding is invoked. The constructor adds the binds
 * name and referenced action binding features to validation. addControls creates the field and
 * bindControls binds it. Binding ties the field to the binds name, turns link clicks into object
 * selection events, attaches validation decoration and creates the selection dialog that the
 * field's browse button opens. Since the dialog exists only after bindBoundElement, controls must
 * be added and bound before that button works.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.InvokeActionActionSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.InvokeActionBindingSelectionDialogEditorCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.FormTextPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy.AttributeBindingDialogCreationStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.BindingsContentProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * GUI for artifacts which correspond to the IActionBindingReference model object.
 * 
 */
public class InvokeActionEditor extends BaseBindingEditor<IActionBindingReference>
{
    /**
     * Bound element
     */
    private FormTextEditorViewer boundElement;

    /**
     * Dialog for selecting an action binding
     */
    private InvokeActionActionSelectionDialog invokeActionBindDialog;

    /**
     * Constructor
     * @param bindingReference the IActionBindingReference to be edited
     * @param context the editorcontext of the editor
     * 
     */
    public InvokeActionEditor(IActionBindingReference bindingReference,
            IPageDefinitionContext context)
    {
        // Validation of both features is registered once per editor instance, right after the base
        // constructor sets up the model and context.
        super(bindingReference, context);
        // add features to validate on change
        addValidationFeature(ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME);
        addValidationFeature(ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__REFERENCE_ACTION_BINDING);
    }

    @Override
    protected void addControls(IManagedForm form, FormToolkit toolkit,
            Composite parent)
    {
        // create common controls
        super.addControls(form, toolkit, parent);
        // add controls
        boundElement = createBoundElement(parent);
        // bindBoundElement reads boundElement, so addControls has to run before bindControls or
        // the field would still be null there.
        DTRTUIUtil.applyGrabHorizontallyGridData(boundElement.createControl(toolkit, parent, false, false));
    }

    @Override
    public void bindControls(DataBindingContext context, Object model)
    {
        // Common bindings run first; the bound element is bound afterwards and needs the field
        // created in addControls.
        super.bindControls(context, model);
        // perform individual control bindings
        bindBoundElement(context);
    }

    /**
     * Create the bound element
     * @param parent the parent to use
     * @return the bound element
     */
    protected FormTextEditorViewer createBoundElement(Composite parent)
    {
        // The browse strategy opens invokeActionBindDialog, which stays null until
        // bindBoundElement assigns it; the viewer also receives the page context and a true flag.
        return new FormTextEditorViewer(
                createFormTextEditorFactory(
                        toolkit,
                        parent,
                        EditorLabelMessages.InvokeActionEditor_Binds,
                        new AttributeBindingDialogCreationStrategy(
                                DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE))
                        {
                            @Override
                            protected void doOpenDialog()
                            {
                                invokeActionBindDialog.open();
                            }
                        }),
                getContext(),
                true);
    }

    /**
     * Bind the bound element
     * @param context the bindingcontext to use
     */
    protected void bindBoundElement(DataBindingContext context)
    {
        // The model side observes the binds name through an error-tolerant observable, registered
        // with manageObservable so the editor keeps it with its other observables. The viewer's
        // bind call creates the actual binding and returns it.
        ErrorTolerantEObjectObservableValue trueModelBinding =
                new ErrorTolerantEObjectObservableValue(
                        getContext(),
                        getModel(),
                        ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME);
        manageObservable(trueModelBinding);
        // handle binds to binding
        Binding binding =
                boundElement.bind(context, trueModelBinding, toolkit);

        // activating the link selects the linked object
        boundElement.addHyperlinkListener(new HyperlinkAdapter()
        {
            /**
             * {@inheritDoc}
             */
            @Override
            public void linkActivated(HyperlinkEvent e)
            {
                // The link's href is wrapped as a one-element selection and sent to the object
                // selection listeners, so clicking the field selects the linked object.
                notifyObjectSelectionListeners(new StructuredSelection(e.getHref()));
            }
        });
        // The binding target is the UI side; validation of the model observable is reported there,
        // and the form text decorator marks errors of the binds name feature.
        IObservableValue uiObservable = (IObservableValue) binding.getTarget();
        addBindingToValidationProvider(trueModelBinding, uiObservable);
        addControlDecorator(
                Collections.singletonList(ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME),
                boundElement.createFormTextControlValidationDecorator(context, toolkit, boundElement.getPropertyEditor()),
                uiObservable);

        // populate dialog
        // create new binding context for use by dialog
        DataBindingContext newBindingContext = new DataBindingContext();
        // The dialog's advisor gets a separate binding context along with the page context, the
        // model and the invoke action help id; the shell is taken from the field's control.
        invokeActionBindDialog =
                new InvokeActionActionSelectionDialog(
                        boundElement.getPropertyEditor().getControl()
                                .getShell(),
                        new DescribableLabelProvider(),
                        new BindingsContentProvider(),
                        new InvokeActionBindingSelectionDialogEditorCreationAdvisor(
                                newBindingContext,
                                getContext(),
                                getModel(),
                                UIHelpContext.INVOKE_ACTION_DLG.getId()));
        // Candidate action bindings come from the page definition through the bindings content
        // provider.
        invokeActionBindDialog.setInput(getContext().getPageDefinition());

    }
}
