/*
 * Builds a wizard page that collects what is needed to generate a WebLogic deployment plan: a
 * target application, a WebLogic target runtime and plan generation options. The target is either
 * a workspace Java EE project or an archive file. Every choice is written into the wizard's shared
 * map under string keys: PROP_PROJECT_NAME, PROP_EXTERNAL_ARCHIVE_NAME, PROP_TARGET_RUNTIME,
 * PROP_RUN_PLANGEN and PROP_PLANGEN_OPTIONS. Control listeners update that map first and then call
 * updatePageStatus, which reads the map back to set the error message and page completion. Picking
 * a project looks up its primary runtime, selects it in the runtime combo and decides whether plan
 * generation can be switched on. updatePlanGenOptions then rebuilds the option string from the
 * radio and checkbox state.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.wizards;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.ejb.EJBCoreUtil;
import oracle.eclipse.tools.weblogic.server.internal.util.FacetUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.ui.ServerUIUtil;

/**
 * Every widget field is assigned in createControl, so the listeners and helper methods depend on
 * it having run first.
 */
public class NewDeploymentPlanOptionsPage extends WizardPage {

	// Runtime type id prefix of WebLogic runtimes.
	private static final String WLS_RT_TYPE_PREFIX = "com.bea.weblogic";
	
	// GUI Controls.
	private Button workspaceProjRadioBtn = null;
	/**
	 * Read-only list of project names taken from the keys of allJavaeeProjects, so the names
	 * appear in alphabetical order.
	 */
	private Combo projectNames = null;
	private Button externalArchiveRadioBtn = null;
	private Text externalArchivePath = null;
	private Button browseBtn = null;
	private Combo targetRuntimeCombo;
	private Button runPlanGenChkBox = null;
	/**
	 * Maps each project name to its project. A project found under more than one module type is
	 * stored once, because the name is the key.
	 */
	private TreeMap<String, IProject> allJavaeeProjects = null;
	/**
	 * Map shared with the wizard and passed in by the constructor. The page only writes the PROP_*
	 * keys into it.
	 */
	private HashMap<String, Object> wizardDataModel = null;
	private IStructuredSelection selection;
	/**
	 * One radio button per entry of PLAN_GEN_OPTIONS, kept at the same index.
	 */
	private Button[] optionBtns = new Button[PLAN_GEN_OPTIONS.length];
	private Button globalVariableBtn;
	/**
	 * Maps a runtime's display name to the runtime. The combo text is the lookup key, and
	 * populateRuntimeCombo rebuilds it.
	 */
	private TreeMap<String, IRuntime> runtimeMap = new TreeMap<String, IRuntime>();

	// Constants.
	public final static String FACET_RUNTIME = "IFacetProjectCreationDataModelProperties.FACET_RUNTIME";
	/**
	 * Flags appended to PROP_PLANGEN_OPTIONS. Their order must match PLAN_GEN_OPTION_LABELS,
	 * because the two arrays are read by the same index.
	 */
	private static final String[] PLAN_GEN_OPTIONS = new String[] {
																	"-all",
																	"-dependencies",
																	"-declarations",
																	"-dynamics",
																	"-configurables"
																}; 
	/**
	 * The radio whose flag equals this value starts out selected.
	 */
	private static final String DEFAULT_PLAN_GEN_OPTIONS = "-dependencies"; 
	private static final String[] PLAN_GEN_OPTION_LABELS = new String[] {
																	Resources.exportAllLabel,
																	Resources.exportDependenciesLabel,
																	Resources.exportResourceLabel,
																	Resources.exportChangeOnTheFlyLabel,
																	Resources.exportExDependenciesLabel
																}; 

