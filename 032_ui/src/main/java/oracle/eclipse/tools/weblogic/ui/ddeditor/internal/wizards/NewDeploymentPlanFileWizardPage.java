/*
 * Creates a WebLogic deployment plan XML file at a location the user picks, either as a minimal
 * plan filled in from the wizard's shared data map or by running a plan generator over an
 * application archive. createNewFile reads the key PROP_RUN_PLANGEN to choose the path. The
 * generator path runs inside a progress dialog: it exports the project to a temporary archive when
 * no external archive is named, runs the generator in a background Job that writes a temporary
 * file, waits on a shared flag, then copies the result into the workspace and stamps it. An
 * overwrite checkbox sets allowOverwrite, which validateFile and shouldAllowExistingResoures read.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.wizards;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.eclipse.tools.common.ui.wizards.NewFileWizardPage;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IPlanGenRunner;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IWeblogicDeploymentPlan;
import oracle.eclipse.tools.weblogic.descriptors.deploy.WebLogicDeploymentPlanFactory;
import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;
import oracle.eclipse.tools.weblogic.server.IWlsDeployRuntime;
import oracle.eclipse.tools.weblogic.server.WlsDeployRuntimeFactory;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerRuntime;
import oracle.eclipse.tools.weblogic.server.internal.util.FacetUtil;
import oracle.eclipse.tools.weblogic.ui.export.internal.WLSExportOperation;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.j2ee.application.internal.operations.EARComponentExportDataModelProvider;
import org.eclipse.jst.j2ee.internal.archive.operations.EARComponentExportOperation;
import org.eclipse.jst.j2ee.internal.ejb.archiveoperations.EJBComponentExportOperation;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebComponentExportOperation;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.ui.ErrorDialog;
import org.eclipse.wst.server.core.IRuntime;

/**
 * 
 * WLS deployment plan new-file-creation wizard page allows user to choose file
 * location. This page also provides more advanced options for setting advanced
 * resource creation functionality.
 * 
 */
public class NewDeploymentPlanFileWizardPage extends NewFileWizardPage {
    /**
     * Selection the wizard was opened with; the constructor also hands the same object to the
     * superclass.
     */
    @SuppressWarnings("restriction")
    IStructuredSelection selection = null;

    /**
     * Map shared with the owning wizard and read when the file is created, under the keys
     * PROP_RUN_PLANGEN, PROP_TARGET_RUNTIME, PROP_PROJECT_NAME, PROP_EXTERNAL_ARCHIVE_NAME and
     * PROP_PLANGEN_OPTIONS; entries that are dereferenced directly must be present.
     */
    HashMap<String, Object> wizardDataModel;

    /**
     * Mirrors the overwrite checkbox; false until the user ticks it, and it decides whether
     * validateFile closes editors on the target file.
     */
    boolean allowOverwrite = false;

    /**
     * Constructor
     * 
     * @param pageName
     * @param selection
     * @param wizarDataModel
     */
    @SuppressWarnings("restriction")
    protected NewDeploymentPlanFileWizardPage(final String pageName,
            final IStructuredSelection selection,
            final HashMap<String, Object> wizarDataModel) {
        super(Resources.pageHeader, selection);
        this.selection = selection;
        this.wizardDataModel = wizarDataModel;
        // Title and description strings come from the NLS Resources bundle below.
        setTitle(Resources.pageTitle);
        setDescription(Resources.pageDescription);

    }

    /**
     * Get default file name
     * 
     * @return file name
     */
    @Override
    protected String getDefaultFileName() {
        // Default name ends in .xml and is longer than the suffix, so it passes both checks in
        // validateFile.
        return "plan.xml"; //$NON-NLS-1$
    }

    @Override
    protected String getDefaultFileExtension() {
        // No default extension is supplied; validateFile enforces the .xml suffix itself.
        return ""; //$NON-NLS-1$
    }

