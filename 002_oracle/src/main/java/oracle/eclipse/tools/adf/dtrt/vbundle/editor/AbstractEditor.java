/*
 * Shared base for page definition object editors: it creates the controls, binds them and
 * validates the edited object feature by feature. doCreateControl first stores the toolkit and
 * lets the superclass build the controls, then creates one data binding context, calls the
 * subclass's bindControls and validates. Each bind call goes through the same chain: an
 * error-tolerant model observable and a focus-out UI observable are created and bound, registered
 * with the lazily created validation store, added to the tracked features and decorated. Factory
 * helpers create an optional label and then a property editor factory. dispose releases the
 * observables, the binding context and the store, and clears the model and context.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator.EditorValidationStore;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.IControlDecorationUpdateFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.EditorControlDecorationUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.EnhancedFormWidgetAdapter;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TextControlDecorationUpdater;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.core.databinding.observable.Observables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Base of the page definition object editors: the object's controls are created by
 * {@link #addControls(IManagedForm, FormToolkit, Composite)} and bound by
 * {@link #bindControls(DataBindingContext, Object)} on one data binding context. Model values are
 * observed through {@link ErrorTolerantEObjectObservableValue}s (changes go through the page
 * definition context's commands) and validated by the executable model validator, per feature,
 * in an {@link EditorValidationStore}; features registered with
 * {@link #addValidationFeature(EStructuralFeature)} decorate the controls bound to them.
 *
 * @param <T> the type of the edited object
 */
public abstract class AbstractEditor<T extends IBaseObject> extends BasicObjectEditor {

    /** The toolkit the controls were created with (set when the control is created). */
    protected FormToolkit toolkit;

    /**
     * Set once by the constructor and cleared on dispose, after which getModel returns null.
     */
    private T model;
    private IPageDefinitionContext context;
    private DataBindingContext dataBindingContext;
    private EditorValidationStore validationStore;
    /**
     * Features whose validation is tracked, with no duplicates; this list is passed to the
     * validation context when the store is created.
     */
    private final List<EStructuralFeature> validationFeatures = new ArrayList<EStructuralFeature>();
    /**
     * Observables created by bind or handed to manageObservable; dispose releases each of them.
     */
    private final List<IObservable> managedObservables = new ArrayList<IObservable>();

    protected AbstractEditor(T model, IPageDefinitionContext context) {
        // The model must also be an IObject, or this cast throws when the editor is constructed.
        super((IObject) model);
        this.model = model;
        this.context = context;
    }

    public IPageDefinitionContext getContext() {
        return this.context;
    }

    public T getModel() {
        return this.model;
    }

    public DescribableViewer getObjectViewer() {
        return this.objectViewer;
    }

    /**
     * The editor's data binding context (null until the control is created).
     */
    protected DataBindingContext getDataBindingContext() {
        return this.dataBindingContext;
    }

    @Override
    protected Control doCreateControl(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
        // The toolkit is stored before the superclass builds the controls, so code run during that
        // build can use the field.
        this.toolkit = toolkit;
        Control control = super.doCreateControl(managedForm, toolkit, parent);
        // The binding context is created only once the controls exist; validating right after
        // binding gives the new decorations their first state.
        this.dataBindingContext = new DataBindingContext();
        bindControls(this.dataBindingContext, getModel());
        validate();
        return control;
    }

    /**
     * Binds the controls made by addControls to the model.
     */
    public abstract void bindControls(DataBindingContext context, Object model);

    /**
     * Tracks the validation of a feature of the model (its controls get decorations).
     */
    protected void addValidationFeature(EStructuralFeature feature) {
        // Null and repeated features are ignored. When the store already exists, the feature's
        // status is requested now, so it is tracked without waiting for the store to be created.
        if (feature != null && !this.validationFeatures.contains(feature)) {
            this.validationFeatures.add(feature);
            if (this.validationStore != null) {
                this.validationStore.getValidationStatus(feature);
            }
        }
    }

    protected List<EStructuralFeature> getValidationFeatures() {
        // Read-only view; features are added only through addValidationFeature.
        return Collections.unmodifiableList(this.validationFeatures);
    }