	// Listeners
	private SelectionListener targetAppListener = new SelectionListener() {
		
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		// SWT sends this event to both the radio being deselected and the one being selected.
		// Reading the external radio's state gives the same result either way. The inactive choice
		// is written as "", which updatePageStatus reports as missing. For example, switching to
		// the archive option before any path is chosen stores "" and shows
		// warnSelectExteralArchive.
		public void widgetSelected(SelectionEvent e) {
			boolean isSelectedExternal = externalArchiveRadioBtn.getSelection();
			
			wizardDataModel.put("PROP_EXTERNAL_ARCHIVE_NAME", 
					isSelectedExternal ? externalArchivePath.getText() : "");
			wizardDataModel.put("PROP_PROJECT_NAME", 
					isSelectedExternal ? "" :  projectNames.getText());
				    				
			externalArchivePath.setEnabled(isSelectedExternal);
			browseBtn.setEnabled(isSelectedExternal);
			projectNames.setEnabled(!isSelectedExternal);
			
			updatePageStatus();
		}
	};
	
	/**
	 * Keeps the selection, used later to preselect a project, and the shared map. No controls are
	 * created until createControl.
	 */
	protected NewDeploymentPlanOptionsPage(String pageName, IStructuredSelection selection,
			HashMap<String, Object> wizarDataModel) {
		super(pageName);	
		
		setTitle(Resources.pageTitle);
		setDescription(Resources.pageDescription);
		this.wizardDataModel = wizarDataModel;
		this.selection = selection;
	}

	/**
	 * The order of steps matters. The target application group fills allJavaeeProjects, which the
	 * check below reads. The runtime combo is populated before updateRuntimeCombo tries to match a
	 * runtime name. The options controls exist before updateRuntimeCombo calls
	 * updatePlanGenOptions, which touches them.
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent); 
		Composite topLevel = new Composite(parent, SWT.NONE);
	    GridLayout gridLayout = new GridLayout(1, false); 
	    topLevel.setLayout(gridLayout);
	    topLevel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
	    topLevel.setFont(parent.getFont());
	 		
	    //Target Application
		Group targetAppGrp = new Group(topLevel, SWT.NONE);
		GridLayout layout = new GridLayout(2,false);
		targetAppGrp.setLayout(layout);
		targetAppGrp.setText(Resources.targetApp);
		targetAppGrp.setLayoutData(gdhfill());
		createWorkspaceProjectCombo(targetAppGrp);
		createExternalArchivePathControl(targetAppGrp);		

		//Target Runtime
		createTargetRuntimeComposite(topLevel);
				
		//Options
		Group optionsGrp = new Group(topLevel, SWT.NONE);
		layout = new GridLayout(1,false);
		optionsGrp.setLayout(layout);
		optionsGrp.setLayoutData(new GridData(GridData.FILL_BOTH));
		optionsGrp.setText(Resources.options);
		createRunPlanGenControls(optionsGrp);

		//If there is no JAVAEE projects in workspace, set external archive control as default
		if(allJavaeeProjects.size() == 0){
			projectNames.setEnabled(false);
			workspaceProjRadioBtn.setSelection(false);
			workspaceProjRadioBtn.setEnabled(false);
			externalArchiveRadioBtn.setSelection(true);
			externalArchivePath.setEnabled(true);
			browseBtn.setEnabled(true);
		}
		else{
			// If no project was preselected, the combo text is empty, so updateRuntimeCombo only
			// refreshes the page status.
			updateRuntimeCombo(projectNames.getText());
		}
		updatePageStatus();
		setControl(topLevel);
	}
	
	/**
	 * Checks run in order: archive path, then project name, then runtime. The first failure sets
	 * its message and marks the page incomplete. For example, a chosen project with no runtime
	 * fails only at the third check.
	 */
	private void updatePageStatus() {
		//Process target application
		setErrorMessage(null);
		if(externalArchiveRadioBtn.getSelection()){
			// Expects a string under this key whenever the archive radio is selected. An empty
			// string counts as not chosen.
			if(wizardDataModel.get("PROP_EXTERNAL_ARCHIVE_NAME").toString().length() == 0){
				setErrorMessage(Resources.warnSelectExteralArchive);
				setPageComplete(false);
				return;
			}
		}
		
		if(workspaceProjRadioBtn.getSelection()){
			if(wizardDataModel.get("PROP_PROJECT_NAME").toString().length() == 0){
				setErrorMessage(Resources.warnSelectJavaeeProject);
				setPageComplete(false);
				return;
			}
		}

		// Null means the blank runtime entry was chosen, or no runtime has been matched yet.
		if(wizardDataModel.get("PROP_TARGET_RUNTIME")==null){
			setErrorMessage(Resources.warnSelectWlsTargetRuntime);
			setPageComplete(false);
			return;
		}
		
		setPageComplete(true);
	}

