/*
 * Adds an iterator choice to the superclass's binding-selection dialog: the user either reuses an
 * existing iterator picked from a combo or asks for a new one, and the choice is written into a
 * RebindBinding state model. When needsIterator is set, doCreateEditingArea builds two radio
 * buttons and the combo. bindData then binds the superclass models first and the iterator widgets
 * second. The iterator wiring feeds the combo from an IteratorComboUpdater list and drives the
 * enabled and selected states from the context's aggregate validation status and that list's size.
 * doCreateEditingArea must run before bindData, because the bind methods read the widget fields,
 * and dispose detaches the list listener added during binding.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding.SWTObservableFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.DynamicListBoundComboPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.AbstractBindingSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.IteratorComboUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedDeferredValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogWidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.AggregateValidationStatus;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.observable.list.ComputedList;
import org.eclipse.core.databinding.observable.list.IListChangeListener;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.ListChangeEvent;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.DecoratingObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class AbstractAttributeSelectionValueCreationAdvisor extends AbstractBindingSelectionValueCreationAdvisor 
{
    /**
     * Passed as the first argument to the SWTObservableFactory observe calls, one key per widget.
     */
    public static final String ITERATOR_COMBO_KEY = AbstractAttributeSelectionValueCreationAdvisor.class.getName() + "_IteratorComboKey"; //$NON-NLS-1$
    public static final String CREATE_NEW_RADIO_BUTTON_KEY = AbstractAttributeSelectionValueCreationAdvisor.class.getName() + "_CreateNewRadioButtonKey"; //$NON-NLS-1$		
	public static final String USE_EXISTING_RADIO_BUTTON_KEY = AbstractAttributeSelectionValueCreationAdvisor.class.getName() + "_UseExistingRadioButtonKey"; //$NON-NLS-1$		
	/**
	 * Used once, in bindIteratorSelectionCombo, to build the list that fills the combo.
	 */
	private final IteratorComboUpdater.IteratorComboUpdateFactory iteratorComboUpdateFactory;
	/**
	 * When false, no iterator widgets are built or bound, and the combo getters return null.
	 */
	private final boolean needsIterator;
	private DynamicListBoundComboPropertyEditor iteratorCombo;
	/**
	 * Backing list handed to the combo builder; it is created in the constructor so it exists
	 * before the widgets do.
	 */
	private WritableList comboItems;
	private Button existing;
	private Button createNew;
	private SWTObservableFactory swtObservableFactory;
	/**
	 * Kept so dispose can remove it from the combo's list items.
	 */
	private IListChangeListener comboSelectionChangeListener;
	/**
	 * Computed list of selectable iterators; besides filling the combo, its size and emptiness
	 * drive the enablement and the preset of both radio buttons.
	 */
	private IteratorComboUpdater comboListGenerator;
	
	public AbstractAttributeSelectionValueCreationAdvisor(
			DataBindingContext context,
			String title,
			AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue messageObservableValue,
			AbstractBindingMediator userModel,
			AbstractBindingMediator intermediateModel,
			AbstractBindingMediator selectionModel,
			IPageDefinition pageDef,
			IteratorComboUpdater.IteratorComboUpdateFactory iteratorComboUpdateFactory, String helpId
			) 	
	{
		// Delegates with needsIterator set to true, so this constructor always shows the iterator
		// widgets.
		this(context, title, messageObservableValue, userModel, intermediateModel, selectionModel, pageDef, iteratorComboUpdateFactory, true, helpId);
	}
			
	public AbstractAttributeSelectionValueCreationAdvisor(
			DataBindingContext context,
			String title,
			AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue messageObservableValue,
			AbstractBindingMediator userModel,
			AbstractBindingMediator intermediateModel,
			AbstractBindingMediator selectionModel, 
			IPageDefinition pageDef,
			IteratorComboUpdater.IteratorComboUpdateFactory iteratorComboUpdateFactory, boolean needsIterator, String helpId) 
	{
		super(context, title, messageObservableValue, userModel, intermediateModel, selectionModel, pageDef, helpId);	
		this.iteratorComboUpdateFactory = iteratorComboUpdateFactory;
		// Default factory; replacing it only takes effect if done before bindData, where the
		// observables are created.
		this.swtObservableFactory = new SWTObservableFactory();
		this.comboItems = new WritableList();
		this.needsIterator = needsIterator;
	}

	@Override
	public void dispose() {
		// The combo exists only when needsIterator was set, so the items list and listener may
		// both be null here.
		IObservableList iteratorComboListItems = getIteratorComboListItems();
		if(iteratorComboListItems != null && this.comboSelectionChangeListener != null) {
			iteratorComboListItems.removeListChangeListener(this.comboSelectionChangeListener);
		}
		super.dispose();
	}

	/**
	 * Must be called before bindData, since every observable is obtained from this factory during
	 * binding.
	 */
	public void setSwtObservableFactory(SWTObservableFactory swtObservableFactory) {
		this.swtObservableFactory = swtObservableFactory;
	}

		@Override
	protected Control doCreateEditingArea(final Composite parent) {
        final DialogWidgetAdapter widgetAdapter = DialogWidgetAdapter.INSTANCE;
        
        // Without an iterator the parent is returned unchanged and nothing is added.
        if(needsIterator) {
            Composite iteratorComposite = widgetAdapter.createComposite(parent);

            // Two columns put the two radio buttons on the first row and wrap the combo onto the
            // second row.
            GridLayoutFactory.fillDefaults().numColumns(2).applyTo(iteratorComposite);   
            
            GridDataFactory.defaultsFor(iteratorComposite).grab(true, false).align(SWT.FILL, SWT.BEGINNING).applyTo(iteratorComposite);
    			
    		// "Use existing" radio button
    		existing = new Button(iteratorComposite, SWT.RADIO);
    		existing.setText(EditorLabelMessages.AbstractAttributeSelectionValueCreationAdvisor_UseExistingIterator);
    		GridDataFactory.defaultsFor(existing).align(SWT.BEGINNING, SWT.BEGINNING).grab(false, false).applyTo(existing);
    			
    		// "Create new" radio button
    		createNew = new Button(iteratorComposite, SWT.RADIO);
    		createNew.setText(EditorLabelMessages.AbstractAttributeSelectionValueCreationAdvisor_CreateNewIterator);
    		GridDataFactory.defaultsFor(existing).align(SWT.BEGINNING, SWT.BEGINNING).grab(false, false).applyTo(createNew);

    		// iterator selection combo
            iteratorCombo = PropertyEditorFactory.createCombo(widgetAdapter)
                .defaults()
                .items(comboItems)
                .labelProvider(new LabelProvider()).buildDynamic(iteratorComposite);
            
    		DTRTUIUtil.applyGrabHorizontallyGridData(getIteratorComboControl());	
        }
		
		// Returns the given parent, not the inner iterator composite.
		return parent;
	}
	
	public void bindData(IObservableValue messageDestinationObservableValue, final AbstractDialogEditorCreationAdvisor.IStatusUpdater statusUpdater) 
	{
		// Superclass bindings come first so the aggregate validation status created below also
		// covers them.
		super.bindData(messageDestinationObservableValue, statusUpdater);

		if(needsIterator) {
    		bindIteratorSelectionCombo();
    	}
	}

	private void bindIteratorSelectionCombo() 
	{
		IObservableValue comboObservable = getComboViewerSelectionObservable();
		
		// Requires the user model's state to be a RebindBinding; any other type fails with a
		// ClassCastException. initIterator runs before the listener below captures the initial
		// iterator binding.
		final RebindBinding stateModel = (RebindBinding) getUserModel().getStateModel();
		stateModel.initIterator();

		// The listener is registered before bindList, so the initial copy of the computed list
		// into the combo already triggers the initial selection.
		bindInitComboSelection(comboObservable, stateModel);
		this.comboListGenerator = this.iteratorComboUpdateFactory.create(getIntermediateModel().getStateModel(), this.pageDef);
		// The combo's items become the target of the computed list: each change in the generator
		// is copied into the combo.
		getContext().bindList(getIteratorComboListItems(), this.comboListGenerator);
		
		IObservableValue observeEnabled = this.swtObservableFactory.observeEnabled(ITERATOR_COMBO_KEY, getIteratorComboControl());
		
		final IObservableValue observeUseExistingSelected = this.swtObservableFactory.observeSelection(USE_EXISTING_RADIO_BUTTON_KEY, this.existing);
		
		// MAX_SEVERITY reports the worst status among all bindings of the context.
		AggregateValidationStatus validationStatus = new AggregateValidationStatus(getContext(), AggregateValidationStatus.MAX_SEVERITY);

		// enabled only when not in error, the combo has items and "use existing" is selected
		IObservableValue computedEnablement = new ComputedValue() {
			// Example: no error, 3 listed iterators and "use existing" selected gives true; the
			// same with "create new" selected, or with 0 iterators, gives false.
			protected Object calculate() {
				IStatus value = validationStatus.getValue();
				int size = AbstractAttributeSelectionValueCreationAdvisor.this.comboListGenerator.size();
				Boolean isExistingSelected = (Boolean)observeUseExistingSelected.getValue();
				return value.getSeverity() < IStatus.ERROR && size > 0 && isExistingSelected != null && isExistingSelected; 
			}			
		};
		
		// POLICY_NEVER keeps the widget's enabled state from writing back, so only the computed
		// value flows to the combo.
		getContext().bindValue(observeEnabled, computedEnablement, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), new UpdateValueStrategy());

		bindUseExistingComboSelectionToUserModel(stateModel, comboObservable, validationStatus, this.comboListGenerator, observeUseExistingSelected);
		bindCreateNewRadioToUserModel(stateModel, validationStatus);
	}

	/**
	 * Null when needsIterator is false or before doCreateEditingArea ran; the same holds for the
	 * two getters below.
	 */
	protected Combo getIteratorComboControl() {
		if(this.iteratorCombo != null) {
			return this.iteratorCombo.getControl();
		}
		return null;
	}

	protected IObservableValue getComboViewerSelectionObservable() {
		if(this.iteratorCombo != null) {
			return this.iteratorCombo.getObservableValue(2);
		}
		return null;
	}

	protected IObservableList getIteratorComboListItems() {
		if(this.iteratorCombo != null) {
			return this.iteratorCombo.getListItems();
		}
		return null;
	}

	/**
	 * Binds the "create new" radio: its selection clears the iterator, an empty iterator list
	 * preselects it, and its enablement follows createCreateButtonEnablementObservable.
	 */
	private void bindCreateNewRadioToUserModel(final RebindBinding stateModel, AggregateValidationStatus validationStatus) {
		IObservableValue createNewSelectionObservable = this.swtObservableFactory.observeSelection(CREATE_NEW_RADIO_BUTTON_KEY, this.createNew);
		
		// Wraps the state model without disposing it on dispose. Only a true value acts, clearing
		// the iterator binding; false is ignored, so switching to "use existing" leaves the combo
		// binding to set the iterator.
		IObservableValue targetObservableValue = new DecoratingObservableValue(stateModel, false) {
			@Override
			public void setValue(Object newValue) {
				// selecting "create new" clears the iterator binding
				if(newValue instanceof Boolean) {
					boolean nV = ((Boolean)newValue).booleanValue();
					if(nV) {
						((RebindBinding)getDecorated()).setIteratorBinding(null);
					}
				}
			}
		};
		
		// The radio's selection flows one way into the decorator above, so selecting "create new"
		// sets the iterator binding to null.
		getContext().bindValue(targetObservableValue, createNewSelectionObservable, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), new UpdateValueStrategy());
		
		// if there is nothing to select, preset "create new" to on		
		getContext().bindValue(createNewSelectionObservable, new ComputedValue() {
			@Override
			protected Object calculate() {
				return AbstractAttributeSelectionValueCreationAdvisor.this.comboListGenerator.isEmpty();
			}
		}, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), new UpdateValueStrategy());		
		
		// Subclasses may replace the enablement rule by overriding the factory method.
		IObservableValue computedCreateButtonEnablement = createCreateButtonEnablementObservable(validationStatus);

		getContext().bindValue(this.swtObservableFactory.observeEnabled(CREATE_NEW_RADIO_BUTTON_KEY, this.createNew), computedCreateButtonEnablement, 
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), 
				null);
	}

	/**
	 * Enabled only when the selection model holds a value and the status is below ERROR. Example:
	 * a selected IVariable on a PageDefinition whose getVariablesIterator() is non-null gives
	 * false even without errors; a null selection always gives false.
	 */
	protected ComputedValue createCreateButtonEnablementObservable(
			AggregateValidationStatus validationStatus) {
		return new ComputedValue() {
			protected Object calculate() {
				IObservableValue castedSelectModel = AbstractAttributeSelectionValueCreationAdvisor.this.getSelectionModel().getStateModel(); 
				Object value = castedSelectModel.getValue();
				IStatus status = validationStatus.getValue();
				boolean cantCreate = false;
				if(value instanceof IVariable && pageDef instanceof PageDefinition) {
					// a variable cannot get a new iterator while the page definition has a variables iterator
					IVariablesIterator variablesIterator = ((PageDefinition)pageDef).getVariablesIterator();
					if(variablesIterator != null) {
						cantCreate = true;
					}
				}
				
				if(cantCreate || (value == null || status.getSeverity() >= IStatus.ERROR)) {
					return false;
				}
				
				return true; 
			}			
		};
	}
	
	/**
	 * Binds the "use existing" radio and the combo: the combo's IteratorSelection is converted to
	 * its IteratorBinding and stored in the state model.
	 */
	private void bindUseExistingComboSelectionToUserModel(final RebindBinding stateModel, IObservableValue comboObservable, AggregateValidationStatus validationStatus, final ComputedList comboListGenerator, final IObservableValue observeUseExistingSelected) {
		// writes the iterator chosen in the combo into the state model
		DecoratingObservableValue targetObservableValue = new DecoratingObservableValue(stateModel, false) {
			@Override
			public void setValue(Object newValue) {
				((RebindBinding)getDecorated()).setIteratorBinding(((IteratorBinding)newValue));
			}
		};

		// Preselects "use existing" when the list is non-empty, or when the state model already
		// holds an IteratorBinding even though the list is empty.
		getContext().bindValue(observeUseExistingSelected, new ComputedValue() {
			@Override
			protected Object calculate() {
				Object currentIt = targetObservableValue.getValue();
				boolean empty = comboListGenerator.isEmpty();	
				return !empty || (currentIt instanceof IteratorBinding);
			}
		}, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), new UpdateValueStrategy());
		
		// The combo selection flows one way into the state model; a null selection is converted to
		// a null iterator binding.
		getContext().bindValue(targetObservableValue, comboObservable, 
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), 
				new UpdateValueStrategy().setConverter(new Converter(IteratorSelection.class, IteratorBinding.class) {
					@Override
					public Object convert(Object fromObject) {
						if(fromObject == null) {
							return null;
						}
						IteratorSelection selection = (IteratorSelection)(fromObject);
						return selection.getIterator();
					}
				}));

		// enabled only when not in error and the combo has items
		IObservableValue computedEnablement = new ComputedValue() {
			// Same rule as the combo's enablement, but without the radio check, since this enables
			// the radio itself.
			protected Object calculate() {
				IStatus value = validationStatus.getValue();
				int size = comboListGenerator.size();
				return value.getSeverity() < IStatus.ERROR && size > 0;
			}			
		};
		
		getContext().bindValue(this.swtObservableFactory.observeEnabled(USE_EXISTING_RADIO_BUTTON_KEY, this.existing), computedEnablement, 
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), 
				null);
	}	
	
	/**
	 * Picks the combo selection each time the item list changes. The listener's initializer
	 * captures the initial iterator and the initial selection-model value once, when it is
	 * created. While the selection is unchanged and the list contains an IteratorSelection of the
	 * initial iterator, that entry is selected. Otherwise the first item is selected, and an empty
	 * list leaves the selection untouched.
	 */
	private void bindInitComboSelection(
			final IObservableValue comboObservable,
			final RebindBinding stateModel) 
	{
		this.comboSelectionChangeListener = new IListChangeListener() {
			IteratorBinding initialIterator;
			Object initialSelection;
			{
				initialIterator = stateModel.getInitialIteratorBinding();
				initialSelection = getSelectionModel2().getStateModel().getValue();
			}
			
			public void handleListChange(ListChangeEvent event) {
				final IObservableList observableList = event.getObservableList();
				
				// The selection is set inside the realm of the combo observable rather than
				// directly from the event.
				comboObservable.getRealm().exec(new Runnable() {
					public void run() {
						if(initialIterator != null && initialSelection != null) {
							Object currentScalarSelection = getSelectionModel2().getStateModel().getValue();
							if(initialSelection.equals(currentScalarSelection)) {
								IteratorSelection selection = new IteratorSelection(initialIterator);
								if(observableList.contains(selection)) {
									comboObservable.setValue(selection);
									return;
								}
							}
						}
					
						if(!observableList.isEmpty()) {
							comboObservable.setValue(observableList.get(0));
						}
					}
				});
			}
		};		
		// Needs the combo to exist; it is reached only from bindIteratorSelectionCombo, which runs
		// only when needsIterator is set.
		getIteratorComboListItems().addListChangeListener(this.comboSelectionChangeListener);
	}
	
	/**
	 * Requires the selection model to be a SimplifiedDeferredValueBindingMediator; any other type
	 * fails with a ClassCastException.
	 */
	public SimplifiedDeferredValueBindingMediator getSelectionModel2() {
		return (SimplifiedDeferredValueBindingMediator)getSelectionModel();
	}
}
