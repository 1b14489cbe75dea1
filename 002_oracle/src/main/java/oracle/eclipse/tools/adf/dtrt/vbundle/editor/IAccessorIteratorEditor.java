/*
 * Builds and binds the form editor for an accessor iterator. It reuses the iterator editor base
 * class for the shared fields and adds a master binding field and an accessor selection dialog.
 * The constructor registers three model features for validation. addControls lays out the form in
 * a fixed top-to-bottom order, and bindControls adds the master binding link after the base
 * bindings. The browse button of the binds field opens a dialog that only bindBoundElement
 * creates, so binding has to run before the button is used. That dialog lists the page context's
 * data controls, filtered by definition type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.AccessorSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.AccessorIteratorSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.FilterByDefinitionType;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy.AttributeBindingDialogCreationStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextDialogPropertyEditor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * GUI for artifacts which correspond to the IAccessorIterator model object.
 * 
 */
public class IAccessorIteratorEditor extends BaseIteratorBindingEditor<IAccessorIterator, TextDialogPropertyEditor>
{
    /** Dialog for selecting the value on which the iterator binds */
    private AccessorSelectionDialog iteratorBindsToDialog;

    /**
     * Constructor
     * @param model
     *            the IAccessorIterator to edit
     * @param context
     *            the editor context
     */
    public IAccessorIteratorEditor(IAccessorIterator model,
            IPageDefinitionContext context)
    {
        super(model, context);
        // Changes to the master iterator binding, master iterator and bean class features are
        // validated; these registrations follow the base constructor, which sets up the model and
        // context.
        addValidationFeature(ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING);
        addValidationFeature(ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR);
        addValidationFeature(ExecutablePackage.Literals.IACCESSOR_ITERATOR__BEAN_CLASS);
    }

    @Override
    protected void addControls(IManagedForm form, FormToolkit toolkit,
            Composite parent)
    {
        // The base addControls is not called, so every field the form shows is created here in
        // display order: object viewer, type label, data control, master binding, binds field and
        // range size. Each setter stores its viewer before the control is created, and each
        // control is stretched horizontally in the grid.
        createObjectViewer(toolkit, parent);
        setTypeLabel(createTypeLabelFormText(parent));
        DTRTUIUtil.applyGrabHorizontallyGridData(getTypeLabel().createControl(toolkit, parent, false, false));
        setDataControlText(createDataControlText(toolkit, parent));
        DTRTUIUtil.applyGrabHorizontallyGridData(dataControlText.createControl(toolkit, parent, false, false));
        setMasterBindingText(createMasterBindingText(parent));
        DTRTUIUtil.applyGrabHorizontallyGridData(getMasterBindingText().createControl(toolkit, parent, false, false));
        setBoundElement(createBoundElement(parent));
        DTRTUIUtil.applyGrabHorizontallyGridData(getBoundElement().createControl(toolkit, parent, false, false));
        setRangeSizeText(createRangeSizeText(parent));
        DTRTUIUtil.applyGrabHorizontallyGridData(getRangeSizeText().createControl(toolkit, parent, false, false));
    }

    @Override
    public void bindControls(DataBindingContext bindingContext, Object object)
    {
        // The master binding text exists only after addControls has run, so this binding relies on
        // controls having been created first.
        super.bindControls(bindingContext, object);
        bindMasterBindingText(bindingContext,
                ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING);
    }

    @Override
    protected FormTextEditorViewer createDataControlText(FormToolkit toolkit,
            Composite parent)
    {
        // Unlike the binds field, the data control field gets no dialog strategy; it uses the
        // three-argument factory with the shared data control label.
        return new FormTextEditorViewer(
                createFormTextEditorFactory(
                        toolkit,
                        parent,
                        EditorLabelMessages.BaseIteratorBindingEditor_DataControl),
                getContext(),
                true);
    }

    @Override
    protected PropertyEditorViewer<TextDialogPropertyEditor> createBoundElement(
            Composite parent)
    {
        // A section label with the same Binds text is placed above the read-only field.
        DTRTUIUtil.createSectionLabel(toolkit,
                parent,
                EditorLabelMessages.IAccessorIteratorEditor_Binds);
        return new PropertyEditorViewer<TextDialogPropertyEditor>(
                createReadOnlyLabeledTextEditorWithDialogButtonFactory(
                        toolkit,
                        parent,
                        EditorLabelMessages.IAccessorIteratorEditor_Binds,
                        new AttributeBindingDialogCreationStrategy(
                                DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE))
                        {

                            // iteratorBindsToDialog is assigned only in bindBoundElement, so the
                            // button opens it only once binding has run.
                            @Override
                            protected void doOpenDialog()
                            {
                                iteratorBindsToDialog.open();
                            }
                        }));
    }

    @Override
    protected void bindBoundElement(DataBindingContext bindingContext)
    {
        // The dialog is created after the base binding because its parent shell is taken from the
        // bound element's control, which must already exist.
        super.bindBoundElement(bindingContext);
        // create new binding context for use by dialog
        DataBindingContext newBindingContext = new DataBindingContext();
        // The dialog's advisor gets its own binding context, the page context, the edited model
        // and the accessor iterator help id. The filter admits only the single definition type
        // value listed in the array.
        iteratorBindsToDialog =
                new AccessorSelectionDialog(
                        boundElement.getPropertyEditor()
                                .getControl()
                                .getShell(),
                        new DescribableLabelProvider(),
                        new DataControlObjectContentProvider(),
                        new AccessorIteratorSelectionValueCreationAdvisor(
                                newBindingContext, getContext(), getModel(),
                                UIHelpContext.ACCESSOR_ITERATOR_DLG.getId()),
                        // accessor iterators can be on this definition type
                        new FilterByDefinitionType(new Integer[]
                        {
                                Integer.valueOf(30)
                        }));
        // Candidates shown in the dialog are the data controls returned for the page context.
        iteratorBindsToDialog.setInput(DTRTObjectUtil.getDataControls(getContext()));
    }
}