	/**
	 * The checkbox and every option control start disabled. They are switched on by
	 * updatePlanGenOptions(true), or, for the radios and the global variable box, by this
	 * checkbox. The global variable box starts checked.
	 */
	private void createRunPlanGenControls(Composite topLevel) {
		runPlanGenChkBox = new Button(topLevel, SWT.CHECK);
		runPlanGenChkBox.setText(Resources.runPlanGenLabel);
		runPlanGenChkBox.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// Toggles only enablement and PROP_RUN_PLANGEN. PROP_PLANGEN_OPTIONS keeps the
				// value from the last rebuild.
				boolean isSelected = runPlanGenChkBox.getSelection();

				wizardDataModel.put("PROP_RUN_PLANGEN", isSelected ? Boolean.TRUE : Boolean.FALSE);
				
				// Enable the plan options
				for(Button btn : optionBtns){
					btn.setEnabled(isSelected);
				}
				globalVariableBtn.setEnabled(isSelected);
			}
		});
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		runPlanGenChkBox.setLayoutData(gd);

		SelectionListener optionSelectionListener = new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// Both the deselected and the newly selected radio fire this event. Only the
				// selected one triggers a rebuild, so the string is built once per change.
				Button radioBtn = (Button)e.getSource();
				if(radioBtn.getSelection()){
					// Passing true also re-checks and re-enables the run checkbox.
					updatePlanGenOptions(true);
				}
			}
		};

		for(int i = 0; i < PLAN_GEN_OPTIONS.length; i++){
			Button optionRadio = new Button(topLevel, SWT.RADIO);
			optionRadio.setEnabled(false);
			optionRadio.setText(PLAN_GEN_OPTION_LABELS[i]);
			optionRadio.setData(PLAN_GEN_OPTIONS[i]);
			// Exactly one radio, the -dependencies one, starts selected.
			if(PLAN_GEN_OPTIONS[i].equals(DEFAULT_PLAN_GEN_OPTIONS))
				optionRadio.setSelection(true);
			gd = new GridData ();
			gd.horizontalSpan = 2;
			gd.horizontalIndent = 15;
			optionRadio.setLayoutData(gd);
			optionRadio.addSelectionListener(optionSelectionListener);
			optionBtns[i] = optionRadio;
		}

		globalVariableBtn = new Button(topLevel, SWT.CHECK);
		globalVariableBtn.setEnabled(false);
		// Checked yields "-variables global"; unchecked yields "-variables unique".
		globalVariableBtn.setSelection(true);
		globalVariableBtn.setText(Resources.globalVariable);
		gd = new GridData ();
		gd.horizontalSpan = 2;
		gd.horizontalIndent = 15;
		globalVariableBtn.setLayoutData(gd);
		globalVariableBtn.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// Rebuilds the option string so that its variables flag follows this checkbox.
				updatePlanGenOptions(true);
			}});
	}

	/**
	 * The path text is read-only, so only the two browse menu items can fill it and
	 * PROP_EXTERNAL_ARCHIVE_NAME.
	 */
	private void createExternalArchivePathControl(Composite group) {
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		gd.grabExcessHorizontalSpace = true;
		externalArchiveRadioBtn = new Button(group,SWT.RADIO);
		externalArchiveRadioBtn.setLayoutData(gd);
		externalArchiveRadioBtn.setText(Resources.externalArchiveName);
		externalArchiveRadioBtn.addSelectionListener(targetAppListener);
		externalArchivePath = new Text(group, SWT.BORDER | SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		externalArchivePath.setLayoutData(gd);
		externalArchivePath.setEnabled(false);
		browseBtn = new Button(group, SWT.NONE);
		browseBtn.setImage(CommonImages
				.createImage(CommonImages.DESC_BUTTON_BROWSE));
		browseBtn.setToolTipText(Resources.browseTooltip);
		gd = new GridData();
		gd.horizontalAlignment = GridData.END;
		browseBtn.setLayoutData(gd);
		browseBtn.setEnabled(false);
		browseBtn.addSelectionListener(new SelectionListener() {

			// Opens a popup menu at the button's bottom-right corner. The bounds are relative to
			// the parent, which is why the point is converted through the parent's toDisplay.
			public void widgetSelected(SelectionEvent e) {
				Menu popupMenu = new Menu(Display.getDefault().getActiveShell(), SWT.POP_UP);
				Rectangle rect = browseBtn.getBounds();  
			    Point pt = new Point(rect.x + rect.width, rect.y + rect.height);	    
				pt = browseBtn.getParent().toDisplay(pt);
				popupMenu.setLocation(pt);
				popupMenu.setVisible(true);
				MenuItem item1 = new MenuItem(popupMenu, SWT.NONE);
				item1.setText(Resources.workspaceMenuItemLabel);
				item1.addSelectionListener(new SelectionListener(){

					public void widgetDefaultSelected(SelectionEvent e) 
					{}

					public void widgetSelected(SelectionEvent e) {
						WorkbenchContentProvider contentProvider = new WorkbenchContentProvider();
						WorkbenchLabelProvider labelProvider = new WorkbenchLabelProvider();
						Object input = ResourcesPlugin.getWorkspace().getRoot();
						ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
								Display.getDefault().getActiveShell(), labelProvider, contentProvider);
						dialog.setAllowMultiple(false);
						dialog.setTitle(Resources.javaEEArchiveSelection);
						dialog.setMessage(Resources.availableArchive);
						dialog.addFilter(new ViewerFilter() {
							// Containers stay visible so the tree can be expanded. Files are shown
							// only if they end in .jar, .ear or .war.
							public boolean select(Viewer viewer,Object parent, Object element)
							{
								if (element instanceof IContainer) 
									return true;
								if (element instanceof IFile){
									IFile file = (IFile) element;
									if (file.getName().endsWith(".jar") || file.getName().endsWith(".ear") || file.getName().endsWith(".war")){
										return true;
									}
								}
								return false;
							}
						});
						dialog.setValidator(new ISelectionStatusValidator() {

							// OK is allowed only when the first selected element is a file.
							// Selecting a folder shows warnSelectExteralArchive.
							public IStatus validate(Object[] selection) {
								if (selection.length > 0) {
									if (selection[0] instanceof IFile) {
										return Status.OK_STATUS;
									}
								}
								return new Status(IStatus.ERROR,
										"oracle.eclipse.tools.weblogic.ui",
										Resources.warnSelectExteralArchive);
							}
						});
						dialog.setInput(input);
						if (dialog.open() == Window.OK) {
							IFile file = (IFile) dialog.getFirstResult();
							// Stores the file's file system location, with forward slashes, rather
							// than its workspace path.
							String path = file.getLocation().toPortableString();
							externalArchivePath.setText(path);
							wizardDataModel.put("PROP_EXTERNAL_ARCHIVE_NAME", path);
						}
						// Runs even when the dialog is cancelled, so the status always reflects
						// the map.
						updatePageStatus();
					}
				});
				MenuItem item2 = new MenuItem(popupMenu, SWT.NONE);
				item2.setText(Resources.fileSystemMenuItemLabel);
				item2.addSelectionListener(new SelectionListener(){
				
					public void widgetDefaultSelected(SelectionEvent e) 
					{}
	
					public void widgetSelected(SelectionEvent e) {
						FileDialog dialog = new FileDialog(Display.getDefault().getActiveShell());
						dialog.setFilterExtensions(new String[] { "*.jar;*.war;*.ear" });
						Object value = dialog.open();
						if (value != null) 
						{
						      // Joins the folder and the file name, then turns backslashes into
						      // slashes. For example, "C:\apps" plus "x.ear" becomes
						      // "C:\apps/x.ear" and then "C:/apps/x.ear".
						      String ret = dialog.getFilterPath() + "/"
								 + dialog.getFileName();
						      String path = ret.replace('\\', '/');
						      externalArchivePath.setText(path);
						      wizardDataModel.put("PROP_EXTERNAL_ARCHIVE_NAME", path);
						}
						updatePageStatus();
					}
				});
			}

			public void widgetDefaultSelected(SelectionEvent e) 
			{}
		});
	}
	
	/**
	 * The workspace radio starts selected. The combo lists EAR, web and EJB projects that have a
	 * WebLogic runtime.
	 */
	private void createWorkspaceProjectCombo(Composite group) {
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		workspaceProjRadioBtn = new Button(group, SWT.RADIO);
		workspaceProjRadioBtn.setLayoutData(gd);
		workspaceProjRadioBtn.setSelection(true);
		workspaceProjRadioBtn.setText(Resources.projectName);
		workspaceProjRadioBtn.addSelectionListener(targetAppListener);

		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.grabExcessHorizontalSpace = true;
		projectNames = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		projectNames.setLayoutData(gd);
		allJavaeeProjects = new TreeMap<String, IProject>();
		addApplicationsOfType(allJavaeeProjects, "jst.ear");
		addApplicationsOfType(allJavaeeProjects, "jst.web");
		addApplicationsOfType(allJavaeeProjects, "jst.ejb");

		for (String p : allJavaeeProjects.keySet())
			projectNames.add(p);

		projectNames.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) { 
			}
			// Stores the name, then re-derives the runtime selection and whether plan generation
			// is allowed.
			public void widgetSelected(SelectionEvent e) {
				String projName = projectNames.getText();
				wizardDataModel.put("PROP_PROJECT_NAME", projName);
				updateRuntimeCombo(projName);
			}
		});

		//Set the selected project from the first selected element
		IResource selectedResource = null;
		// Only the first selected element is used to preselect a project.
		Iterator it = selection.iterator();
		if (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof IResource) {
				selectedResource = (IResource) obj;
			} else if (obj instanceof IAdaptable) {
				selectedResource = ((IAdaptable) obj).getAdapter(IResource.class);
			}
			// The project is preselected only if it is in the list. Otherwise the combo stays
			// blank and PROP_PROJECT_NAME is not set.
			if(selectedResource!=null) {
				IProject proj =  selectedResource.getProject();
				for(int i=0; i < projectNames.getItemCount(); i++){
					String appName = projectNames.getItem(i);
					if(appName.equals(proj.getName())){
						projectNames.select(i);
						wizardDataModel.put("PROP_PROJECT_NAME", appName);
						return;
					}
				}
			}
		}	
	}
	
	/**
	 * Looks up the project by name in allJavaeeProjects and returns null if
	 * ProjectFacetsManager.create throws a CoreException.
	 */
	private IFacetedProject getFacetedProject(String appName){
		IProject p = allJavaeeProjects.get(appName);
		try {
			IFacetedProject fp = ProjectFacetsManager.create(p);
			return fp;
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
		return null;

	}
	
	/**
	 * Keeps only projects for which WlsRuntimeUtil returns a runtime version. The parameter has
	 * the same name as the field, and the only caller passes that field.
	 */
	private void addApplicationsOfType(TreeMap<String, IProject> allJavaeeProjects, String type) {
		IProject[] projects = null;
		projects = JavaEEProjectUtilities.getAllProjectsInWorkspaceOfType(type);
		for(IProject p : projects){
			IRuntimeComponentVersion rv = WlsRuntimeUtil.getWlsRuntimeVersion(p);
			if(rv != null )
				allJavaeeProjects.put(p.getName(), p);
		}
	}
	
	/**
	 * Returns a new GridData on each call, because SWT layout data must not be shared between
	 * controls.
	 */
	protected static GridData gdhfill() {
		return new GridData(GridData.FILL_HORIZONTAL);
	}
	
	protected void createTargetRuntimeComposite(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(Resources.targetRuntime);
		group.setLayoutData(gdhfill());
		group.setLayout(new GridLayout(2,false));

		targetRuntimeCombo = new Combo(group, SWT.BORDER | SWT.READ_ONLY);

		targetRuntimeCombo.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				String rtName = targetRuntimeCombo.getText();
				// Choosing the blank entry clears the runtime and disables plan generation.
				if(rtName.length()==0){
					updatePlanGenOptions(false);
					wizardDataModel.put("PROP_TARGET_RUNTIME", null);
					updatePageStatus();
					return;
				}
				IRuntime rt = runtimeMap.get(rtName);
				// Choosing any listed runtime here enables plan generation whatever the project
				// type is, unlike updateRuntimeCombo.
				updatePlanGenOptions(true);
				wizardDataModel.put("PROP_TARGET_RUNTIME", rt);
				updatePageStatus();
			}
		});

		targetRuntimeCombo.setLayoutData(gdhfill());
		Button newServerTargetButton = new Button(group, SWT.NONE);
		newServerTargetButton.setImage(CommonImages
				.createImage(CommonImages.DESC_BUTTON_ADD));
		newServerTargetButton.setToolTipText(Resources.newTargetRuntime);

		newServerTargetButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// If the wizard completes, the combo is rebuilt with no entry selected, while
				// PROP_TARGET_RUNTIME keeps its previous value.
				launchNewRuntimeWizard("");
			}
		});
		populateRuntimeCombo();
	}

	/**
	 * Finds the project's primary facet runtime and selects the combo entry with the same name.
	 * Plan generation is then enabled depending on the project type. An EAR needs at least one
	 * component reference. An EJB project needs an existing ejbModule folder with more than one
	 * member. Any other project is always enabled.
	 */
	private void updateRuntimeCombo(String projName) {
		if(projName!=null && projName.length() > 0){
			IFacetedProject fproject = getFacetedProject(projName);
			org.eclipse.wst.common.project.facet.core.runtime.IRuntime rt = fproject.getPrimaryRuntime();
			// Disables first, so every path below leaves generation off unless a rule turns it
			// back on.
			updatePlanGenOptions(false);
			if(rt != null){
				IRuntime serverRt = RuntimeBridgeUtil.bridge(rt);
				for(int i=0; i< targetRuntimeCombo.getItemCount(); i++){
					// Matching is by display name, the same key that runtimeMap uses.
					if(targetRuntimeCombo.getItem(i).equals(serverRt.getName())){
						targetRuntimeCombo.select(i);
						wizardDataModel.put("PROP_TARGET_RUNTIME", serverRt);
						if(fproject.hasProjectFacet(FacetUtil.FACET_JST_EAR)) {
							IVirtualComponent component = ComponentCore.createComponent(fproject.getProject());
							if(component != null){
								IVirtualReference[] refComponents = component.getReferences();
								if(refComponents.length > 0){
									updatePlanGenOptions(true);									
								}
							}
						}
						else if(fproject.hasProjectFacet(FacetUtil.FACET_JST_EJB)) {
							IJavaProject jproj = JavaCore.create(fproject.getProject());
							IPath[] path;
							try {
								path = EJBCoreUtil.getEJBSrcPath (jproj);
								for(IPath p:path) {
									IFolder f = jproj.getProject().getFolder("ejbModule");
									// The test reads the project's ejbModule folder. A folder with
									// one member leaves generation off; two members turn it on,
									// and the loop stops.
									if(f.exists() && f.members().length >1){
										updatePlanGenOptions(true);
										break;
									}
								}
							} 
							catch(Exception e) {
								// Any failure while reading the EJB source paths leaves plan
								// generation disabled.
								e.printStackTrace();
							}
						}
						else {
							// Web projects, and any other type, are enabled as soon as their
							// runtime is matched.
							updatePlanGenOptions(true);
						}
						updatePageStatus();
						return;
					}
				}
			}
			// When the project's runtime is absent or not listed, the blank first entry is chosen;
			// this also clears PROP_TARGET_RUNTIME.
			targetRuntimeCombo.select(0);
			wizardDataModel.put("PROP_TARGET_RUNTIME", null);
		}
		updatePageStatus();
	}

	/**
	 * Gives the run checkbox the same value for "enabled" and "checked", then rebuilds the option
	 * string. For example, enabled with global checked and the -dependencies radio selected gives
	 * "-variables global -dependencies". Disabled gives just "-variables global".
	 */
	private void updatePlanGenOptions(boolean enabled) {
		wizardDataModel.put("PROP_RUN_PLANGEN", enabled ? Boolean.TRUE : Boolean.FALSE);
		runPlanGenChkBox.setEnabled(enabled);
		runPlanGenChkBox.setSelection(enabled);
		globalVariableBtn.setEnabled(enabled);

		StringBuilder option = new StringBuilder();
		// The variables flag is always written and reads the checkbox selection even while the box
		// is disabled.
		option.append(globalVariableBtn.getSelection() ? "-variables global" : "-variables unique");
		for(Button btn : optionBtns){
			btn.setEnabled(enabled);
			// The radios share a parent without SWT.NO_RADIO_GROUP, so at most one is selected and
			// at most one flag is appended.
			if(enabled && btn.getSelection()){
				option.append(" ");
				option.append(btn.getData());
			}
		}
		wizardDataModel.put("PROP_PLANGEN_OPTIONS", option.toString());

	}
	
	/**
	 * Displays the New Runtime wizard for the selected serverTypeID.
	 * 
	 * @param serverTypeID
	 * @return true if the wizard was completed
	 */
	public boolean launchNewRuntimeWizard(String serverTypeID) {
		// Returns whether the New Runtime wizard was completed. Only in that case is the runtime
		// combo rebuilt.
		boolean isOK = ServerUIUtil.showNewRuntimeWizard(Display.getDefault().getActiveShell(),
				serverTypeID, null);
		if (isOK) {
			populateRuntimeCombo();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Populates the Target Runtime combo with the available WebLogic server runtimes.
	 */
	protected void populateRuntimeCombo() {
		// Index 0 is always the blank entry, which updateRuntimeCombo selects to mean "no
		// runtime".
		targetRuntimeCombo.removeAll();
		runtimeMap.clear();
		targetRuntimeCombo.add("");
		IRuntime[] runtimes = ServerCore.getRuntimes();
		IRuntime defaultRt = null;
		for (IRuntime rt : runtimes) {
			String id = rt.getRuntimeType().getId();
			// Keeps runtime type ids that start with the prefix, except those matching the
			// two-digit legacy pattern.
			if (!id.startsWith(WLS_RT_TYPE_PREFIX)
					|| rt.getRuntimeType().getId().matches("com\\.bea\\.weblogic\\d\\d\\.legacy")) {
				continue;
			}
			if(defaultRt==null)
				defaultRt = rt;
			// If two runtimes share a name, the combo shows both, but the map keeps only the later
			// one.
			targetRuntimeCombo.add(rt.getName());
			runtimeMap.put(rt.getName(), rt);
		}
	}
	
	/**
	 * Each static field is filled from the message bundle named after the page's fully qualified
	 * class name, with the field name used as the key.
	 */
	private static final class Resources extends NLS{
		
		public static String exportExDependenciesLabel;
		public static String exportChangeOnTheFlyLabel;
		public static String exportResourceLabel;
		public static String exportDependenciesLabel;
		public static String exportAllLabel;
		public static String pageDescription;
		public static String pageTitle;
		public static String targetApp;
		public static String projectName;
		public static String externalArchiveName;
		public static String workspaceMenuItemLabel;
		public static String fileSystemMenuItemLabel;
		public static String targetRuntime;
		public static String runPlanGenLabel;
		public static String options;
		public static String globalVariable;
		public static String browseTooltip;
		public static String javaEEArchiveSelection;
		public static String newTargetRuntime;
		public static String availableArchive;
		public static String warnSelectExteralArchive;
		public static String warnSelectJavaeeProject;
		public static String warnSelectWlsTargetRuntime;
		
		static {
			initializeMessages( NewDeploymentPlanOptionsPage.class.getName(), Resources.class );
		}
	}
}
