/*
 * Wizard page that lets the user create either a full AMX page or an AMX page fragment, checks
 * where the file may go, and supplies the new file's starting XML. The page/fragment radio buttons
 * drive three things together: the file extension, whether the facet selector is enabled, and
 * which template getInitialContents returns. validateFile checks the name, the workspace path, the
 * project type, the web root, and, when the wizard has a target container, that the file lies
 * inside it. The page's own container field limits which projects the container tree offers.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.wizard;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.common.ui.quickstart.wizard.AMXFacetComposite.FacetState;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;
import oracle.eclipse.tools.common.ui.wizards.ContainerContentProvider;
import oracle.eclipse.tools.common.ui.wizards.NewFileWizardPage;
import oracle.eclipse.tools.common.util.StringInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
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
import org.eclipse.swt.widgets.Label;

/**
 * Wizard page for a new AMX page or AMX page fragment
 */
@SuppressWarnings("restriction")
public class NewAMXFileWizardPage extends NewFileWizardPage {

	private final static String AMX_EXTENSION = "amx";
	private final static String AMX_FRAG_EXTENSION = "amxf";

	public final static String START = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<amx:view xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"\nxmlns:dvtm=\"http://xmlns.oracle.com/adf/mf/amx/dvt\">";
	public final static String END = "</amx:view>";
	public final static String HEADER = "header";
	public final static String PRIMARY = "primary";
	public final static String SECONDARY = "secondary";
	public final static String FOOTER = "footer";

	private static final String _PANEL_PAGE_PATTERN_START = "<amx:panelPage id=\"pp1\">";
	private static final String _PANEL_PAGE_PATTERN_END = "</amx:panelPage>";
	private static final String _HEADER_PATTERN = "<amx:facet name=\"header\"><amx:outputText value=\"Header\" id=\"ot1\"/></amx:facet>";
	private static final String _FOOTER_PATTERN = "<amx:facet name=\"footer\"><amx:outputText value=\"Footer\" id=\"ot2\"/></amx:facet>";
	private static final String _PRIMARY_PATTERN = "<amx:facet name=\"primary\"><amx:commandButton id=\"cb1\"/></amx:facet>";
	private static final String _SECONDARY_PATTERN = "<amx:facet name=\"secondary\"><amx:commandButton id=\"cb2\"/></amx:facet>";

	private static final String AMX_FRAG_TEMPLATE = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
			+ "<amx:fragmentDef xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
			+ "                 xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\""
			+ "                 xmlns:dvtm=\"http://xmlns.oracle.com/adf/mf/amx/dvt\">"
			+ "    <fragment xmlns=\"http://xmlns.oracle.com/adf/mf/amx/fragment\" id=\"f1\">"
			+ "    </fragment>" + "</amx:fragmentDef>";

	/**
	 * Maps each facet name constant to its markup, so generatePageWithFacets can turn a selected
	 * facet name into its snippet.
	 */
	private static final Map<String, String> _FACET_PATTERN_MAP = new HashMap<String, String>();

	static {
		_FACET_PATTERN_MAP.put(HEADER, _HEADER_PATTERN);

		_FACET_PATTERN_MAP.put(PRIMARY, _PRIMARY_PATTERN);

		_FACET_PATTERN_MAP.put(SECONDARY, _SECONDARY_PATTERN);

		_FACET_PATTERN_MAP.put(FOOTER, _FOOTER_PATTERN);
	}

	@Override
	public void dispose() {
		// facets is nulled after disposal, so a second dispose call skips it.
		if (this.facets != null) {
			this.facets.dispose();
			this.facets = null;
		}

		this.container = null;
		super.dispose();
	}

	/**
	 * Protected so that outside callers go through the container constructor or a subclass.
	 */
	protected NewAMXFileWizardPage(IStructuredSelection selection,
			boolean allowFragCreation) {
		super(Messages.NewAMXFileWizardPage_title, selection);

		this._allowFragCreation = allowFragCreation;

		setTitle(Messages.NewAMXFileWizardPage_title);
		setDescription(Messages.NewAMXFileWizardPage_description);

		setPreValidate(true);
	}

	public NewAMXFileWizardPage(IContainer container,
			boolean allowFragCreation) {
		// The container is wrapped as a one-element selection for the base page and also kept, so
		// the project tree offers only that container's project.
		this(new StructuredSelection(container), allowFragCreation);
		this.container = container;
	}

