/*
 * Provides a wizard page that creates a new HTML or XHTML file and fills it with a starter
 * template chosen by the file's extension. Two radio buttons pick the extension; the choice is
 * stored as 0 (HTML) or 1 (XHTML) in an instance-scope preference store. That stored value also
 * sets the default file name, which gets a number suffix to avoid files that already exist.
 * Validation checks that the file is new, has an HTML or XHTML extension, and lies under the
 * wizard's target container. The container tree lists only the given container's project, or else
 * only mobile view-controller projects.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.wizard;

import java.io.InputStream;

import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.common.ui.wizards.ContainerContentProvider;
import oracle.eclipse.tools.common.ui.wizards.NewFileWizardPage;
import oracle.eclipse.tools.common.util.StringInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * A wizard page that allows creating a new file resource
 */
public class NewMobileHTMLFileWizardPage
  extends NewFileWizardPage {

    /**
     * Prepended to HTML_TEMPLATE so that plain HTML files start with a doctype line; the XHTML
     * header has no doctype.
     */
    private static final String HTML_HEADER =
        "<!DOCTYPE HTML PUBLIC '-//W3C//DTD HTML 4.01 Transitional//EN' 'http://www.w3.org/TR/html4/loose.dtd'> \n" +
        "<html>\n";
    private static final String XHTML_HEADER = "<html xmlns='http://www.w3.org/1999/xhtml'>\n";

    private static final String CONTENT =
        "\t<head>\n" +
        "\t\t" +
        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></meta>\n" +
        "\t</head>\n" +
        "\t<body>\n\n" +
        "\t</body>\n" +
        "</html>";

    // HTML file template
    private static final String HTML_TEMPLATE =
        HTML_HEADER +
        "\t<head>\n" +
        "\t\t" +
        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></meta>\n" +
        "\t</head>\n" +
        "\t<body>\n\n" +
        "\t</body>\n" +
        "</html>";

    // XHTML file template
    private static final String XHTML_TEMPLATE =
        XHTML_HEADER +
        "\t<head>\n" +
        "\t\t" +
        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></meta>\n" +
        "\t</head>\n" +
        "\t<body>\n\n" +
        "\t</body>\n" +
        "</html>";

    /**
     * Stores 0 for HTML and 1 for XHTML. savePreferences writes it, and both the radio setup and
     * getInitialFileExtension read it.
     */
    private static final String HTML_TYPE_PREFERENCE = "mobile_html_default_file_type";
    private static final String HTML_FILE_EXTENSION = "html";
    private static final String XHTML_FILE_EXTENSION = "xhtml";

    /**
     * Set only by the container constructor. When non-null it limits the offered projects to its
     * own project and is the folder searched when numbering the default file name.
     */
    private IContainer container;
    private Button chkHTML;
    private Button chkXHTML;
    /**
     * Created lazily by getPreferenceStore and cleared again in dispose.
     */
    private ScopedPreferenceStore preferenceStore;

    /**
     * Drops the cached container and store and disposes both radio buttons before the superclass
     * disposes the rest of the page.
     */
    @Override
    public void dispose() {
        container = null;
        preferenceStore = null;
        if (chkHTML != null) {
            chkHTML.dispose();
            chkHTML = null;
        }
        if (chkXHTML != null) {
            chkXHTML.dispose();
            chkXHTML = null;
        }
        super.dispose();
    }

    /**
     * The selection constructor runs first, so the container is still null during it. The default
     * name is computed only after the container is set, so the existing-file check runs against
     * that container.
     */
    public NewMobileHTMLFileWizardPage(IContainer container) {
        this(new StructuredSelection(container));

        this.container = container;
        setFileName(getDefaultFileName());
    }

    public NewMobileHTMLFileWizardPage(IStructuredSelection selection) {
        super(Messages.NewHTMLWizardPage_message, selection);
        setTitle(Messages.NewHTMLWizardPage_message);
        setDescription(Messages.NewHTMLWizardPage_description);
        setPreValidate(false);
    }

    protected boolean allowLinking() {
        return false;
    }

    /**
     * The two radio buttons sit in a two-column grid of equal-width cells. An unset preference
     * reads as 0 and so selects HTML; any stored value other than 0 or 1 leaves both buttons
     * unselected.
     */
    protected void createAdvancedControls(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout layout = new GridLayout(2, true);
        composite.setLayout(layout);
        chkHTML = new Button(composite, SWT.RADIO);
        chkHTML.setText(HTML_FILE_EXTENSION.toUpperCase());
        chkXHTML = new Button(composite, SWT.RADIO);
        chkXHTML.setText(XHTML_FILE_EXTENSION.toUpperCase());
        int preference = getInitialFileExtensionPreference();
        chkHTML.setSelection(preference == 0);
        chkXHTML.setSelection(preference == 1);
        // Add selection listener
        SelectionListener listener = new SelectionAdapter() {
            // SWT sends a selection event to both the button being deselected and the one being
            // selected, so this body runs twice per switch. Either way it reads the final radio
            // state, renames the extension, revalidates, and stores the choice.
            public void widgetSelected(SelectionEvent e) {
                updateExtension(getDefaultFileExtension());
                validateFile(getFile());
                _resourceGroup.setFocus();
                savePreferences();
            }
        };
        chkHTML.addSelectionListener(listener);
        chkXHTML.addSelectionListener(listener);
    }

    private int getInitialFileExtensionPreference() {
        return getPreferenceStore().getInt(HTML_TYPE_PREFERENCE);
    }

    private void savePreferences() {
        // Writes 1 only while XHTML is checked, which keeps the stored value within the 0/1 range
        // that createAdvancedControls maps to buttons.
        getPreferenceStore().setValue(HTML_TYPE_PREFERENCE, chkXHTML.getSelection() ? 1 : 0);
    }

    /**
     * Picks the template by the file's current extension, ignoring case. Any extension other than
     * html or xhtml raises IllegalStateException instead of producing content.
     */
    protected InputStream getInitialContents() {
        if (getFile().getFileExtension().equalsIgnoreCase(HTML_FILE_EXTENSION)) {
            return new StringInputStream(HTML_TEMPLATE);
        }
        if (getFile().getFileExtension().equalsIgnoreCase(XHTML_FILE_EXTENSION)) {
            return new StringInputStream(XHTML_TEMPLATE);
        }
        throw new IllegalStateException(Messages.NewMobileHTMLFileWizardPage_invalidFileExtension);
    }

    /**
     * Runs the checks in a fixed order, and the first failure sets its message and stops. A null
     * file is rejected without setting any message.
     */
    protected boolean validateFile(IFile file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            setErrorMessage(Messages.NewMobileHTMLFileWizardPage_fileExists);
            return false;
        }
        if (!isValidName(file)) {
            setErrorMessage(Messages.NewMobileHTMLFileWizardPage_invalidFileName);
            return false;
        }
        if (!isValidFileExtension(file)) {
            setErrorMessage(Messages.NewMobileHTMLFileWizardPage_invalidFileExtension);
            return false;
        }
        if (!isValidLocation(file)) {
            setErrorMessage(NLS.bind(Messages.NewMobileHTMLFileWizardPage_validLocation,
                                     getValidContainer().toString().substring(2)));
            return false;
        }
        return true;
    }

    protected ITreeContentProvider createContainerContentProvider() {
        return new ContainerContentProvider() {
            protected boolean isValidProject(IProject project) {
                // A page built from a container offers only that container's project. Otherwise
                // each project is offered only when its application project type is
                // MOBILE_VIEW_CONTROLLER.
                if (container != null) {
                    if (project.equals(container.getProject())) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    DTRTApplicationProjectType applicationProjectType =
                        DTRTApplicationProjectType.getApplicationProjectType(project);
                    if (applicationProjectType != DTRTApplicationProjectType.MOBILE_VIEW_CONTROLLER) {
                        return false;
                    }
                    return true;
                }
            }
        };
    }


    /**
     * Uses the base name "NewPage" with the extension taken from the stored preference, not from
     * the radio buttons, so it works before those controls exist.
     */
    protected String getDefaultFileName() {
        return computeDefaultFileName(container, "NewPage", getInitialFileExtension());
    }

    /**
     * Example: if NewPage.html exists in the container, the loop tries NewPage1.html, then
     * NewPage2.html, and returns the first name not yet taken. With a null container the
     * un-numbered name is returned unchanged.
     */
    private String computeDefaultFileName(IContainer container,
                                          String radix,
                                          String suffix) {
        String name = radix + "." + suffix;
        if (container != null) {
            int i = 1;
            while (container.getFile(new Path(name)).exists()) {
                name = radix + (i++) + "." + suffix;
            }
        }
        return name;
    }

    /**
     * Reads the XHTML radio button, so it needs createAdvancedControls to have run first; html is
     * returned whenever XHTML is not checked.
     */
    public String getDefaultFileExtension() {
        if (chkXHTML.getSelection()) {
            return XHTML_FILE_EXTENSION;
        } else {
            return HTML_FILE_EXTENSION;
        }
    }

    /**
     * Gets the initial extension from the preference store,
     * using "html" unless the XHTML type was stored.
     *
     * @return The file extension to use
     */
    private String getInitialFileExtension() {
        // Any non-zero stored value yields xhtml here, even a value that leaves no radio button
        // selected.
        int fileExtensionPreference = getPreferenceStore().getInt(HTML_TYPE_PREFERENCE);
        if (fileExtensionPreference == 0) {
            return HTML_FILE_EXTENSION;
        } else {
            return XHTML_FILE_EXTENSION;
        }
    }

    /**
     * Because this always returns true, the invalid-name message in validateFile is never shown.
     */
    private boolean isValidName(IFile file) {
        // any name is accepted here
        return true;
    }

    /**
     * A name without a dot has a null extension and is rejected. The comparison ignores case, so
     * "Page.HTML" passes.
     */
    private boolean isValidFileExtension(IFile file) {
        String ext = file.getFileExtension();
        if (ext != null &&
            (ext.equalsIgnoreCase(HTML_FILE_EXTENSION) ||
             ext.equalsIgnoreCase(XHTML_FILE_EXTENSION))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The page must be hosted by a NewMobileHTMLFileWizard, because the cast fails for any other
     * wizard type.
     */
    private IContainer getValidContainer() {
        return ((NewMobileHTMLFileWizard)getWizard()).getTargetContainer();
    }

    private boolean isValidLocation(IFile file) {
        // the location is valid if the given file is a (direct or indirect) child of the wizard's target container
        IContainer container = getValidContainer();
        // With no target container, or a container without a project, every location is accepted.
        if (container != null) {
            IProject project = container.getProject();
            if (project != null) {
                IProject fileProject = file.getProject();
                if (!project.equals(fileProject)) {
                    return false;
                }
                IPath targetProjectRelativePath = container.getProjectRelativePath();
                IPath fileProjectRelativePath = file.getProjectRelativePath();
                // Example: for container src/pages, a file at src/x.html has 2 segments, as many
                // as the container, so it passes this test. It then fails the loop at segment 1,
                // where "pages" does not equal "x.html".
                if (targetProjectRelativePath.segmentCount() > fileProjectRelativePath.segmentCount()) {
                    // container path longer than file path
                    return false;
                }
                for (int i = 0; i < targetProjectRelativePath.segmentCount(); i++) {
                    // container path is not a prefix of given file path
                    if (!targetProjectRelativePath.segment(i).equals(fileProjectRelativePath.segment(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The store is scoped to the instance scope under the node
     * "oracle.eclipse.tools.adf.common.ui" and is reused until dispose clears it.
     */
    private ScopedPreferenceStore getPreferenceStore() {
        if (preferenceStore == null) {
            preferenceStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, "oracle.eclipse.tools.adf.common.ui");
        }
        return preferenceStore;
    }
}