    /**
     * Handles cases that when new file already exists in file system.
     * 
     * If allowOverwrite is checked, close any editor that has the overwrite
     * file open, so that the contents of the target plan file can be replaced.
     * 
     * Prevent user from entering bad plan file name.
     * 
     * @param file
     * @return false if the plan file name is invalid, true otherwise.
     */
    @Override
    protected boolean validateFile(IFile file) {
        final String name = file.getName();
        // Checks run in order: suffix first, then length. For example ".xml" (length 4) has the
        // suffix but fails the length test, while "a.xml" (length 5) passes both.
        if (!name.endsWith(".xml")) { //$NON-NLS-1$
            setErrorMessage(Resources.invalidaFileExtenstion);
            return false;
        } else if (name.length() <= ".xml".length()) { //$NON-NLS-1$
            setErrorMessage(Resources.invalidaFileName);
            return false;
        } else if (allowOverwrite) {
            try {
                final IPath containerPath = _resourceGroup
                        .getContainerFullPath();
                // With no container chosen the editor scan is skipped and the method falls through
                // to its final true.
                if (containerPath != null) {
                    final IPath newFilePath = containerPath
                            .append(getFileName());
                    IFile newFileHandle = createFileHandle(newFilePath);
                    final IWorkbenchPage page = PlatformUI.getWorkbench()
                            .getActiveWorkbenchWindow().getActivePage();
                    // Editors are matched by filesystem location of their file input, so any
                    // editor open on the same file is found whatever its input object.
                    for (IEditorReference ref : page.getEditorReferences()) {
                        final IEditorInput input = ref.getEditorInput();
                        if (input instanceof FileEditorInput) {
                            IFile inputFile = ((FileEditorInput) input)
                                    .getFile();
                            if (inputFile.getLocation().equals(
                                    newFileHandle.getLocation())) {
                                // Editor is open for file - must close it
                                // before overwrite
                                (page).closeEditors(
                                        new IEditorReference[] { ref }, true);
                            }
                        }
                    }
                    return true;
                }
            } catch (PartInitException ex) {
                LoggingService.logException(WlsUiPlugin.getInstance(), ex);
            }
        }
        return true;
    }

    /**
     * Creates a new supported deployment plan file using the information that
     * has been provided.
     * 
     * @return a handle to the new file resource, or null if the file was not
     * created.
     */
    public IFile createNewFile() {
        try {
            // Target handle is the chosen container path plus the entered name, e.g. /MyProj/plans
            // plus plan.xml gives /MyProj/plans/plan.xml.
            IPath containerPath = _resourceGroup.getContainerFullPath();
            IPath newFilePath = containerPath.append(getFileName());
            final IFile newFileHandle = createFileHandle(newFilePath);
            // The PROP_RUN_PLANGEN entry must exist, since equals is called on it; anything other
            // than Boolean.TRUE takes the empty-plan branch.
            if (wizardDataModel.get("PROP_RUN_PLANGEN").equals(Boolean.TRUE)) { //$NON-NLS-1$ //Run plangen
                runWeblogicPlanGen(newFileHandle);
            } else { //Do not run plangen; generate an empty plan
                // Any existing file is removed and the workspace entry refreshed first, so the
                // plan object below is built over a file that no longer holds old content.
                newFileHandle.delete(true, new NullProgressMonitor());
                newFileHandle.refreshLocal(IResource.DEPTH_ZERO,
                        new NullProgressMonitor());
                IWeblogicDeploymentPlan plan = WebLogicDeploymentPlanFactory
                        .getDeploymentPlan(newFileHandle);
                // The runtime is optional here; without one the plan gets no server version. When
                // present it is expected to adapt to WeblogicServerRuntime.
                IRuntime runtime = (IRuntime)wizardDataModel.get("PROP_TARGET_RUNTIME"); //$NON-NLS-1$
                if (runtime != null) {
                    WeblogicServerRuntime wsr = runtime
                            .getAdapter(WeblogicServerRuntime.class);
                    String version = wsr.getWebLogicServerInstall().getVersion().getVersionString();
                    plan.setServerVersion(version);
                }
                //Set application name for plan
                String targetProj = wizardDataModel
                        .get("PROP_PROJECT_NAME").toString(); //$NON-NLS-1$
                if (targetProj != null && targetProj.length() > 0) {
                    String deployName = getDeployName(ResourcesPlugin
                            .getWorkspace().getRoot()
                            .getProject(targetProj));
                    // Application name is the project's deployed name plus its resource extension,
                    // as built by getDeployName.
                    plan.setApplicationName(deployName);
                } else {
                    Object archiveName = wizardDataModel
                            .get("PROP_EXTERNAL_ARCHIVE_NAME"); //$NON-NLS-1$
                    // Keeps only the text after the last '/', e.g. "/tmp/apps/shop.ear" gives
                    // "shop.ear"; with no '/' lastIndexOf returns -1, so substring(0) keeps the
                    // whole string.
                    plan.setApplicationName(archiveName.toString().substring(
                            (archiveName.toString().lastIndexOf('/') + 1)));
                }
                // Saving writes the plan to disk; dispose afterwards releases the model.
                plan.resource().save();
                plan.dispose();
            }
            // Refresh so exists() reflects what the chosen branch actually wrote; if plan
            // generation produced nothing the method returns null.
            newFileHandle.refreshLocal(IResource.DEPTH_ZERO,
                    new NullProgressMonitor());
            return newFileHandle.exists() ? newFileHandle : null;

        } catch (Exception e) {
            // Any failure in either branch is logged and the method returns null.
            LoggingService.logException(WlsUiPlugin.getInstance(), e);
        }
        return null;
    }

