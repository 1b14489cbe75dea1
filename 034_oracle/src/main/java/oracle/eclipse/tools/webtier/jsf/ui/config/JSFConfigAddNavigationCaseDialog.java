/*
 * Shows a form for a navigation case with three rows: outcome, destination page and description,
 * with browse buttons for the first two. bindData ties each text field to the text content of the
 * case's from-outcome, to-view-id and first description through an EMF data-binding context, which
 * is disposed with the dialog area. The constructor collects the rule's other from-outcomes. Each
 * edit to the outcome or destination field runs validate, which sets an error status for a
 * duplicate outcome or an empty destination. When OK is pressed, computeResult pushes the field
 * values into the case; the caller decides whether to store it.
 */
package oracle.eclipse.tools.webtier.jsf.ui.config;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.jsf.ui.util.JsfUiUtil;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jst.jsf.facesconfig.emf.DescriptionType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FromOutcomeType;
import org.eclipse.jst.jsf.facesconfig.emf.FromViewIdType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.jst.jsf.facesconfig.ui.pageflow.properties.ActionOutcomeSelectionDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionStatusDialog;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;

/**
 * Dialog for adding a new Navigation Case.
 */
@SuppressWarnings("restriction")
public class JSFConfigAddNavigationCaseDialog extends SelectionStatusDialog
{
	/**
	 * Shared status objects; validate picks one of these three and hands it to updateStatus.
	 */
	private static IStatus STATUS_OK = new Status(IStatus.OK, "oracle.eclipse.tools.webtier.ui", " "); //$NON-NLS-1$ //$NON-NLS-2$
	private static IStatus STATUS_EXISTING_FROMOUTCOME = 
		new Status (IStatus.ERROR, "oracle.eclipse.tools.webtier.ui",  //$NON-NLS-1$
				Messages.JSFConfigAddNavigationCaseDialog_status_duplicateFromOutcome);
	private static IStatus STATUS_EMPTY_DESTPAGE = 
		new Status (IStatus.ERROR, "oracle.eclipse.tools.webtier.ui",  //$NON-NLS-1$
				Messages.JSFConfigAddNavigationCaseDialog_status_emptyDestPage);
	/**
	 * Context help id attached to the shell in configureShell.
	 */
	private static final String HELPID = "oracle.eclipse.tools.webtier.ui.AddNavigationCaseDialog"; //$NON-NLS-1$

	private IProject iProject;
	private NavigationCaseType navigationCase;
	private NavigationRuleType navigationRule;
	
	/**
	 * From-outcomes already used by the rule's cases, minus the allowable ones; validate rejects
	 * outcome text that equals one of them.
	 */
	private List<String> existingFromOutcomes;
	/**
	 * Outcomes the caller permits even though the rule already uses them; never null after
	 * construction.
	 */
	private List<String> allowableExistingFromOutcomes;

	// widgets
	private Text outcomeText;
	private Text destPageText;
	private Text descText;
	
	// Binding stuff
	private DataBindingContext dataBindContext;
	/**
	 * Kept so that computeResult can push all three fields into the model.
	 */
	private Binding outcomeBinding;
	private Binding destPageBinding;
	private Binding descBinding;
	
	/**
	 * Constructor
	 * @param parent
	 * @param iProject
	 * @param navigationCase
	 * @param navigationRule
	 * @param allowableExistingFromOutcomes Allowable from-outcomes that are excluded from 
	 * 	the dialog's existing from-outcomes which are retrieved from the navigation rule.  This
	 *  allows the user to edit the from-outcome for existing navigation cases.
	 */
	public JSFConfigAddNavigationCaseDialog(
			Shell parent,
			IProject iProject, 
			NavigationCaseType navigationCase,
			NavigationRuleType navigationRule,
			List<String> allowableExistingFromOutcomes)
	{
		super(parent);
		this.iProject = iProject;
		this.navigationCase = navigationCase;
		this.navigationRule = navigationRule;
		// A null list becomes an empty one, so the contains check in getExistingFromOutcomes needs
		// no null test.
		if (allowableExistingFromOutcomes != null)
		{
			this.allowableExistingFromOutcomes = allowableExistingFromOutcomes;
		} else
		{
			this.allowableExistingFromOutcomes = new ArrayList<String>();
		}
	
		setTitle(Messages.JSFConfigAddNavigationCaseDialog_title);
		// Must run after navigationRule and allowableExistingFromOutcomes are assigned, because it
		// reads both.
		this.getExistingFromOutcomes();
	}