	@Override
	protected String getDefaultFileName() {
		return "NewPage"; //$NON-NLS-1$
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which sets a message and returns
	 * false. Name, path and location failures set an error, while a wrong project type or a file
	 * outside the web root only sets a warning.
	 */
	@Override
	protected boolean validateFile(IFile file) {
		if (file == null) {
			return false;
		}

		// Verify extension
		if (!extensionValid(file)) {
			String ext = getDefaultFileExtension();
			setErrorMessage(Messages.bind(
					Messages.NewAMXFileWizardPage_error_bad_extension, ext));
			return false;
		}

		// Verify name has no whitespace.
		if (fileNameContainsWhitespace(file)) {
			setErrorMessage(Messages.NewAMXFileWizardPage_error_file_contains_whitespace);
			return false;
		}

		IPath fullPath = file.getFullPath();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// The full path is validated as if it were a folder path, so workspace naming rules apply
		// to every segment.
		IStatus result = workspace.validatePath(fullPath.toString(),
				IResource.FOLDER);
		if (!result.isOK()) {
			setErrorMessage(result.getMessage());
			return false;
		}

		IProject project = file.getProject();
		if (project != null) {
			DTRTApplicationProjectType applicationProjectType = DTRTApplicationProjectType
					.getApplicationProjectType(project);

			// is the project a DTRT mobile view controller project
			if (applicationProjectType != DTRTApplicationProjectType.MOBILE_VIEW_CONTROLLER) {
				setMessage(Messages.NewAMXFileWizardPage_error_view_controller,
						IMessageProvider.WARNING);
				return false;
			}

			IPath webContentPath = getWebContentPath(project);
			// Example: with web root /P/WebContent, /P/src/x.amx gets the web-content warning.
			// /P/WebContent/my pages/x.amx shares 2 leading segments, which leaves "my
			// pages/x.amx"; dropping the file name leaves "my pages", which has whitespace and
			// gives the path error.
			if (webContentPath != null && !webContentPath.isPrefixOf(fullPath)) {
				setMessage(Messages.NewAMXFileWizardPage_error_web_content,
						IMessageProvider.WARNING);
				return false;
			} else {
				if (webContentPath != null) {
					int matchingSegments = fullPath
							.matchingFirstSegments(webContentPath);
					if (matchingSegments > 0) {
						// only the path below the web content root is checked for whitespace
						IPath webContentContainerPath = fullPath
								.removeFirstSegments(matchingSegments);
						// removing the file name itself, we only want to check the full containing path for whitespace
						webContentContainerPath = webContentContainerPath
								.removeLastSegments(1);
						if (webContentContainerPath != null) {
							if (filePathContainsWhilespace(webContentContainerPath)) {
								setErrorMessage(Messages.NewAMXFileWizardPage_error_filepath_contains_whitespace);
								return false;
							}
						}
					}
				}
			}
		}

		// Runs last, after the project and web-root checks, and is tied to the wizard's target
		// container rather than this page's container.
		if (!isValidLocation(file)) {
			setErrorMessage(NLS.bind(
					Messages.NewMobileHTMLFileWizardPage_validLocation,
					getValidContainer().toString().substring(2)));
			return false;
		}

		return true;
	}

	private IContainer getValidContainer() {
		// The cast assumes this page is hosted by NewAMXFileWizard; under any other wizard it
		// throws ClassCastException.
		NewAMXFileWizard wizard = (NewAMXFileWizard) getWizard();
		return wizard.getTargetContainer();
	}

	/**
	 * If the wizard has a target container, then ensure the file's location is
	 * a child of this location
	 */
	private boolean isValidLocation(IFile file) {
		// Returns true when there is no target container or the container has no project.
		// Otherwise the file must be in the same project, and its project-relative path must start
		// with all of the container's segments.
		IContainer validContainer = getValidContainer();
		if (validContainer != null) {
			IProject project = validContainer.getProject();
			if (project != null) {
				if (!project.equals(file.getProject())) {
					return false;
				}
				IPath validProjectRelativePath = validContainer
						.getProjectRelativePath();
				IPath fileProjectRelativePath = file.getProjectRelativePath();

				// validPath must be same length or shorter than relative path
				if (validProjectRelativePath.segmentCount() <= fileProjectRelativePath
						.segmentCount()) {
					for (int i = 0; i < validProjectRelativePath
							.segmentCount(); i++) {
						if (!validProjectRelativePath.segment(i).equals(
								fileProjectRelativePath.segment(i))) {
							return false;
						}
					}
					return true;
				} else {
					return false;
				}
			}
		}

		return true;
	}

	@Override
	protected ITreeContentProvider createContainerContentProvider() {
		return new ContainerContentProvider() {
			@Override
			protected boolean isValidProject(IProject project) {
				// With a container set, only its project is offered, compared by identity;
				// otherwise only mobile view controller projects are offered.
				if (NewAMXFileWizardPage.this.container != null) {
					if (project == NewAMXFileWizardPage.this.container
							.getProject()) {
						return true;
					} else {
						return false;
					}
				}
				// is the project a mobile view controller project
				DTRTApplicationProjectType applicationProjectType = DTRTApplicationProjectType
						.getApplicationProjectType(project);
				if (applicationProjectType != DTRTApplicationProjectType.MOBILE_VIEW_CONTROLLER) {
					return false;
				}

				return true;
			}
		};
	}

	private IPath getWebContentPath(IProject project) {
		// Returns null when no web root resolves, and validateFile then skips both web-root
		// checks.
		IContainer root = IWebRootResolver.Util.getRoot(project);
		return (root != null ? root.getFullPath() : null);
	}

	private boolean extensionValid(IFile file) {
		// The expected extension follows the radio selection, so switching between page and
		// fragment can make the same name invalid.
		if (file != null && getDefaultFileExtension().equals(file.getFileExtension())) {
			return true;
		}
		return false;
	}

	private boolean fileNameContainsWhitespace(IFile file) {
		String fileName = file.getName();
		// Matches if any whitespace character appears anywhere in the name.
		if (fileName.matches(".*\\s.*")) {
			return true;
		}
		return false;
	}

	private boolean filePathContainsWhilespace(IPath filePath) {
		String MAL_FORMED_PATH_SEGMENT = ".*\\s.*";
		// Tests the whole path string at once, so whitespace in any segment counts.
		if (filePath.toString().matches(MAL_FORMED_PATH_SEGMENT)) {
			return true;
		}
		return false;
	}

	@Override
	public void createAdvancedControls(Composite parent) {
		// Enabled only while the page radio is selected, since a fragment uses no facets. This
		// reads _pageButton, so initPreContainerGroup must already have built the radios.
		this.facets = new AMXFacetComposite(parent, SWT.NONE);
		this.facets.setEnabled(_pageButton.getSelection());
	}

	@Override
	protected void initPreValidate() {
		super.initPreValidate();
		// Brings the file name's extension in line with the radio selection after the base
		// pre-validation runs.
		updateExtension(getDefaultFileExtension());
	}

	@Override
	protected boolean allowLinking() {
		return false;
	}

	@Override
	public String getDefaultFileExtension() {
		// Reads the fragment radio button, which exists only after initPreContainerGroup has run.
		if (this._pageFragButton.getSelection()) {
			return AMX_FRAG_EXTENSION;
		} else {
			return AMX_EXTENSION;
		}
	}

	@Override
	protected InputStream getInitialContents() {
		// A fragment gets the fixed fragmentDef template. A page gets START, then a panelPage
		// holding the selected facets, then END.
		if (this._pageFragButton.getSelection()) {
			return new StringInputStream(AMX_FRAG_TEMPLATE);
		} else {
			List<FacetState> facetStates = this.facets.getFacetStates();

			String template = generatePageWithFacets(facetStates);

			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append(START);
			strBuilder.append(template);
			strBuilder.append(END);
			return new StringInputStream(strBuilder.toString());
		}

	}

	/**
	 * Facets are appended in the order of the given list, not map order. Example: header and
	 * footer selected, primary not, gives the panelPage start tag, the header facet, the footer
	 * facet, then the panelPage end tag.
	 */
	public String generatePageWithFacets(List<FacetState> facetStates) {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(_PANEL_PAGE_PATTERN_START);
		for (FacetState facetState : facetStates) {
			String facetName = facetState.getName();
			boolean isSelected = facetState.isState();
			if (isSelected) {
				strBuilder.append(_FACET_PATTERN_MAP.get(facetName));
			}
		}
		strBuilder.append(_PANEL_PAGE_PATTERN_END);
		return strBuilder.toString();
	}

	/**
	 * Builds one row with three columns: a label, a page radio and a fragment radio. Page is
	 * selected by default, and the fragment radio is disabled when fragment creation is not
	 * allowed.
	 */
	@Override
	protected void initPreContainerGroup(Composite parent) {
		//Page structure: page or page fragment
		Composite composite = new Composite(parent, SWT.NONE);
		GridData data = new GridData(SWT.LEFT, SWT.CENTER,
				false, false);
		composite.setLayoutData(data);
		GridLayout layout = new GridLayout(3, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);

		final Label label = new Label(composite, SWT.LEFT);
		label.setText(Messages.NewAMXFileWizardPage_structure);

		_pageButton = new Button(composite, SWT.RADIO);
		_pageButton.setText(Messages.NewAMXFileWizardPage_page);

		_pageFragButton = new Button(composite, SWT.RADIO);
		_pageFragButton.setText(Messages.NewAMXFileWizardPage_pageFragment);

		_pageButton.setSelection(true);
		_pageFragButton.setSelection(false);

		_pageFragButton.setEnabled(this._allowFragCreation);

		// One listener is shared by both radios. On a change it moves the extension, toggles the
		// facet selector, revalidates the current file, and returns focus to the resource group.
		SelectionListener adapter = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateExtension(getDefaultFileExtension());
				NewAMXFileWizardPage.this.facets.setEnabled(NewAMXFileWizardPage.this._pageButton
						.getSelection());

				validateFile(getFile());
				NewAMXFileWizardPage.this._resourceGroup.setFocus();
			}
		};
		this._pageButton.addSelectionListener(adapter);
		this._pageFragButton.addSelectionListener(adapter);
	}

	private Button _pageButton;
	private Button _pageFragButton;
	private AMXFacetComposite facets;
	private IContainer container;
	private boolean _allowFragCreation;
}
