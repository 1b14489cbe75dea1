/*
 * Sets up a tag-drop wizard that generates a form bound to a bean. A ChooseFormBeanAndActionPage
 * is created in doInitialization and added as the starting page. Its bean observable is the
 * selected value reference, and its action text is passed to the generator before the superclass
 * settings. Header and validation options start out available and selected. Every field is
 * updateable by default.
 */
package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import oracle.eclipse.tools.application.common.services.documentservices.AbstractDocumentContentGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.FormsGenerator;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.webtier.jsf.jsp.document.FormTagGenerator;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.ui.tagdrop.AbstractFieldsCreatingTagDropWizardAdvisor;
import oracle.eclipse.tools.webtier.ui.tagdrop.ITagDropWizardModel;
import oracle.eclipse.tools.webtier.ui.tagdrop.TagDropWizard;

import org.eclipse.core.databinding.observable.value.IObservableValue;

public class FormTagDropWizardAdvisor extends AbstractJSFFieldsCreatingTagDropWizardAdvisor
                                      implements ITagDropWizardModel
{
  /**
   * Assigned in doInitialization; the accessors that read it depend on that having run.
   */
  private ChooseFormBeanAndActionPage _formBeanPage;
  
  public FormTagDropWizardAdvisor(final TagDropWizard wizard)
  {
    super(wizard);
  }
  
  @Override
  protected void doInitialization()
  {
    // Created before superclass initialization so the starting page and bean observable exist for
    // it.
    _formBeanPage = new ChooseFormBeanAndActionPage(this);
    super.doInitialization();
  }

  /**
   * Read only at generation time, so it reflects the last action entered on the page.
   */
  private String getActionString()
  {
    return (String)_formBeanPage.getFormAction().getValue();
  }

  public IObservableValue getSelectedValueReference()
  {
    return _formBeanPage.getFormBeanObservable();
  }

  /**
   * The cast goes through Object and succeeds at runtime only if the FormTagGenerator from
   * getGenerator is a FormsGenerator; otherwise it throws ClassCastException.
   */
  @Override
  protected void setAdditionalGenerationSettings(AbstractDocumentContentGenerator generator)
  {
    ((FormsGenerator)(Object)generator).setActionString(getActionString());
    super.setAdditionalGenerationSettings(generator);
  }

  @Override
  protected void addStartingPage()
  {
    addPage(_formBeanPage);
  }

  @Override
  protected AbstractDocumentContentGenerator getGenerator()
  {
    return new FormTagGenerator(getDocument());
  }

  @Override
  protected AbstractFieldsCreatingTagDropWizardAdvisor.Option getInitialDoHeaderSetting()
  { 
    // Returning availableAndSelected shows the header option and starts it checked.
    return AbstractFieldsCreatingTagDropWizardAdvisor.Option.availableAndSelected;
  }

  @Override
  protected AbstractFieldsCreatingTagDropWizardAdvisor.Option getInitialDoValidationSetting()
  {
    return AbstractFieldsCreatingTagDropWizardAdvisor.Option.availableAndSelected;
  }

  /**
   * Ignores the field and answers true for every one.
   */
  protected boolean isUpdateableByDefault(DataType.Field field)
  {
    return true;
  }

  public String getWizardFieldsPageDescription()
  {
    return Messages.FormTagDropWizardAdvisor_fieldsPageDescription;
  }

  public String getWizardConfigPageDescription()
  {
    return Messages.FormTagDropWizardAdvisor_configPageDescription;
  }

  public String getWizardConfigPageTitle()
  {
    return Messages.FormTagDropWizardAdvisor_configPageTitle;
  }

  public String getWizardConfigPageTableLabel()
  {
    return Messages.FormTagDropWizardAdvisor_configPageTableLabel;
  }
}
