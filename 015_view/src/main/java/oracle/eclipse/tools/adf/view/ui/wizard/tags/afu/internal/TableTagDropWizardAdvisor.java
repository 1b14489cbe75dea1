package oracle.eclipse.tools.adf.view.ui.wizard.tags.afu.internal;

import oracle.eclipse.tools.adf.view.jsp.document.TableGenerator;
import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.documentservices.AbstractDocumentContentGenerator;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.webtier.jsf.ui.wizard.AbstractJSFFieldsCreatingTagDropWizardAdvisor;
import oracle.eclipse.tools.webtier.jsf.ui.wizard.ChooseEnumerableVariablePage;
import oracle.eclipse.tools.webtier.ui.tagdrop.AbstractFieldsCreatingTagDropWizardAdvisor;
import oracle.eclipse.tools.webtier.ui.tagdrop.ITagDropWizardModel;
import oracle.eclipse.tools.webtier.ui.tagdrop.TagDropWizard;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Wizard advisor for the table tag.
 * 
 */
public class TableTagDropWizardAdvisor extends
		AbstractJSFFieldsCreatingTagDropWizardAdvisor implements
		ITagDropWizardModel {

    /** The enumerable variable page */
    private ChooseEnumerableVariablePage _enumVarPage;

    public TableTagDropWizardAdvisor(final TagDropWizard wizard) {
	super(wizard);
    }

    /** {@inheritDoc} */
    @Override
    protected void doInitialization() {
	// The page is given the dropped file's position context. It is built before
	// super.doInitialization() so the shared setup can reach it.
	this._enumVarPage = new ChooseEnumerableVariablePage(this,
		new FilePositionContext(getFile()));
	super.doInitialization();
    }

    /** {@inheritDoc} */
    public IObservableValue getSelectedValueReference() {
	return this._enumVarPage.getIteratorValueReferenceObservable();
    }

    /** {@inheritDoc} */
    @Override
    protected void addStartingPage() {
	addPage(this._enumVarPage);
    }

    /**
     * Adds the table specific configuration data to this generator
     * 
     * @param generator
     */
    @Override
    protected void setAdditionalGenerationSettings(
	    AbstractDocumentContentGenerator generator) {
	// set the variable that is being iterated
	((TableGenerator) generator)
		.setEnumeration((ValueReference) this._enumVarPage
			.getEnumerablePropertyObservable().getValue());
	// set the iterator
	((TableGenerator) generator).setIterationVariable(getIterationVariable());

	// call super
	super.setAdditionalGenerationSettings(generator);
    }

    /**
     * Returns the iteration variable of the table
     * 
     * @return the nested-scope variable built from the chosen name and type
     */
    private Variable getIterationVariable() {
	// The project must provide an IDatatypeProvider. Without one, the type lookup below
	// dereferences null.
	IDatatypeProvider dtProvider = getDocument().getProject().getAppService(
		IDatatypeProvider.class);
	// The iterator name and type name come from the page. The result is a nested-scope variable
	// that is resolved when the page runs, so it is visible only inside the table.
	return new Variable((String) this._enumVarPage
		.getIteratorVariableNameObservable().getValue(), dtProvider
		.getDataType((String) this._enumVarPage
			.getIteratorDataTypeObservable().getValue(), null),
		Variable.SCOPE.NESTED_SCOPE, ResolutionTime.PAGE_RUN, null);
    }

    /**
     * {@inheritDoc} Returns the table generator.
     */
    @Override
    protected AbstractDocumentContentGenerator getGenerator() {
	return new TableGenerator(getDocument());
    }

    /**
     * {@inheritDoc} Skip fields page if the number of selected fields is less
     * than 2.
     */
    @Override
    public IWizardPage getNextPage(IWizardPage page) {
	// Page order from the first page depends on how many fields are selected.
	if (isFirstPage(page)) {
	    // With zero or one field, e.g. a collection of plain strings, there is nothing to choose,
	    // so the wizard goes straight to the options page.
	    if (getSelectedFieldsForGeneration().size() < 2) {
		return getChooseOptionsPage();
	    }
	    return getChooseFieldsPage();
	}
	// Every page other than the first follows the default order.
	return super.getNextPage(page);
    }

    /**
     * Checks if the given page is the first page in this wizard.
     * 
     * @param page
     * @return true if the page is the wizard's first page
     */
    private boolean isFirstPage(IWizardPage page) {
	// This compares by identity with the wizard's first registered page, which is the page added
	// in addStartingPage().
	if (getWizard().getPages()[0] == page) {
	    return true;
	}
	return false;
    }

    public String getWizardFieldsPageDescription() {
	return oracle.eclipse.tools.adf.view.ui.internal.Messages.TableTagDropWizardAdvisor_fieldsPageDescription;
    }

    public String getWizardConfigPageDescription() {
	return oracle.eclipse.tools.adf.view.ui.internal.Messages.TableTagDropWizardAdvisor_configPageDescription;
    }

    public String getWizardConfigPageTitle() {
	return oracle.eclipse.tools.adf.view.ui.internal.Messages.TableTagDropWizardAdvisor_configPageTitle;
    }

    public String getWizardConfigPageTableLabel() {
	return oracle.eclipse.tools.adf.view.ui.internal.Messages.TableTagDropWizardAdvisor_configPageTableLabel;
    }

    /**
     * Tables offer neither a header option nor a footer option.
     */
    @Override
    protected AbstractFieldsCreatingTagDropWizardAdvisor.Option getInitialDoHeaderSetting() {
	return AbstractFieldsCreatingTagDropWizardAdvisor.Option.unavailable;
    }

    @Override
    protected AbstractFieldsCreatingTagDropWizardAdvisor.Option getInitialDoFooterSetting() {
	return AbstractFieldsCreatingTagDropWizardAdvisor.Option.unavailable;
    }

}
