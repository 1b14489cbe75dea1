/*
 * Provides the shared base of an editor for iterator bindings. After the base id and type rows it
 * adds a data control row with a browse button, a bound element row whose editor type a subclass
 * supplies, and a range size row. bindControls binds these in the same order in which addControls
 * creates them. The data control selection dialog behind the browse button is built during
 * bindDataControlText, so the button depends on binding having run. Factories and accessors for
 * id, bean class and master binding viewers are offered to subclasses, but addControls here does
 * not place them, and bindMasterBindingText reads a viewer that only setMasterBindingText assigns.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Arrays;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.DataControlSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.DataControlSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.ErrorTolerantIntegerToStringConverter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.TolerantStringToIntegerConverter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy.AttributeBindingDialogCreationStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextPropertyEditor;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class BaseIteratorBindingEditor<T extends IteratorBinding, BOUNDELEMENTTYPE extends PropertyEditor> extends BaseBindingEditor<T> {

    private PropertyEditorViewer<TextPropertyEditor> rangeSizeText;
    /**
     * Only set through setIdControlText; this class never creates or binds it itself.
     */
    private PropertyEditorViewer<TextPropertyEditor> idControlText;
    protected PropertyEditorViewer<BOUNDELEMENTTYPE> boundElement;
    /**
     * Only set through setMasterBindingText; bindMasterBindingText needs it set beforehand.
     */
    private FormTextEditorViewer masterBindingText;
    /**
     * Created and replaced on each bindDataControlText call; null before the first one, while the
     * browse button's doOpenDialog opens it without a check.
     */
    private DataControlSelectionDialog dataControlSelectionDialog;
    


    public BaseIteratorBindingEditor(T eObj, IPageDefinitionContext editorContext) {
        super(eObj, editorContext);
        // Data control name, range size and view object name are registered for validation,
        // matching the three rows bound in bindControls.
        addValidationFeature(ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME);
        addValidationFeature(ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE);
        addValidationFeature(ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME);
    }


    @Override
    protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
        // The super call adds the object viewer and type label through addBasicControls, keeping
        // those rows first.
        super.addControls(managedForm, toolkit, parent);
        
        // Dispatches to the override below, so the row gets the browse button strategy instead of
        // the plain one of the base class.
        setDataControlText(createDataControlText(toolkit,parent));
        DTRTUIUtil.applyGrabHorizontallyGridData(dataControlText.createControl(toolkit,parent,false,false));
        
        // The subclass decides the editor type; its property editor must supply getObservableValue
        // for bindBoundElement.
        boundElement = createBoundElement(parent);
        DTRTUIUtil.applyGrabHorizontallyGridData(boundElement.createControl(toolkit,parent,false,false));

        rangeSizeText = createRangeSizeText(parent);
        DTRTUIUtil.applyGrabHorizontallyGridData(rangeSizeText.createControl(toolkit,parent,false,false));

    }

    protected abstract PropertyEditorViewer<BOUNDELEMENTTYPE> createBoundElement( Composite editorComposite);

    @Override
    public void bindControls(DataBindingContext context,Object model) {
        // The super call binds the id and type label; the rest follow the order the rows were
        // created in.
        super.bindControls(context,model);
        bindDataControlText(context);
        bindBoundElement(context);
        bindRangeSizeText(context);             
    }

    protected void bindBoundElement(DataBindingContext context) {
        // Observes the view object name feature of the iterator binding.
        ErrorTolerantEObjectObservableValue trueModelBinding =new 
        ErrorTolerantEObjectObservableValue(getContext(), getModel(),ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME);

        manageObservable(trueModelBinding);
        // POLICY_NEVER stops the widget value from being written to the model, while the default
        // strategy writes model to widget. The argument SWT.FocusOut is passed through unchanged.
        Binding bindValue = context.bindValue(boundElement.getPropertyEditor().getObservableValue(SWT.FocusOut), trueModelBinding, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),new UpdateValueStrategy());
        // The target of the binding is the widget observable obtained with SWT.FocusOut.
        IObservableValue uiObservable = (IObservableValue)bindValue.getTarget();
        // add bidirectional control binding to the validation provider
        addBindingToValidationProvider(trueModelBinding,uiObservable);
        // Uses the plain text decorator rather than the form text one, since the bound element is
        // a property editor, not a form text viewer.
        addControlDecorator(Arrays.asList(new EStructuralFeature[]{ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME}),
                            BaseIteratorBindingEditor.this.createTextControlValidationDecorator(context,boundElement.getPropertyEditor()),
                            uiObservable);
    }


    @Override
    protected FormTextEditorViewer createDataControlText(FormToolkit toolkit, Composite editorComposite) {
        FormTextEditorViewer dataControlTextEditor = null;
        dataControlTextEditor= new FormTextEditorViewer(createFormTextEditorFactory(toolkit,
                                                                                    editorComposite,
                                                                                    EditorLabelMessages.BaseIteratorBindingEditor_DataControl,
                                                                                    new AttributeBindingDialogCreationStrategy(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE)){
                                                                                        @Override
                                                                                        protected void doOpenDialog() {
                                                                                            // Only works once bindDataControlText has created
                                                                                            // the dialog; before that the field is null.
                                                                                            dataControlSelectionDialog.open();                
                                                                                        }
                                                        
                                                                                    }),
                                                                            getContext(),true);
        return dataControlTextEditor;
    }


    @Override
    protected void bindDataControlText(DataBindingContext context) {
        // Binds the data control name feature of the iterator binding, not the control binding
        // data control feature used by the base class.
        ErrorTolerantEObjectObservableValue trueModelBinding =
            new ErrorTolerantEObjectObservableValue(getContext(), getModel(), ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME);
        manageObservable(trueModelBinding);
        Binding bindValue = dataControlText.bind(context, trueModelBinding, toolkit);
        // Clicking a link in the data control text sends its href as the selection.
        dataControlText.addHyperlinkListener(new HyperlinkAdapter() {
            public void linkActivated(HyperlinkEvent e) {
                notifyObjectSelectionListeners(new StructuredSelection(e.getHref()));
            }
        });

        IObservableValue uiObservable = (IObservableValue)bindValue.getTarget();

        addBindingToValidationProvider(trueModelBinding,uiObservable);
        // The decorator is registered for both the data control name and the data control object
        // features on the same control.
        addControlDecorator(Arrays.asList(new EStructuralFeature[]{ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME,
                ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL_OBJECT}),
                            dataControlText.createFormTextControlValidationDecorator(context,toolkit,
                                                                                      dataControlText.getPropertyEditor()),
                                                       uiObservable);
        // A separate binding context for the dialog, handed to the value creation advisor instead
        // of the editor context passed in.
        DataBindingContext dialogContext = new DataBindingContext();

        // the selection dialog lists only the top-level data controls, without children
        dataControlSelectionDialog = new DataControlSelectionDialog(dataControlText.getPropertyEditor().getControl().getShell(),
                                                                                                                new DescribableLabelProvider(),
                                                                                                                new DataControlObjectContentProvider()
        {
            // With no children and hasChildren false, the dialog tree stays one level deep.
            @Override
            public boolean hasChildren(Object element) {
                return false;
            }
            @Override
            public oracle.eclipse.tools.adf.dtrt.object.IDataControlObject[] getChildren(Object parentElement) {
                // Qualified by package because the imported IDataControlObject is a different type
                // with the same simple name.
                return new oracle.eclipse.tools.adf.dtrt.object.IDataControlObject[0];
            } 
        },
        new DataControlSelectionValueCreationAdvisor(dialogContext,getContext(),(IteratorBinding)getModel(),
                                                     UIHelpContext.EDIT_ITERATOR_BINDING_DLG.getId()));
        // Takes the data controls known to the editor context as input; the dialog's shell comes
        // from the data control widget, so its control must already exist.
        dataControlSelectionDialog.setInput(DTRTObjectUtil.getDataControls(getContext()));


    }


    /**
     * Binds range size with two strategies: one converts with TolerantStringToIntegerConverter,
     * the other with ErrorTolerantIntegerToStringConverter, pairing the text widget with the
     * numeric model feature.
     */
    protected void bindRangeSizeText(DataBindingContext context) {
        bind(context,rangeSizeText.getPropertyEditor(), ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE, 
                                                new UpdateValueStrategy().setConverter(new TolerantStringToIntegerConverter()), 
                                                new UpdateValueStrategy().setConverter(new ErrorTolerantIntegerToStringConverter()));
    }


    /**
     * Binds the master binding text to the given feature of the model.
     *
     * @param context
     * @param feature
     *
     */
    protected void bindMasterBindingText(DataBindingContext context,EStructuralFeature feature) {
        // The caller picks which model feature the master binding row shows.
        ErrorTolerantEObjectObservableValue trueModelBinding = new ErrorTolerantEObjectObservableValue(getContext(), getModel(), feature);
        manageObservable(trueModelBinding);
        // getMasterBindingText must return a viewer set through setMasterBindingText; otherwise
        // this dereferences null.
        Binding bindValue = getMasterBindingText().bind(context, trueModelBinding, toolkit);
        getMasterBindingText().addHyperlinkListener(new HyperlinkAdapter() {
            public void linkActivated(HyperlinkEvent e) {
                notifyObjectSelectionListeners(new StructuredSelection(e.getHref()));
            }
        });
        IObservableValue uiObservable = (IObservableValue)bindValue.getTarget();
        addBindingToValidationProvider(trueModelBinding,uiObservable);
        // The decorator list holds only the feature the caller passed.
        addControlDecorator(Arrays.asList(new EStructuralFeature[]{feature}),
                                                    masterBindingText.createFormTextControlValidationDecorator(context,toolkit,
                                                                                              masterBindingText.getPropertyEditor()),
                                                    uiObservable);


    }
    

    protected PropertyEditorViewer<TextPropertyEditor> getRangeSizeText() {
        return rangeSizeText;
    }

    /**
     * Labeled editable text; createRangeSizeText is called by addControls, and the result is
     * stored in rangeSizeText for bindRangeSizeText.
     */
    protected PropertyEditorViewer<TextPropertyEditor> createRangeSizeText(Composite editorComposite) {
        PropertyEditorViewer<TextPropertyEditor> rangeSizeText = new PropertyEditorViewer<TextPropertyEditor>(createLabeledTextEditorFactory(toolkit, editorComposite, 
                                                                                                               EditorLabelMessages.BaseIteratorBindingEditor_RangeSize));

        return rangeSizeText;
    }

    protected PropertyEditorViewer<TextPropertyEditor> getIdControlText() {
        return idControlText;
    }

    protected PropertyEditorViewer<TextPropertyEditor> createIdControlText(Composite editorComposite) {
        // Labeled editable text for an id row; addControls does not call this factory.
        PropertyEditorViewer<TextPropertyEditor> idControlText = new PropertyEditorViewer<TextPropertyEditor>(createLabeledTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.BaseIteratorBindingEditor_Id));
        return idControlText;
    }
    
    protected FormTextEditorViewer createBeanClassText(Composite editorComposite){
        // Passes false for editable, so the bean class is shown read-only.
        FormTextEditorViewer beanClassText = new FormTextEditorViewer(createFormTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.BaseIteratorBindingEditor_BeanClass), getContext(), false);        
        return beanClassText;
    }

    protected FormTextEditorViewer getMasterBindingText() {
        return masterBindingText;
    }

    protected void setMasterBindingText(FormTextEditorViewer masterBindingText) {
        this.masterBindingText = masterBindingText;
    }

    protected FormTextEditorViewer createMasterBindingText(Composite editorComposite) {
        // Editable form text; a subclass must pass it to setMasterBindingText before calling
        // bindMasterBindingText.
        FormTextEditorViewer masterBindingText = new FormTextEditorViewer(createFormTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.BaseIteratorBindingEditor_MasterBinding), getContext(),true );
        return masterBindingText;
    }

    protected void setRangeSizeText(PropertyEditorViewer<TextPropertyEditor> rangeSizeText) {
        // Replaces the viewer created by addControls; it must be set before bindRangeSizeText runs
        // to be the one bound.
        this.rangeSizeText = rangeSizeText;
    }

    protected void setIdControlText(PropertyEditorViewer<TextPropertyEditor> idControlText) {
        this.idControlText = idControlText;
    }
    protected PropertyEditorViewer<BOUNDELEMENTTYPE> getBoundElement() {
        return boundElement;
    }

    protected void setBoundElement(PropertyEditorViewer<BOUNDELEMENTTYPE> boundElement) {
        // Replaces the viewer that bindBoundElement binds and decorates; it must be set before
        // binding.
        this.boundElement = boundElement;
    }

}
