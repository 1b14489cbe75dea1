/*
 * Adds a PanelFormLayout tag to a document through a tag-drop wizard whose first page asks for a
 * bean property. doInitialization builds that page, and addStartingPage then adds it.
 * getSelectedValueReference exposes the chosen property to the model, and getGenerator supplies a
 * fresh fields generator for the document. The header option starts unavailable, and every field
 * counts as updateable.
 */
package oracle.eclipse.tools.adf.view.ui.wizard.tags.afu.internal;

import oracle.eclipse.tools.adf.view.jsp.document.PanelFormLayoutFieldsGenerator;
import oracle.eclipse.tools.application.common.services.documentservices.AbstractDocumentContentGenerator;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.webtier.jsf.ui.wizard.AbstractJSFFieldsCreatingTagDropWizardAdvisor;
import oracle.eclipse.tools.webtier.jsf.ui.wizard.ChooseBeanPropertyPage;
import oracle.eclipse.tools.webtier.ui.tagdrop.AbstractFieldsCreatingTagDropWizardAdvisor;
import oracle.eclipse.tools.webtier.ui.tagdrop.ITagDropWizardModel;
import oracle.eclipse.tools.webtier.ui.tagdrop.TagDropWizard;

import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * This class is the wizard advisor for the PanelFormLayout tag.
 * 
 */
public class PanelFormLayoutTagDropWizardAdvisor extends
		AbstractJSFFieldsCreatingTagDropWizardAdvisor implements
		ITagDropWizardModel {

	/** The bean property page of the wizard */
	private ChooseBeanPropertyPage _beanPropPage;

	public PanelFormLayoutTagDropWizardAdvisor(final TagDropWizard wizard) {
		super(wizard);
	}

	@Override
	protected void doInitialization() {
		// This assignment must come before the inherited initialization, because addStartingPage
		// and getSelectedValueReference dereference _beanPropPage.
		this._beanPropPage = new ChooseBeanPropertyPage(this);
		super.doInitialization();
	}

	public IObservableValue getSelectedValueReference() {
		// The bean property observable is the value reference whose fields the wizard offers for
		// generation.
		return this._beanPropPage.getBeanPropertyObservable();
	}

	@Override
	protected void addStartingPage() {
		// The bean property page is the only page added here.
		addPage(this._beanPropPage);
	}

	protected AbstractDocumentContentGenerator getGenerator() {
		// Each call returns a new generator bound to the current document.
		return new PanelFormLayoutFieldsGenerator(getDocument());
	}

	protected boolean isUpdateableByDefault(DataType.Field field) {
		// Every field is updateable by default regardless of the field passed in.
		return true;
	}

	public String getWizardFieldsPageDescription() {
		// These texts come from the Messages class in view.ui.internal.
		return oracle.eclipse.tools.adf.view.ui.internal.Messages.PanelFormLayoutTagDropWizardAdvisor_fieldsPageDescription;
	}

	public String getWizardConfigPageDescription() {
		return oracle.eclipse.tools.adf.view.ui.internal.Messages.PanelFormLayoutTagDropWizardAdvisor_configPageDescription;
	}

	public String getWizardConfigPageTitle() {
		return oracle.eclipse.tools.adf.view.ui.internal.Messages.PanelFormLayoutTagDropWizardAdvisor_configPageTitle;
	}

	public String getWizardConfigPageTableLabel() {
		return oracle.eclipse.tools.adf.view.ui.internal.Messages.PanelFormLayoutTagDropWizardAdvisor_configPageTableLabel;
	}

	@Override
	protected AbstractFieldsCreatingTagDropWizardAdvisor.Option getInitialDoHeaderSetting() {
		// A header cannot be chosen for this layout, so the option is offered as unavailable.
		return AbstractFieldsCreatingTagDropWizardAdvisor.Option.unavailable;
	}

}