    /**
     * Get deployment name for the target project: the deployed name of its
     * component followed by the resource extension of the project.
     * 
     * @param proj
     * @return deployment name
     */
    private String getDeployName(final IProject proj) {
        // For a component whose deployed name is "shop" and an extension of ".war" this returns
        // "shop.war".
        IVirtualComponent comp = ComponentCore.createComponent(proj);
        String ext = FacetUtil.getResourceExtension(comp.getProject());
        return (comp.getDeployedName() + ext);
    }

    /**
     * Run weblogic.PlanGenerator tool to generate a new deployment plan for the
     * currently selected application archive or project.
     * 
     * @param newFileHandle
     */
    protected void runWeblogicPlanGen(final IFile newFileHandle) {
        try {
            // Dialog is parented on the wizard's shell and hosts the plan-generation runnable
            // below.
            ProgressMonitorDialog dialog = new ProgressMonitorDialog(
                    getContainer().getShell());

            IRunnableWithProgress planGenOp = new IRunnableWithProgress() {
                @SuppressWarnings("resource")
                @Override
                public void run(IProgressMonitor monitor)
                        throws InvocationTargetException, InterruptedException {
                    try {
                        // Total work is 200 units; the fixed steps use 10 each and every polling
                        // tick adds 1.
                        monitor.beginTask(Resources.planGenTaskName, 200);
                        monitor.setTaskName(Resources.planGenTaskName1);
                        monitor.worked(10);

                        //Get runtime
                        final IRuntime runtime = (IRuntime) wizardDataModel
                                .get("PROP_TARGET_RUNTIME"); //$NON-NLS-1$
                        // Without a deploy runtime the runnable returns early and no plan is
                        // written.
                        IWlsDeployRuntime wlsDeployRt = WlsDeployRuntimeFactory
                                .create(runtime);
                        if (wlsDeployRt == null)
                            return;

                        final IPlanGenRunner planGenRunner = wlsDeployRt.getPlanGenRunner();
                        String externalArchive = (String) wizardDataModel
                                .get("PROP_EXTERNAL_ARCHIVE_NAME"); //$NON-NLS-1$
                        File archiveFile = null;
                        // A non-empty external archive path takes precedence over exporting the
                        // workspace project.
                        if (externalArchive != null
                                && externalArchive.length() > 0) {
                            archiveFile = new File(externalArchive);
                        } else {
                            String projName = (String) wizardDataModel
                                    .get("PROP_PROJECT_NAME"); //$NON-NLS-1$
                            IProject proj = ResourcesPlugin.getWorkspace()
                                    .getRoot().getProject(projName);
                            if (proj != null) {
                                // exportArchive() writes an archive into a temp
                                // folder and returns archiveFile for plan
                                // gen.
                                archiveFile = exportArchive(proj, monitor);

                            }
                        }
                        monitor.worked(10);
                        // The generator runs only against an archive that exists on disk;
                        // otherwise the workspace file is left untouched.
                        if (archiveFile != null && archiveFile.exists()) {
                            monitor.setTaskName(Resources.planGenTaskName2);
                            // Generator output goes first to a temp file named like the target,
                            // e.g. <tempDir>/plan.xml, and is copied in afterwards.
                            final File tempPlanFile = new File(WlsCorePlugin
                                    .getTempDir().toFile(),
                                    newFileHandle.getName());
                            // PROP_PLANGEN_OPTIONS must be present, since toString is called on
                            // it; its text is passed to the generator unchanged.
                            String categoryOption = wizardDataModel.get(
                                    "PROP_PLANGEN_OPTIONS").toString(); //$NON-NLS-1$
                        
                            // Copy into a final local so the anonymous Job below can capture it.
                            final File finalArchiveFile = archiveFile;
                            // An AtomicBoolean lets the anonymous Job set a completion flag
                            // that the polling loop below reliably sees; a plain local could not be
                            // assigned from inside the inner class.
                            final AtomicBoolean isDone = new AtomicBoolean();
                            monitor.worked(10);
                            isDone.set(false);
                            // The generator runs in a separate Job while this runnable polls;
                            // errors from the Job reach the UI through showError, which uses
                            // syncExec.
                            Job planGenJob = new Job(
                                    "Executing weblogic.planGenerator") {

                                protected IStatus run(IProgressMonitor monitor) {
                                    //Run plangen
                                    try {
                                        planGenRunner.executePlanGen(runtime, finalArchiveFile
                                                .getAbsolutePath(), tempPlanFile
                                                .getAbsolutePath(),
                                                categoryOption, monitor);
                                    } catch (CoreException e) {
                                        // A CoreException is reported in a dialog, but the flag is
                                        // still set afterwards, so the waiting loop ends.
                                        showError(e);
                                    }
                                    // Setting the flag after the call returns is what releases the
                                    // polling loop below.
                                    isDone.set(true);
                                    return Status.OK_STATUS;
                                }
                            };
                            planGenJob.schedule();
                            monitor.worked(10);
                            // Polls every 200 ms; because the dialog forks this runnable, the UI
                            // thread stays free to paint progress and run showError.
                            while (!isDone.get()) {
                                Thread.sleep(200);
                                monitor.worked(1);
                            }
                            // If the generator wrote no temp file nothing is copied, and
                            // createNewFile's later exists() check decides the result.
                            if (tempPlanFile.exists()) {
                                FileInputStream fis = null;
                                try
                                {
                                    fis = new FileInputStream(tempPlanFile);
                                    // A new workspace file is created, or an existing one
                                    // (overwrite case) has its contents forced.
                                    if (!newFileHandle.exists())
                                        newFileHandle.create(fis, true, monitor);
                                    else
                                        newFileHandle.setContents(fis,
                                            IFile.FORCE, monitor);
                                }
                                finally
                                {
                                    // The stream is closed in finally so the temp file can be
                                    // deleted even when create or setContents fails.
                                    if( fis != null )
                                        fis.close();
                                }
                                // The generated plan is reopened through the factory so the config
                                // root and server version can be set in the workspace copy.
                                IWeblogicDeploymentPlan plan = WebLogicDeploymentPlanFactory
                                        .getDeploymentPlan(newFileHandle);
                                // Set configRoot to empty value to keep dd descriptors as 
                                // absolute path in plan.xml
                                plan.setConfigRoot(""); //$NON-NLS-1$
                                //Set server version for the plan
                                WeblogicServerRuntime wsr = runtime
                                        .getAdapter(WeblogicServerRuntime.class);
                                String version = wsr.getWebLogicServerInstall()
                                        .getVersion().getVersionString();
                                // Version string comes from the WebLogic install behind the
                                // runtime, the same source the empty-plan branch uses.
                                plan.setServerVersion(version);
                                plan.resource().save();
                                plan.dispose();
                                // If the temp file cannot be deleted an IOException is raised and
                                // logged below; the plan has already been saved, but the refresh
                                // is skipped.
                                if (!tempPlanFile.delete()) {
                                    throw new IOException();
                                }
                                // Refresh ourself
                                newFileHandle.refreshLocal(
                                        IResource.DEPTH_ZERO,
                                        new NullProgressMonitor());
                            }
                        }
                    } catch (CoreException e) {
                        showError(e);
                    } catch (IOException e) {
                        LoggingService
                                .logException(WlsUiPlugin.getInstance(), e);
                    } catch (ResourceStoreException e) {
                        LoggingService
                                .logException(WlsUiPlugin.getInstance(), e);
                    } finally {
                        // monitor.done runs on every exit path, including the early return and the
                        // caught exceptions.
                        monitor.done();
                    }
                }

            };
            // fork=true runs the work off the UI thread and cancelable=false hides cancel; an
            // InvocationTargetException is passed to promptError, while an InterruptedException is
            // dropped.
            dialog.run(true, false, planGenOp);
        } catch (InterruptedException ex) {
        } catch (InvocationTargetException ex) {
            promptError(ex);
        }
    }

