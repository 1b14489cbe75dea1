/*
 * A wizard page where the user picks a model (JPA) project, one of that project's generated
 * session beans, and a target Web project, package and class for a new managed bean. setSelection
 * runs before createControl, because init reads the JPA and Web project lists that setSelection
 * fills from the workbench selection. createControl builds a FormLayout of two combos above a
 * JavaClassInputComposite and then calls init. init fills the viewers, picks initial selections,
 * reports a missing Web project and only then attaches the listeners. Combo selection changes and
 * property changes from the composite all call updateStatus, which is driven by getStatus.
 * isPageComplete writes the user's choices into the wizard's DataWizardModel whenever getStatus
 * reports no error.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinition;
import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanUtil;
import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanUtil.GeneratedSessionBean;
import oracle.eclipse.tools.adf.view.ui.internal.wizard.AbstractWizardPage;
import oracle.eclipse.tools.adf.view.ui.util.JavaUtils;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactNavigationContentProvider;
import oracle.eclipse.tools.common.services.util.JPAUtils;
import oracle.eclipse.tools.common.util.jdt.ClassUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jpt.jpa.core.JpaProject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Implements PropertyChangeListener so that edits in the Java class composite trigger revalidation
 * through propertyChange.
 */
public class ManagedBeanFromSessionBeanPage extends AbstractWizardPage
                                            implements PropertyChangeListener {

    /**
     * Holds the projects of the JPA projects found for the selection project; setSelection appends
     * to it, and init hands this same list object to jpaProjectViewer as its input.
     */
    private final List<IProject> jpaProjects = new ArrayList<IProject>();
    private Label lblProject;
    private ComboViewer jpaProjectViewer;
    private ComboViewer sessionBeanViewer;
    private JavaClassInputComposite javaClassComp;
    /**
     * Assigned only in setSelection and null until then; setInitialSelections reads its size, so
     * setSelection has to run before the page control is created.
     */
    private List<IProject> webProjects;
    
    private ISelectionChangedListener jpaProjectViewerListener;
    private ISelectionChangedListener sessionBeanSelectionChangedListener;
    private MouseTrackListener sessionBeanMouseTrackListener;
    private FocusListener sessionBeanFocusListener;
    /**
     * Project derived from the first element of the workbench selection; it stays null when no
     * resource, adapter or project-scope category yields one.
     */
    private IProject selectionProject;
    /**
     * Project whose session beans sessionBeanViewer currently lists; the JPA combo listener
     * compares against it so the bean list is reloaded only when the project really changes.
     */
    private IProject currentJpaProject;
    /**
     * Starts as the bean resolved from a selected file and is used as the initial combo selection;
     * saveDataToModel later replaces it with the last bean written into the model.
     */
    private GeneratedSessionBean currentSessionBean;
    
    // flag to indicate if creating the bean class overwriting an existing
    // class with the same name is allowed or not
    private final boolean allowOverwrite;

    // Web module facet
    public static final IProjectFacet WEB_MODULE_FACET =
        ProjectFacetsManager.getProjectFacet("jst.web"); //$NON-NLS-1$
    /**
     * Negative right offset keeps the combos 79 pixels short of the right edge of the page.
     */
    private static final int HORIZONTAL_OFFSET_RIGHT = -79;
    /**
     * Pixel gap between the model project combo and the session bean combo below it.
     */
    private static final int VERTICAL_GAP = 8;


    /**
     * helpContextID is passed to the superclass, and createControl reads it to register context
     * help.
     */
    public ManagedBeanFromSessionBeanPage(String pageName, boolean allowOverwrite, String helpContextID) {
        super(pageName, helpContextID);
        setTitle(Messages.ManagedBeanFromSessionBeanPage_title);
        setDescription(Messages.ManagedBeanFromSessionBeanPage_description);
        this.allowOverwrite = allowOverwrite;
    }

    /**
     * Builds the widgets and then calls init, which fills and selects them; setSelection must
     * already have run because init relies on the project lists.
     */
    public void createControl(Composite parent) {
        Composite parentComposite = new Composite(parent, SWT.NONE);
        setControl(parentComposite);
        
        // Apply the help context to the page
        if (helpContextID != null)
        {
            IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
            help.setHelp(parentComposite, helpContextID);
        }

        // Use the FormLayout for the overall layout
        parentComposite.setLayout(new FormLayout());

        // JPA project combo
        lblProject = new Label(parentComposite, SWT.NONE);
        lblProject.setText(Messages.ManagedBeanFromSessionBeanPage_labelModelProject);
        FormData fd_lblJPAProject = new FormData();
        fd_lblJPAProject.top = new FormAttachment(0, 10);
        fd_lblJPAProject.left = new FormAttachment(0, 10);
        lblProject.setLayoutData(fd_lblJPAProject);

        jpaProjectViewer = new ComboViewer(parentComposite);

        FormData fd_projectViewer = new FormData();
        // Centers the combo vertically on the project label and places it 10 pixels to the label's
        // right.
        fd_projectViewer.top = new FormAttachment(lblProject, 0, SWT.CENTER);
        fd_projectViewer.left = new FormAttachment(lblProject, 10);
        fd_projectViewer.right = new FormAttachment(100, HORIZONTAL_OFFSET_RIGHT);
        jpaProjectViewer.getControl().setLayoutData(fd_projectViewer);
        jpaProjectViewer.setContentProvider(new JavaClassInputComposite.ProjectListContentProvider());
        jpaProjectViewer.setLabelProvider(new JavaClassInputComposite.ProjectListLabelProvider());

        // Session bean List combo
        sessionBeanViewer = new ComboViewer(parentComposite);

        // Session bean list label
        Label lblSessionBean = new Label(parentComposite, SWT.NONE);
        lblSessionBean.setText(Messages.ManagedBeanFromSessionBeanPage_labelSessionBean);
        FormData fd_lblSessionBean = new FormData();
        fd_lblSessionBean.top = new FormAttachment(sessionBeanViewer.getControl(), 0, SWT.CENTER);
        // Aligns the session bean label with the left edge of the project label, so both labels
        // form one column.
        fd_lblSessionBean.left = new FormAttachment(lblProject, 0, SWT.LEFT);
        lblSessionBean.setLayoutData(fd_lblSessionBean);

        FormData fd_sessionBeanViewer = new FormData();        
        // Places the session bean combo below the project combo and uses the same left and right
        // edges, so the two combos line up.
        fd_sessionBeanViewer.top = new FormAttachment(jpaProjectViewer.getControl(), VERTICAL_GAP);
        fd_sessionBeanViewer.left = new FormAttachment(jpaProjectViewer.getControl(), 0, SWT.LEFT);
        fd_sessionBeanViewer.right = new FormAttachment(jpaProjectViewer.getControl(), 0, SWT.RIGHT);
        sessionBeanViewer.getControl().setLayoutData(fd_sessionBeanViewer);
        sessionBeanViewer.setContentProvider(new SessionBeanListContentProvider());
        sessionBeanViewer.setLabelProvider(new SessionBeanListLabelProvider());

        // Horizontal separator
        Label seperator = new Label(parentComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
        FormData fd_seperator = new FormData();
        fd_seperator.top = new FormAttachment(sessionBeanViewer.getControl(), 10);
        fd_seperator.left = new FormAttachment(0, 10);
        fd_seperator.right = new FormAttachment(100, -10);
        seperator.setLayoutData(fd_seperator);

        // "Java Class" composite
        javaClassComp = getJavaClassInputComposite(parentComposite);
        javaClassComp.setProjectLabel(Messages.BindingTypeComposite_projectLabel);
        // Registers this page so that every property change in the composite ends up in
        // updateStatus.
        javaClassComp.addPropertyChangeListener(this);
        FormData fd_javaClassComp = new FormData();
        fd_javaClassComp.top = new FormAttachment(seperator, 5);
        fd_javaClassComp.left = new FormAttachment(0, 0);
        fd_javaClassComp.right = new FormAttachment(100, 0);
        javaClassComp.setLayoutData(fd_javaClassComp);
        
        // Explicitly control the tab sequence among the three controls
        parentComposite.setTabList(
            new Control[] {this.jpaProjectViewer.getControl(),
                           this.sessionBeanViewer.getControl(),
                           this.javaClassComp});

        // Runs after every widget exists; init adds the listeners last, so the selections it makes
        // programmatically do not fire updateStatus.
        init();
        jpaProjectViewer.getControl().setFocus();
    }

    /**
     * Returns false unconditionally, so the wizard cannot move to another page from here.
     */
    public boolean canFlipToNextPage() { return false; }

    /**
     * Returns false on an error status; otherwise it saves the page data into the wizard model as
     * a side effect of each query and returns true.
     */
    public boolean isPageComplete() {

        IStatus status = getStatus();
        if (status != null && status.getSeverity() == IStatus.ERROR) return false;
        saveDataToModel();
        return true;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        updateStatus();
    }
    
    /**
     * On show, moves focus to the first unfilled field: the Web project combo if nothing is
     * selected, else the package text if it is empty, else the class name with its text selected.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            ISelection selection = javaClassComp.projectViewer.getSelection();
            if (selection == null || selection.isEmpty()) {
                javaClassComp.projectViewer.getControl().setFocus();
            } else {
                String pkg = javaClassComp.textJavaPkg.getText();
                if (pkg == null || pkg.isEmpty()) {
                    javaClassComp.textJavaPkg.setFocus();
                } else {
                    javaClassComp.classNameText.selectAll();
                    javaClassComp.classNameText.setFocus();
                }
            }
        }
    }

    /**
     * Resolves the selection project from the first selected element in order: resource, then
     * IAdaptable adapter, then project-scope artifact category; the first non-null result wins.
     */
    void setSelection(IStructuredSelection selection) {
        Object o = selection.getFirstElement();
        if (o instanceof IFile) {
            // Only a file selection can preselect a session bean, which setInitialSelections later
            // applies to the combo.
            currentSessionBean = SessionBeanUtil.getGeneratedSessionBean((IFile)o);
        }
        if (o instanceof IResource) {
            this.selectionProject = ((IResource)o).getProject();
        }
        // Checked only when the element was not a resource that already supplied its project.
        if (this.selectionProject == null && (o instanceof IAdaptable)) {
             this.selectionProject = ((IAdaptable)o).getAdapter(IProject.class);
        }
        if ((this.selectionProject == null) && (o instanceof ArtifactNavigationContentProvider.IProjectScopeArtifactCategory)) {
            this.selectionProject = ((ArtifactNavigationContentProvider.IProjectScopeArtifactCategory)o).getProject();
        }
        // get list of JPA projects
        for (JpaProject jpaProj : JPAUtils.getJpaProjects(selectionProject)) {
            jpaProjects.add(jpaProj.getProject());
        }

        // get list of Web projects
        webProjects = ProjectUtils.getWebProjects(selectionProject);
    }

    ///// private/protected methods /////

    /**
     * To determine whether pre-conditions are met or not. Tasks include:
     * -- check to see if there is at least one JpaProject, and one session bean
     * -- check all aspects of Java package/class preparation for a session bean
     *
     * @return IStatus to indicate pass/warn/error conditions while creating the managed bean.
     */
    @Override
    protected IStatus getStatus() {

        // Check if a JPA project is selected in the model project combo
        IStructuredSelection ss = (IStructuredSelection) this.jpaProjectViewer.getSelection();
        // Checks run in a fixed order and the first error found is returned, so the message always
        // names the earliest missing choice: model project, then project type, then session beans,
        // then Web project, then class data.
        if (ss.getFirstElement() == null) {
            return new Status(IStatus.ERROR, 
                              "oracle.eclipse.tools.adf.view.ui", //$NON-NLS-1$
                              0, 
                              Messages.ManagedBeanFromSessionBeanPage_emptyModelProject,
                              null);
        }
        // Check if the selected model project has the Web facet or not
        // - if it does have Web facet, then the state is invalid, return an error status
        IProject modelProject = (IProject)ss.getFirstElement();
        // The result is null when the project is acceptable; only an error stops validation here.
        IStatus modelProjStatus = evaluateModelProject(modelProject);
        if (modelProjStatus != null && modelProjStatus.getSeverity()==IStatus.ERROR) return modelProjStatus;
        
        // Check if a session bean is selected in the session bean list combo
        Object[] elements = ((IStructuredContentProvider)this.sessionBeanViewer.getContentProvider())
                                                               .getElements(null /* don't care */);
        if (elements == null || elements.length == 0) {
            return new Status(IStatus.ERROR,
                              "oracle.eclipse.tools.adf.view.ui", //$NON-NLS-1$
                              0, 
                              Messages.ManagedBeanFromSessionBeanPage_noSessionBeanError, 
                              null);
            
        }
        // Reached only when beans exist, so this error means the user has not picked one yet.
        ss = (IStructuredSelection)this.sessionBeanViewer.getSelection();
        if (ss.getFirstElement() == null) {
            return new Status(IStatus.ERROR,
                              "oracle.eclipse.tools.adf.view.ui", //$NON-NLS-1$
                              0, 
                              Messages.ManagedBeanFromSessionBeanPage_emptySessionBeanError, 
                              null);
            
        }
        
        // Check if a Web project is available
        List<IProject> viewerInput = (List<IProject>)this.javaClassComp.projectViewer.getInput();
        if (viewerInput == null || viewerInput.size() == 0) {
            return new Status(IStatus.ERROR, 
                              "oracle.eclipse.tools.adf.view.ui", //$NON-NLS-1$
                              0, 
                              Messages.ManagedBeanFromSessionBeanPage_noWebProjectsError,
                              null);
            
        }        
        
        // determine status of the Java Class Input Composite
        IStatus javaClassStatus = javaClassComp.validate("oracle.eclipse.tools.adf.view.ui", //$NON-NLS-1$
                                                         Messages.JavaClassInputComposite_selectWebProjectError);
        // An error from the Java class composite outranks any warning about the model project.
        if (javaClassStatus != null && javaClassStatus.getSeverity() == IStatus.ERROR) {
            return javaClassStatus;
        }
        // A non-error model project status is reported ahead of the composite's non-error status;
        // otherwise the composite's status, which may be a warning or OK, is returned.
        if (modelProjStatus != null && modelProjStatus.getSeverity()==IStatus.WARNING) {
            return modelProjStatus;
        }
        return javaClassStatus;
    }
    
    /**
     * Returns an error when the facet lookup throws or when the project has the jst.web facet;
     * returns null when the project is acceptable, including when no faceted project is returned.
     */
    private IStatus evaluateModelProject(IProject project) {
        IFacetedProject facetedProject;
        try {
            facetedProject = ProjectFacetsManager.create(project);
        } catch (CoreException e) {
             return new Status(IStatus.ERROR, 
                               "oracle.eclipse.tools.adf.view.ui", //$NON-NLS-1$
                               0, 
                               Messages.ManagedBeanFromSessionBeanPage_emptyModelProject,
                               null);
        }
        
        // If it is a WEB project, then that is an error.
        if (facetedProject != null) {
            if ((facetedProject.hasProjectFacet(WEB_MODULE_FACET))) {
                return new Status(IStatus.ERROR, 
                                  "oracle.eclipse.tools.adf.view.ui", //$NON-NLS-1$
                                  0, 
                                  Messages.ManagedBeanFromSessionBeanPage_invalidModelProject,
                                  null);
            }
        }
        return null;
    }

    /**
     * Save data from the page and update the wizard model
     */
    private void saveDataToModel() {
        // Casts to the concrete wizard to reach its wizardModel field, which this page writes
        // into.
        NewManagedBeanFromSessionBeanWizard wizard =
            (NewManagedBeanFromSessionBeanWizard)getWizard();
        DataWizardModel wizardModel = wizard.wizardModel;

        // save "Java Class" data
        javaClassComp.saveDataToWizardModel(wizardModel, true);

        // Save session bean project name
        IStructuredSelection ss = (IStructuredSelection) this.jpaProjectViewer.getSelection();
        IProject project = (IProject)ss.getFirstElement();
        wizardModel.setJpaProjectName(project.getName());

        // Saving session bean info
        ss = (IStructuredSelection) this.sessionBeanViewer.getSelection();
        GeneratedSessionBean genSessionBean = (GeneratedSessionBean) ss.getFirstElement();
        // The service definition is resolved again only when the selected bean differs from the
        // last one saved, or when the model has no bean name yet. For example, on the first call
        // the bean preselected from a file equals currentSessionBean, but the null name still
        // forces resolution.
        if (project != null && genSessionBean != null &&
            (!genSessionBean.equals(this.currentSessionBean) ||
             wizardModel.getSessionBeanName() == null)) {
            // The model's service definition is replaced only when one is found; otherwise the
            // previous value stays.
            IServiceDefinition sbSD = SessionBeanUtil.getServiceDefinition(project, genSessionBean);
            if (sbSD != null) {
                wizardModel.setSessionBeanSD(sbSD);
            }
            // The bean's EJB class name is split by ClassUtil into the class name and the package
            // name stored in the model.
            String name = genSessionBean.getSessionBean().getEjbClass();
            wizardModel.setSessionBeanName(ClassUtil.getClassName(name));
            wizardModel.setSessionBeanPackageName(ClassUtil.getPackageName(name));
            // Remembering the saved bean lets later isPageComplete calls skip the service
            // definition lookup while the selection is unchanged.
            currentSessionBean = genSessionBean;
        }
    }
    
    private void init() {
        // The viewer takes the jpaProjects list that setSelection filled; it is empty if the
        // selection yielded no JPA projects.
        this.jpaProjectViewer.setInput(jpaProjects);

        // initialize the "Web Project" viewer
        javaClassComp.setProjectInputAndSelection(
            webProjects, ((DataModelWizard)getWizard()).getSelection());
        
        // Order matters: selections are made, then the Web project error is shown, then listeners
        // are created and added, so the initial setup causes no listener callbacks.
        setInitialSelections();
        finalInitialStatusCheck();
        createListeners();
        addListeners();
    }
    
    private void setInitialSelections() {
        // -- first initialize the session bean and JPA project viewers
        // -- the list of session beans depends on the project selected in the
        //    jpaProjectViewer, so in the first step we need to decide which one is
        //    the project whose session beans will be initially listed by the
        //    sessionBeanViewer;
        //    this project is set as the current project by initializing the
        //    variable named "currentJpaProject";
        //    there are two cases:
        //    -- a single JPA project exists --> currentJpaProject should be set to it
        //    -- more than one JPA project exist --> currentJpaProject should be set to
        //                                           the selection project, or null
        //                                           if no project is associated with
        //                                           the selection

        // setting initial selection in the "JPA Project" combo, and the list of session beans
        // in the "Session Bean" combo
        currentJpaProject = null;
        // For example, with projects A and B and a selection inside B, B is chosen only if B
        // adapts to a JpaProject; with just A, A is chosen whatever was selected.
        if (jpaProjects.size() == 1) {
            currentJpaProject = jpaProjects.get(0);
        }
        else if (jpaProjects.size() > 1 && selectionProject != null) {
            // The adapter succeeds only when the selection project is itself a JPA project, so a
            // selection in a Web project leaves the combo empty.
            JpaProject jpaPr = selectionProject.getAdapter(JpaProject.class);
            if (jpaPr != null) {
                currentJpaProject = jpaPr.getProject();
            }
        }
        if (currentJpaProject != null) {
            jpaProjectViewer.setSelection(new StructuredSelection(currentJpaProject), true);
            this.sessionBeanViewer.setInput(getGeneratedSessionBeans(currentJpaProject));
            // Preselects the bean resolved from a selected file; the combo keeps its selection
            // only if that bean is in the listed project's beans.
            if (currentSessionBean != null) {
                this.sessionBeanViewer.setSelection(new StructuredSelection(currentSessionBean), true);
            }
        } else {    
            // reset the viewers
            jpaProjectViewer.setSelection(new StructuredSelection(), true);
            this.sessionBeanViewer.setInput(new ArrayList<GeneratedSessionBean>());  // reset the list of session beans
            this.sessionBeanViewer.setSelection(new StructuredSelection(), true);   // reset the session bean selection
        } 

        // setting initial selection in the "Web Project" and "Java Package" combos of JavaClassInputComposite
        if (webProjects.size() == 1) {
            javaClassComp.projectViewer.setSelection(new StructuredSelection(webProjects.get(0)));
        } else if (webProjects.size() > 1 && ProjectUtils.isWebProject(selectionProject)) {
            javaClassComp.projectViewer.setSelection(new StructuredSelection(selectionProject));
        }
        

    }
    
    /**
     * Checks only for a missing Web project at page creation; when Web projects exist, a null
     * status is passed to the status line.
     */
    private void finalInitialStatusCheck() {
        IStatus status = null;
        if (this.webProjects == null || this.webProjects.size() == 0) {
            status = new Status(IStatus.ERROR, 
                                "oracle.eclipse.tools.adf.view.ui", //$NON-NLS-1$
                                0, 
                                Messages.ManagedBeanFromSessionBeanPage_noWebProjectsError,
                                null);
            
        }
        applyToStatusLine(status);
    }
    
    /**
     * Builds the listener objects only; addListeners attaches them, and the JPA combo listener
     * detaches and reattaches the bean listener itself.
     */
    private void createListeners() {
        jpaProjectViewerListener = new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection newSelection = (IStructuredSelection)event.getSelection();
                if (newSelection.getFirstElement() != null) {
                    IProject selectedProject = (IProject)newSelection.getFirstElement();
                    // Choosing the same project again keeps the current bean list and bean
                    // selection.
                    if (! selectedProject.equals(currentJpaProject)) {
                        currentJpaProject = selectedProject;
                        // The bean listener is detached while the input and selection are reset,
                        // so only one updateStatus call, at the end of this method, reports the
                        // change.
                        sessionBeanViewer.removeSelectionChangedListener(sessionBeanSelectionChangedListener);
                        sessionBeanViewer.setInput(getGeneratedSessionBeans(currentJpaProject));
                        sessionBeanViewer.setSelection(new StructuredSelection(), true);
                        sessionBeanViewer.addSelectionChangedListener(sessionBeanSelectionChangedListener);
                    }
                } else {
                    // A cleared project selection empties the bean list, which makes getStatus
                    // report the empty model project error.
                    currentJpaProject = null;
                    sessionBeanViewer.removeSelectionChangedListener(sessionBeanSelectionChangedListener);
                    sessionBeanViewer.setInput(new ArrayList<GeneratedSessionBean>());
                    sessionBeanViewer.setSelection(new StructuredSelection(), true);
                    sessionBeanViewer.addSelectionChangedListener(sessionBeanSelectionChangedListener);
                    
                }
                updateStatus();
            }
        };
        
        // Any change of the selected session bean revalidates the page.
        sessionBeanSelectionChangedListener = new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) { updateStatus(); }
        };

        sessionBeanMouseTrackListener = new MouseTrackListener() {
            
            public void mouseHover(MouseEvent e) { /* nothing */ }
            
            // Clearing the tooltip on exit makes the next mouseEnter rebuild it from the
            // then-current selection.
            public void mouseExit(MouseEvent e) { 
                sessionBeanViewer.getControl().setToolTipText(null); 
            }
            
            public void mouseEnter(MouseEvent e) { 
                // Fills the tooltip with the selected bean's fully qualified EJB class, because
                // the combo label shows only the simple class name; with no selection no tooltip
                // is set.
                if (sessionBeanViewer.getControl().getToolTipText() == null) {
                    IStructuredSelection selection = (IStructuredSelection)sessionBeanViewer.getSelection();
                    if (selection.getFirstElement() != null) {
                        GeneratedSessionBean genSessionBean = (GeneratedSessionBean)selection.getFirstElement();
                        sessionBeanViewer.getControl().setToolTipText(genSessionBean.getSessionBean().getEjbClass());
                    }
                }
            }
        };
        
        sessionBeanFocusListener = new FocusListener() {
            // Clears the tooltip when focus leaves, so a stale class name is not shown after the
            // selection changes from the keyboard.
            public void focusLost(FocusEvent e) { sessionBeanViewer.getControl().setToolTipText(null); }
            public void focusGained(FocusEvent e) { /* nothing */ }
        };
    }
    
    /**
     * Called only from init, after the initial selections are in place.
     */
    private void addListeners() {
        this.jpaProjectViewer.addSelectionChangedListener(jpaProjectViewerListener);
        this.sessionBeanViewer.addSelectionChangedListener(sessionBeanSelectionChangedListener);
        this.sessionBeanViewer.getControl().addMouseTrackListener(sessionBeanMouseTrackListener);
        this.sessionBeanViewer.getControl().addFocusListener(sessionBeanFocusListener);
    }
    
    /**
     * With allowOverwrite set, an anonymous subclass replaces the creatable-type check; otherwise
     * the composite's default check applies.
     */
    private JavaClassInputComposite getJavaClassInputComposite(Composite parentComposite) {
        if (allowOverwrite) {
            return new JavaClassInputComposite(parentComposite, SWT.NONE) {
                @Override
                IStatus validateCanCreateType(IJavaProject project,
                                              String srcFolder,
                                              String packageName,
                                              String typeName) {
                    IStatus pkgClassStatus = JavaUtils.typeAlreadyExists(project, srcFolder,
                                                                         packageName,
                                                                         typeName);
                    // An existing class becomes a warning whose message embeds the original error
                    // text through NLS.bind. It is still reported, but it does not block page
                    // completion.
                    if (pkgClassStatus != null && pkgClassStatus.getSeverity() == IStatus.ERROR) {
                        String baseMessage = pkgClassStatus.getMessage();
                        String message = NLS.bind(Messages.ManagedBeanFromSessionBeanPage_fileExistsOverwrite,
                                                  new Object[] { baseMessage });
                        IStatus warningPkgClassStatus =
                            new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view.ui", 0,
                                       message, null);
                        return warningPkgClassStatus;
                    }
                    // If new class doesn't exist already then make sure a class with the same
                    // name but different case doesn't exist
                    return JavaUtils.typeExistsDifferentCase(project, srcFolder,
                                                             packageName,
                                                             typeName);
                };
            };
        } else {
            return new JavaClassInputComposite(parentComposite, SWT.NONE);
        }
    }
    
    /**
     * Sorts the list from SessionBeanUtil in place by simple class name, so the combo lists beans
     * alphabetically regardless of package.
     */
    private static List<GeneratedSessionBean> getGeneratedSessionBeans(IProject project) {
        
        final List<GeneratedSessionBean> beans = SessionBeanUtil.getGeneratedSessionBeans(project);
        Collections.sort(beans, new Comparator<GeneratedSessionBean>() {
            public int compare(GeneratedSessionBean bean1, GeneratedSessionBean bean2) {
                String name1 = ClassUtil.getClassName(bean1.getSessionBean().getEjbClass());
                String name2 = ClassUtil.getClassName(bean2.getSessionBean().getEjbClass());
                return name1.compareTo(name2);
            }
        });
        return beans;
    }

    ///// private or protected class implementations /////

    private static class SessionBeanListContentProvider implements IStructuredContentProvider {

        /**
         * Holds the viewer's current input list; the elements returned are the list's own order,
         * which getGeneratedSessionBeans sorts.
         */
        List<GeneratedSessionBean> contentList = new ArrayList<GeneratedSessionBean>();

        public void dispose() {
            contentList = null;
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            // The viewer's input is expected to be a list of GeneratedSessionBean; a null input
            // makes getElements return an empty array.
            contentList = (List<GeneratedSessionBean>) newInput;
        }

        /**
         * The input argument is ignored, which lets getStatus call this with null to count the
         * listed beans.
         */
        public Object[] getElements(Object inputElement) {
            if (contentList == null)
            {
                return new ArrayList<Object>().toArray();
            }
            return contentList.toArray();

        }

    }

    private static class SessionBeanListLabelProvider extends LabelProvider {

        public SessionBeanListLabelProvider() {}

        /**
         * Shows the simple class name of the bean's EJB class; any other element gets an empty
         * label.
         */
        public String getText(Object element) {
            if (element instanceof GeneratedSessionBean) {
                GeneratedSessionBean bean = (GeneratedSessionBean)element;
                String name = bean.getSessionBean().getEjbClass();
                return ClassUtil.getClassName(name);
            }
            else {
                return "";
            }
        }
    }
}
