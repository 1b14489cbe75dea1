/*
 * Wizard page where the user picks an enumerable property, names an iterator variable and gives
 * that variable's data type. createControl lays out three label/editor rows and then calls
 * bindControls. bindControls wires the rows together with data binding. The selected property is
 * converted into a data-type string stored in an EMF attribute. That string, together with the
 * variable name and the selected property, is converted into an iterator ValueReference. A shared
 * listener revalidates all three input bindings whenever a watched value changes. Public getters
 * expose the observables for the selection, name, type and iterator value reference.
 */
package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.webtier.jsf.model.html.DataTableType;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspFactory;
import oracle.eclipse.tools.webtier.jsp.model.jsp.UseBeanType;
import oracle.eclipse.tools.webtier.ui.bindedit.EnumerableValueReferenceEditor;
import oracle.eclipse.tools.webtier.ui.tagdrop.AbstractTagDropWizardAdvisor;
import oracle.eclipse.tools.webtier.ui.tagdrop.ITagDropWizardModel;
import oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages.AbstractTagDropWizardPage;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.provider.IFormsPropertyDescriptor;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ChooseEnumerableVariablePage extends AbstractTagDropWizardPage
{
	private Binding _beanPropertyBinding;

  /**
   * Holds the property chosen through the enumerable editor and is the target side of two
   * bindings: one for validation and one that derives the data type.
   */
  private IObservableValue _selectedEnumPropertyObservable = new WritableValue(
  																																	null, ValueReference.class);

	private Binding _varNameBinding;

	/**
	 * Placeholder until bindControls replaces it with an EMF observable on the variable-name
	 * attribute; the getter returns whichever instance is current.
	 */
	private IObservableValue _varNameObservable = new WritableValue( "", String.class );

	private Binding _dataTypeBinding;

	/**
	 * Replaced in bindControls the same way, by an EMF observable on the data-type attribute.
	 */
	private IObservableValue _dataTypeObservable = new WritableValue( "", String.class );

	private DataTableType _varNameEObject;

	private EStructuralFeature _varNameAttr;

	private PropertyEditor _varNameEditor;

	private UseBeanType _dataTypeEObject;

	private EStructuralFeature _dataTypeAttr;

	private PropertyEditor _dataTypeEditor;

  private IValueChangeListener _pageValidationListener;

	private EnumerableValueReferenceEditor _enumerableValueRefEditor;
	
	/**
	 * Only used to build the IteratorDataTypeConverter that turns the selected property into a
	 * data-type string.
	 */
	private final IFilePositionContext _context;
	
	private Binding _beanProperyDataTypeBinding;
	
  /**
   * Written only by _fieldsValueReferenceBinding, never by a control on this page.
   */
  private IObservableValue _iteratorValueRefObservable = new WritableValue(null, ValueReference.class);

	private Binding _fieldsValueReferenceBinding;
	
	
  public ChooseEnumerableVariablePage( AbstractTagDropWizardAdvisor tagWizardAdvisor, 
																			 final IFilePositionContext context )
  {
		super("ChooseEnumerableVariablePage", tagWizardAdvisor); //$NON-NLS-1$
		_context = context;
	}

	@Override
	protected String getWizardPageTitle() 
	{
		return Messages.ChooseEnumerableVariablePage_pageTitle;
	}

	@Override
	protected String getWizardPageDescription() 
	{
		return Messages.ChooseEnumerableVariablePage_pageDesc;
	}

	/**
	 * Uses a two-column grid with one label and one editor per row. bindControls must run after
	 * all three rows exist, because it reads the editors and the EObject/attribute pairs they set
	 * up.
	 */
	public void createControl(Composite parent)
	{
		Composite container = 
      getWizardAdvisor().getWidgetAdapter().createComposite( parent, SWT.NONE ); 
		
		GridLayoutFactory.swtDefaults().numColumns(2).margins(14,14).applyTo(container);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(container);
		
		Label enumerableLabel = 
			getWizardAdvisor().getWidgetAdapter().createLabel( container, 
																												 Messages.ChooseEnumerableVariablePage_enuerableLabel, SWT.NONE );
		GridDataFactory.swtDefaults().applyTo( enumerableLabel );

		/*
		 * This Text box has a button associated with it,
		 * when this button is clicked a dialog appears with 
		 * valid bindable properties. 
		 */
		_enumerableValueRefEditor = 
			new EnumerableValueReferenceEditor( container,
																					_selectedEnumPropertyObservable,
																					getDocument() );
		GridDataFactory.fillDefaults().grab(true, false).applyTo( _enumerableValueRefEditor );
		
		/*
		 * Name of the iterator variable.
		 * */
		Label varLabel = 
			getWizardAdvisor().getWidgetAdapter().createLabel( container, 
																												 Messages.ChooseEnumerableVariablePage_varNameLabel, SWT.NONE );
		GridDataFactory.swtDefaults().applyTo( varLabel );

		// The same EObject/attribute pair feeds both the property descriptor here and the EMF
		// observable in bindControls, so the editor and the model attribute stay in step.
		_varNameEObject = getEObjectForVariableName();
		_varNameAttr = getBindableFeatureForVariableName( _varNameEObject );
		
		IFormsPropertyDescriptor pd = 
	              getFormsPropertyDescriptor( _varNameEObject, _varNameAttr, ADAPTER_FACTORY );
		
		_varNameEditor = pd.createFormsPropertyEditor(container);
		GridDataFactory.fillDefaults().grab(true, false).applyTo( _varNameEditor.getControl() );
		
		/*
		 * Data type of the iterator variable.
		 * */
		Label typeLabel = 
			getWizardAdvisor().getWidgetAdapter().createLabel( container, 
																												 Messages.ChooseEnumerableVariablePage_dataTypeLabel, SWT.NONE );
		GridDataFactory.swtDefaults().applyTo( typeLabel );

		_dataTypeEObject = getEObjectForIteratorDataType();
		_dataTypeAttr = getFeatureForIteratorDataType( _dataTypeEObject );
		
		pd = getFormsPropertyDescriptor( _dataTypeEObject, _dataTypeAttr, ADAPTER_FACTORY );
		
		_dataTypeEditor = pd.createFormsPropertyEditor(container);
		GridDataFactory.fillDefaults().grab(true, false).applyTo( _dataTypeEditor.getControl() );
		
		container.pack();
		
		bindControls();
		
		setControl( container );
	}
	
	private DataTableType getEObjectForVariableName()
	{
		// The unbound dataTable object is only used for its eClass(); the wizard is asked for the
		// model object that is actually edited.
		DataTableType dataTable = (DataTableType) 
			getEStoreFactory().createUnboundEObject( "http://java.sun.com/jsf/html", "dataTable" );
		
		return (DataTableType)getWizardAdvisor().getWizard().createEObjectModel( dataTable.eClass() );
	}
	
	private EStructuralFeature getBindableFeatureForVariableName( final DataTableType dataTable )
	{
		// Takes the feature at position 9 of the EClass's feature list. The binding depends on
		// that position, so a change in the metamodel's feature order would bind a different
		// attribute.
		return dataTable.eClass().getEStructuralFeature( 9 );
	}

	private UseBeanType getEObjectForIteratorDataType()
	{
		UseBeanType useBean = JspFactory.eINSTANCE.createUseBeanType();
		return (UseBeanType)getWizardAdvisor().getWizard().createEObjectModel( useBean.eClass());
	}
	
	private EStructuralFeature getFeatureForIteratorDataType( final UseBeanType useBean )
	{
		// Same positional lookup, at index 18 of the useBean EClass's features.
		return useBean.eClass().getEStructuralFeature( 18 );
	}
	
	@Override
	protected void bindControls() 
	{
		// The model side is a fresh WritableValue that nothing else reads, and model-to-target is
		// POLICY_NEVER. The binding therefore serves only to report, through
		// ObjectSelectedValidator, whether a property has been chosen.
		_beanPropertyBinding = 
      this.getDataBindingContext().bindValue( 
                             _selectedEnumPropertyObservable,
                             new WritableValue( null, ValueReference.class ), 
                             new UpdateValueStrategy()
                              .setAfterConvertValidator( 
                                 new ObjectSelectedValidator( 
                        															Messages.ChooseEnumerableVariablePage_validationMsg, 
                        															getInitializationObservable( ) ) ),
                        															new UpdateValueStrategy( 
                        																UpdateValueStrategy.POLICY_NEVER ) );
		
    // Must be reassigned before the later bindings are built, so the converter and the rename
    // listener receive the EMF observable rather than the placeholder.
    _varNameObservable = EMFObservables.observeValue( _varNameEObject, _varNameAttr );

    // The target is the editor text observed on SWT.Modify, so every keystroke is validated. A
    // name rejected by VariableNameValidator stays in the text box but is not written to the
    // attribute.
    _varNameBinding = 
			getDataBindingContext()
				.bindValue( _varNameEditor.getObservableValue( SWT.Modify ),
									  _varNameObservable,
									  new UpdateValueStrategy()
                .setBeforeSetValidator( 
             			         new VariableNameValidator( 
     												   getInitializationObservable() ) ), null );
    
    _dataTypeObservable = EMFObservables.observeValue( _dataTypeEObject, _dataTypeAttr );
    
    _dataTypeBinding = 
    	getDataBindingContext()
    		.bindValue( _dataTypeEditor.getObservableValue(SWT.Modify),
    								_dataTypeObservable, 
    								new UpdateValueStrategy()
    								 .setAfterConvertValidator( 
    										 new IteratorDataTypeValidator(   
    											                 getDocument(), 
    											                 getInitializationObservable() ) ), null );
    
    // One-way link: picking a property rewrites the data-type attribute, while typing a type never
    // changes the selection. Since _dataTypeBinding updates model-to-target by default, the
    // converted type also appears in the type text box.
    _beanProperyDataTypeBinding = 
    	getDataBindingContext().
    		bindValue( _selectedEnumPropertyObservable,
    							 _dataTypeObservable,
    							 new UpdateValueStrategy( UpdateValueStrategy.POLICY_UPDATE )
    								.setConverter(new IteratorDataTypeConverter( _context ) ), 
    								new UpdateValueStrategy( UpdateValueStrategy.POLICY_NEVER ) );
    
    // Recomputes the iterator ValueReference whenever the data-type string changes; the converter
    // also reads the current variable name and selected property.
    _fieldsValueReferenceBinding = 
    	getDataBindingContext().
    		bindValue( _dataTypeObservable,
    		  				 _iteratorValueRefObservable,
    		  				 new UpdateValueStrategy( UpdateValueStrategy.POLICY_UPDATE )
    								.setConverter(
    										new DataTypeAsStringToValueReferenceConverter( getDocument(),
    				                                                                   _varNameObservable,
      		    			                                                           _selectedEnumPropertyObservable ) ), 
      		   new UpdateValueStrategy( UpdateValueStrategy.POLICY_NEVER ) );

    updateIteratorValueReference( _varNameObservable, _fieldsValueReferenceBinding );
    
    //add page level complete listener
    ( (ITagDropWizardModel) getWizardAdvisor() ).getSelectedValueReference().addValueChangeListener( getPageValidator() );
    // One listener instance is shared by the advisor's selected value reference, the name text and
    // the data-type observable, so a change to any of them revalidates all three bindings. This
    // requires the advisor to implement ITagDropWizardModel.
    _varNameEditor.getObservableValue( SWT.Modify ).addValueChangeListener( getPageValidator() );
    _dataTypeObservable.addValueChangeListener( getPageValidator() );
	}
	
	/*
	 * We need to upon real update of model then we need to get actual value reference for iterator data type.
	 * Then we will be able to display the required value reference for dataType properties
	 * */
	private void updateIteratorValueReference( final IObservableValue varNameObservable,
      																			 final Binding fieldsValueReferenceBinding )
	{
		// _fieldsValueReferenceBinding fires only on data-type changes, but its converter also
		// reads the name. A rename with an unchanged type therefore forces a new target-to-model
		// pass so the value reference follows the new name.
		varNameObservable.addValueChangeListener( new IValueChangeListener()
		{
			public void handleValueChange( final ValueChangeEvent event ) 
			{
				fieldsValueReferenceBinding.updateTargetToModel();
			}
		});
	}
	
  private IValueChangeListener getPageValidator() 
  {
      // Created lazily once and captures the three bindings as they are at that moment. It is
      // first requested at the end of bindControls, after those bindings exist.
      if ( _pageValidationListener == null )
      {
        _pageValidationListener = new ChooseEnumerableVariablePageValidationListener( _beanPropertyBinding,
      	                                                           																 _varNameBinding,
      	                                                           																 _dataTypeBinding );
      }
      return _pageValidationListener;
  }
  
  public IObservableValue getEnumerablePropertyObservable()
  {
  	return _selectedEnumPropertyObservable;
  }
  
  public IObservableValue getIteratorVariableNameObservable()
  {
  	return _varNameObservable;
  }
  
  public IObservableValue getIteratorDataTypeObservable()
  {
  	return _dataTypeObservable;
  }
  
	/**
	 * The null checks cover a page disposed before createControl or bindControls assigned these
	 * fields.
	 */
	protected void doDispose()
	{
		if ( _enumerableValueRefEditor != null )
		{
			_enumerableValueRefEditor.dispose();
		}
		
		if ( _beanPropertyBinding != null )
		{
			_beanPropertyBinding.dispose();
		}
		
		if( _varNameBinding != null )
		{
			_varNameBinding.dispose();
		}
		
		if( _dataTypeBinding != null )
		{
			_dataTypeBinding.dispose();
		}
		
		if( _beanProperyDataTypeBinding != null )
		{
			_beanProperyDataTypeBinding.dispose();
		}
		
		if( _fieldsValueReferenceBinding != null )
		{
			_fieldsValueReferenceBinding.dispose();
		}
	}

	/**
	 * The page is complete only when all three fields hold non-blank text; a disposed field is
	 * skipped rather than blocking completion.
	 */
	public boolean isPageComplete() 
	{
		if( !_enumerableValueRefEditor.isDisposed() )
		{
			if( _enumerableValueRefEditor.getTextEditor().getText().trim().equals("") )
			{
				return false;
			}
		}
		
		if( !_varNameEditor.getControl().isDisposed() )
		{
			if( ( (Text)_varNameEditor.getControl() ).getText().trim().equals( "" ) )
			{
				return false;
			}
		}
		
		if( !_dataTypeEditor.getControl().isDisposed() )
		{
			// The data-type text widget comes from getBindingControl; getControl is used only for
			// the disposal check.
			if( ( ( Text )_dataTypeEditor.getBindingControl() ).getText().trim().equals( "" ) )
			{
				return false;
			}
		}
		
		return true;
	}

	public IObservableValue getIteratorValueReferenceObservable() 
	{
		return _iteratorValueRefObservable;
	}
}