    /**
     * Uses syncExec because it is called from the background Job and from the forked runnable,
     * neither of which is the UI thread; the caller blocks until the dialog is closed.
     */
    private void showError(final CoreException e) {
        Display.getDefault().syncExec(new Runnable() {
            @Override
            public void run() {
                org.eclipse.wst.common.frameworks.internal.ui.ErrorDialog
                        .openError(
                                getContainer().getShell(),
                                IDEWorkbenchMessages.WizardNewFileCreationPage_errorTitle,
                                Resources.planGenTaskFailed, e, 0, true);
            }
        });
    }

    private void promptError(InvocationTargetException e) {
        Throwable targetException = e
                .getTargetException();
        // CoreException causes get the detailed error dialog; any other cause is logged and a
        // generic internal-error dialog with an empty message is shown.
        if (targetException instanceof CoreException) {
            org.eclipse.wst.common.frameworks.internal.ui.ErrorDialog
                    .openError(getContainer().getShell(),
                            IDEWorkbenchMessages.WizardNewFileCreationPage_errorTitle,
                            null, e, 1, true);
        } else {
            IDEWorkbenchPlugin.log(getClass(),
                    "createNewFile()", targetException); //$NON-NLS-1$
            MessageDialog
                    .openError(
                            getContainer().getShell(),
                            IDEWorkbenchMessages.WizardNewFileCreationPage_internalErrorTitle,
                            ""); //$NON-NLS-1$
        }
    }

