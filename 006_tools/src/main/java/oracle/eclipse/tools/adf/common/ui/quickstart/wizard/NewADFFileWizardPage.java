package oracle.eclipse.tools.adf.common.ui.quickstart.wizard;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.common.ui.quickstart.Messages;
import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;
import oracle.eclipse.tools.common.ui.wizards.ContainerContentProvider;
import oracle.eclipse.tools.common.ui.wizards.NewFileWizardPage;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * WizardPage used by file wizard to create a new JSPX, JSFF or Facelets file
 */
public class NewADFFileWizardPage extends NewFileWizardPage {

    /**
     * Default extension for a page that is neither a fragment nor a facelet; used in the extension
     * check and the error message.
     */
    public static final String ADF_JSF_PAGE_EXTENSION = "jspx";
    public static final String ADF_JSF_FRAGMENT_EXTENSION = "jsff";
    public static final String ADF_JSF_FACELET_EXTENSION = "xhtml";
    /**
     * Alternative facelet extension; it is accepted only when the facelet technology is selected
     * and the default extension check has failed.
     */
    public static final String ADF_JSF_FACELET_EXTENSION2 = "jsf";

    public static final String CONTAINER_SETTING = "containerSetting";

    public static final String PAGE_FRAG_SETTING = "pageOrFragmentSetting";

    public static final String IS_FACELET_SETTING = "isFaceletSetting";

    /**
     * Tri-state flag. Null means a standalone page wizard; non-null means a bounded task flow
     * page, which locks the structure radio buttons and seeds the facelet choice.
     */
    private Boolean isBoundTaskFlow = null;

    private boolean useFragments;

    private IProject _taskflowProject;

    private FileTypeComposite fileType;

    /** Cache of the ADF contexts, keyed by project name */
    private Map<String, IQuickPageLayoutContext> contextCache = new HashMap<String, IQuickPageLayoutContext>();

    /**
     * Creates a New ADF Content Wizard Page
     * 
     * @param pageName
     * @param selection
     * @param useFragments True to Create a Fragment
     * @param isBoundTaskFlow non-null indicates that the file is a part of an ADF bounded task flow.
     */
    protected NewADFFileWizardPage(String pageName, IStructuredSelection selection, boolean useFragments,
            Boolean isBoundTaskFlow) {
        super(pageName, selection);
        this.useFragments = useFragments;
        this.isBoundTaskFlow = isBoundTaskFlow;
        setTitle(Messages.NewADFContentWizardPage_title);
        setDescription(Messages.NewADFContentWizardPage_description);
        setPreValidate(true);
    }

    /**
     * Sets the project whose bounded task flow and pages and fragments are going to be associated with
     * 
     * @param project
     */
    void setTaskflowProject(IProject project) {
        _taskflowProject = project;
    }

    protected String getDefaultFileName() {
        return "NewFile";
    }

    /**
     * The fragment choice wins over technology, so a facelet fragment still gets "jsff". Before
     * the controls exist, isFacelet() returns false, so the result is "jspx" unless useFragments
     * is set.
     */
    protected String getDefaultFileExtension() {
        // return the default file extension for the selected structure and technology
        if (useFragments) {
            return ADF_JSF_FRAGMENT_EXTENSION;
        }
        if (isFacelet()) {
            return ADF_JSF_FACELET_EXTENSION;
        }
        return ADF_JSF_PAGE_EXTENSION;
    }

    /**
     * Updates the facelet technology option from the project's JSF version and reports an error when no ADF view
     * project is available.
     */
    @Override
    protected boolean validatePage() {
        // The JSF version is only checked by prefix. "1.x" turns off facelets, "2.x" turns them
        // back on, and any other or missing version leaves the buttons unchanged. This assumes
        // fileType was already built by createStructureControls.
        IFile file = getFile();
        if (file != null) {
            IProject project = file.getProject();
            if (project != null && project.exists()) {
                Project oepeProj = project.getAdapter(Project.class);
                if (oepeProj != null) {
                    ITechnologyExtension jspVersion = oepeProj.getTechnologyExtensionById("jsf");
                    if (jspVersion != null && jspVersion.getVersion().startsWith("1.")) {
                        fileType.updateToNoFaceletTechnology(true);
                    } else if (jspVersion != null && jspVersion.getVersion().startsWith("2.")) {
                        fileType.updateToNoFaceletTechnology(false);
                    }
                }
            }
        }

        // The superclass validation runs first so that its messages are set, and then an empty
        // container tree overrides them with a single error, whatever the file's validity.
        boolean valid = super.validatePage();
        if (isContentProviderEmpty()) {
            setErrorMessage(Messages.NewADFFileWizardPage_noAdfViewProjects);
            return false;
        }
        return valid;
    }

