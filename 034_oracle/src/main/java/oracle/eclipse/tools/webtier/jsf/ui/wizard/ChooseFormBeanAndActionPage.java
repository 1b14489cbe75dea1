/*
 * Wizard page for choosing a form bean and the action of a command button. createControl builds a
 * four-column grid: the bean editor and a spacer on the first row, the action label and action
 * editor on the second. It then calls bindControls. One binding exists only to validate that a
 * bean was chosen. The other binding links the action text to an attribute of a wizard-created
 * commandButton EObject. Getters expose the bean and action observables.
 */
package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.webtier.jsf.model.html.CommandButtonType;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.ui.bindedit.FieldsValueReferenceEditor;
import oracle.eclipse.tools.webtier.ui.tagdrop.AbstractTagDropWizardAdvisor;
import oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages.AbstractTagDropWizardPage;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.provider.IFormsPropertyDescriptor;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ChooseFormBeanAndActionPage extends AbstractTagDropWizardPage 
{
	private FieldsValueReferenceEditor _formBeanEditor;
	
	/**
	 * Placeholder until bindControls replaces it with the EMF observable on the action attribute.
	 */
	private IObservableValue _actionObservable = new WritableValue(null, String.class);
	
	/**
	 * Bound to the bean editor; the target side of _validationBinding.
	 */
	private IObservableValue _selectedFormBeanObservable = new WritableValue(null, ValueReference.class);
	
	private Binding _actionTextBinding;
	
	private EObject _actionEObject;
	
	private EStructuralFeature _actionAttr;

	private PropertyEditor _actionEditor;
	
	private Binding _validationBinding;
	
	public ChooseFormBeanAndActionPage( final AbstractTagDropWizardAdvisor tagWizardAdvisor )
	{
		super("ChooseFormBeanAndActionPage", tagWizardAdvisor); //$NON-NLS-1$
	}

	@Override
	protected String getWizardPageTitle() 
	{
		return Messages.ChooseFormBeanAndActionPage_pageTitle;
	}

	@Override
	protected String getWizardPageDescription() 
	{
		return Messages.ChooseFormBeanAndActionPage_pagedesc;
	}
	
	private EObject getEObjectForAction()
	{
		// The unbound commandButton is used only for its EClass, so the wizard can create the
		// model object that is actually edited.
		CommandButtonType btn = (CommandButtonType)getEStoreFactory().
		                         createUnboundEObject("http://java.sun.com/jsf/html", "commandButton");
    return getWizardAdvisor().getWizard().createEObjectModel( btn.eClass() );
	}
	
	private EStructuralFeature getFeatureForAction( final CommandButtonType btn )
	{
		// Takes the feature at position 7 of the commandButton EClass's feature list, so the bound
		// attribute depends on that feature order.
		return btn.eClass().getEStructuralFeature( 7 );
	}

	public void createControl(Composite parent) 
	{
		Composite container = 
      getWizardAdvisor().getWidgetAdapter().createComposite( parent, SWT.NONE ); 
        
    // The columns add up per row: label 1 + bean editor span 2 + spacer 1 = 4, then label 1 +
    // action editor span 3 = 4.
    GridLayoutFactory.swtDefaults().numColumns(4).margins(0, 20).applyTo(container);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(container);
		
		Label label = 
			getWizardAdvisor().getWidgetAdapter()
				.createLabel( container, 
						          Messages.ChooseFormBeanAndActionPage_formBeanLabel, 
						          SWT.NONE );
		GridDataFactory.swtDefaults().applyTo( label );
		
		
		/*
		 * This Text box has a button associated with it,
		 * when this button is clicked a dialog appears with 
		 * valid bindable properties. 
		 */
		_formBeanEditor = 
			new FieldsValueReferenceEditor( container,
																			_selectedFormBeanObservable,
																			getDocument() );
		GridDataFactory.fillDefaults()
		               .grab(true, false)
		               .span( 2, 1 )
		               .applyTo( _formBeanEditor );
		
		//Spacer
		Label spacer = getWizardAdvisor().getWidgetAdapter()
													   .createLabel( container, "", SWT.NONE );
		// The 20-pixel width hint keeps the empty spacer column from collapsing.
		GridDataFactory.swtDefaults().hint( 20, 0 )
																 .applyTo( spacer );

		label = 
			getWizardAdvisor().getWidgetAdapter()
				.createLabel( container, 
											Messages.ChooseFormBeanAndActionPage_formActionLabel, 
											SWT.NONE );
		GridDataFactory.swtDefaults().applyTo( label );
		
		_actionEObject = getEObjectForAction();
		_actionAttr = getFeatureForAction( (CommandButtonType)_actionEObject );
		
		IFormsPropertyDescriptor pd = 
              getFormsPropertyDescriptor( _actionEObject, _actionAttr, ADAPTER_FACTORY );
		
		_actionEditor = pd.createFormsPropertyEditor(container);
		GridDataFactory.fillDefaults()
                   .grab(true, false)
                   .span( 3, 1 )
                   .applyTo( _actionEditor.getControl() );
		
		//compute pack after all the controls are created
		container.pack();
		
		bindControls();
		setControl( container );
	}

	@Override
	protected void bindControls() 
	{
		// The model side is a throwaway WritableValue and model-to-target is POLICY_NEVER.
		// ObjectSelectedValidator runs after each get from the bean observable, so the binding
		// only reports whether a bean is selected.
		_validationBinding = 
	      this.getDataBindingContext().bindValue( 
	                             _selectedFormBeanObservable,
	                             new WritableValue( null, ValueReference.class ), 
	                             new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE)
	                              .setAfterGetValidator( 
	                                 new ObjectSelectedValidator( 
	                        															Messages.ChooseFormBeanAndActionPage_validationMsg, 
	                        															getInitializationObservable( ) ) ),
	                        															new UpdateValueStrategy( 
	                        																UpdateValueStrategy.POLICY_NEVER ) );
		
		// Must be assigned before the text binding below, and it also replaces the placeholder
		// returned by getFormAction.
		_actionObservable = EMFObservables.observeValue( _actionEObject, _actionAttr );
		
		// Uses default strategies both ways with no validator, so every keystroke in the action
		// text is written to the attribute.
		_actionTextBinding = 
			getDataBindingContext()
				.bindValue( _actionEditor.getObservableValue( SWT.Modify ), _actionObservable );
	}
	
	/**
	 * Returns the placeholder WritableValue until bindControls has run, and the EMF observable
	 * afterwards.
	 */
	public IObservableValue getFormAction()
	{
		return _actionObservable;
	}
	
	public IObservableValue getFormBeanObservable()
	{
		return _selectedFormBeanObservable;
	}

	/**
	 * The null checks cover disposal before createControl or bindControls ran.
	 */
	@Override
	protected void doDispose() 
	{
		if ( _formBeanEditor != null  )
		{
			_formBeanEditor.dispose();
		}
		
		if ( _actionTextBinding != null  )
		{
			_actionTextBinding.dispose();
		}
		
		if( _validationBinding != null )
		{
			_validationBinding.dispose();
		}
	}

	/**
	 * Only the bean text counts toward completion; the action may be left blank, and a disposed
	 * bean editor does not block the page.
	 */
	public boolean isPageComplete() 
	{
		if( !_formBeanEditor.isDisposed() )
		{
			if(_formBeanEditor.getTextEditor().getText().trim().equals(""))
			{
				return false;
			}
		}
		
		return true;				                             
	}
	
}
