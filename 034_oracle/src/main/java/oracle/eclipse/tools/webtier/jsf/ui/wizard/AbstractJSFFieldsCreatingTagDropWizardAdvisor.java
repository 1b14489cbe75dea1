package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import oracle.eclipse.tools.application.common.services.documentservices.AbstractDocumentContentGenerator;
import oracle.eclipse.tools.webtier.ui.tagdrop.AbstractFieldsCreatingTagDropWizardAdvisor;
import oracle.eclipse.tools.webtier.ui.tagdrop.TagDropWizard;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * This is the base implementation for a JSF JSP wizard advisor for tag drops that
 * also requires an extra page to choose certain JSF specific options
 * and allow for the creation of custom fields.
 * 
 * 
 */
public abstract class  AbstractJSFFieldsCreatingTagDropWizardAdvisor extends AbstractFieldsCreatingTagDropWizardAdvisor {

	private ChooseJSFOptionsPage _optionsPage;

	/**
	 * A default ctor
	 * @param wizard the wizard this advisor belongs to.
	 */
	public AbstractJSFFieldsCreatingTagDropWizardAdvisor(final TagDropWizard wizard) {
		super(wizard);
	}

    
    /**
     * The options page is created only here. doInitialization must run before addOptionalPages,
     * getChooseOptionsPage or setAdditionalGenerationSettings, or they see a null page.
     */
    protected void doInitialization() {

		_optionsPage = new ChooseJSFOptionsPage(this, 
				getInitialDoHeaderSetting(), 
				getInitialDoFooterSetting(), 
				getInitialDoValidationSetting());
    }


	@Override
	protected void addOptionalPages() {
	    addPage(_optionsPage);
	}
	
	protected IWizardPage getChooseOptionsPage() {
		return _optionsPage;
	}	


    /**
     * Copies the user's header, footer and validation-message choices onto the generator. The
     * style class goes through getValidationStyleClass so that a blank entry reaches the generator
     * as null.
     */
    protected void setAdditionalGenerationSettings(final AbstractDocumentContentGenerator generator) {
    	generator.setDoFooter(_optionsPage.getGenerateFooterOption());
    	generator.setDoHeader(_optionsPage.getGenerateHeaderOption());
    	generator.setDoValidationMessage(_optionsPage.getGenerateValidationOption());
    	generator.setValidationStyleClassName(getValidationStyleClass());
    }

    //return a trimmed, empty string -> null
    protected final String getValidationStyleClass() {
    	String val = _optionsPage.getGenerateValidationStyleClassOption();
    	// Only an empty or whitespace-only value becomes null. A non-blank value is returned as
    	// is, including any surrounding spaces.
    	if (val != null && val.trim().equals("")) {
    		val = null;
    	}
    	return val;
    }

	/**
	 * Left empty, so the options page added through addOptionalPages is the only page this advisor
	 * contributes.
	 */
	@Override
	protected void addStartingPage() {

	}
	
	protected AbstractDocumentContentGenerator getGenerator() {
	    return null;
	}
	
    @Override
    public String getWizardFieldsPageDescription() {
        return null;
    }

    @Override
    public String getWizardConfigPageTitle() {
        return null;
    }

    @Override
    public String getWizardConfigPageDescription() {
        return null;
    }

    @Override
    public String getWizardConfigPageTableLabel() {
        return null;
    }

}
