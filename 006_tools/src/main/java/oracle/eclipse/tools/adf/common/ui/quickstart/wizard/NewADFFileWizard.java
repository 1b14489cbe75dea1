/*
 * Creates a new ADF Faces page or fragment file in the workspace, fills it with a body, formats it
 * and opens it in an editor. The file page decides Facelets or JSP XML and page or fragment, which
 * picks one of four start and end wrapper pairs. The template page decides whether the body is a
 * user template, a quick start layout or nothing. After writing, performFinish records the chosen
 * folder and page kind in a dialog settings section named after the wizard class, so the next run
 * can reuse them.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.wizard;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import oracle.eclipse.tools.adf.common.ui.Activator;
import oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl.QuickStartLayout;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;
import oracle.eclipse.tools.common.ui.wizards.NewFileWizard;
import oracle.eclipse.tools.common.ui.wizards.NewFileWizardPage;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.utils.TagIDUtils;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.jsp.ui.internal.editor.JSPEditorPluginImageHelper;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.eclipse.wst.sse.core.utils.StringUtils;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;

/**
 * This Wizard allows user to create an ADF page or fragment, empty, from a
 * template or from a quick start layout.
 * 
 */
public class NewADFFileWizard extends NewFileWizard {
	/**
	 * Facelets fragment wrapper: the body is placed between this start and FACELETS_FRAGMENT_END.
	 */
	private static final String FACELETS_FRAGMENT_START = "<?xml version='1.0' encoding='UTF-8'?>\n"
	        + "<ui:composition xmlns:ui=\"http://java.sun.com/jsf/facelets\" xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\"\n"
	        + "    xmlns:f=\"http://java.sun.com/jsf/core\">\n";
	private static final String FACELETS_FRAGMENT_END = "</ui:composition>";

	/**
	 * Facelets page wrapper nests the body inside f:view, af:document and af:form with fixed ids
	 * d1 and f1.
	 */
	private static final String FACELETS_PAGE_START = "<?xml version='1.0' encoding='UTF-8'?>\n"
	        + "<!DOCTYPE html>\n"
	        + "<f:view xmlns:f=\"http://java.sun.com/jsf/core\" xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\">\n"
	        + "<af:document title=\"page title\" id=\"d1\">\n"
	        + "<af:form id=\"f1\">\n";
	private static final String FACELETS_PAGE_END = "</af:form>\n" + "</af:document>\n" + "</f:view>";

	/**
	 * JSP XML page wrapper, with the same document and form ids as the Facelets page.
	 */
	private static final String JSPXML_PAGE_START = "<?xml version='1.0' encoding='UTF-8'?>\n"
	        + "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\"\n"
	        + "version=\"2.1\" xmlns:f=\"http://java.sun.com/jsf/core\"\n"
	        + "xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\">\n"
	        + "<jsp:directive.page contentType=\"text/html;charset=UTF-8\"/>\n"
	        + "<f:view>\n"
	        + "<af:document title=\"page title\" id=\"d1\">\n"
	        + "<af:form id=\"f1\">\n";
	/**
	 * Starts with a newline so the closing tags begin on their own line even when the body has no
	 * trailing newline.
	 */
	private static final String JSPXML_PAGE_END = "\n</af:form>\n" + "</af:document>\n" + "</f:view>\n" + "</jsp:root>";

	private static final String JSPXML_FRAGMENT_START = "<?xml version='1.0' encoding='UTF-8'?>\n"
	        + "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\"\n"
	        + "version=\"2.1\" xmlns:f=\"http://java.sun.com/jsf/core\"\n"
	        + "xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\">\n";
	private static final String JSPXML_FRAGMENT_END = "\n" + "</jsp:root>";

	/**
	 * Read only when the file and template pages are built, so setting it after they exist does
	 * not change them.
	 */
	private boolean _useFragments;
	/**
	 * Boxed so that null can mean "not stated"; it is passed unchanged to the file page.
	 */
	private Boolean _isBoundTaskFlow = null;
	private String _initialFileName;
	private IProject _taskflowProject;
	private NewADFTemplatePage _adfTemplatesPage;

	public NewADFFileWizard() {
		this(false);
	}

	public NewADFFileWizard(final boolean useFragments) {
		this(useFragments, null);
	}

