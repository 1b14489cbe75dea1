package oracle.eclipse.tools.webtier.ui.tagdrop;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages.AbstractTagDropWizardPage;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Abstract base class for building EMFTagDropWizardAdvisors
 *
 */
public abstract class AbstractTagDropWizardAdvisor implements
        ITagDropWizardAdvisor
{
	private TagDropWizard _wizard;
	private IWizardPage _firstPage;
	private IFile _file;
	private WidgetAdapter _widgetAdapter;
	
	
	/**
	 * Basic advisor constructor
	 * @param wizard the advisor is for
	 */
	public AbstractTagDropWizardAdvisor(TagDropWizard wizard){
		super();
		this._wizard = wizard;
		this._file = wizard.getFile();
	}
	
	/**
	 * Standard accessor for parent wizard
	 * @see oracle.eclipse.tools.webtier.ui.tagdrop.ITagDropWizardAdvisor#getWizard()
	 */
	public TagDropWizard getWizard()
	{
		return this._wizard;
	}

	
	/**
     * Basic starting page implementation
     *  {@inheritDoc}
     * @see oracle.eclipse.tools.webtier.ui.tagdrop.ITagDropWizardAdvisor#getStartingPageControl(org.eclipse.swt.widgets.Composite)
     */
    public Control getStartingPageControl(final Composite parent)
    {
        getFirstPage().createControl(parent);
        return getFirstPage().getControl();
    }

    /**
     * @param page is added to the wizard, and is the first page if no other pages exist.
     */
    protected void addPage(final IWizardPage page){
    	//first page isn't in the INTERNAL wizard's page collection
    	if(this._firstPage == null){
    		// The first page added is held here and is not passed to the wizard's page list; the
    		// cast requires it to be an AbstractTagDropWizardPage.
    		this._firstPage = page;
    		((AbstractTagDropWizardPage)page).setAsFirstPage();
    	}else{
    		getWizard().addPage(page);
    	}
    }
    
    /**
     * @return the wizard's first page, or null if there is not one.
     */
    public IWizardPage getFirstPage(){
    	return this._firstPage;
    }
    
    /**
	 * @param file the file to drop into
	 */
	public void setFile(IFile file){
		this._file = file;
	}
	
	/**
	 * @return a IFile - cannot be null!
	 */
	public IFile getFile(){
		return this._file;
	}
	
	protected IDocument getDocument(){
		IDocument ret = getFile().getAdapter(IDocument.class);
		return ret;
	}
	
	/** Default getNextPage for wizard pages managed here.
     *  {@inheritDoc}
     * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
     */
    public IWizardPage getNextPage(IWizardPage page)
    {
    	// Returns the page that follows the given one in the wizard's list, null for the last
    	// page, and null for a page not in the list, such as the first page.
    	for(int i = 0; i < getWizard().getPageCount(); i++){
    		if(getWizard().getPages()[i] == page){
    			if(i == getWizard().getPageCount()-1){
    				return null;
    			}else{
    				return getWizard().getPages()[++i];
    			}
    		}
    	}
    	
    	return null;
    }

	public void setWidgetAdapter(WidgetAdapter widgetAdapter) {
		this._widgetAdapter = widgetAdapter;		
	}

	public WidgetAdapter getWidgetAdapter() {
		return this._widgetAdapter;		
	}
	
	/**
	 * Get the description for a wizard's fields page
	 * , e.g., for the tooltip
	 * 
	 * See oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages.ChooseFieldsAndComponentsPages.ChooseFieldsPage
	 * 
	 * @return non-null description
	 */
	abstract public String getWizardFieldsPageDescription();
	
	/**
	 * Get the title for a wizard's data structure
	 * configuration
	 * page.
	 * 
	 * @return non-null title
	 */
	abstract public String getWizardConfigPageTitle();
	
	/**
	 * Get the description for a wizard's data structure
	 * configuration
	 * page.
	 * 
	 * @return non-null description
	 */
	abstract public String getWizardConfigPageDescription();
	
	/**
	 * Get the label for a wizard data structure
	 * configuration
	 * page's table
	 * 
	 * @return non-null label
	 */
	abstract public String getWizardConfigPageTableLabel();

	/**
	 * @return a tag drop tester that always returns true.  Derived classes can override this if they
	 * use tag drop approaches where a tag drop is not always viable
	 */
	public ISupportTagDropTester getSupportTagDropTester()
	{
		return new ISupportTagDropTester()
		{
			public boolean canSupportTagDrop(final TagIdentifier tag)
			{
				return true;
			}
		};
	}


}
