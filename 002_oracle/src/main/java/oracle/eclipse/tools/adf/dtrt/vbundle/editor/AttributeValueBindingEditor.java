/*
 * Edits an attribute value binding (ICtrlAttrs) in a form. It shows an attribute text field with a
 * browse button, followed by iterator and data control fields, and binds that text to element 0 of
 * the model's attribute-name array. The constructor registers the features to validate,
 * addControls builds the widgets, and bindControls wires the data binding after the superclass has
 * bound its own controls. bindAttributesText reads the attributes viewer, so that viewer must
 * first be created by addControls or supplied through setAttributes. The browse button opens a
 * selection dialog whose input is the current bind roots.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DelegatingObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.IObjectContentProviderDelegate;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.EStructuralFeatureValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.AttributeSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.AttributeSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.VariableIteratorContentProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding.ErrorTolerantEObjectUpdateValueStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding.SingleArrayElementObservableValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.StringArrayToStringConverter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy.AttributeBindingDialogCreationStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextDialogPropertyEditor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class AttributeValueBindingEditor extends BaseCtrlValueBindingEditor<ICtrlAttrs> {

    /**
     * Text-with-browse-button viewer for the attribute name; it is read both by the binding and by
     * the dialog opener to find a parent shell.
     */
    private PropertyEditorViewer<TextDialogPropertyEditor> attributes;
    /**
     * Replaced by a new dialog on every browse click, so it holds only the most recently opened
     * one.
     */
    private AttributeSelectionDialog attributeSelectionDialog;
    
    
    public AttributeValueBindingEditor(ICtrlAttrs object,
                                       IPageDefinitionContext editorContext) {
        super(object, editorContext);
        
        // Both features are registered so validation covers the attribute names and the iterator
        // binding name this editor edits.
        addValidationFeature(ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES);
        addValidationFeature(ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME);
    }
    
    @Override
    public void bindControls(DataBindingContext    context, 
                             Object                      model) {
        // The superclass binds its controls first; the attribute binding is then added to the same
        // context.
        super.bindControls(context, model);

        bindAttributesText(context);
    }
    
    protected void addControls(IManagedForm   managedForm, 
                               FormToolkit toolkit, 
                               Composite      parent) {

    	// Basic controls are added before the attribute section, so they come first in the
    	// parent's child order.
    	super.addBasicControls(toolkit, parent);
    	
        DTRTUIUtil.createSectionLabel(toolkit, parent, EditorLabelMessages.AttributeValueBindingEditor_Attribute);
        this.attributes = 
                createAttributesText(toolkit, parent,
                                     new AttributeBindingDialogCreationStrategy(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE)) {
                                                // Runs on each browse click and builds a fresh
                                                // dialog and DataBindingContext, separate from the
                                                // editor's own binding context.
                                                @Override
                                                protected void doOpenDialog() {
                                                    DataBindingContext context = 
                                                        new DataBindingContext();
                                                    
                                                    // The dialog is parented to the attribute editor
                                                    // control's shell. Its tree content comes from both
                                                    // data controls and variable iterators through the
                                                    // delegating provider.
                                                    attributeSelectionDialog = 
                                                        new AttributeSelectionDialog(attributes.getPropertyEditor().getControl().getShell(), 
                                                                                     new DescribableLabelProvider(),
                                                                                     new DelegatingObjectContentProvider(new IObjectContentProviderDelegate[] {
                                                                                                                     new DataControlObjectContentProvider(),
                                                                                                                     new VariableIteratorContentProvider() }),
                                                                                     new AttributeSelectionValueCreationAdvisor(context, 
                                                                                                                                getContext(),
                                                                                                                                getModel(), 
                                                                                                                                EditorLabelMessages.AttributeSelectionValueCreationAdvisor_RebindAttributeSelection,
                                                                                                                                UIHelpContext.EDIT_ATTRIBUTE_VALUE_BINDING_DLG.getId()));
                        
                                                    // Bind roots are computed when the dialog opens, not
                                                    // when the controls are built, so they reflect the
                                                    // model at that moment.
                                                    List<Object> bindRoots = getBindRoots();                               
                                                     
                                                    attributeSelectionDialog.setInput(bindRoots);
                                                    attributeSelectionDialog.open();
                                                }
                                            },
                                     EditorLabelMessages.AttributeValueBindingEditor_Attribute);
                                     
        // Both the viewer's outer control and the inner property editor control are set to grab
        // horizontal space; otherwise the text would not stretch with the form.
        DTRTUIUtil.applyGrabHorizontallyGridData(attributes.createControl(toolkit, parent, false, false));
        DTRTUIUtil.applyGrabHorizontallyGridData(attributes.getPropertyEditor().getControl());
        
        // The iterator and data control fields are created after the attribute field, so they
        // follow it in the layout.
        this.iteratorText = createIteratorText(toolkit, parent);
        DTRTUIUtil.applyGrabHorizontallyGridData(iteratorText.createControl(toolkit, parent, false, false));

        this.dataControlText = createDataControlText(toolkit, parent);
        DTRTUIUtil.applyGrabHorizontallyGridData(dataControlText.createControl(toolkit, parent, false, false));
    }

    /**
     * Takes the superclass's root list and may append a variable iterator to that same list before
     * returning it.
     */
    protected List<Object> getBindRoots() {
        List<Object> bindRoots = super.getBindRoots();        
        maybeAddVariableIteratorToBindRoots(bindRoots);
        return bindRoots;
    }

    /**
     * Exposes the attribute viewer so subclasses can read it.
     */
    protected PropertyEditorViewer<TextDialogPropertyEditor> getAttributes() {
        return attributes;
    }

    /**
     * Lets a subclass supply the viewer, which bindAttributesText then uses in place of one built
     * by addControls.
     */
    protected void setAttributes(PropertyEditorViewer<TextDialogPropertyEditor> attributes) {
        this.attributes = attributes;
    }

    protected void bindAttributesText(DataBindingContext    context) {
        // Observes the whole ATTR_NAMES array on the model through the editor context.
        ErrorTolerantEObjectObservableValue trueModelBinding = 
            new ErrorTolerantEObjectObservableValue(getContext(), 
                                                    getModel(), 
                                                    ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES);
        manageObservable(trueModelBinding);
 
        // Exposes only index 0 of the array as a String, so the text field reads and writes just
        // the first attribute name.
        SingleArrayElementObservableValue<String> arrayElementObservable = 
            new SingleArrayElementObservableValue<String>(0, String.class, trueModelBinding, true);
       
        // Converter built for index 0 and used in the model-to-UI direction of the binding below.
        StringArrayToStringConverter converter = 
            new StringArrayToStringConverter(0);
 
        // The UI value is committed on focus loss rather than on each keystroke, so the model
        // changes only when the user leaves the field.
        IObservableValue uiObservable = 
            attributes.getPropertyEditor().getObservableValue(SWT.FocusOut);
         
        // The UI-to-model direction uses the error-tolerant strategy, with an after-set validator
        // on FIRST_ATTRIBUTE_DEFINITION. The model-to-UI direction applies the array-to-string
        // converter.
        context.bindValue(uiObservable, 
                          arrayElementObservable, 
                          new ErrorTolerantEObjectUpdateValueStrategy().
                          	setAfterSetValidator(new EStructuralFeatureValidator(ExecutablePackage.Literals.ICTRL_VALUE__FIRST_ATTRIBUTE_DEFINITION)),
                          new UpdateValueStrategy().setConverter(converter));
        // Links the full-array observable and the text observable in the validation provider, so
        // validation results for this binding can be tied to this field.
        addBindingToValidationProvider(trueModelBinding, uiObservable);
        // Attaches a validation decorator to the attribute text for the ATTR_NAMES feature, driven
        // by the same UI observable.
        addControlDecorator(Arrays.asList(new EStructuralFeature[] {ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES}),
                            createTextControlValidationDecorator(context, 
                                                                 attributes.getPropertyEditor()),
                            uiObservable);
    }
}
