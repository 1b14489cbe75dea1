/*
 * Shows one labeled viewer for the chosen data control object. Its browse action opens a selection
 * dialog over the data controls of the advisor's web page context, and the dialog accepts only an
 * object for which the context can create a widget for the dropped tag at the drop position. On OK
 * the viewer takes the object as input, the advisor rebuilds the follow-on pages from it, and the
 * wizard buttons are refreshed. The page is complete, and allows moving on, once the viewer holds
 * an input.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.binding;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DialogColors;
import oracle.eclipse.tools.adf.dtrt.ui.util.SelectDataControlObjectDialog;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.BindingObjectUsageViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.IDescribableViewerListener;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;
import oracle.eclipse.tools.adf.view.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages.AbstractTagDropWizardPage;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Specialized wizard page for selecting the data control object.
 */
class SelectDataControlWizardPage extends AbstractTagDropWizardPage {

    /**
     * Used by the browse listener and getNextPage, and set to null on dispose.
     */
    private BindToAdfDataTagDropWizardAdvisor advisor;
	private DescribableViewer dataControlObjectViewer;

	private FormToolkit toolkit;

	protected SelectDataControlWizardPage(String pageName, BindToAdfDataTagDropWizardAdvisor advisor) {
		super(pageName, advisor);
		this.advisor = advisor;
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages.AbstractTagDropWizardPage#doDispose()
	 */
	@Override
	protected void doDispose() {
		// The toolkit was created for the viewer control, so it is disposed here. Nulling the
		// viewer makes getDataControlObject return null afterwards.
		this.advisor = null;
		if (toolkit != null) {
			toolkit.dispose();
			toolkit = null;
		}
		this.dataControlObjectViewer = null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		// Two columns: the spacer spans the first row, and the label and viewer control share the
		// next.
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(container);
		DTRTUIUtil.applyGrabHorizontallyGridData(container);
		// The spacer spans both columns above the label and the viewer.
		Label spacer = new Label(container, SWT.NONE);
		GridDataFactory.fillDefaults().span(2, 1).applyTo(spacer);
		dataControlObjectViewer = new DescribableViewer();
		
		IDescribableViewerListener listener = new IDescribableViewerListener() {
			@Override
			public void handleEvent(IDescribable describable, ActionType actionType) {
				// Only browse actions are handled; other action types are ignored.
				if(actionType == IDescribableViewerListener.ActionType.BROWSE)
				{
					List<? extends IDataControl> dataControlObjects = DTRTObjectUtil.getDataControls(advisor.getWebPageContext());
			        SelectDataControlObjectDialog dialog = new SelectDataControlObjectDialog(advisor.getWizard().getContainer().getShell(), (List) dataControlObjects);
			        // The current input is preselected in the dialog when it is a data control
			        // object.
			        if(describable instanceof IDataControlObject)
			        {
			        	dialog.setSelection((IDataControlObject)describable);
			        }
			        dialog.setSelectionValidator(new SelectDataControlObjectDialog.ISelectionValidator() {
						@Override
						public org.eclipse.core.runtime.IStatus isValidSelection(SelectDataControlObjectDialog dialog,
								IDataControlObject dataControlObject) {
							// Each candidate is validated by trying to build the widget; a null
							// widget means the tag cannot be bound to that object here, so an
							// error status is returned.
							IWebPageContext.IBindPosition bindPosition = DTRTViewUIUtil.createBindPosition(advisor.getWizard().getPosition());
							IWidget widget = advisor.getWebPageContext().getCreateWidget(bindPosition, advisor.getWizard().getTagToDrop().getUri(), 
									advisor.getWizard().getTagToDrop().getTagName(), dataControlObject);
							if(widget != null)
							{
								return org.eclipse.core.runtime.Status.OK_STATUS;
							}
							return new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR,
								oracle.eclipse.tools.adf.view.ui.internal.Activator.PLUGIN_ID,
								"No widget can be created for the selected data control object at this position."); //$NON-NLS-1$
						}
					});
			        
			        if (dialog.open() == Window.OK) {
			        	IDataControlObject dataControlObject = dialog.getSelection();
			        	dataControlObjectViewer.setInput(dataControlObject);
			        	dataControlObjectViewer.setHyperlinkToolTipText(BindingObjectUsageViewer.computeDataControlObjectToolTipText(dataControlObject));
			        	// The viewer input is set first, so isPageComplete already sees the new
			        	// object when updateButtons queries the button state after the pages are
			        	// rebuilt.
			        	advisor.reInitPages(dataControlObject);
			        	advisor.getWizard().getContainer().updateButtons();
			        }
				}
				
			}
		};
		
		dataControlObjectViewer.addListener(listener);
		
		// The toolkit must exist before the viewer control is created from it below.
		toolkit = new FormToolkit(new DialogColors(parent.getDisplay()));
		
        Label label = new Label(container, SWT.NONE);
        label.setText(Messages.SelectDataControlWizardPage_dataControlObjectLabel);
        
        Control control = dataControlObjectViewer.createControl(toolkit, container, true, false);
        DTRTUIUtil.applyGrabHorizontallyGridData(control);
        setControl(container);
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages.AbstractTagDropWizardPage#bindControls()
	 */
	@Override
	protected void bindControls() {
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages.AbstractTagDropWizardPage#getWizardPageDescription()
	 */
	@Override
	protected String getWizardPageDescription() {
		return null;
	}
	



	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages.AbstractTagDropWizardPage#getWizardPageTitle()
	 */
	@Override
	protected String getWizardPageTitle() {
		return null;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardPage#canFlipToNextPage()
	 */
	public boolean canFlipToNextPage() {
		// Next is enabled only on whether a data control object is selected, regardless of what
		// the follow-on pages hold.
		return isPageComplete();
	}


	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
	 */
	public boolean isPageComplete() {
		if(getDataControlObject() != null)
		{
			return true;
		}
		return false;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
	 */
	public IWizardPage getNextPage() {
		// Navigation is handed to the advisor, which holds the executor-created pages.
		return advisor.getNextPage(this);
	}
	
	/**
	 * @return the dataControlObject 
	 */
	public IDataControlObject getDataControlObject() {
		// Before createControl or after dispose there is no viewer, so null is returned.
		return dataControlObjectViewer != null ? (IDataControlObject)dataControlObjectViewer.getInput() : null;
	}	
	
}
