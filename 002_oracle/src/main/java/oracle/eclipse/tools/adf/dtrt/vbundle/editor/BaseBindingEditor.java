/*
 * Provides the shared base of an editor for a control binding: it lays out an object
 * identification viewer and a non-editable type label, then ties them and optional data control
 * and iterator viewers to features of the edited model. Widget creation runs first, through
 * addControls and addBasicControls, and binding runs after it, through bindControls. The bind
 * methods read the viewer fields that creation filled in, so binding before creation dereferences
 * null. The data control and iterator binds follow one pattern: observe a model feature with
 * ErrorTolerantEObjectObservableValue, bind it through the viewer, forward hyperlink clicks as
 * selections, and register the model and widget pair with validation and a decorator.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Arrays;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextPropertyEditor;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 *
 * This editor is a base editor for all kinds of Bindings. This is the base editor for 
 * ControlBindings, ExecutableBindings, ...
 *
 */
@SuppressWarnings("restriction")
public abstract class BaseBindingEditor<T extends IControlBinding> extends AbstractEditor<T> {

    /**
     * Set by addBasicControls or setTypeLabel and read by bindTypeLabelReadonlyText, so it must be
     * assigned before bindControls runs.
     */
    private FormTextEditorViewer typeLabel;
    /**
     * Null here until a subclass creates it, for example in its own addControls; bindIteratorText
     * dereferences it.
     */
    protected FormTextEditorViewer iteratorText;
    /**
     * Null here until a subclass creates it; bindDataControlText dereferences it without a check.
     */
    protected FormTextEditorViewer dataControlText;

    public BaseBindingEditor(T eObj, IPageDefinitionContext editorContext) {
        super(eObj, editorContext);
    }

    /**
     * Labeled read-only text variant of the type label, using the same label key as
     * createTypeLabelFormText; it is built from the toolkit field, not from a parameter.
     */
    protected PropertyEditorViewer<TextPropertyEditor> createTypeLabelReadOnlyText(Composite editorComposite){
        PropertyEditorViewer<TextPropertyEditor> typeLabel =
            new PropertyEditorViewer<TextPropertyEditor>(createLabeledReadonlyTextEditorFactory(toolkit, editorComposite,
                                                                                                          EditorLabelMessages.BaseBindingEditor_0));
        return typeLabel;
    }

    /**
     * Form text variant of the type label, passed false for editable so the type descriptor is
     * shown but cannot be typed into.
     */
    protected FormTextEditorViewer createTypeLabelFormText(Composite editorComposite){
        FormTextEditorViewer typeLabel =
            new FormTextEditorViewer(createFormTextEditorFactory(toolkit, editorComposite,
                                                                 EditorLabelMessages.BaseBindingEditor_0),
                                     getContext(),
                                     /*editable*/false);
        return typeLabel;
    }
    