    /**
     * The validation store of the edited object, created on first use.
     */
    protected EditorValidationStore getValidationStore() {
        // Created on first call with the default realm and the features known at that moment; the
        // status of each of those features is then requested so they are tracked from the start.
        if (this.validationStore == null) {
            this.validationStore = new EditorValidationStore(ExecutableValidator.INSTANCE, (EObject) getModel(),
                ExecutableValidator.createFeatureOnlyValidationContext(this.validationFeatures, null), Realm.getDefault());
            for (EStructuralFeature feature : this.validationFeatures) {
                this.validationStore.getValidationStatus(feature);
            }
        }
        return this.validationStore;
    }

    /**
     * Validates the edited object again (the decorations follow).
     */
    protected IStatus validate() {
        // Returns null when the editor is disposed, when there is no model, or when validation
        // throws (the exception is logged), so callers must allow for a null status.
        if (isDisposed() || getModel() == null) {
            return null;
        }
        try {
            return getValidationStore().validate();
        } catch (RuntimeException exception) {
            DTRTvBundle.log(exception);
            return null;
        }
    }

    /**
     * Disposes the observable with the editor.
     */
    protected void manageObservable(IObservable observable) {
        // Null observables are ignored.
        if (observable != null) {
            this.managedObservables.add(observable);
        }
    }

    /**
     * Registers a model observable and its UI observable with the validation store: a change of the
     * model validates the object again.
     */
    protected void addBindingToValidationProvider(ErrorTolerantEObjectObservableValue modelObservable,
            IObservableValue uiObservable) {
        // Any call creates the validation store if it does not exist yet, even when both
        // observables are null.
        EditorValidationStore store = getValidationStore();
        if (modelObservable != null) {
            store.getModels().add(modelObservable);
        }
        if (uiObservable != null) {
            store.getTargets().add(uiObservable);
        }
    }

    /**
     * Decorates a control with the validation status of the features.
     */
    protected void addControlDecorator(List<? extends EStructuralFeature> features,
            IControlDecorationUpdateFactory decorationFactory, IObservableValue uiObservable) {
        // Uses one combined status provider for all the given features. The UI observable becomes
        // one of its targets, and the decoration sits at the top left of the control, drawn by the
        // updater the factory builds.
        ValidationStatusProvider validationStatus = getValidationStore().getValidationStatus(features);
        if (uiObservable != null) {
            validationStatus.getTargets().add(uiObservable);
        }
        ControlDecorationSupport.create(validationStatus, SWT.LEFT | SWT.TOP, null,
            decorationFactory.create(validationStatus));
    }

    /**
     * The decoration of a property editor's control (text controls are grayed on errors).
     */
    protected IControlDecorationUpdateFactory createTextControlValidationDecorator(final DataBindingContext context,
            final PropertyEditor propertyEditor) {
        return new IControlDecorationUpdateFactory() {
            public org.eclipse.jface.databinding.fieldassist.ControlDecorationUpdater create(
                    ValidationStatusProvider validationStatus) {
                // The control is read when the updater is created, not when the factory is made; a
                // Text gets a TextControlDecorationUpdater and any other control an
                // EditorControlDecorationUpdater.
                Control control = propertyEditor.getBindingControl();
                if (control instanceof Text) {
                    return new TextControlDecorationUpdater(context, toolkit, (Text) control,
                        validationStatus.getValidationStatus());
                }
                return new EditorControlDecorationUpdater(context, toolkit, control, validationStatus.getValidationStatus());
            }
        };
    }

    /**
     * Enables the property editor only while the features are valid.
     */
    protected void bindEnablementToValidFeature(DataBindingContext context, final PropertyEditor propertyEditor,
            List<? extends EStructuralFeature> features) {
        final IObservableValue status = getValidationStore().getValidationStatus(features).getValidationStatus();
        // The listener follows later status changes, and the direct call below sets the enablement
        // for the current status.
        IValueChangeListener listener = event -> updateEnablement(propertyEditor, status.getValue());
        status.addValueChangeListener(listener);
        updateEnablement(propertyEditor, status.getValue());
    }

