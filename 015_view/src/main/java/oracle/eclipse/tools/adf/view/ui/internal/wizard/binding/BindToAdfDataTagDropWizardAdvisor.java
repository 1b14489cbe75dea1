/*
 * Drives the tag-drop wizard that binds a dropped tag to an ADF data control object. Only the
 * selection page exists at first. When the user picks an object, reInitPages asks the web page
 * context for a bind command executor and a widget for the drop position and tag, then replaces
 * the follow-on pages with the executor's pages. Those pages are kept in a local list that
 * getNextPage walks, and performFinish runs the executor's command.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.binding;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutorDelegator;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.ui.context.manager.EMFDataBindingCommand;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.WebPageContextManager;
import oracle.eclipse.tools.webtier.ui.tagdrop.AbstractTagDropWizardAdvisor;
import oracle.eclipse.tools.webtier.ui.tagdrop.ISupportTagDropTester;
import oracle.eclipse.tools.webtier.ui.tagdrop.TagDropWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class BindToAdfDataTagDropWizardAdvisor extends AbstractTagDropWizardAdvisor {

	/**
	 * Holds only pages added after the base wizard already has a first page (see addPage), that
	 * is, the executor-created pages.
	 */
	private final List<IWizardPage> pages = new ArrayList<IWizardPage>();
	private SelectDataControlWizardPage selectPage;
	private IDataControlObject dataControlObject;
	private IWidget widget;
	private IWebPageContext webPageContext;
	/**
	 * Stays null until reInitPages gets an executor from the context, and performFinish does
	 * nothing while it is null.
	 */
	private IWizardCommandExecutor<IBindCommand> executor;


    /** 
     * @param wizard
     */
    public BindToAdfDataTagDropWizardAdvisor(TagDropWizard wizard) {
        super(wizard);
    } 
    
    /**
     * @return the webPageContext
     */
    public IWebPageContext getWebPageContext() {
    	// The context is found through the editor open on the wizard's file and then cached. If no
    	// such editor is open it stays null and the lookup is retried on the next call.
    	if(webPageContext == null)
    	{
    		HTMLEditor editor = DTRTViewUIUtil.findOpenEditor(getWizard().getFile());
    		if (editor != null) {
    			webPageContext = WebPageContextManager.getInstance()
    					.getContext(editor);
    		}
    	}
    	return webPageContext;
    }

    /**
     * @param dataControlObject the dataControlObject to set
     */
    public void setDataControlObject(IDataControlObject dataControlObject) {
        this.dataControlObject = dataControlObject;
    }

    /**
     * @return the dataControlObject
     */
    public IDataControlObject getDataControlObject() {
        return dataControlObject;
    }
    
	@Override
	public void addPages() {
		this.selectPage = new SelectDataControlWizardPage("", this); //$NON-NLS-1$
		addPage(selectPage);
		
	}
    
    public void performFinish() {
    	if(executor != null)
    	{
			// InterruptedException is taken as a user cancel and swallowed, while any other
			// failure goes to the default UI exception handler.
			try {
				executor.performFinish(null);
			} catch (InterruptedException e) {
				/* if canceled, no error */
			} catch (Exception e) {
				UIExceptionHandler.DEFAULT.handleException(e);
			}
    	}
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

	@Override
	public IFile getFile() {
		return getWizard().getFile();
	}

	/** 
	 * refresh page from an input data control. Essentially
	 * this will call the create and bind to create a widget
	 * 
	 * @param dataControlObject
	 */
	public void reInitPages(IDataControlObject dataControlObject) {
		// A new executor replaces the previous one on every pick, so performFinish runs the
		// command built for the latest choice.
		executor = (IWizardCommandExecutor<IBindCommand>) getWebPageContext().createCommandExecutor(IWizardCommandExecutor.class, IBindCommand.class);
		if(executor != null)
		{
			TagIdentifier tagId = getWizard().getTagToDrop();
			if(tagId != null)
			{
				IWebPageContext.IBindPosition bindPosition = DTRTViewUIUtil.createBindPosition(getWizard().getPosition());
				widget = getWebPageContext().getCreateWidget(bindPosition, tagId.getUri(), tagId
						.getTagName(), dataControlObject);
				if (widget != null)
				{
	                // If no widget is returned, the command gets no widget and the old pages are
	                // left in place.
	                executor.getCommand().setWidget(widget);
	                Node node = getWizard().getSelectionRoot();
	                if (node instanceof IDOMNode) {
	                    final IDOMNode domNode = (IDOMNode) node;
	                    // The delegator runs the bind command against the structured model that
	                    // owns the selected DOM node. Without a DOM node selection no delegator is
	                    // set here.
	                    ICommandExecutorDelegator<IBindCommand> delegator = new ICommandExecutorDelegator<IBindCommand>() {
	                        @Override
	                        public void execute(IBindCommand command, IProgressMonitor monitor) throws InterruptedException, Exception {
	                            IStructuredModel model = domNode.getModel();
	                            EMFDataBindingCommand.executeDataBindCommand(model, command);
	                        }   
	                    };
	                    executor.setDelegator(delegator);
	                }
	                
					// Earlier executor pages are dropped first, so picking another data control
					// object does not stack pages from previous picks.
					clearPages();
					for (IWizardPage page : executor.createWizardPages()) {
						addPage(page);
					}
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.webtier.ui.tagdrop.AbstractTagDropWizardAdvisor#addPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	@Override
	protected void addPage(IWizardPage page) {
		if (getFirstPage() == null) {
			/* if first page, add directly to the wizard */
			super.addPage(page);
		} else {
			pages.add(page);
			page.setWizard(getWizard());
		}
	}

	
	private void clearPages() {
		this.pages.clear();
	}
	
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.webtier.ui.tagdrop.AbstractTagDropWizardAdvisor#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage[] allPages = getPages();
		if (page instanceof TagDropWizard.PropertyEditorWizardPage && allPages.length > 0) {
			/* if previous page is the property editor, return first page */
			return allPages[0];
		} else { 
			/* find the current page index and return next page */
			for (int i = 0; i < allPages.length; i++) {
				// Pages are matched by identity. For three pages, passing the second returns the
				// third, passing the third returns null, and a page not in the list also yields
				// null.
				if (allPages[i] == page) {
					if (i == allPages.length - 1) {
						/* if current page is last page, just return null */
						return null;
					} else {
						return allPages[++i];
					}
				}
			}
		}
		return null;
	}

	private IWizardPage[] getPages() {
		return pages.toArray(new IWizardPage[pages.size()]);
	}
	
	@Override
	public ISupportTagDropTester getSupportTagDropTester() {
		// A drop is allowed only when a web page context exists for the file and it reports that
		// the tag, by URI and name, can be bound on creation.
		return new ISupportTagDropTester() {
			
			@Override
			public boolean canSupportTagDrop(TagIdentifier tag) {
				IWebPageContext context = getWebPageContext();
				if(context != null && context.canBindOnCreation(tag.getUri(), tag.getTagName()))
				{
					return true;
				}
				return false;
			}
		};
	}

	
}
