/*
 * Sets up a tag-drop wizard that generates a panel grid from a bean property. doInitialization
 * creates a ChooseBeanPropertyPage, and addStartingPage adds it as the starting page. The property
 * chosen there is the value reference the fields are built from, and getGenerator supplies a
 * PanelGridFieldsGenerator. Unlike the data-table and form advisors, it overrides neither
 * navigation nor generation settings, so those come from the superclass.
 */
package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import oracle.eclipse.tools.application.common.services.documentservices.AbstractDocumentContentGenerator;
import oracle.eclipse.tools.webtier.jsf.jsp.document.PanelGridFieldsGenerator;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.ui.tagdrop.ITagDropWizardModel;
import oracle.eclipse.tools.webtier.ui.tagdrop.TagDropWizard;

import org.eclipse.core.databinding.observable.value.IObservableValue;

public class PanelGridTagDropWizardAdvisor extends AbstractJSFFieldsCreatingTagDropWizardAdvisor
                                           implements ITagDropWizardModel
{
  private ChooseBeanPropertyPage _beanPropPage;

  public PanelGridTagDropWizardAdvisor(final TagDropWizard wizard)
  {
    super(wizard);
  }

  @Override
  protected void doInitialization()
  {
    // Assigned before the superclass initialization runs, so any starting-page or value-reference
    // call it makes finds the page set.
    _beanPropPage = new ChooseBeanPropertyPage(this);
    super.doInitialization();
  }

  public IObservableValue getSelectedValueReference()
  {
    // The bean property observable feeds the fields the superclass offers for generation.
    return _beanPropPage.getBeanPropertyObservable();
  }

  @Override
  protected void addStartingPage()
  {
    addPage(_beanPropPage);
  }
  
  @Override
  protected AbstractDocumentContentGenerator getGenerator()
  {
    return new PanelGridFieldsGenerator(getDocument()); 
  }

  /**
   * These texts label the shared fields and configuration pages for the panel grid variant.
   */
  public String getWizardFieldsPageDescription()
  {
    return Messages.PanelGridTagDropWizardAdvisor_fieldsPageDescription;
  }

  public String getWizardConfigPageDescription()
  {
    return Messages.PanelGridTagDropWizardAdvisor_configPageDescription;
  }

  public String getWizardConfigPageTitle()
  {
    return Messages.PanelGridTagDropWizardAdvisor_configPageTitle;
  }

  public String getWizardConfigPageTableLabel()
  {
    return Messages.PanelGridTagDropWizardAdvisor_configPageTableLabel;
  }
}