    /**
     * Generate archive file for application project
     * 
     * @param proj
     *            - project
     * @param mon
     *            - progress monitor
     * @return a file resource represents the archive file
     */
    private File exportArchive(final IProject proj, IProgressMonitor mon) {
        // Generate an archive for the target project.
        final IDataModel model = DataModelFactory
                .createDataModel(new EARComponentExportDataModelProvider());
        model.setStringProperty(
                "IJ2EEComponentExportDataModelProperties.PROJECT_NAME", //$NON-NLS-1$
                proj.getName());
        final String ext = FacetUtil.getResourceExtension(proj);
        final IPath resStateLoc = ResourcesPlugin.getPlugin()
                .getStateLocation();
        // Archive goes under the Resources plugin state location, e.g. project "shop" with ".war"
        // gives <state>/.project/shop/planGen/shop.war.
        final File projTempFolder = new File(resStateLoc.toOSString()
                + "/.project/" + proj.getName()); //$NON-NLS-1$
        String appRootPath = projTempFolder + "/planGen/"; //$NON-NLS-1$
        String archiveDest = appRootPath + proj.getName() + ext;
        model.setStringProperty(
                "IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION", //$NON-NLS-1$
                archiveDest);
        IVirtualComponent comp = ComponentCore.createComponent(proj);
        model.setProperty(
                "IJ2EEComponentExportDataModelProperties.COMPONENT", comp); //$NON-NLS-1$
        try {
            // Export the target project
            if (".war".equals(ext)) { //$NON-NLS-1$
                exportWar(mon, model);
            } else if (".ear".equals(ext)) { //$NON-NLS-1$
                exportEar(mon, model);
            } else {
                exportEjbJar(mon, model);
            }
        } catch (ExecutionException e) {
            // Export failures are only logged; the existence check below decides whether an
            // archive is returned.
            LoggingService.logException(WlsUiPlugin.getInstance(), e);
        }
        // Returns a File only when the export actually wrote the destination, otherwise null.
        if (new File(archiveDest).exists()) {
            return new File(archiveDest);
        }
        return null;
    }

    /**
     * Generate EAR archive for EAR project
     * 
     * @param mon
     *            - progress monitor
     * @param model
     *            - the export data model
     * @throws ExecutionException
     */
    private void exportEar(final IProgressMonitor mon, final IDataModel model)
            throws ExecutionException {

        // Pre-operation, export and post-operation run in this order on the same model and
        // monitor.
        WLSExportOperation preOperation = new WLSExportOperation.EarExportPreOperation();
        preOperation.setDataModel(model);
        preOperation.execute(mon, null);

        final EARComponentExportOperation exportOp = new EARComponentExportOperation(
                model);
        exportOp.execute(mon, null);

        WLSExportOperation postOperation = new WLSExportOperation.EarExportPostOperation();
        postOperation.setDataModel(model);
        postOperation.execute(mon, null);
    }

