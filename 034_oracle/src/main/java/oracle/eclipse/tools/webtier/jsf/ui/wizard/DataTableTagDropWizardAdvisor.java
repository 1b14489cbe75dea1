/*
 * Sets up a tag-drop wizard that generates a data table from an enumerable value. doInitialization
 * creates a ChooseEnumerableVariablePage, and addStartingPage adds it as the starting page. That
 * page supplies the iterator value reference the fields are built from. When content is generated,
 * the page's enumerable property and its iterator name and type are handed to a
 * DataTableGenerator. Leaving the first page skips the fields page when fewer than two fields are
 * selected.
 */
package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.documentservices.AbstractDocumentContentGenerator;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.webtier.jsf.jsp.document.DataTableGenerator;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.ui.tagdrop.ITagDropWizardModel;
import oracle.eclipse.tools.webtier.ui.tagdrop.TagDropWizard;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.wizard.IWizardPage;

public class DataTableTagDropWizardAdvisor extends AbstractJSFFieldsCreatingTagDropWizardAdvisor
                                           implements ITagDropWizardModel
{
  /**
   * Created in doInitialization and read by the page, generation and value-reference methods, so
   * those must not run before initialization.
   */
  private ChooseEnumerableVariablePage _enumVarPage;

  public DataTableTagDropWizardAdvisor(final TagDropWizard wizard)
  {
    super(wizard);
  }

  @Override
  protected void doInitialization()
  {
    // The page is assigned before the superclass initialization runs, so any call it makes into
    // addStartingPage or getSelectedValueReference finds the page already set.
    _enumVarPage = new ChooseEnumerableVariablePage(this, new FilePositionContext(getFile()));
    super.doInitialization();
  }

  public IObservableValue getSelectedValueReference()
  {
    // Returns the iterator variable's reference, not the enumerable collection's, so fields come
    // from the element type.
    return _enumVarPage.getIteratorValueReferenceObservable();
  }

  @Override
  protected void addStartingPage()
  {
    addPage(_enumVarPage);
  }
  
  /**
   * The casts hold because getGenerator in this class always returns a DataTableGenerator. The
   * enumeration and iteration variable are set before the superclass adds its own settings.
   */
  @Override
  protected void setAdditionalGenerationSettings(AbstractDocumentContentGenerator generator)
  {
    ((DataTableGenerator)generator).setEnumeration((ValueReference)_enumVarPage.getEnumerablePropertyObservable().getValue());
    ((DataTableGenerator)generator).setIterationVariable(getIterationVariable());
    super.setAdditionalGenerationSettings(generator);
  }
  
  private Variable getIterationVariable()
  { 
    // Builds the row variable from the name and data-type text typed on the page, resolved through
    // the project's datatype provider, with nested scope and page-run resolution.
    IDatatypeProvider dtProvider = getDocument().getProject().getAppService(IDatatypeProvider.class);
    return new Variable((String)_enumVarPage.getIteratorVariableNameObservable().getValue(),
                         dtProvider.getDataType((String)_enumVarPage.getIteratorDataTypeObservable().getValue(), null),
                         Variable.SCOPE.NESTED_SCOPE,
                         ResolutionTime.PAGE_RUN,
                         null);
  }
  
  @Override
  protected AbstractDocumentContentGenerator getGenerator()
  {
    return new DataTableGenerator(getDocument());
  }

  @Override
  public IWizardPage getNextPage(IWizardPage page)
  {
    // After the first page, navigation falls back to the superclass.
    if (isFirstPage(page))
    {
      // With fewer than two fields there is nothing to choose, so skip to the options page
      if (getSelectedFieldsForGeneration().size() < 2)
      {
        return getChooseOptionsPage();
      }
      else
      {
        return getChooseFieldsPage();
      }
    }
    else
    {
      return super.getNextPage(page);
    }
  }  
  
  private boolean isFirstPage(IWizardPage page)
  {
    // Matches by identity against the wizard's page at index 0, the page addStartingPage added.
    if (getWizard().getPages()[0] == page)
    {
      return true;
    }
    return false;
  }
  
  public String getWizardFieldsPageDescription()
  {
    return Messages.DataTableTagDropWizardAdvisor_fieldsPageDescription;
  }

  public String getWizardConfigPageDescription()
  {
    return Messages.DataTableTagDropWizardAdvisor_configPageDescription;
  }

  public String getWizardConfigPageTitle()
  {
    return Messages.DataTableTagDropWizardAdvisor_configPageTitle;
  }

  public String getWizardConfigPageTableLabel()
  {
    return Messages.DataTableTagDropWizardAdvisor_configPageTableLabel;
  }
}