	/**
	 * Reuses the dialog settings section keyed by the runtime class name, or adds one, so each
	 * subclass keeps its own remembered choices.
	 */
	public NewADFFileWizard(final boolean useFragments, final Boolean isBoundTaskflow) {
		super();
		setNeedsProgressMonitor(true);
		this._useFragments = useFragments;
		this._isBoundTaskFlow = isBoundTaskflow;

		IDialogSettings settings = Activator.getDefault().getDialogSettings();
		IDialogSettings wizardSettings = settings.getSection(getClass().getName());
		if (wizardSettings == null) {
			wizardSettings = settings.addNewSection(getClass().getName());
		}
		setDialogSettings(wizardSettings);
	}

	public void setUseFragments(final boolean useFragments) {
		this._useFragments = useFragments;
	}

	public void setInitialFileName(final String initialFileName) {
		this._initialFileName = initialFileName;
	}

	public void setTaskflowProject(final IProject project) {
		_taskflowProject = project;
	}

	@Override
	public void init(final IWorkbench workbench, final IStructuredSelection currentSelection) {
		super.init(workbench, currentSelection);
		setWindowTitle(oracle.eclipse.tools.adf.common.ui.quickstart.Messages.NewJSPFileWizard_title);
		ImageDescriptor imageDesc = JSPEditorPluginImageHelper.getInstance().getImageDescriptor(
		        "icons/full/wizban/newjspfile_wiz.png");
		setDefaultPageImageDescriptor(imageDesc);
	}

	@Override
	public void addPages() {
		super.addPages();
		// isFacelet casts the file page to NewADFFileWizardPage, so this depends on the file page
		// already existing when the template page is built.
		_adfTemplatesPage = new NewADFTemplatePage(_useFragments, isFacelet());
		addPage(_adfTemplatesPage);
	}

	@Override
	protected NewFileWizardPage createFilePage() {
		NewADFFileWizardPage filePage = new NewADFFileWizardPage("ControllerJSPWizardNewFileCreationPage", getSelection(),
		        _useFragments, _isBoundTaskFlow);
		filePage.setTaskflowProject(_taskflowProject);
		// A null name leaves the file page's own default name in place.
		if (_initialFileName != null) {
			filePage.setFileName(_initialFileName);
		}
		return filePage;
	}

	@Override
	public boolean performFinish() {
		// Picks the wrapper from two flags, for example a Facelets fragment gets
		// FACELETS_FRAGMENT_START and a JSP page gets JSPXML_PAGE_START.
		String facesPageStart = isFacelet() ? (isFragment() ? FACELETS_FRAGMENT_START : FACELETS_PAGE_START) : (isFragment() ? JSPXML_FRAGMENT_START
		        : JSPXML_PAGE_START);
		String facesPageEnd = isFacelet() ? (isFragment() ? FACELETS_FRAGMENT_END : FACELETS_PAGE_END) : (isFragment() ? JSPXML_FRAGMENT_END
		        : JSPXML_PAGE_END);

		// A null file means nothing was created; returning false keeps the wizard open.
		_file = getFilePage().createNewFile();
		if (_file == null)
			return false;

		if (_adfTemplatesPage.isTemplateSelected()) {
			_adfTemplatesPage.saveLastSavedPreferences();
			String templateString = _adfTemplatesPage.getTemplateString();
			// Without a template string (no template used) the page is written blank.
			if (templateString != null && templateString.length() > 0) {
				// A template is written as is, without the wrappers, after its line endings are
				// normalised to the project's delimiter.
				templateString = applyLineDelimiter(_file, templateString);
				IPreferenceStore store = new ScopedPreferenceStore(InstanceScope.INSTANCE, "org.eclipse.jst.jsp.core");
				// An empty value makes createFileContents fall back to the platform default
				// charset.
				String encoding = store.getString("outputCodeset");
				if (!createFileContents(templateString, encoding)) {
					return false;
				}
			} else if (!createFileContents(facesPageStart + facesPageEnd, null)) {
				return false;
			}
		} else if (_adfTemplatesPage.isQuickStartSelected()) {
			// also catch the quickstart apply theme
			QuickStartLayout layout = (QuickStartLayout) _adfTemplatesPage.getLayout();
			// The theme flag must be set before create, which builds the body from the layout.
			layout.setApplyTheme(_adfTemplatesPage.isApplyTheme());
			String coreString = layout.create();

			// The quick start body sits between the chosen wrappers and is encoded with the
			// platform default charset.
			if (!createFileContents(facesPageStart + coreString + facesPageEnd, null))
				return false;
		} else {
			// Neither template nor quick start is selected, so only the empty wrappers are
			// written.
			if (!createFileContents(facesPageStart + facesPageEnd, null))
				return false;
		}

		// Ids are fixed after the contents are written and before formatting, so the formatter
		// sees the final tags.
		TagIDUtils.fixFragmentIdsForFile(_file);
		try {
			// A formatting failure is caught so the file stays and the editor still opens.
			new FormatProcessorXML().formatFile(_file);
		} catch (Throwable t) {
			t.printStackTrace();
		}

		IFile[] fileArray = new IFile[1];
		fileArray[0] = _file;
		openEditor(getShell(), fileArray);
		updatePerspective();

		updateDialogSettings();

		return true;
	}