    /**
     * Validates the file extension, path and the project the file is created in.
     * 
     * @param file IFile instance corresponding to path.
     * @return true if file is valid, false if not.
     */
    protected boolean validateFile(IFile file) {

        if (file == null) {
            return false;
        }

        if (!extensionValid(file)) {
            String ext = getDefaultFileExtension();
            String msg;
            // The facelet message names both accepted extensions; every other case names only the
            // current default.
            if (ext.equals(ADF_JSF_FACELET_EXTENSION)) {
                msg = Messages.bind(Messages.NewADFContentWizardPage_error_bad_extension2, ADF_JSF_FACELET_EXTENSION,
                        ADF_JSF_FACELET_EXTENSION2);
            } else {
                msg = Messages.bind(Messages.NewADFContentWizardPage_error_bad_extension, ext);
            }
            setErrorMessage(msg);
            return false;
        }

        IPath fullPath = file.getFullPath();
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        // The path is validated as a folder path, not a file path.
        IStatus result = workspace.validatePath(fullPath.toString(), IResource.FOLDER);
        if (!result.isOK()) {
            setErrorMessage(result.getMessage());
            return false;
        }

        // validate attributes specific to the file name
        IProject project = file.getProject();
        if (project != null) {

            Project oepeProj = project.getAdapter(Project.class);
            // Project problems are reported as warnings through setMessage rather than as errors,
            // but they still make the page invalid.
            if (oepeProj == null || oepeProj.getTechnologyExtensionById("adf.web") == null) {
                setMessage(Messages.bind(Messages.NewADFContentWizardPage_error_bad_project, project.getName()),
                        DialogPage.WARNING);
                return false;
            }
            // When the wizard is bound to a task flow project, the file has to live in that same
            // project.
            if (_taskflowProject != null) {
                if (!_taskflowProject.equals(project)) {
                    setMessage(
                            Messages.bind(Messages.NewADFContentWizardPage_error_taskflow_project,
                                    _taskflowProject.getName()), DialogPage.WARNING);
                    return false;
                }
            }

            if (!WtpProjectUtil.isDynamicWebProject(project)) {
                setMessage(Messages.NewADFContentWizardPage_error_web_project, DialogPage.WARNING);
                return false;
            }
            IPath webContentPath = getWebContentPath(project);
            // If the project has no WTP virtual component, the web content root check is skipped
            // and any folder in the project is accepted.
            if (webContentPath != null && !webContentPath.isPrefixOf(fullPath)) {
                setMessage(Messages.NewADFContentWizardPage_error_web_content, DialogPage.WARNING);
                return false;
            }

        }
        return true;
    }

    protected void initPreContainerGroup(Composite parent) {
        // add specific controls page and fragment, and facelet or nonfacelet
        createStructureControls(parent);
    }

    @Override
    protected void initPreValidate() {
        updateExtension(getDefaultFileExtension());
    }

    private void createStructureControls(Composite parent) {

        // The raw string values are read only to tell whether a setting was ever saved, because
        // getBoolean returns false for both a missing key and a stored false.
        String fragString = getWizard().getDialogSettings().get(PAGE_FRAG_SETTING);
        String faceString = getWizard().getDialogSettings().get(IS_FACELET_SETTING);

        boolean fragments = getWizard().getDialogSettings().getBoolean(PAGE_FRAG_SETTING);
        boolean facelet = getWizard().getDialogSettings().getBoolean(IS_FACELET_SETTING);

        // A standalone wizard restores the saved structure choice and defaults to facelets. A task
        // flow wizard keeps its given structure and, when nothing was saved, uses isBoundTaskFlow
        // as the facelet default.
        if (isBoundTaskFlow == null) {
            // if this is a standalone page wizard and a previous setting was saved, it is restored.
            // otherwise, default settings should show.
            if (fragString != null) {
                useFragments = fragments;
            }

            fileType = new FileTypeComposite(parent, SWT.NONE, useFragments, faceString == null ? true : facelet);
        } else {
            fileType = new FileTypeComposite(parent, SWT.NONE, useFragments, faceString == null ? isBoundTaskFlow
                    : facelet);
        }
    }

