/*
 * Provides a wizard page for a Java service. In create mode it collects a JPA project, a package
 * and a class name, then a commit behavior. In edit mode it shows only the commit behavior radios
 * and fills the data model from the selected file. The constructor loads the model in edit mode,
 * createTopLevelComposite builds the controls, and getStatus validates the project selection and
 * then the class input. isPageComplete writes accepted input into the hosting wizard's model, and
 * getNextPage passes the chosen project's name to the entities page. The isEdit flag decides
 * whether the class input composite exists at all, so every method that touches it first checks
 * that flag.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.view.appgen.utils.JavaServiceUtil;
import oracle.eclipse.tools.common.services.util.JPAUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jpt.jpa.core.JpaProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * This page allows the user to specify the JPA project, package and class name
 * for the java service, and to choose its commit behavior (implicit or
 * explicit). When an existing java service is being edited, only the commit
 * behavior is shown and the data model is reconstructed from the selected
 * file.
 */
@SuppressWarnings( "restriction" )
public class JavaServiceInputPage extends AbstractDataModelWizardPage implements
        PropertyChangeListener {
    /**
     * Created only in create mode and null in edit mode; each use of it sits behind a !isEdit
     * check.
     */
    private JavaClassInputComposite javaClassComposite;
    /**
     * Set by addSeperator and used as the top anchor of the commit group; it stays null in edit
     * mode, where no separator is added.
     */
    private Label border;

    /**
     * Fixed by the constructor; true means only the commit behavior is shown and no class input is
     * validated or saved.
     */
    private boolean isEdit = false;

    private static final int HORIZONTAL_OFFSET = 10;
    private static final int VERTICAL_OFFSET = 10;

    private Label commitBehaviorLabel;

    /**
     * Null unless computeDataModel failed to look up the file's types; getStatus returns it as its
     * final result, which is the only result in edit mode.
     */
    private IStatus loadStatus;
    /**
     * A constructor that takes the data model for the wizard, the page name,
     * the current selection, the edit flag and the context id being used for
     * the help info.
     */
    public JavaServiceInputPage( final IDataModel dataModel,
                                 final String aPageName,
                                 final IStructuredSelection selection,
                                 final boolean isEdit, final String helpContextID ) {
        super( dataModel, aPageName, helpContextID );

        setTitle( Messages.JavaServiceInputPage_title );
        setDescription( Messages.JavaServiceInputPage_description );
        this.isEdit = isEdit;
        // In edit mode the model is filled from the selected file here, before any of the page's
        // controls are built.
        if (isEdit)
        	computeDataModel(selection);

    }

    /**
     * Builds a FormLayout composite: the class input and separator at the top in create mode, then
     * the commit behavior group anchored under the separator and stretched to the bottom edge.
     */
    @Override
    protected Composite createTopLevelComposite( final Composite parent ) {
        Composite comp = new Composite(parent, SWT.NONE);

        comp.setLayout(new FormLayout());

        if (!isEdit) {
            javaClassComposite = new JavaClassInputComposite(comp, SWT.NONE);
            // The offered projects come from the wizard's selection: the JPA projects of the
            // selected element's project, or every JPA project in the workspace when no project
            // can be resolved.
            javaClassComposite
                    .setProjectInputAndSelection(
                            getJpaProjects(((DataModelWizard) getWizard())
                                    .getSelection()),
                            ((DataModelWizard) getWizard()).getSelection());

            // Each change in the class input reaches propertyChange, which re-runs validation
            // through updateStatus.
            javaClassComposite.addPropertyChangeListener(this);

            FormData fd_javaClassComposite = new FormData();
            fd_javaClassComposite.top = new FormAttachment(0);
            fd_javaClassComposite.left = new FormAttachment(0, 0);
            fd_javaClassComposite.right = new FormAttachment(100, 0);

            javaClassComposite.setLayoutData(fd_javaClassComposite);

            addSeperator(comp);
        }
        Composite sComp = new Composite(comp, SWT.NONE);
        sComp.setLayout(new FormLayout());
        FormData data = new FormData();
        data.top = new FormAttachment(border, 0);
        data.left = new FormAttachment(0, 0);
        data.bottom = new FormAttachment(100, 0);
        sComp.setLayoutData(data);
        createServiceGroup(sComp);


        // Initial focus goes to the project viewer in create mode and to the commit label in edit
        // mode, where the viewer does not exist.
        if (!isEdit) {
            javaClassComposite.projectViewer.getControl().setFocus();
        } else
        {
        	commitBehaviorLabel.setFocus();
        }

        // Help is registered only when a help context id was supplied.
        if ( helpContextID != null ) {
            final IWorkbenchHelpSystem help = PlatformUI.getWorkbench()
                    .getHelpSystem();

            help.setHelp( comp, helpContextID );
        }

        return comp;
    }

    @Override
    protected IStatus getStatus() {
        // Order of precedence: missing project error, class input error, class input warning, then
        // project warning. Null means valid; edit mode returns null unless loading the service failed.
        if (!isEdit) {
            IStatus webProjStatus = evaluateForWebProject();
            if ((webProjStatus != null)
                    && (webProjStatus.getSeverity() == IStatus.ERROR)) {
                return webProjStatus;
            } else {
                IStatus javaClassStatus = javaClassComposite
                        .validate("oracle.eclipse.tools.adf.view.ui",
                                Messages.JavaClassInputComposite_selectModelProjectError);

                if ((javaClassStatus != null)
                        && (javaClassStatus.getSeverity() == IStatus.ERROR)) {
                    return javaClassStatus;
                }

                if ((javaClassStatus != null)
                        && (javaClassStatus.getSeverity() == IStatus.WARNING)) {
                    return javaClassStatus;
                }

                if ((webProjStatus != null)
                        && (webProjStatus.getSeverity() == IStatus.WARNING)) {
                    return webProjStatus;
                }
            }
        }
        return loadStatus;
    }

    @Override
    public IWizardPage getNextPage() {

        // In create mode the current input is saved first, then the page registered as
        // "EntitiesSelection" receives the name of the first selected project, read by casting the
        // viewer's first element to IProject.
        if (!isEdit) {
            saveDataToModel();
            EntitiesSelectionPage entitiesPage = (EntitiesSelectionPage) getWizard()
                    .getPage("EntitiesSelection");
            final IStructuredSelection ss = (IStructuredSelection) javaClassComposite.projectViewer
                    .getSelection();
            final IProject project = (IProject) ss.getFirstElement();

            entitiesPage.setJpaProjectName(project.getName());
            return entitiesPage;
        } else
            return super.getNextPage();
    }

    @Override
    public boolean isPageComplete() {
        // A null status or any severity below ERROR counts as complete; each passing check also
        // writes the current input into the wizard model as a side effect.
        final IStatus status = getStatus();

        if ((status == null)
                || ((status.getSeverity() != IStatus.ERROR))) {
            saveDataToModel();
            return true;
        }
        return false;
    }

    @Override
    public void propertyChange( final PropertyChangeEvent evt ) {
        // Any property change simply re-validates; the event's contents are not inspected.
        updateStatus();
    }

    @Override
    public void setVisible( final boolean visible ) {

        super.setVisible(visible);

        // When the page is shown in create mode, focus goes to the first unfilled field: the
        // project viewer if nothing is selected, the package field if it is empty, otherwise the
        // class name with its text selected so typing replaces it.
        if (visible && !isEdit) {

            ISelection selection = javaClassComposite.projectViewer
                    .getSelection();

            if ((selection == null) || selection.isEmpty()) {
                javaClassComposite.projectViewer.getControl().setFocus();
            } else {
                String pkg = javaClassComposite.textJavaPkg.getText();

                if ((pkg == null) || pkg.isEmpty()) {

                    javaClassComposite.textJavaPkg.setFocus();

                } else {

                    javaClassComposite.classNameText.selectAll();
                    javaClassComposite.classNameText.setFocus();
                }
            }
        }
    }
    /**
     * Resolves a project from the first selected element, directly for resources or through an
     * IProject adapter; a file inside project P, for example, yields the JPA projects that
     * JPAUtils reports for P.
     */
    private List<IProject> getJpaProjects( IStructuredSelection selection ) {
        final List<IProject> jpaProjList = new ArrayList<IProject>();

        IProject selectionProject = null;

        // An empty selection gives a null first element, which matches neither instanceof check
        // and falls through to the workspace scan.
        Object o = selection.getFirstElement();

        if (o instanceof IResource) {
            selectionProject = ((IResource) o).getProject();
        }

        if (( selectionProject == null ) && ( o instanceof IAdaptable )) {
            selectionProject = ( (IAdaptable) o )
                    .getAdapter(IProject.class);
        }

        if (selectionProject != null) {
            for (JpaProject jpaProj : JPAUtils
                    .getJpaProjects(selectionProject)) {
                jpaProjList.add(jpaProj.getProject());
            }
            // Returns even when the list is empty, so a selected project without JPA content
            // offers no choices rather than the workspace-wide list.
            return jpaProjList;
        }

        // No project in the selection: offer every JPA project in the workspace
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

        // A workspace project is kept only when it adapts to JpaProject.
        for (IProject proj : root.getProjects()) {

            final JpaProject jpaProj = proj
                    .getAdapter(JpaProject.class);

            if (jpaProj != null) {
                jpaProjList.add(jpaProj.getProject());
            }
        }

        return jpaProjList;
    }
    /**
     * Picks the wizard model from whichever of the three wizard types hosts the page; for any
     * other wizard a null model is passed on.
     */
    private void saveDataToModel() {
        DataWizardModel wizardModel = null;
        if (getWizard() instanceof NewADFDataModelComponentsWizard) {
            wizardModel = ((NewADFDataModelComponentsWizard) getWizard()).wizardModel;
        } else if (getWizard() instanceof NewSessionBeanFromEntitiesWizard) {
            wizardModel = ((NewSessionBeanFromEntitiesWizard) getWizard()).wizardModel;
        } else if (getWizard() instanceof NewJavaServiceFromEntitiesWizard) {
            wizardModel = ((NewJavaServiceFromEntitiesWizard) getWizard()).wizardModel;
        }

        if ( !isEdit) {
            javaClassComposite.saveDataToWizardModel(wizardModel, false);
        }

    }

    /**
     * Only checks that the project viewer has a selection: no selection yields an ERROR status,
     * and a selection yields null.
     */
    private IStatus evaluateForWebProject() {
        final IStructuredSelection ss = (IStructuredSelection) javaClassComposite.projectViewer
                .getSelection();
        final IProject project = (IProject) ss.getFirstElement();

        if (project == null) {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", 0,
                    Messages.SessionBeanInputPage_jpaProjectRequired,
                    (Throwable) null);
        }

        return null;
    }
    /**
     * Places the label and the two radio buttons in one row at VERTICAL_OFFSET from the top, each
     * control attached HORIZONTAL_OFFSET to the right of the one before it.
     */
    protected void createServiceGroup( final Composite composite ) {
        commitBehaviorLabel = new Label(composite, SWT.LEFT);
        commitBehaviorLabel.setText(Messages.JavaServiceInputPage_commitLabel);
        FormData fd_lbCommitBehavior = new FormData();
        fd_lbCommitBehavior.left = new FormAttachment(0, HORIZONTAL_OFFSET);
        fd_lbCommitBehavior.top = new FormAttachment(0, VERTICAL_OFFSET);
        commitBehaviorLabel.setLayoutData(fd_lbCommitBehavior);
        Button implicit = new Button(composite, SWT.RADIO);
        Button explicit = new Button(composite, SWT.RADIO);
        FormData fd_commitButton = new FormData();

        fd_commitButton.left = new FormAttachment(commitBehaviorLabel, HORIZONTAL_OFFSET);
        fd_commitButton.top = new FormAttachment(0, VERTICAL_OFFSET);
        implicit.setText("Implicit");
        implicit.setLayoutData(fd_commitButton);
        // Binds the radio to its property name through synchHelper, so the selection and the data
        // model follow each other.
        synchHelper
                .synchRadio(
                        implicit,
                        "IServiceDefinitionDataModelProperties.COMMIT_BEHAVIOR.IMPLICIT",
                        null);
        // Implicit is preselected only in create mode; in edit mode the selection is left to the
        // values synchronized from the reconstructed model.
        if (!isEdit) {
            implicit.setSelection(true);
        }
        fd_commitButton = new FormData();
        fd_commitButton.left = new FormAttachment(implicit, HORIZONTAL_OFFSET);
        fd_commitButton.top = new FormAttachment(0, VERTICAL_OFFSET);
        explicit.setText("Explicit");
        explicit.setLayoutData(fd_commitButton);
        synchHelper.synchRadio(explicit,
                "IServiceDefinitionDataModelProperties.COMMIT_BEHAVIOR.EXPLICIT",
                null);
        fd_commitButton = new FormData();
        fd_commitButton.left = new FormAttachment(explicit, HORIZONTAL_OFFSET);
        fd_commitButton.top = new FormAttachment(0, VERTICAL_OFFSET);

    }
    /**
     * Must run after javaClassComposite exists, because the separator is attached VERTICAL_OFFSET
     * below it and inset HORIZONTAL_OFFSET from both sides.
     */
    protected void addSeperator( final Composite composite ) {
        border = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
        FormData borderData = new FormData();
        borderData.top = new FormAttachment(javaClassComposite, VERTICAL_OFFSET);
        borderData.left = new FormAttachment(0, HORIZONTAL_OFFSET);
        borderData.right = new FormAttachment(100, -HORIZONTAL_OFFSET);
        border.setLayoutData(borderData);
    }


    /**
     * Rebuilds the data model from the java service file selected for editing.
     */
    private void computeDataModel( final IStructuredSelection selection ) {
    	// Only the first selected element is used, and only when it is an IFile; otherwise the
    	// model stays unchanged and loadStatus stays null.
    	if (selection != null) {
        Object o = selection.getFirstElement();
        if (o instanceof IFile) {
            IFile jsFile = (IFile) o;
            IType[] types=null;
            try {
               // If the type lookup fails, the error is printed and kept as the page status, types
               // stays null and the model is not rebuilt.
               types  = JavaServiceUtil.getTypes(jsFile);
            } catch (JavaModelException e) {
                e.printStackTrace();
                loadStatus = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", 0,
                        e.getLocalizedMessage(), e);
            }
            IProject javaProject = jsFile.getProject();
            if (types != null) {
                // Only the first type in the file drives the reconstruction, using the project
                // that contains the file.
                JavaServiceUtil.reconstructDataModel(javaProject,
                        types[0].getFullyQualifiedName(), model);

            }
        }
    	}

    }
  
}