    /**
     * Clients should override this method do add other Controls.
     *
     * @param managedForm
     * @param toolkit
     * @param parent
     */
    @Override
    protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
        // The default layout is only the basic rows; subclasses that override this call
        // addBasicControls or super.addControls themselves to keep the id and type rows on top.
        addBasicControls(toolkit, parent);
    }

    /**
     * Add basic controls to the editor
     *
     * @param toolkit
     * @param parent
     */
    protected void addBasicControls(FormToolkit toolkit, Composite parent) {
        //First add the Object identification comps ( icon and id text )
        createObjectViewer(toolkit, parent);
        //Add the Label field next
        typeLabel = createTypeLabelFormText(parent);
        // The control is created first and its grid data then set to grab spare horizontal space,
        // so the label widens with the form.
        DTRTUIUtil.applyGrabHorizontallyGridData(typeLabel.createControl(toolkit,parent,false,false));
        
    }

    /**
     * Binds the general controls: ID, Type
     *
     * @param context
     * @param model
     *
     */
    @Override
    public void bindControls(DataBindingContext context,Object model) {
        // The object viewer gets its input first; the type label is bound second, and both rely on
        // the widgets made in addBasicControls.
        bindIdText(context);
        bindTypeLabelReadonlyText(context);               
    }


    protected void bindTypeLabelReadonlyText(DataBindingContext context){
            // Observes the type descriptor feature of the model, so the label follows that feature
            // rather than any field of this editor.
            ErrorTolerantEObjectObservableValue modelObservable = new ErrorTolerantEObjectObservableValue(getContext(), getModel(), ExecutablePackage.Literals.IBASE_OBJECT__TYPE_DESCRIPTOR);
            manageObservable(modelObservable);
            FormTextEditorViewer ctrlUI = typeLabel;
            // The returned Binding is not kept, so unlike the data control and iterator rows no
            // validation provider or decorator is attached to the type label.
            ctrlUI.bind(context,modelObservable,toolkit);
    }

    public FormTextEditorViewer getTypeLabel() {
        return typeLabel;
    }

    /**
     * Replaces the viewer made by addBasicControls; to take effect for binding it must be called
     * before bindControls.
     */
    public void setTypeLabel(FormTextEditorViewer typeLabel) {
        this.typeLabel = typeLabel;
    }


    protected void bindIdText(DataBindingContext context) {
        // Setting the input is the whole of the id binding; the DataBindingContext argument is not
        // used here, and the object viewer must already exist from createObjectViewer.
        getObjectViewer().setInput(getObject());
    }


    /**
     * The toolkit parameter shadows the toolkit field inside this method, so the widgets come from
     * whichever toolkit the caller passes.
     */
    protected PropertyEditorViewer<TextPropertyEditor> createIdText(FormToolkit toolkit,
                                                                                          Composite editorComposite) {
        PropertyEditorViewer<TextPropertyEditor> idText = new PropertyEditorViewer<TextPropertyEditor>(createLabeledTextEditorFactory(toolkit,
                                                                                                                                      editorComposite,
                                                                                                                                      EditorLabelMessages.BaseBindingEditor_1));
        return idText;
    }

    protected FormTextEditorViewer createDataControlText(FormToolkit toolkit,
                                                                                  Composite editorComposite) {
        // Editable form text with no dialog strategy and order value 10, the same order value the
        // iterator row uses.
        FormTextEditorViewer dataControlEditor = new FormTextEditorViewer(createFormTextEditorFactory(toolkit,
                                                                                                    editorComposite,
                                                                                                    EditorLabelMessages.BaseCtrlValueBindingEditor_DataControl,
                                                                                                    /*dialogCreationStrategy*/null,
                                                                                                    /*orderValue*/10),
                                                                            getContext(),true);

        return dataControlEditor;
    }
    protected FormTextEditorViewer createIteratorText(FormToolkit toolkit,
                                                                               Composite editorComposite) {
        // Built like the data control row except for its label: editable, no dialog strategy,
        // order value 10.
        FormTextEditorViewer iterEditor = new FormTextEditorViewer(createFormTextEditorFactory(toolkit,
                                                                                                    editorComposite,
                                                                                                    EditorLabelMessages.BaseCtrlValueBindingEditor_Iterator,
                                                                                                    /*dialogCreationStrategy*/null,
                                                                                                    /*orderValue*/10),
                                                                            getContext(),true);
        return iterEditor;
    }

    protected FormTextEditorViewer getIteratorText() {
        return iteratorText;
    }

    protected void setIteratorText(FormTextEditorViewer iteratorText) {
        // Lets a subclass install its iterator viewer; bindIteratorText reads the field, so this
        // must run before binding.
        this.iteratorText = iteratorText;
    }

    protected FormTextEditorViewer getDataControlText() {
        return dataControlText;
    }

    protected void setDataControlText(FormTextEditorViewer dataControlText) {
        this.dataControlText = dataControlText;
    }
    /**
     * Requires dataControlText to have been created and its control built. Binds the data control
     * feature, makes links in the text select the object named by their href, and hooks the row
     * into validation.
     */
    protected void bindDataControlText(DataBindingContext context) {
        ErrorTolerantEObjectObservableValue trueModelBinding =
            new ErrorTolerantEObjectObservableValue(getContext(), getModel(), ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL);
        manageObservable(trueModelBinding);
        // The viewer performs the bind and returns the Binding, whose target side is the widget
        // observable used below.
        Binding bindValue = dataControlText.bind(context, trueModelBinding, toolkit);
        dataControlText.addHyperlinkListener(new HyperlinkAdapter() {
            @Override
            public void linkActivated(HyperlinkEvent e) {
                // The hyperlink href becomes the single element of the selection sent to the
                // selection listeners.
                notifyObjectSelectionListeners(new StructuredSelection(e.getHref()));
            }
        });

        // Binding.getTarget gives the UI side of the binding; it is cast because the viewer bound
        // a value observable.
        IObservableValue uiObservable = (IObservableValue)bindValue.getTarget();
        // add bidirectional control binding to the validation provider
        addBindingToValidationProvider(trueModelBinding,uiObservable);
        
        // The decorator is registered for the data control feature only and is drawn on the form
        // text control of this viewer.
        addControlDecorator(Arrays.asList(new EStructuralFeature[]{ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL}),
                            dataControlText.createFormTextControlValidationDecorator(context,toolkit,
                                                                                      dataControlText.getPropertyEditor()),
                                                       uiObservable);
    }
    /**
     * Same sequence as bindDataControlText, applied to the iterator binding name feature and
     * iteratorText, which must already be created.
     */
    protected void bindIteratorText(DataBindingContext context) {
        ErrorTolerantEObjectObservableValue trueModelBinding = 
            new ErrorTolerantEObjectObservableValue(getContext(), getModel(),ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME);
        manageObservable(trueModelBinding);
        Binding bindValue = iteratorText.bind(context, trueModelBinding, toolkit);
        iteratorText.addHyperlinkListener(new HyperlinkAdapter() {
            @Override
            public void linkActivated(HyperlinkEvent e) {
                notifyObjectSelectionListeners(new StructuredSelection(e.getHref()));
            }
        });
        // The widget side of the binding, which is paired with the model observable for validation
        // and used by the decorator.
        IObservableValue uiObservable = (IObservableValue)bindValue.getTarget();
        // add bidirectional control binding to the validation provider
        addBindingToValidationProvider(trueModelBinding,uiObservable);
        // The decorator list holds only the iterator binding name feature, matching the feature
        // bound above.
        addControlDecorator(Arrays.asList(new EStructuralFeature[]{ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME}), 
                            iteratorText.createFormTextControlValidationDecorator(context,toolkit,
                                                                                  iteratorText.getPropertyEditor()),
                                                       uiObservable);
    }
}