	/**
	 * Stores the file's folder relative to the web root, for example web root WebContent and
	 * folder WebContent/pages/admin gives "pages/admin". A folder equal to the web root or outside
	 * it gives "/", and no setting is written when no web root is found.
	 */
	private void updateDialogSettings() {
		IContainer container = getWebContentFolderIResource(_file.getProject());
		if (container != null) {
			IPath webPath = container.getProjectRelativePath();
			IPath filePath = _file.getParent().getProjectRelativePath();
			IPath parentPath = new Path("/");
			if (!webPath.equals(filePath)) {
				if (webPath.isPrefixOf(filePath)) {
					parentPath = filePath.removeFirstSegments(webPath.segmentCount());
				}
			}
			getDialogSettings().put("containerSetting", parentPath.toString());
		}

		NewADFFileWizardPage page = (NewADFFileWizardPage) getFilePage();
		getDialogSettings().put("pageOrFragmentSetting", page.isFragment());
		getDialogSettings().put("isFaceletSetting", page.isFacelet());
	}

	/**
	 * Resolves the web root as the container for path "/"; returns null when the project is null
	 * or has no Project adapter or web root resolver.
	 */
	public IContainer getWebContentFolderIResource(final IProject project) {
		if (project == null)
			return null;

		Project oepeProject = project.getAdapter(Project.class);
		if (oepeProject != null) {
			IWebRootResolver webRoot = oepeProject.getAppService(IWebRootResolver.class);
			if (webRoot != null) {
				return (IContainer) webRoot.getResourceForPath("/");
			}
		}
		return null;
	}

	private boolean isFacelet() {
		NewADFFileWizardPage filePage = (NewADFFileWizardPage) getFilePage();
		return filePage.isFacelet();
	}

	private boolean isFragment() {
		NewADFFileWizardPage filePage = (NewADFFileWizardPage) getFilePage();
		return filePage.isFragment();
	}

	/**
	 * Encodes the text into memory, then replaces the file's contents with force set and no local
	 * history. An unknown encoding name or a workspace failure is logged and returns false.
	 */
	private boolean createFileContents(final String contents, final String enc) {
		OutputStreamWriter out = null;
		ByteArrayInputStream istream = null;

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			if (enc == null || enc.trim().equals(""))
				out = new OutputStreamWriter(baos, Charset.defaultCharset());
			else
				out = new OutputStreamWriter(baos, enc);

			out.write(contents);
			out.flush();
			out.close();

			// Cleared so the finally block does not close the writer a second time.
			out = null;

			istream = new ByteArrayInputStream(baos.toByteArray());
			_file.setContents(istream, true, false, null);
		} catch (IOException ioe) {
			LoggingService.logException("oracle.eclipse.tools.adf.common.ui", ioe);
			return false;
		} catch (CoreException ce) {
			LoggingService.logException("oracle.eclipse.tools.adf.common.ui", ce);
			return false;
		} finally {
			try {
				if (out != null)
					out.close();
				if (istream != null)
					istream.close();
			} catch (IOException ioe) {
				;
			}
		}

		return true;
	}

	/**
	 * Finds the line delimiter in project scope, then instance scope, falling back to the system
	 * line separator.
	 */
	private String applyLineDelimiter(final IFile file, final String text) {
		String lineDelimiter = Platform.getPreferencesService().getString(Platform.PI_RUNTIME, Platform.PREF_LINE_SEPARATOR,
		        System.getProperty("line.separator"),
		        new IScopeContext[] { new ProjectScope(file.getProject()), InstanceScope.INSTANCE });

		// Order matters: converting "\r\n" first keeps it from becoming two newlines. For example
		// "a\r\nb\rc" becomes "a\nb\nc", then with a "\r\n" delimiter becomes "a\r\nb\r\nc".
		String resultText = StringUtils.replace(text, "\r\n", "\n");
		resultText = StringUtils.replace(resultText, "\r", "\n");
		resultText = StringUtils.replace(resultText, "\n", lineDelimiter);

		return resultText;

	}
}