    private static void updateEnablement(PropertyEditor propertyEditor, Object status) {
        Control control = propertyEditor.getControl();
        if (control != null && !control.isDisposed()) {
            // The editor is disabled only when the status is an IStatus with severity ERROR or
            // above (ERROR or CANCEL). A WARNING status or a value that is not an IStatus, such as
            // null, leaves it enabled; nothing changes when the control is missing or disposed.
            propertyEditor.setEnabled(!(status instanceof IStatus) || ((IStatus) status).getSeverity() < IStatus.ERROR);
        }
    }

    /**
     * Binds the value of the property editor to the feature of the model, validated and decorated.
     */
    protected Binding bind(DataBindingContext context, PropertyEditor propertyEditor, EStructuralFeature feature) {
        // Null strategies let the data binding context use its default update strategies in both
        // directions.
        return bind(context, propertyEditor, feature, null, null);
    }

    protected Binding bind(DataBindingContext context, PropertyEditor propertyEditor, EStructuralFeature feature,
            UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget) {
        // The order below matters: the observables are created and registered for disposal, bound
        // UI-to-model, added to the store, and only then is the feature tracked and the control
        // decorated with its status.
        ErrorTolerantEObjectObservableValue modelObservable = new ErrorTolerantEObjectObservableValue(getContext(),
            getModel(), feature);
        manageObservable(modelObservable);
        // SWT.FocusOut means the typed value reaches the model when the control loses focus, not
        // on every keystroke.
        IObservableValue uiObservable = propertyEditor.getObservableValue(SWT.FocusOut);
        manageObservable(uiObservable);
        Binding binding = context.bindValue(uiObservable, modelObservable, targetToModel, modelToTarget);
        addBindingToValidationProvider(modelObservable, uiObservable);
        addValidationFeature(feature);
        addControlDecorator(Collections.singletonList(feature), createTextControlValidationDecorator(context, propertyEditor),
            uiObservable);
        return binding;
    }

    private static void createLabel(FormToolkit toolkit, Composite parent, String label) {
        // A null label creates no label widget.
        if (label != null) {
            toolkit.createLabel(parent, label);
        }
    }

    protected PropertyEditorFactory.TextPropertyEditorFactory createLabeledTextEditorFactory(FormToolkit toolkit,
            Composite parent, String label) {
        createLabel(toolkit, parent, label);
        return PropertyEditorFactory.createText().defaults();
    }

    protected PropertyEditorFactory.TextPropertyEditorFactory createLabeledReadonlyTextEditorFactory(FormToolkit toolkit,
            Composite parent, String label) {
        createLabel(toolkit, parent, label);
        return PropertyEditorFactory.createText().defaults().style(SWT.READ_ONLY);
    }

    protected PropertyEditorFactory.FormTextPropertyEditorFactory createFormTextEditorFactory(FormToolkit toolkit,
            Composite parent, String label) {
        return createFormTextEditorFactory(toolkit, parent, label, null);
    }

    protected PropertyEditorFactory.FormTextPropertyEditorFactory createFormTextEditorFactory(FormToolkit toolkit,
            Composite parent, String label, DialogCreationStrategy dialogCreationStrategy) {
        createLabel(toolkit, parent, label);
        // The dialog strategy is optional and is added only when given.
        PropertyEditorFactory.FormTextPropertyEditorFactory factory = PropertyEditorFactory.createFormText(toolkit).defaults();
        if (dialogCreationStrategy != null) {
            factory.addDialogCreationStrategy(dialogCreationStrategy);
        }
        return factory;
    }

    /**
     * @param orderValue the place of the field among the editor's fields (the fields are created in
     *            order, so it is not used for layout)
     */
    protected PropertyEditorFactory.FormTextPropertyEditorFactory createFormTextEditorFactory(FormToolkit toolkit,
            Composite parent, String label, DialogCreationStrategy dialogCreationStrategy, int orderValue) {
        return createFormTextEditorFactory(toolkit, parent, label, dialogCreationStrategy);
    }

