/*
 * Edits value bindings of type ICtrlValue by adding a data control row and an iterator row beneath
 * the id and type rows of the base editor. The constructor registers the iterator binding name and
 * attribute names features for validation. addControls builds the basic rows and then data control
 * before iterator, and bindControls binds the base rows and then the iterator and data control
 * fields created there.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextDialogPropertyEditor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class BaseCtrlValueBindingEditor<T extends ICtrlValue> extends BaseBindingEditor<T> {
    public BaseCtrlValueBindingEditor(T eObj,IPageDefinitionContext editorContext) {
        super(eObj,editorContext);
        // Registered in the constructor so both features are known before any control is created
        // or bound.
        addValidationFeature(ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME);
        addValidationFeature(ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES);
    }

    @Override
    public void bindControls(DataBindingContext context,Object model) {
        super.bindControls(context,model);
        // Iterator is bound before data control; both fields were filled by addControls, which
        // must therefore have run first.
        bindIteratorText(context);
        
        bindDataControlText(context);
    }


    @Override
    protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
        // Calls addBasicControls directly, so anything BaseBindingEditor.addControls does beyond
        // it does not run for this editor.
        super.addBasicControls(toolkit, parent);
        // Assigns the protected field that bindDataControlText later reads.
        dataControlText = createDataControlText(toolkit,parent);
        DTRTUIUtil.applyGrabHorizontallyGridData(dataControlText.createControl(toolkit,parent,false,false));

        iteratorText = createIteratorText(toolkit,parent);
        DTRTUIUtil.applyGrabHorizontallyGridData(iteratorText.createControl(toolkit,parent,false,false));
    }

    /**
     * Read-only labeled text with a dialog button; the caller picks the label and the strategy
     * that opens the dialog.
     */
    protected PropertyEditorViewer<TextDialogPropertyEditor> createAttributesText(FormToolkit toolkit,
                                                                                                       Composite editorComposite,
                                                                                                       DialogCreationStrategy dialogCreationStrategy,
                                                                                                       String label) {
        PropertyEditorViewer<TextDialogPropertyEditor> attributesEditor =
            new PropertyEditorViewer<TextDialogPropertyEditor>(createReadOnlyLabeledTextEditorWithDialogButtonFactory(toolkit,
                                                                                                                       editorComposite,
                                                                                                                       label,
                                                                                                                      dialogCreationStrategy));
        return attributesEditor;
    }

}
