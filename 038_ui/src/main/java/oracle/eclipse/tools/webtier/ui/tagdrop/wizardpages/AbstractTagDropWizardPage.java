package oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages;

import java.util.Iterator;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.tagdrop.AbstractTagDropWizardAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogWidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.provider.IFormsPropertyDescriptor;
import oracle.eclipse.tools.xml.edit.ui.provider.PropertySource;
import oracle.eclipse.tools.xml.edit.ui.provider.TagEditContext;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.list.IListChangeListener;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.ListChangeEvent;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.databinding.wizard.WizardPageSupport;
import org.eclipse.jface.wizard.WizardPage;
import org.w3c.dom.Node;

/*
 * A TagDropWizardPage contains the controls and logic to process the wizard page's UI.
 */

public abstract class AbstractTagDropWizardPage extends WizardPage {
	/**
	 * Each page builds its own factory from the global registry, and it is also passed to every
	 * PropertySource created here.
	 */
	protected ComposedAdapterFactory ADAPTER_FACTORY = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);

	private DataBindingContext _dbc;
	private AbstractTagDropWizardAdvisor _advisor;
	private boolean _firstPage;
	private EStoreFactory<Node> _esFactory;
	
	protected static final int PAGE_MARGIN_WIDTH = 14;
	protected static final int PAGE_MARGIN_HEIGHT = 14;

	/**
	 * The title and description come from abstract methods called here in the constructor, so
	 * subclasses must not rely on their own fields being set when these run.
	 */
	protected AbstractTagDropWizardPage(String pageName, AbstractTagDropWizardAdvisor wizardAdvisor) {
		super(pageName);
		_advisor = wizardAdvisor;
		_firstPage = false;
		
		// set title and description for this page
		setTitle(getWizardPageTitle());
		setDescription(getWizardPageDescription());
	}

	/*
	 * Return the wizard advisor associated with this page
	 */
	protected AbstractTagDropWizardAdvisor getAdvisor(){
		return _advisor;
	}

	/*
	 * Sets the wizard page as the first page, which then uses the
	 * data binding context of the wizard's controller context.
	 */
	public void setAsFirstPage() {
		_firstPage = true;
	}
	
	/*
	 * Returns the Data Binding Context that will be used by all
	 * the WizardPageSupports
	 */
	protected DataBindingContext getDataBindingContext() {

		// The first page shares the wizard controller's binding context, so its validation goes
		// through that context instead of a WizardPageSupport of its own.
		if(_firstPage) {
			// Just get the existing data binding context from the controller context.
			return _advisor.getWizard().getControllerContext().getDataBindingContext();
		}
		else {
			// Create a new data binding context if it does not exist.
			// The Wizard Page Support supplied here will automatically add 
			// the validation to the wizard
			if(_dbc==null) {
				// Created lazily and only once, so WizardPageSupport is attached to this page a
				// single time.
				_dbc = new DataBindingContext();
				WizardPageSupport.create(this, _dbc);
			}
			return _dbc;
		}
	}
	
	/*
	 * Binds the controls of the page.
	 */
	protected abstract void bindControls();
	
	/*
	 * Returns the wizard advisor
	 */
	public AbstractTagDropWizardAdvisor getWizardAdvisor() {
		return _advisor;
	}

	/*
	 * Method to return the description of the page
	 */
	protected abstract String getWizardPageDescription();

	/*
	 * Set the description text beneath the title.
	 */
	protected void setWizardPageDescription() {
	}

	/*
	 * Method to return the title of the page. 
	 */
	protected abstract String getWizardPageTitle();
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#dispose()
	 */
	@Override
	public final void dispose() {
		// Subclass cleanup runs before the base dispose, while the page's controls still exist.
		doDispose();
		super.dispose();
	}
	
	protected abstract void doDispose();
	
	/**
	 * Returns the forms descriptor whose feature is the same instance as targetFeature, or null
	 * when none matches.
	 */
	protected IFormsPropertyDescriptor getFormsPropertyDescriptor(EObject content2, EStructuralFeature targetFeature, ComposedAdapterFactory adapterFactory) {
		
		AdapterFactoryItemDelegator adapterFactoryItemDelegator = new AdapterFactoryItemDelegator(adapterFactory);
		PropertySource propertySource = new PropertySource(content2, adapterFactoryItemDelegator, 
				DialogWidgetAdapter.INSTANCE, TagEditContext.CREATE_TAG, ADAPTER_FACTORY);

		Iterator formsPDs = propertySource.getFormsPropertyDescriptors().iterator();
		while(formsPDs.hasNext()){
			IFormsPropertyDescriptor formsPD = (IFormsPropertyDescriptor) formsPDs.next();
			EStructuralFeature feature = (EStructuralFeature) formsPD.getFeature(content2);
			if(feature == targetFeature){
				return formsPD;
			}
		}
		
		return null;
	}	

	protected EStoreFactory<Node> getEStoreFactory() {
		if (_esFactory == null) {
			// Cached after the first lookup, and a null result is looked up again on the next
			// call.
			_esFactory = (EStoreFactory<Node>) getDocument().getAdapter(EStoreFactory.class);
		}
		return _esFactory;
	}

	protected IDocument getDocument() {
		// The document is adapted from the advisor's file on every call and is not cached.
		return getWizardAdvisor().getFile().getAdapter(IDocument.class);		
	}

	protected IObservableValue getInitializationObservable() {
		return getWizardAdvisor().getWizard().getInitializationObservable();
	}

	@SuppressWarnings("unused")
	protected void addDebugListeners(final String label, final IObservableValue value) {

		value.addValueChangeListener(new IValueChangeListener() {
			public void handleValueChange(ValueChangeEvent event) {
				if (value != null && value.getValue() != null) {
					System.out.println(label + " :: " + value.getValue().toString());
				}
			}
		});
	}

	@SuppressWarnings("unused")
	protected void addDebugListeners(final String label, final IObservableList list) {

		list.addListChangeListener(new IListChangeListener() {
			public void handleListChange(ListChangeEvent event) {
				if (event.diff != null) {
					System.out.println(label + "::" + event.diff.toString());
				}
			}
		});

		list.addChangeListener(new IChangeListener() {
			public void handleChange(ChangeEvent event) {
				if (event.getObservable() != null) {
					System.out.println(label + "::" + event.getObservable().toString());
				}
			}
		});
	}
}