    protected PropertyEditorFactory.ComboPropertyEditorFactory createLabeledStaticComboPropertyEditorFactory(
            Composite parent, List<?> values, ILabelProvider labelProvider, String label) {
        // Before doCreateControl has stored a toolkit, a plain SWT label is created instead.
        if (label != null) {
            if (this.toolkit != null) {
                this.toolkit.createLabel(parent, label);
            } else {
                new org.eclipse.swt.widgets.Label(parent, SWT.NONE).setText(label);
            }
        }
        return PropertyEditorFactory.createCombo(EnhancedFormWidgetAdapter.INSTANCE)
            .items(Observables.staticObservableList(new ArrayList<Object>(values))).labelProvider(labelProvider).defaults();
    }

    protected PropertyEditorFactory.CheckPropertyEditorFactory createLabeledCheckBoxPropertyEditorFactory(
            FormToolkit toolkit, Composite parent, String label) {
        createLabel(toolkit, parent, label);
        return PropertyEditorFactory.createCheck(EnhancedFormWidgetAdapter.INSTANCE).defaults();
    }

    protected PropertyEditorFactory.TablePropertyEditorFactory createTablePropertyEditorFactory(FormToolkit toolkit,
            Composite parent) {
        return PropertyEditorFactory.createTable(toolkit).defaults();
    }

    /**
     * The label is the section label its callers create before it.
     */
    protected PropertyEditorFactory.TextDialogPropertyEditorFactory createReadOnlyLabeledTextEditorWithDialogButtonFactory(
            FormToolkit toolkit, Composite parent, String label, DialogCreationStrategy dialogCreationStrategy) {
        PropertyEditorFactory.TextDialogPropertyEditorFactory factory = PropertyEditorFactory
            .createTextDialog(EnhancedFormWidgetAdapter.INSTANCE).defaults().mustEditWithDialog(true);
        if (dialogCreationStrategy != null) {
            factory.addCreationStrategy(dialogCreationStrategy);
        }
        return factory;
    }

    /**
     * The roots offered when choosing what to bind to: the data controls of the page definition
     * context.
     */
    protected List<Object> getBindRoots() {
        List<Object> roots = new ArrayList<Object>();
        if (getContext() != null) {
            try {
                // getDataControls is called with null. When interrupted, the thread's interrupt
                // flag is set again and whatever roots were already collected are returned;
                // runtime failures are logged and leave the list as it is.
                roots.addAll(getContext().getDataControls(null));
            } catch (InterruptedException exception) {
                Thread.currentThread().interrupt();
            } catch (RuntimeException exception) {
                DTRTvBundle.log(exception);
            }
        }
        return roots;
    }

    /**
     * Adds the page definition's variables iterator (when it has one) to the roots.
     */
    protected void maybeAddVariableIteratorToBindRoots(List<Object> bindRoots) {
        // Without a context or a page definition, the roots are left unchanged.
        IPageDefinition pageDefinition = getContext() != null ? getContext().getPageDefinition() : null;
        if (pageDefinition == null) {
            return;
        }
        for (Object child : DTRTObjectUtil.getBindingObjects(pageDefinition)) {
            // Only variables iterators that are not already present are added, so calling this
            // twice adds nothing new.
            if (child instanceof IVariablesIterator && !bindRoots.contains(child)) {
                bindRoots.add(child);
            }
        }
    }

    /**
     * Brings the controls up to date after a command changed the model.
     */
    protected void refreshUI(ICommand command) {
        // Does nothing before the control is created or after dispose; updateTargets pushes the
        // model values into the controls before the object is validated again.
        if (this.dataBindingContext != null && !isDisposed()) {
            this.dataBindingContext.updateTargets();
            validate();
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        refreshUI(getHandledCommand());
    }

    @Override
    public void dispose() {
        // A second dispose call returns at once.
        if (isDisposed()) {
            return;
        }
        for (IObservable observable : this.managedObservables) {
            // Each observable is disposed on its own, so one failure does not stop the rest from
            // being released.
            try {
                observable.dispose();
            } catch (RuntimeException exception) {
                // already disposed with its realm
            }
        }
        this.managedObservables.clear();
        if (this.dataBindingContext != null) {
            this.dataBindingContext.dispose();
            // Clearing the context makes any later refreshUI call do nothing.
            this.dataBindingContext = null;
        }
        if (this.validationStore != null) {
            this.validationStore.dispose();
            this.validationStore = null;
        }
        // After this point getModel and getContext return null.
        this.model = null;
        this.context = null;
        super.dispose();
    }
}