	/**
	 * Constructor
	 * @param parent
	 * @param iProject
	 * @param navigationCase
	 * @param navigationRule
	 */	
	public JSFConfigAddNavigationCaseDialog(
			Shell parent,  
			IProject iProject,
			NavigationCaseType navigationCase,
			NavigationRuleType navigationRule)
	{
		// With no allowable outcomes, every from-outcome already in the rule counts as taken.
		this(parent, iProject, navigationCase, navigationRule, null);
	}
	
	/**
	 * Creates the dialog area
	 */
	protected Control createDialogArea(Composite parent)
	{
		// Initialize
	    Composite composite = (Composite) super.createDialogArea(parent);
	    {
		    // The base area's margins and spacing are replaced only when it uses a GridLayout.
		    Layout layout = composite.getLayout();
		    if (layout instanceof GridLayout)
		    {
		    	GridLayout gridLayout = (GridLayout) layout;
		    	gridLayout.marginWidth = 14;
		    	gridLayout.marginHeight = 0;
		    	gridLayout.marginTop = 14;
		    	gridLayout.horizontalSpacing = 0;
		    	gridLayout.verticalSpacing = 0;
		    }
	    }
	    
	    // The guts of this dialog is inside this composite
	    Composite localParent = new Composite(composite, SWT.NONE);
	    {
	    	// Three columns per row: label, text field and browse toolbar; the description row has
	    	// no button, so its text field ends the grid.
	    	GridLayout gridLayout = new GridLayout(3, false);
		    gridLayout.marginHeight = 0;
		    gridLayout.marginWidth = 0;
		    gridLayout.horizontalSpacing = 8;
		    gridLayout.verticalSpacing = 8;
		    localParent.setLayout(gridLayout);
	    	GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
	    	localParent.setLayoutData(gridData);
	    }
	    
	    // outcome label
	    Label outcomeLabel = new Label(localParent, SWT.NONE);
	    {
	    	outcomeLabel.setText(Messages.JSFConfigAddNavigationCaseDialog_outcomeLabel);
	    }
	    
	    // outcome text box widget
	    {
	    	outcomeText = new Text(localParent, SWT.SINGLE | SWT.BORDER);
	    	GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
	    	gridData.minimumWidth = 265;
	    	outcomeText.setLayoutData(gridData);
	    	// Each edit re-validates, so the status line and OK button follow the text.
	    	outcomeText.addModifyListener(new ModifyListener()
	    			{
						public void modifyText(ModifyEvent me)
						{
							validate();
						}	    				
	    			});
	    }
	    
	    // select outcome button
	    {
	    	ToolBar outcomeButtonToolbar = getToolBar(localParent, SWT.HORIZONTAL);
	    	ToolItem selectOutcomeButton = new ToolItem(outcomeButtonToolbar, SWT.PUSH);
			selectOutcomeButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
			selectOutcomeButton.setToolTipText(
					Messages.JSFConfigAddNavigationCaseDialog_selectOutcomeButton_tooltip);
			selectOutcomeButton.addSelectionListener(
					new SelectionListener()
					{
						public void widgetDefaultSelected(SelectionEvent se)
						{
							widgetSelected(se);
						}
		
						public void widgetSelected(SelectionEvent se)
						{
							handleSelectOutcomeButtonSelected();
						}
					});
	    }	    
	    
	    // destination page label
	    Label destPageLabel = new Label(localParent, SWT.NONE);
	    {
	    	destPageLabel.setText(Messages.JSFConfigAddNavigationCaseDialog_destPageLabel);
	    }
	    
	    // destination page text box widget
	    {
	    	destPageText = new Text(localParent, SWT.SINGLE | SWT.BORDER);
	    	GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
	    	gridData.minimumWidth = 265;
	    	destPageText.setLayoutData(gridData);
	    	destPageText.addModifyListener(new ModifyListener()
    			{
					public void modifyText(ModifyEvent me)
					{
						validate();
					}	    				
    			});
	    }
	    
	    // select destination button
	    {
	    	ToolBar destPageButtonToolBar = getToolBar(localParent, SWT.HORIZONTAL);
	    	ToolItem selectPageButton = new ToolItem(destPageButtonToolBar, SWT.PUSH);
	    	selectPageButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
	    	selectPageButton.setToolTipText(
	    			Messages.JSFConfigAddNavigationCaseDialog_selectPageButton_tooltip);
	    	selectPageButton.addSelectionListener(
	    			new SelectionListener()
	    			{
						public void widgetDefaultSelected(SelectionEvent se)
						{
							widgetSelected(se);
						}
		
						public void widgetSelected(SelectionEvent se)
						{
							handleSelectPageButtonSelected();
						}
	    			});
	    }
	    
	    // description label
	    Label descLabel = new Label(localParent, SWT.NONE);
	    {
	    	descLabel.setText(Messages.JSFConfigAddNavigationCaseDialog_descLabel);
	    	GridData gridData = new GridData(SWT.FILL, SWT.BEGINNING, false, false);
	    	descLabel.setLayoutData(gridData);
	    }
	    
	    // description multi-line text box
	    {
	    	descText = new Text(localParent, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL);
			GridData gridData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			gridData.heightHint = 40;
			gridData.minimumWidth = 265;
			descText.setLayoutData(gridData);
	    }
	    
	    // Binding setup
	    {
	    	// The context is disposed along with the composite, so its bindings are released when
	    	// the dialog closes.
	    	dataBindContext = new DataBindingContext();
	    	final DataBindingContext context = dataBindContext;
	    	composite.addDisposeListener(new DisposeListener()
	    			{
						public void widgetDisposed(DisposeEvent de)
						{
							context.dispose();
						}
	    			});
	    	// Binding runs after the text widgets exist; filling them from the model fires their
	    	// modify listeners and therefore validate.
	    	bindData();
	    }
	    
	    // Places the validation message above the dialog buttons.
	    setStatusLineAboveButtons(true);
	    
		return composite;
	}
	
