/*
 * Adds a form tag to a document through a tag-drop wizard whose first page asks for a form bean
 * and an action. doInitialization builds that page; addStartingPage then adds it, and the other
 * methods read its observables. At generation time, setAdditionalGenerationSettings passes the
 * chosen action to the generator from getGenerator and then applies the inherited settings. The
 * header option starts unavailable, validation starts selected, and every field counts as
 * updateable.
 */
package oracle.eclipse.tools.adf.view.ui.wizard.tags.afu.internal;

import oracle.eclipse.tools.adf.view.jsp.document.FormTagGenerator;
import oracle.eclipse.tools.application.common.services.documentservices.AbstractDocumentContentGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.FormsGenerator;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.webtier.jsf.ui.wizard.AbstractJSFFieldsCreatingTagDropWizardAdvisor;
import oracle.eclipse.tools.webtier.jsf.ui.wizard.ChooseFormBeanAndActionPage;
import oracle.eclipse.tools.webtier.ui.tagdrop.AbstractFieldsCreatingTagDropWizardAdvisor;
import oracle.eclipse.tools.webtier.ui.tagdrop.ITagDropWizardModel;
import oracle.eclipse.tools.webtier.ui.tagdrop.TagDropWizard;

import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * This is the wizard advisor for the form tag.
 * 
 */
public class FormTagDropWizardAdvisor extends
		AbstractJSFFieldsCreatingTagDropWizardAdvisor implements
		ITagDropWizardModel {

	/** the initial page of this advisor */
	private ChooseFormBeanAndActionPage _formBeanPage;

	public FormTagDropWizardAdvisor(final TagDropWizard wizard) {
		super(wizard);
	}

	@Override
	protected void doInitialization() {
		// The page must exist before the inherited initialization runs, because addStartingPage
		// and the getters dereference _formBeanPage and would throw NullPointerException if it
		// were still null.
		this._formBeanPage = new ChooseFormBeanAndActionPage(this);
		super.doInitialization();
	}

	private String getActionString() {
		// The cast throws ClassCastException if the action observable holds a value that is not a
		// String.
		return (String) this._formBeanPage.getFormAction().getValue();
	}

	public IObservableValue getSelectedValueReference() {
		// The form bean observable serves as the model's selected value reference, so the chosen
		// bean drives field generation.
		return this._formBeanPage.getFormBeanObservable();
	}

	/**
	 * Adds the form specific configuration data to this generator
	 * 
	 * @param generator
	 */
	protected void setAdditionalGenerationSettings(
			AbstractDocumentContentGenerator generator) {
		((FormsGenerator) generator).setActionString(getActionString());

		// The cast above requires the generator to be a FormsGenerator. The form action is set
		// before the inherited settings are applied.
		super.setAdditionalGenerationSettings(generator);
	}

	@Override
	protected void addStartingPage() {
		addPage(this._formBeanPage);
	}

	protected AbstractDocumentContentGenerator getGenerator() {
		// A new generator is created on each call and bound to the document being edited.
		return new FormTagGenerator(getDocument());
	}

	@Override
	protected AbstractFieldsCreatingTagDropWizardAdvisor.Option getInitialDoHeaderSetting() {
		return AbstractFieldsCreatingTagDropWizardAdvisor.Option.unavailable;
	}

	@Override
	protected AbstractFieldsCreatingTagDropWizardAdvisor.Option getInitialDoValidationSetting() {
		return AbstractFieldsCreatingTagDropWizardAdvisor.Option.availableAndSelected;
	}

	@Override
	protected boolean isUpdateableByDefault(DataType.Field field) {
		// Every field is updateable whatever its type, so the field argument is ignored.
		return true;
	}

	public String getWizardFieldsPageDescription() {
		// These texts come from the Messages class in view.ui.internal, not from the Messages
		// class in this package.
		return oracle.eclipse.tools.adf.view.ui.internal.Messages.FormTagDropWizardAdvisor_fieldsPageDescription;
	}

	public String getWizardConfigPageDescription() {
		return oracle.eclipse.tools.adf.view.ui.internal.Messages.FormTagDropWizardAdvisor_configPageDescription;
	}

	public String getWizardConfigPageTitle() {
		return oracle.eclipse.tools.adf.view.ui.internal.Messages.FormTagDropWizardAdvisor_configPageTitle;
	}

	public String getWizardConfigPageTableLabel() {
		return oracle.eclipse.tools.adf.view.ui.internal.Messages.FormTagDropWizardAdvisor_configPageTableLabel;
	}

}