    /**
     * Generate WAR archive for WAR project
     * 
     * @param mon
     *            - progress monitor
     * @param model
     *            - the export data model
     * @throws ExecutionException
     */
    private void exportWar(final IProgressMonitor mon, final IDataModel model)
            throws ExecutionException {

        // Same pre, export, post order as the EAR case, using the web component export.
        WLSExportOperation preOperation = new WLSExportOperation.WarExportPreOperation();
        preOperation.setDataModel(model);
        preOperation.execute(mon, null);

        final WebComponentExportOperation exportOp = new WebComponentExportOperation(
                model);
        exportOp.execute(mon, null);

        WLSExportOperation postOperation = new WLSExportOperation.WarExportPostOperation();
        postOperation.setDataModel(model);
        postOperation.execute(mon, null);
    }

    /**
     * Generate JAR archive for EJB project
     * 
     * @param mon
     *            - progress monitor
     * @param model
     *            - the export data model
     * @throws ExecutionException
     */
    private void exportEjbJar(final IProgressMonitor mon,
            final IDataModel model) throws ExecutionException {

        // Same three-step order again; the pre-operation here is the EAR pre-operation object,
        // followed by the EJB export and EJB post-operation.
        WLSExportOperation preOperation = new WLSExportOperation.EarExportPreOperation();
        preOperation.setDataModel(model);
        preOperation.execute(mon, null);

        final EJBComponentExportOperation exportOp = new EJBComponentExportOperation(
                model);
        exportOp.execute(mon, null);

        WLSExportOperation postOperation = new WLSExportOperation.EjbExportPostOperation();
        postOperation.setDataModel(model);
        postOperation.execute(mon, null);
    }
 
    @SuppressWarnings("restriction")
    @Override
    protected void createAdvancedControls(Composite parent) {
        // Base advanced controls are built first, then the overwrite checkbox is appended to the
        // same parent.
        super.createAdvancedControls(parent);
        final Button overwriteBtn = new Button(parent, SWT.CHECK);
        GridData gridData = new GridData();
        overwriteBtn.setLayoutData(gridData);
        overwriteBtn.setText(Resources.overwriteExistingFile);
        overwriteBtn.addSelectionListener(new SelectionListener() {

            // Default selection needs no handling; only widgetSelected reacts to the checkbox.
            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {
            }

            @Override
            public void widgetSelected(final SelectionEvent e) {
                // The flag and the resource group's allow-existing setting are updated together,
                // then the current name is re-applied and the page revalidated so messages reflect
                // the new overwrite state.
                allowOverwrite = overwriteBtn.getSelection();
                _resourceGroup.setAllowExistingResources(allowOverwrite);
                setFileName(getFileName());
                validatePage();
            }

        });
    }

    @Override
    public boolean shouldAllowExistingResoures() {
        // Reports the checkbox state, which controls whether an existing file is accepted.
        return allowOverwrite;
    }

    @SuppressWarnings("restriction")
    @Override
    public void createControl(final Composite parent) {
        super.createControl(parent);
        // Validates immediately after the controls exist so the default name is checked before the
        // user edits anything.
        validatePage();
    }

    /**
     * Override allowLinking since advanced controls are to provide support only
     * for resource creation options.
     */
    @Override
    protected boolean allowLinking() {
        // Returns false so no linked-resource option is offered.
        return false;
    }

    /**
     * Message holder whose public static fields are filled from the bundle named after this page
     * class when the class loads.
     */
    private static final class Resources extends NLS {

        static {
            // initializeMessages binds each static String field to the bundle key with the same
            // name.
            initializeMessages(NewDeploymentPlanFileWizardPage.class.getName(),
                    Resources.class);
        }

        public static String overwriteExistingFile;

        public static String invalidaFileExtenstion;

        public static String invalidaFileName;

        public static String pageDescription;

        public static String pageTitle;

        public static String pageHeader;

        public static String applicationName;

        public static String targetServerVersion;
        
        public static String planGenTaskName1;
        
        public static String planGenTaskName2;
        
        public static String planGenTaskName;
        
        public static String planGenTaskFailed;
        
       
    }

}
