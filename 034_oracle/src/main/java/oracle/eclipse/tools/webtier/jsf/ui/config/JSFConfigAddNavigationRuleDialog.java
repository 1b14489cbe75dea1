/*
 * Dialog that edits one JSF navigation rule: its source page (from-view-id), its description, and
 * its list of navigation cases. The constructor collects the from-view-ids of the project's
 * existing rules, and a modify listener on the source-page field checks each edit against that
 * list to set the status line. The two text fields are bound to the rule's EMF objects. Those
 * bindings push text into the model only on request: before a case dialog opens and in
 * computeResult. Navigation cases are added, edited and removed directly on the rule's case list
 * through a child case dialog, and the table is refreshed after each change.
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
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.IJSFAppConfigManager;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.JSFAppConfigManagerFactory;
import org.eclipse.jst.jsf.facesconfig.emf.DescriptionType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FromOutcomeType;
import org.eclipse.jst.jsf.facesconfig.emf.FromViewIdType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.jst.jsf.facesconfig.emf.ToViewIdType;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

public class JSFConfigAddNavigationRuleDialog extends SelectionStatusDialog{

	/**
	 * Status shown while the source page does not clash with an existing rule; the error statuses
	 * below are chosen by the source-page modify listener.
	 */
	private static IStatus STATUS_OK = new Status(IStatus.OK, "oracle.eclipse.tools.webtier.ui", " ");
	private static IStatus STATUS_EXISTING_FROMVIEWID = new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", Messages.JSFConfigAddNavigationRuleDialog_status_duplicateFromViewId);
	private static IStatus STATUS_EXISTING_DEFAULTFROMVIEWID = new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", Messages.JSFConfigAddNavigationRuleDialog_status_duplicateDefaultFromViewId); 
	private final static String HELPID = "oracle.eclipse.tools.webtier.ui.AddNavigationRuleDialog";  //$NON-NLS-1$
	private IProject iProject;
	private NavigationRuleType navigationRule;
	/**
	 * Filled once, in the constructor, from every rule the project's config manager reports. It
	 * holds each non-null from-view-id text, plus an empty string for each rule with no
	 * from-view-id object, so an empty field can be tested as a clash with such a rule.
	 */
	private List<String> existingFromViewIDs;
	
	private Text srcPageText;
	private Text descText;
	private TableViewer navCaseTableViewer;
	
	private ToolItem editNavCaseButton;
	private ToolItem deleteNavCaseButton;
	
	private DataBindingContext dataBindContext;
	/**
	 * Both bindings copy model to field at once but copy field to model only when
	 * updateTargetToModel is called, so typing alone never changes the rule.
	 */
	private Binding srcPageBinding;
	private Binding descBinding;
	
	public JSFConfigAddNavigationRuleDialog(Shell parent, IProject iProject, NavigationRuleType navigationRule){
		super(parent);
		
		this.iProject = iProject;
		this.navigationRule = navigationRule;
		setTitle(Messages.JSFConfigAddNavigationRuleDialog_title);
		
		// Runs before any widget exists, so the modify listener always finds a list, which is
		// empty when iProject is null.
		this.getExistingFromViewIDs();
	}
	
	@Override
	protected Control createDialogArea(Composite parent){
		Composite composite = (Composite) super.createDialogArea(parent);
		
		Layout layout = composite.getLayout();
		if (layout instanceof GridLayout){
			GridLayout gridLayout = (GridLayout) layout;
			gridLayout.marginWidth = 14;
			gridLayout.marginHeight = 0;
			gridLayout.marginTop = 14;
			gridLayout.horizontalSpacing = 0;
			gridLayout.verticalSpacing = 0;
		}
		
		// Three-column grid: row one holds label, source-page field and browse toolbar; row two
		// holds description label, description field and a zero-size filler; row three holds cases
		// label, table and the vertical button toolbar.
		Composite localParent = new Composite(composite, SWT.NULL);
		GridLayout gridLayout = new GridLayout(3, false);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 8;
		gridLayout.verticalSpacing = 8;
		localParent.setLayout(gridLayout);
		localParent.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		
		Label srcPageLabel = new Label(localParent, SWT.NONE);
		srcPageLabel.setText(Messages.JSFConfigAddNavigationRuleDialog_srcPageLabel);
		
		srcPageText = new Text(localParent, SWT.BORDER | SWT.SINGLE);
		GridData srcPageTextGridData = new GridData(GridData.FILL, GridData.CENTER, true, false);
		srcPageTextGridData.minimumWidth = 265;
		srcPageText.setLayoutData(srcPageTextGridData);
		srcPageText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent me){
				String srcPage = srcPageText.getText();
				// A match on a non-empty text is a duplicate source page. A match on an empty text
				// means some rule already has no from-view-id. Example: with existing ids
				// ["/a.jsp", ""], typing "/a.jsp" shows the duplicate error, and clearing the
				// field shows the default duplicate error.
				if (existingFromViewIDs.contains(srcPage)){
					if (srcPage.length() > 0){
						updateStatus(STATUS_EXISTING_FROMVIEWID);
					} else {
						updateStatus(STATUS_EXISTING_DEFAULTFROMVIEWID);
					}
				} else {
					updateStatus(STATUS_OK);
				}
				
			}
		});
		
		ToolBar srcPageButtonToolBar = this.getToolBar(localParent, SWT.HORIZONTAL);
		ToolItem selectPageButton = new ToolItem(srcPageButtonToolBar, SWT.PUSH);
		selectPageButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE)); 
		selectPageButton.setToolTipText(Messages.JSFConfigAddNavigationRuleDialog_selectPageButton_tooltip);
		selectPageButton.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent se){
				widgetSelected(se);
			}
			public void widgetSelected(SelectionEvent se){
				handleSelectPageButtonSelected();
			}
		});
		
		Label descLabel = new Label(localParent, SWT.NONE);
		descLabel.setText(Messages.JSFConfigAddNavigationRuleDialog_descLabel);
		GridData descLabelGridData = new GridData(GridData.FILL, GridData.BEGINNING, false, false);
		descLabel.setLayoutData(descLabelGridData);
		
		descText = new Text(localParent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		GridData descTextGridData = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
		descTextGridData.heightHint = 40;
		descTextGridData.minimumWidth = 265;
		descText.setLayoutData(descTextGridData);
		
		// Fills the third cell of the description row so the cases label starts the next row;
		// without it the grid would shift every later widget by one cell.
		this.getEmptyComposite(localParent);
		
		Label navCaseLabel = new Label(localParent, SWT.NONE);
		navCaseLabel.setText(Messages.JSFConfigAddNavigationRuleDialog_navCaseLabel);
		GridData navCaseLabelGridData = new GridData(SWT.LEFT, SWT.TOP, false, false);
		navCaseLabel.setLayoutData(navCaseLabelGridData);
		
		Table table = new Table(localParent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent se) {
                widgetSelected(se);
            }

            public void widgetSelected(SelectionEvent se) {
                enableNavCaseButtons();
            }
        });
		
		TableColumn column0 = new TableColumn(table, SWT.LEFT, 0);
		column0.setText(Messages.JSFConfigAddNavigationRuleDialog_column0_label); 
		column0.setWidth(120);
		
		TableColumn column1 = new TableColumn(table, SWT.LEFT, 1);
		column1.setText(Messages.JSFConfigAddNavigationRuleDialog_column1_label); 
		column1.setWidth(125);
		
		navCaseTableViewer = new TableViewer(table);
		navCaseTableViewer.setContentProvider(new NavigationCaseContentProvider());
		
		TableViewerColumn tableViewerColumn0 = new TableViewerColumn(navCaseTableViewer, column0);
		tableViewerColumn0.setLabelProvider(new NavigationCaseOutcomeLabelProvider());
		
		TableViewerColumn tableViewerColumn1 = new TableViewerColumn(navCaseTableViewer, column1);
		tableViewerColumn1.setLabelProvider(new NavigationCaseDestPageLabelProvider());
		
		// The table's input is the rule's own case list, so add and remove calls on that list show
		// up after refresh() with no copy to keep in step.
		navCaseTableViewer.setSorter(new ViewerSorter());
		
		navCaseTableViewer.setInput(navigationRule.getNavigationCase());
		
		GridData navCaseTableViewerGridData = new GridData();
		navCaseTableViewerGridData.grabExcessHorizontalSpace = true;
		navCaseTableViewerGridData.grabExcessVerticalSpace = true;
		navCaseTableViewerGridData.horizontalAlignment = GridData.FILL;
		navCaseTableViewerGridData.verticalAlignment = GridData.FILL;
		navCaseTableViewerGridData.minimumHeight = 160;
		navCaseTableViewerGridData.minimumWidth = 265;
		navCaseTableViewer.getControl().setLayoutData(navCaseTableViewerGridData);
		
		ToolBar navCaseButtonToolBar = this.getToolBar(localParent, SWT.VERTICAL);
		ToolItem newNavCaseButton = new ToolItem(navCaseButtonToolBar, SWT.PUSH);
		newNavCaseButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_ADD));
		newNavCaseButton.setToolTipText(Messages.JSFConfigAddNavigationRuleDialog_newNavCaseButton_tooltip);
		newNavCaseButton.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent se){
				widgetSelected(se);
			}
			public void widgetSelected(SelectionEvent se){
				handleNewNavCaseButtonSelected();
			}
		});
		editNavCaseButton = new ToolItem(navCaseButtonToolBar, SWT.PUSH);
		editNavCaseButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_EDIT));
		editNavCaseButton.setToolTipText(Messages.JSFConfigAddNavigationRuleDialog_editNavCaseButton_tooltip);
		editNavCaseButton.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent se){
				widgetSelected(se);
			}
			public void widgetSelected(SelectionEvent se){
				handleEditNavCaseButtonSelected();
			}
		});
		deleteNavCaseButton = new ToolItem(navCaseButtonToolBar, SWT.PUSH);
		deleteNavCaseButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_DELETE));
		deleteNavCaseButton.setToolTipText(Messages.JSFConfigAddNavigationRuleDialog_deleteNavCaseButton_tooltip);
		deleteNavCaseButton.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent se){
				widgetSelected(se);
			}
			public void widgetSelected(SelectionEvent se){
				handleDeleteNavCaseButtonSelected();
			}
		});
		// Edit and delete start disabled, because the new table has no selection.
		this.enableNavCaseButtons();
		
		dataBindContext = new DataBindingContext();
		this.bindData();
		
		// bindData needs the text fields and the context to exist, so it runs last, after both are
		// created.
		this.setStatusLineAboveButtons(true);
		
		return composite;
	}
	
	@Override
	protected void configureShell(Shell shell){
		super.configureShell(shell);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, HELPID);
	}
	
	private ToolBar getToolBar(Composite parent, int style){
		ToolBar toolBar = new ToolBar(parent, SWT.FLAT | style);
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		toolBar.setLayout(gridLayout);
		int alignStyle = SWT.CENTER;
		// For the two calls here, SWT.VERTICAL yields BEGINNING (buttons at the top beside the
		// table) and SWT.HORIZONTAL yields CENTER (browse button centred beside the field).
		if ((style | SWT.VERTICAL) == SWT.VERTICAL){
			alignStyle = SWT.BEGINNING;
		}		
		GridData gridData = new GridData(alignStyle, alignStyle, false, false);
		toolBar.setLayoutData(gridData);
		
		return toolBar;
	}
	
	private Composite getEmptyComposite(Composite parent){
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		composite.setLayout(gridLayout);
		
		GridData gridData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
		// Zero width and height hints keep the filler from taking visible space while it still
		// takes up a grid cell.
		gridData.widthHint = 0;
		gridData.heightHint = 0;
		composite.setLayoutData(gridData);
		
		return composite;
	}
	
	private void handleSelectPageButtonSelected(){
		// A null return leaves the field unchanged; a non-null path fires the modify listener, so
		// the duplicate check runs on chosen pages too.
		String JSFFile = JsfUiUtil.selectJSFFileFromDialog(iProject);
				
		if (JSFFile != null){
			srcPageText.setText(JSFFile);			
		}
	}
	
	private void handleNewNavCaseButtonSelected(){
		// The new case gets empty child objects from createNavigationCase, so the case dialog has
		// outcome, target and description objects to fill.
		NavigationCaseType navigationCase = createNavigationCase();
		
		// Writes the typed source page into the rule before the child dialog receives the rule, so
		// that dialog sees the current from-view-id.
		this.srcPageBinding.updateTargetToModel();
		int dialogReturn = new JSFConfigAddNavigationCaseDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell(), this.iProject, navigationCase, this.navigationRule).open();
		if (dialogReturn == Dialog.OK){
			// The case joins the rule only on OK; a cancelled case dialog leaves the list
			// unchanged.
			this.navigationRule.getNavigationCase().add(navigationCase);
			navCaseTableViewer.refresh();
		}
	}
	
	private void handleEditNavCaseButtonSelected(){
		ISelection iSelection = this.navCaseTableViewer.getSelection();
		if (iSelection instanceof StructuredSelection){
			Object element = ((StructuredSelection) iSelection).getFirstElement();
			if (element instanceof NavigationCaseType){
				// Edits go to a detached copy, so cancelling the case dialog leaves the listed
				// case as it was; only OK copies the values back.
				NavigationCaseType editNavCase = createNavigationCase();
				copyNavigationCase((NavigationCaseType) element, editNavCase);
				
				// A list holding only the case's current outcome text, or null when the case has
				// no outcome object or text; it is passed to the case dialog together with the
				// copy.
				List<String> allowableExistingFromOutcomes = null;
				FromOutcomeType fromOutcomeType = editNavCase.getFromOutcome();
				if (fromOutcomeType != null){
					String fromOutcome = fromOutcomeType.getTextContent();
					if (fromOutcome != null){
						allowableExistingFromOutcomes = new ArrayList<String>();
						allowableExistingFromOutcomes.add(fromOutcome);
					}					
				}

				int dialogReturn = new JSFConfigAddNavigationCaseDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell(), this.iProject, editNavCase, this.navigationRule, allowableExistingFromOutcomes).open();
				if (dialogReturn == Dialog.OK){
					copyNavigationCase(editNavCase, (NavigationCaseType) element);
					this.navCaseTableViewer.refresh();
				}
			}
		}
		
	}
	
	private void handleDeleteNavCaseButtonSelected(){
		ISelection iSelection = this.navCaseTableViewer.getSelection();
		if (iSelection instanceof StructuredSelection){
			Object element = ((StructuredSelection) iSelection).getFirstElement();
			if (element instanceof NavigationCaseType){
				// The case is removed from the rule at once; refresh drops its row and the button
				// state is recomputed for the new selection.
				this.navigationRule.getNavigationCase().remove(element);
				this.navCaseTableViewer.refresh();
				this.enableNavCaseButtons();
			}
		}
	}

	
	/**
	 * Builds a case whose from-outcome, to-view-id and a single description already exist, so
	 * copyNavigationCase and the label providers find child objects on it.
	 */
	public static NavigationCaseType createNavigationCase(){
		NavigationCaseType navigationCase = FacesConfigFactory.eINSTANCE.createNavigationCaseType();
		FromOutcomeType fromOutcome = FacesConfigFactory.eINSTANCE.createFromOutcomeType();
		navigationCase.setFromOutcome(fromOutcome);
		ToViewIdType toViewId = FacesConfigFactory.eINSTANCE.createToViewIdType();
		navigationCase.setToViewId(toViewId);
		DescriptionType description = FacesConfigFactory.eINSTANCE.createDescriptionType();
		navigationCase.getDescription().add(description);
		
		return navigationCase;
	}
	
	/**
	 * Copies text values, not child objects: the target keeps or creates its own children. A null
	 * child in the source sets the target child to null. Only the first description is copied; an
	 * empty source list clears the target's descriptions.
	 */
	private void copyNavigationCase(NavigationCaseType source, NavigationCaseType target){
        FromOutcomeType fromOutcome = source.getFromOutcome();
        if (fromOutcome != null){
            String content = fromOutcome.getTextContent();
            if (target.getFromOutcome() == null) {
                target.setFromOutcome(FacesConfigFactory.eINSTANCE.createFromOutcomeType());
            }
            target.getFromOutcome().setTextContent(content);
        } else {
            target.setFromOutcome(null);
        }
        ToViewIdType toViewId = source.getToViewId();
        if (toViewId != null){
            String content = toViewId.getTextContent();
            if (target.getToViewId() == null) {
                target.setToViewId(FacesConfigFactory.eINSTANCE.createToViewIdType());
            }
            target.getToViewId().setTextContent(content);
        } else {
            target.setToViewId(null);
        }
        if (!source.getDescription().isEmpty()){
        	DescriptionType description = source.getDescription().get(0);
            String content = description.getTextContent();
            if (target.getDescription().isEmpty())
            {
                target.getDescription().add(FacesConfigFactory.eINSTANCE.createDescriptionType());
            }
            target.getDescription().get(0).setTextContent(content);
            
        } else {
            if (!target.getDescription().isEmpty()){
            	target.getDescription().clear();
            }
	    }
	}
	
	/**
	 * Called at creation, on every table selection and after a delete; edit and delete are enabled
	 * only while a row is selected.
	 */
	private void enableNavCaseButtons() {
        boolean enabled = false;
        ISelection iSelection = navCaseTableViewer.getSelection();
        if (iSelection != null && !iSelection.isEmpty()){
        	enabled = true;
        }
        this.editNavCaseButton.setEnabled(enabled);
        this.deleteNavCaseButton.setEnabled(enabled);
    }
	
	
	/**
	 * Expects the rule to already hold a from-view-id object and at least one description, since
	 * both are read directly and bound without checks.
	 */
	private void bindData(){
		//bind to Source Page text
		EObject eObject = navigationRule.getFromViewId();
		EStructuralFeature eStructuralFeature = FacesConfigPackage.eINSTANCE.getFromViewIdType_TextContent();
		srcPageBinding = dataBindContext.bindValue(
				SWTObservables.observeText(srcPageText),
				EMFObservables.observeValue(eObject, eStructuralFeature),
				new UpdateValueStrategy(), new UpdateValueStrategy(
						UpdateValueStrategy.POLICY_ON_REQUEST));
		srcPageBinding.updateModelToTarget();
		
		//bind to Description text
		eObject = (DescriptionType) navigationRule.getDescription().get(0);
		eStructuralFeature = FacesConfigPackage.eINSTANCE.getDescriptionType_TextContent();
		descBinding = dataBindContext.bindValue(SWTObservables
				.observeText(descText), EMFObservables.observeValue(eObject,
				eStructuralFeature), new UpdateValueStrategy(),
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
		descBinding.updateModelToTarget();
	}
	
	/**
	 * Pushes both fields into the rule; this is the only place the description text reaches the
	 * model.
	 */
	protected void computeResult(){
		srcPageBinding.updateTargetToModel();
		descBinding.updateTargetToModel();
	}
	
	@Override
	public boolean close(){
		// Nulling the field after disposal means a repeated close does not dispose the context
		// again.
		if (dataBindContext != null){
			dataBindContext.dispose();
			dataBindContext = null;
		}
		return super.close();
	}
	
	/**
	 * Reads every rule the project's config manager returns, not only rules in one file; a rule
	 * whose from-view-id object exists but has null text adds nothing.
	 */
	private void getExistingFromViewIDs(){
		this.existingFromViewIDs = new ArrayList<String>();
		
		if (iProject != null){
			IJSFAppConfigManager appConfigManager = JSFAppConfigManagerFactory
					.getJSFAppConfigManagerInstance(iProject);

			if (appConfigManager != null){
				List<NavigationRuleType> navRules = appConfigManager.getNavigationRules();
				for (NavigationRuleType navRuleType : navRules){
					FromViewIdType fromViewIdType = navRuleType.getFromViewId();
					if (fromViewIdType != null){
						String fromViewId = fromViewIdType.getTextContent();
						if (fromViewId != null){
							existingFromViewIDs.add(fromViewId);
						}
					} else {
						existingFromViewIDs.add("");  //$NON-NLS-1$
					}
				}				
			}
		}
	}
	
	/**
	 * Turns the rule's case list into the table rows; any input that is not a List gives an empty
	 * table.
	 */
	private static class NavigationCaseContentProvider implements IStructuredContentProvider{

		public Object[] getElements(Object inputElement){
			if (inputElement instanceof List){
				return ((List<?>) inputElement).toArray();
			}
			return new Object[0];
		}

		public void dispose(){

		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput){

		}
		
	}
	
	/**
	 * Shows a case's from-outcome text; the cell is left unset when the case has no outcome
	 * object.
	 */
	private static class NavigationCaseOutcomeLabelProvider extends CellLabelProvider{

		public void update(ViewerCell cell){
			if (cell != null){
				Object element = cell.getElement();
				if (element instanceof NavigationCaseType){
					FromOutcomeType fromOutcome = ((NavigationCaseType) element)
							.getFromOutcome();
					if (fromOutcome != null){
						cell.setText(fromOutcome.getTextContent());
					}
				}
			}
		}
		
	}
	
	/**
	 * Shows a case's to-view-id text in the second column, and leaves the cell unset when the case
	 * has no to-view-id object.
	 */
	private static class NavigationCaseDestPageLabelProvider extends CellLabelProvider{

		public void update(ViewerCell cell){
			if (cell != null){
				Object element = cell.getElement();
				if (element instanceof NavigationCaseType){
					ToViewIdType toViewId = ((NavigationCaseType) element).getToViewId();
					if (toViewId != null){
						cell.setText(toViewId.getTextContent());
					}
				}	
			}
		}
		
	}
}