	/**
	 * Configure the shell
	 */
	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, HELPID);
	}
	
	/**
	 * Creates the tool bar
	 * @param parent
	 * @param style
	 * @return the ToolBar object
	 */
	private ToolBar getToolBar(Composite parent, int style) {

		// A flat toolbar in a one-column GridLayout with no margins, so the browse button sits
		// directly beside its text field.
		ToolBar toolBar = new ToolBar(parent, SWT.FLAT | style);
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		toolBar.setLayout(gridLayout);
		int alignStyle = SWT.LEFT;
		if ((style | SWT.VERTICAL) == SWT.VERTICAL) {
			alignStyle = SWT.BEGINNING;
		}
		GridData gridData = new GridData(alignStyle, alignStyle, false, false);
		toolBar.setLayoutData(gridData);

		return toolBar;
	}
	
	/**
	 * Validates the input fields before enabling the OK button
	 */
	private void validate()
	{
		// The checks run in order and the first failure wins. With outcome "fail" already used and
		// the destination empty, the duplicate-outcome error is the one shown. The outcome match
		// is exact and case-sensitive.
		IStatus status = STATUS_OK;
		
		if (existingFromOutcomes.contains(outcomeText.getText()))
		{
			status = STATUS_EXISTING_FROMOUTCOME;
		} else if (destPageText.getText().isEmpty())
		{
			status = STATUS_EMPTY_DESTPAGE;
		}
		
		updateStatus(status);
	}

	/**
	 * When "..." is pressed for Outcome, we bring up the action / outcome dialog
	 */
	private void handleSelectOutcomeButtonSelected()
	{
		// get the JSPName
		String jspName = null;

		// jspName stays null unless the rule's from-view-id resolves to a member of the project's
		// root folder; the outcome dialog opens either way.
		if (navigationRule != null)
		{
			FromViewIdType fromViewIdType = navigationRule.getFromViewId();
			if (fromViewIdType != null)
			{
				String fromViewId = fromViewIdType.getTextContent();
				if ((fromViewId != null) && (fromViewId.length() > 0) && (iProject != null))
				{
					IVirtualComponent component = ComponentCore
							.createComponent(iProject);
					if (component != null)
					{
						IVirtualFolder webRootFolder = component.getRootFolder();
						if (webRootFolder != null)
						{
							IVirtualResource resource = webRootFolder
									.findMember(fromViewId);
							if (resource != null)
							{
								// The workspace-relative path of the resolved view is what the
								// outcome dialog receives.
								jspName = resource.getWorkspaceRelativePath()
										.toString();
							}
						}
					}
				}
			}
		}
		
		// The current outcome text is passed in as the starting value.
		ActionOutcomeSelectionDialog dialog = 
							new ActionOutcomeSelectionDialog(
								PlatformUI.getWorkbench().getDisplay().getActiveShell(),
								outcomeText.getText(), jspName);
		
		if (dialog.open() == OK)
		{
			// Setting the text fires the modify listener, so the chosen outcome is validated at
			// once.
			outcomeText.setText(dialog.getSelectedAction());
		}
	}
	
	/**
	 * When "..." is pressed for Destination, we bring up the project content browser
	 */
	private void handleSelectPageButtonSelected()
	{
		// A null result leaves the destination unchanged; otherwise setText triggers validate.
		String JSFFile = JsfUiUtil.selectJSFFileFromDialog(iProject);
		if (JSFFile != null)
		{
			destPageText.setText(JSFFile);
		}
	}
	
	/**
	 * Binds data to the editor
	 */
	private void bindData()
	{	
		// All three targets are read without null checks, so the case must carry a from-outcome, a
		// to-view-id and at least one description, or binding throws.
		EObject eObject = navigationCase.getFromOutcome();
		EStructuralFeature eStructuralFeature = FacesConfigPackage.eINSTANCE
				.getFromOutcomeType_TextContent();
		// Widget-to-model uses the default strategy, so typing updates the EMF object as the text
		// changes. Model-to-widget runs only on request, which is why the explicit update call is
		// needed to fill the field from the case.
		outcomeBinding = dataBindContext.bindValue(SWTObservables
				.observeText(outcomeText), EMFObservables.observeValue(
				eObject, eStructuralFeature), new UpdateValueStrategy(),
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
		outcomeBinding.updateModelToTarget();
		
		eObject = navigationCase.getToViewId();
		eStructuralFeature = FacesConfigPackage.eINSTANCE
				.getToViewIdType_TextContent();
		destPageBinding = dataBindContext.bindValue(SWTObservables
				.observeText(destPageText), EMFObservables.observeValue(
				eObject, eStructuralFeature), new UpdateValueStrategy(),
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
		destPageBinding.updateModelToTarget();
		
		eObject = (DescriptionType) navigationCase.getDescription().get(0);
		eStructuralFeature = FacesConfigPackage.eINSTANCE
				.getDescriptionType_TextContent();
		descBinding = dataBindContext.bindValue(SWTObservables
				.observeText(descText), EMFObservables.observeValue(eObject,
				eStructuralFeature), new UpdateValueStrategy(),
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
		descBinding.updateModelToTarget();
	}

	/**
	 * Binding implementation.  Required by SelectionStatusDialog
	 */
	protected void computeResult() 
	{
		// SelectionStatusDialog calls this when OK is pressed; it copies all three fields into the
		// case once more.
		outcomeBinding.updateTargetToModel();
		destPageBinding.updateTargetToModel();
		descBinding.updateTargetToModel();
	}
	
	/**
	 * Creates of the button bar.  We override this in order to do a little
	 * more initialization
	 */
	protected Control createButtonBar(Composite parent)
	{
		// The OK button exists only after the button bar is built, which happens after the dialog
		// area. Its first state is therefore set here, from the destination text that bindData has
		// already filled.
		Control control = super.createButtonBar(parent);
		
		// Should enable the OK button only if the "to page" is not empty
		getOkButton().setEnabled(!destPageText.getText().isEmpty());
		
		return control;
	}
	
	/**
	 * Gathers existing from outcomes that we don't allow the user to modify
	 */
	@SuppressWarnings("unchecked")
	private void getExistingFromOutcomes()
	{
		// Rebuilt from the rule on each call; with no rule it stays empty and no outcome is
		// rejected as a duplicate.
		existingFromOutcomes = new ArrayList<String>();
		
		if (navigationRule != null)
		{
			List navCases = navigationRule.getNavigationCase();
			for (Object navCase : navCases)
			{
				// Entries that are not NavigationCaseType, and cases without from-outcome text,
				// are skipped.
				if (navCase instanceof NavigationCaseType)
				{
					FromOutcomeType fromOutcomeType = 
									((NavigationCaseType) navCase).getFromOutcome();
					if (fromOutcomeType != null)
					{
						String fromOutcome = fromOutcomeType.getTextContent();
						// Our from-outcome does not exist within the allowable set
						if ((fromOutcome != null) &&
								(! allowableExistingFromOutcomes.contains(fromOutcome)))
						{
							// Example: cases "success" and "fail" with allowable ["success"] leave
							// ["fail"], so only "fail" is rejected.
							existingFromOutcomes.add(fromOutcome);
						}
					}
				}
			}
		}
	}
}
