/*
 * Builds and data-binds the form section that edits a boolean checkbox control binding: a target
 * attribute field with a browse dialog, the inherited iterator and data control fields, and two
 * text fields for the checked and unchecked values. addControls must run before bindControls,
 * because each bind method reads a property editor that addControls stores in a field. The target
 * attribute field is bound to element 0 of the attribute names feature. The two value fields share
 * the value list feature, with element 0 for the selected value and element 1 for the unselected
 * one. Each text field writes to the model on focus loss.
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
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlBool;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding.ErrorTolerantEObjectUpdateValueStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding.SingleArrayElementObservableValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.StringArrayToStringConverter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy.AttributeBindingDialogCreationStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextDialogPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextPropertyEditor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class BooleanCheckboxBindingEditor extends BaseCtrlValueBindingEditor<ICtrlBool>
{

    /**
     * Text field with a browse button for the bound attribute name; created in addControls and
     * read both by bindAttributesText and by the browse callback, which takes its shell from it.
     */
    private PropertyEditorViewer<TextDialogPropertyEditor> targetAttribute;

    /**
     * Text field for the value stored when the checkbox is checked, bound to index 0 of the value
     * list.
     */
    private PropertyEditorViewer<TextPropertyEditor> selectedText;

    /**
     * Text field for the value stored when the checkbox is unchecked, bound to index 1 of the
     * value list.
     */
    private PropertyEditorViewer<TextPropertyEditor> unSelectedText;

    /**
     * Holds the most recently opened attribute picker; each browse click replaces it with a newly
     * built dialog.
     */
    private AttributeSelectionDialog attributeSelectionDialog;

    public BooleanCheckboxBindingEditor(ICtrlBool eObj,
                                        IPageDefinitionContext editorContext)
    {
        super(eObj, editorContext);
        // Each call adds one feature edited by this form (attribute names, value list, iterator
        // binding name) to the set that validation covers.
        addValidationFeature(ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES);
        addValidationFeature(ExecutablePackage.Literals.ICTRL_LIST__VALUE_LIST);
        addValidationFeature(ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME);
    }

    @Override
    protected void addControls(final IManagedForm managedForm,
                               FormToolkit toolkit,
                               Composite parent)
    {

        // Shared base controls come first; SWT lays out the children of parent in creation order,
        // so the sequence of createControl calls below fixes the on-screen order of the fields.
        super.addBasicControls(toolkit, parent);

        DTRTUIUtil.createSectionLabel(toolkit,
                                      parent,
                                      EditorLabelMessages.BooleanCheckboxBindingEditor_TargetAttribute);
        // The browse callback reads targetAttribute itself to find its parent shell; this works
        // because the dialog can only open after this assignment and the createControl call below
        // have completed.
        targetAttribute =
                createAttributesText(toolkit, parent,
                                     new AttributeBindingDialogCreationStrategy(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE)) {
                    @Override
                    protected void doOpenDialog() {

                        // A new DataBindingContext is built on every open and handed to the value
                        // creation advisor, so the dialog does not use the form's binding context.
                        DataBindingContext dialogContext=new DataBindingContext();
                        // Tree content combines two providers through a delegating provider, one
                        // for data control objects and one for variable iterators; the advisor
                        // also gets this editor's context and model object, the dialog title
                        // message and the help id.
                        attributeSelectionDialog =
                                new AttributeSelectionDialog(targetAttribute.getPropertyEditor().getControl().getShell(),
                                                             new DescribableLabelProvider(),
                                                             new DelegatingObjectContentProvider(new IObjectContentProviderDelegate[] { new DataControlObjectContentProvider(),
                                                                                                                                       new VariableIteratorContentProvider() }),
                                                             new AttributeSelectionValueCreationAdvisor(dialogContext,
                                                                                 getContext(),
                                                                                 getModel(),
                                                                                 EditorLabelMessages.BooleanCheckboxBindingEditor_EditButtonBinding,
                                                                                 UIHelpContext.EDIT_BUTTION_BINDING_DLG.getId()));

                        // Roots are fetched at each open, so they come from the getBindRoots
                        // override below, including anything it appends.
                        attributeSelectionDialog.setInput(getBindRoots());
                        attributeSelectionDialog.open();
                    }

                },
                                     EditorLabelMessages.BooleanCheckboxBindingEditor_TargetAttribute);
        DTRTUIUtil.applyGrabHorizontallyGridData(targetAttribute.createControl(toolkit,
                                                                         parent,
                                                                         false,
                                                                         false));

        // iteratorText and dataControlText are inherited fields, created here so they sit between
        // the target attribute and the two value fields.
        iteratorText = createIteratorText(toolkit, parent);
        DTRTUIUtil.applyGrabHorizontallyGridData(iteratorText.createControl(toolkit,
                                                                      parent,
                                                                      false,
                                                                      false));

        dataControlText = createDataControlText(toolkit, parent);
        DTRTUIUtil.applyGrabHorizontallyGridData(dataControlText.createControl(toolkit,
                                                                         parent,
                                                                         false,
                                                                         false));

        // The factory supplies a labeled text editor; the viewer wraps it so its observable can be
        // bound later in bindSelectedText.
        selectedText =
                new PropertyEditorViewer(createLabeledTextEditorFactory(toolkit,
                                                                        parent,
                                                                        EditorLabelMessages.BooleanCheckboxBindingEditor_SelectedValue));
        DTRTUIUtil.applyGrabHorizontallyGridData(selectedText.createControl(toolkit,
                                                                      parent,
                                                                      false,
                                                                      false));


        unSelectedText =
                new PropertyEditorViewer(createLabeledTextEditorFactory(toolkit,
                                                                        parent,
                                                                        EditorLabelMessages.BooleanCheckboxBindingEditor_UnselectedValue));
        DTRTUIUtil.applyGrabHorizontallyGridData(unSelectedText.createControl(toolkit,
                                                                        parent,
                                                                        false,
                                                                        false));

    }
    
    
    @Override
    protected List<Object> getBindRoots() {
        // The base list is modified in place and returned, so callers get the base roots plus
        // whatever maybeAddVariableIteratorToBindRoots appends.
        List<Object> bindRoots=super.getBindRoots();
        maybeAddVariableIteratorToBindRoots(bindRoots);
        return bindRoots;
    }


    @Override
    public void bindControls(DataBindingContext dataBindingContext,
                             Object target)
    {
        // Base bindings are set up first, then the three fields of this form; each bind method
        // needs the viewer created in addControls.
        super.bindControls(dataBindingContext, target);
        
        bindAttributesText(dataBindingContext);
        bindSelectedText(dataBindingContext);
        bindUnselectedText(dataBindingContext);
    }


    private void bindUnselectedText(DataBindingContext dataBindingContext) {
        // The model side observes the whole value list feature; the array observable below exposes
        // only element 1. For example, a list of {"Y", "N"} shows "N" here and "Y" in the selected
        // field.
        ErrorTolerantEObjectObservableValue trueModelBinding =
            new ErrorTolerantEObjectObservableValue(getContext(), getModel(),
                                ExecutablePackage.Literals.ICTRL_LIST__VALUE_LIST);
        SingleArrayElementObservableValue<String> arrayElementObservable = new SingleArrayElementObservableValue<String>(1, String.class, trueModelBinding, true,"");
        // The UI observable is tied to SWT.FocusOut, so the model changes when the field loses
        // focus rather than on each keystroke.
        IObservableValue uiObservable =
            unSelectedText.getPropertyEditor().getObservableValue(SWT.FocusOut);
        // Target to model, a null text becomes an empty string before it is written; model to
        // target, the array is converted with index 1, matching the element observable.
        dataBindingContext.bindValue(uiObservable,
                                     arrayElementObservable,
                                     new UpdateValueStrategy().setConverter(new Converter(null,
                                                                                          null) {
                @Override
                public Object convert(Object fromObject) {
                    if (fromObject == null) {
                        return "";
                    }
                    return fromObject;
                }
            }), new UpdateValueStrategy().setConverter(new StringArrayToStringConverter(1)));
            // Registers the model observable with the validation provider and decorates this field
            // with the validation results for the value list feature.
            addBindingToValidationProvider(trueModelBinding, uiObservable);
        addControlDecorator(Arrays.asList(new EStructuralFeature[] { ExecutablePackage.Literals.ICTRL_LIST__VALUE_LIST }),
            createTextControlValidationDecorator(dataBindingContext, unSelectedText.getPropertyEditor()), uiObservable);
    }


    private void bindSelectedText(DataBindingContext dataBindingContext) {
        ErrorTolerantEObjectObservableValue errorTolerantEObjectObservableValue =
            new ErrorTolerantEObjectObservableValue(getContext(), getModel(),
                                ExecutablePackage.Literals.ICTRL_LIST__VALUE_LIST);
        // Same value list feature as bindUnselectedText but element 0, so the two fields edit
        // different slots of one array.
        SingleArrayElementObservableValue<String> arrayElementObservable =
            new SingleArrayElementObservableValue<String>(0, String.class, errorTolerantEObjectObservableValue, true,"");
        // Null text is stored as an empty string, and the index 0 converter fills the text from
        // the model.
        dataBindingContext.bindValue(selectedText.getPropertyEditor().getObservableValue(SWT.FocusOut),
                                     arrayElementObservable,
                                     new UpdateValueStrategy().setConverter(new Converter(null,
                                                                                          null) {
                @Override
                public Object convert(Object fromObject) {
                    if (fromObject == null) {
                        return "";
                    }
                    return fromObject;
                }
            }), new UpdateValueStrategy().setConverter(new StringArrayToStringConverter(0)));
    }

    protected void bindAttributesText(DataBindingContext dataBindingContext) {
        ErrorTolerantEObjectObservableValue trueModelBinding =
            new ErrorTolerantEObjectObservableValue(getContext(), getModel(),
                                ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES);
        manageObservable(trueModelBinding);

        // Element 0 of the attribute names is the single target attribute; unlike the value list
        // bindings, this observable is built without the extra "" argument.
        SingleArrayElementObservableValue<String> nameObservable =
            new SingleArrayElementObservableValue<String>(0, String.class, trueModelBinding, true);
        StringArrayToStringConverter converter = new StringArrayToStringConverter(0);
        IObservableValue uiObservable =
            targetAttribute.getPropertyEditor().getObservableValue(SWT.FocusOut);
        // After each write of the name, the after-set validator checks the first attribute
        // definition feature rather than only the string that was typed.
        dataBindingContext.bindValue(uiObservable, nameObservable,
                                     new ErrorTolerantEObjectUpdateValueStrategy().setAfterSetValidator(new EStructuralFeatureValidator(ExecutablePackage.Literals.ICTRL_VALUE__FIRST_ATTRIBUTE_DEFINITION)),
                                     new UpdateValueStrategy().setConverter(converter));
        // Links the model observable to validation and decorates the field with the results for
        // the attribute names feature, as bindUnselectedText does for the value list.
        addBindingToValidationProvider(trueModelBinding, uiObservable);
        addControlDecorator(Arrays.asList(new EStructuralFeature[] { ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES }),
            createTextControlValidationDecorator(dataBindingContext, targetAttribute.getPropertyEditor()), uiObservable);
    }
}