    /**
     * A null file extension never matches, since the default extension is never null.
     */
    private boolean extensionValid(IFile file) {
        if (file != null) {
            if (getDefaultFileExtension().equals(file.getFileExtension())) {
                return true;
            }
            // alternative valid extension for facelets JSF
            if (isFacelet()) {
                if (file.getFileExtension() != null && file.getFileExtension().equals(ADF_JSF_FACELET_EXTENSION2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the workspace-relative root folder of the WTP component, or null when the project
     * has no existing component.
     */
    private IPath getWebContentPath(IProject project) {
        IPath path = null;
        IVirtualComponent component = ComponentCore.createComponent(project);
        if (component != null && component.exists()) {
            path = component.getRootFolder().getWorkspaceRelativePath();
        }
        return path;
    }

    /**
     * @return boolean whether the user wants the JSF file as facelet or not.
     */
    public boolean isFacelet() {
        if (fileType != null) {
            return fileType.isFacelet();
        }
        return false;
    }

    /**
     * @return boolean true if ADF fragment is selected
     */
    public boolean isFragment() {
        if (fileType != null) {
            return fileType.isFragment();
        }
        return false;
    }

    /**
     * Method to determine whether this wizard page can flip to the next wizard page.
     * 
     * <p>
     * Overriding this method to set the correct filter attributes on the templates page, which depend on page values
     * set on this page.
     */
    @Override
    public boolean canFlipToNextPage() {

        // The template page is refreshed on every call so that it sees the current project context
        // and the current page or facelet choice before it is shown.
        IFile file = getFile();
        if (file != null) {
            IWizardPage nextPage = getNextPage();
            if ((nextPage != null) && (nextPage instanceof NewADFTemplatePage)) {
                IQuickPageLayoutContext context = getContext(file);
                ((NewADFTemplatePage) nextPage).setContext(context);
                ((NewADFTemplatePage) nextPage).updateTemplates(useFragments, isFacelet());
            }
        }

        return super.canFlipToNextPage();
    }

    /** Returns the DTRT context for the current project */
    private IQuickPageLayoutContext getContext(IFile file) {
        // Contexts are cached by project name, so changing the container to another project
        // creates a new context. A null from createContext is also cached and returned again.
        String projectName = file.getProject().getName();

        // Create and cache the context if it is not in our cache yet
        if (!contextCache.containsKey(projectName)) {
            contextCache.put(projectName, DTRTUtil.createContext(file, IQuickPageLayoutContext.class));
        }
        return contextCache.get(projectName);
    }

    /** Composite for the file structure and technology controls */
    private class FileTypeComposite extends Composite {
        /**
         * The facelet radio button and xmlJsp form one group, and isFacelet tracks which of the
         * two is selected.
         */
        private Button faceletsButton;
        private boolean isPage;
        private boolean isFacelet;

        private Button xmlJsp;

        public FileTypeComposite(Composite parent, int style, boolean fragment, boolean facelet) {
            super(parent, style);
            isFacelet = facelet;
            isPage = !fragment;

            setLayout(new FillLayout(SWT.HORIZONTAL));
            Composite c = new Composite(this, SWT.NONE);
            RowLayout layout = new RowLayout(SWT.HORIZONTAL);
            layout.marginLeft = 0;
            layout.spacing = 10;
            layout.marginWidth = 0;
            c.setLayout(layout);

            // STRUCTURE group
            Composite grpStructure = new Composite(c, SWT.NONE);
            RowLayout rl_grpStructure = new RowLayout(SWT.HORIZONTAL);
            rl_grpStructure.marginRight = 20;
            rl_grpStructure.marginLeft = 0;
            rl_grpStructure.spacing = 10;
            grpStructure.setLayout(rl_grpStructure);
            Label label = new Label(grpStructure, SWT.NONE);
            label.setText(Messages.NewADFFileWizardPage_structure);

            // Page (vs. fragment) button
            Button pageButton = new Button(grpStructure, SWT.RADIO);
            pageButton.setText(Messages.NewADFFileWizardPage_page);
            pageButton.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    if (((Button) e.widget).getSelection()) {
                        useFragments = false;
                        isPage = true;
                        // These listeners cast getNextPage() without a check, so the next page has
                        // to be a NewADFTemplatePage or the selection fails.
                        updateExtension(isFacelet() ? ADF_JSF_FACELET_EXTENSION : ADF_JSF_PAGE_EXTENSION);
                        ((NewADFTemplatePage) getNextPage()).updateTemplates(useFragments, isFacelet());

                    }
                }
            });

            // In a task flow wizard, only the button that matches the given structure stays
            // enabled, which locks the user to it.
            if (isBoundTaskFlow != null) {
                pageButton.setEnabled(!fragment);
            }
            pageButton.setSelection(!fragment);

            // Fragment button
            Button fragmentButton = new Button(grpStructure, SWT.RADIO);
            fragmentButton.setText(Messages.NewADFFileWizardPage_pageFragment);
            fragmentButton.setSelection(fragment);
            fragmentButton.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    if (((Button) e.widget).getSelection()) {
                        useFragments = true;
                        isPage = false;
                        updateExtension(ADF_JSF_FRAGMENT_EXTENSION);
                        ((NewADFTemplatePage) getNextPage()).updateTemplates(useFragments, isFacelet());

                    }
                }
            });

            if (isBoundTaskFlow != null) {
                // if this is a ADF bounded task flow page wizard, the structure button should be auto select based on the passed in fragment value
                fragmentButton.setEnabled(fragment);
            }
            fragmentButton.setSelection(fragment);

            // TECHNOLOGY group
            Composite grpTechnology = new Composite(c, SWT.NONE);
            RowLayout rl_grpTechnology = new RowLayout(SWT.HORIZONTAL);
            rl_grpTechnology.spacing = 10;
            grpTechnology.setLayout(rl_grpTechnology);
            Label techLabel = new Label(grpTechnology, SWT.NONE);
            techLabel.setText(Messages.NewADFFileWizardPage_technology);

            // Facelets button
            faceletsButton = new Button(grpTechnology, SWT.RADIO);
            faceletsButton.setText(Messages.NewADFFileWizardPage_facelets);
            faceletsButton.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // SWT fires selection events both when a radio button is selected and when it
                    // is deselected. The current selection state is read here instead of assuming
                    // a select event.
                    isFacelet = faceletsButton.getSelection();
                    updateExtension(isFragment() ? ADF_JSF_FRAGMENT_EXTENSION
                            : (isFacelet ? ADF_JSF_FACELET_EXTENSION : ADF_JSF_PAGE_EXTENSION));
                    ((NewADFTemplatePage) getNextPage()).updateTemplates(useFragments, isFacelet());

                }
            });
            faceletsButton.setSelection(isFacelet);

            // JSP XML button
            xmlJsp = new Button(grpTechnology, SWT.RADIO);
            xmlJsp.setText(Messages.NewADFFileWizardPage_jspXml);
            xmlJsp.setSelection(!facelet);
            xmlJsp.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    isFacelet = !xmlJsp.getSelection();
                    updateExtension(isFragment() ? ADF_JSF_FRAGMENT_EXTENSION
                            : (isFacelet ? ADF_JSF_FACELET_EXTENSION : ADF_JSF_PAGE_EXTENSION));
                    ((NewADFTemplatePage) getNextPage()).updateTemplates(useFragments, isFacelet());

                }
            });
        }

        protected void checkSubclass() {
            // Disable the check that prevents subclassing of SWT components
        }

        /**
         * @return boolean true if using a facelet JSF
         */
        public boolean isFacelet() {
            return isFacelet;
        }

        /**
         * @return boolean true if using an ADF fragment
         */
        public boolean isFragment() {
            return !isPage;
        }

        /**
         * With no facelet support, JSP XML is forced on and facelets is disabled. Turning support
         * back on only re-enables the button and does not restore the earlier choice.
         */
        void updateToNoFaceletTechnology(boolean noFaceletSupport) {
            if (noFaceletSupport) {
                faceletsButton.setSelection(false);
                faceletsButton.setEnabled(false);
                xmlJsp.setSelection(true);
                boolean wasFacelet = isFacelet;
                isFacelet = false;
                if (wasFacelet) {
                    updateExtension(isFragment() ? ADF_JSF_FRAGMENT_EXTENSION : ADF_JSF_PAGE_EXTENSION);
                }
            } else {
                faceletsButton.setEnabled(true);
            }
        }

    }

    /** Dispose must also dispose any used contexts */
    @Override
    public void dispose() {

        // dispose any cached context
        if (this.contextCache != null) {
            // The page owns every context it caches, so it disposes all of them before the
            // superclass disposes the controls.
            for (IQuickPageLayoutContext context : contextCache.values()) {
                if (context != null) {
                    context.dispose();
                }
            }
        }

        super.dispose();
    }

    /** Override method to provide custom logic to the container group */
    protected ITreeContentProvider createContainerContentProvider() {

        return new ContainerContentProvider() {

            protected boolean isValidProject(IProject project) {
                if (_taskflowProject != null) {
                    // Projects are compared by identity here, while validateFile compares them
                    // with equals.
                    if (project == _taskflowProject) {
                        return true;
                    }
                    return false;
                } else {
                    DTRTApplicationProjectType applicationProjectType = DTRTApplicationProjectType
                            .getApplicationProjectType(project);
                    // Without a task flow project, only web application view projects appear in
                    // the container tree. An empty tree makes validatePage fail.
                    if (applicationProjectType != DTRTApplicationProjectType.WEB_APP_VIEW) {
                        return false;
                    }
                    return true;
                }
            }
        };
    }

}
