/*
 * Customizes the JSP creation wizard so that it opens with a chosen page name and the project's
 * web content folder already filled in. On finish it turns the chosen location into a path rooted
 * at that web content folder. The constructor normalizes the initial name, and createPageControls
 * fills in the creation page it keeps in _page. performFinish then validates the page's container,
 * and validatePath stores the part of it below the web content folder. setFileNameFromWizard joins
 * that part with the file name into _fileName, which getFileName returns.
 */
package oracle.eclipse.tools.webtier.jsf.ui.config;

import oracle.eclipse.tools.webtier.jsf.ui.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jst.jsp.ui.internal.wizard.NewJSPWizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.wst.common.componentcore.ComponentCore;

public class MyNewJSPWizard extends NewJSPWizard
{
    /**
     * Path of the created page relative to the web content root, with a leading slash; stays null
     * until a finish passes validation.
     */
    private String                   _fileName;
    private final IProject           _project;
    /**
     * Set only by validatePath on success: the container path without its project and web content
     * segments.
     */
    private IPath                    _webContentRelativePath;
    private final String             _initialPageName;
    /**
     * Looked up in createPageControls, so the page controls must have been created before
     * performFinish runs.
     */
    private WizardNewFileCreationPage _page;

    private static final String FORWARD_SLASH = "/";

    /**
     * @param project
     *            non-null project. If null, this wizard's 'finish' operation will fail
     * @param initialPageName
     *            value used to default the name of the page prior to the user having any
     *            control over the page. If it has the pattern "/[pathToPageName]/pageName"
     *            then strip out the leading slash
     */
    public MyNewJSPWizard(final IProject project, final String initialPageName)
    {
        this._project = project;
        _initialPageName = stripInitialSlashIfNecessary(initialPageName);
    }

    private String stripInitialSlashIfNecessary(final String initialPageName)
    {
        if (initialPageName != null && !initialPageName.trim().equals(""))
        {
            // Only one leading slash is removed: "/pages/home.jsp" becomes "pages/home.jsp". Null
            // or blank input yields an empty name.
            if (initialPageName.substring(0, 1).equals(FORWARD_SLASH))
            {
                return initialPageName.substring(1);
            }
            return initialPageName;
        }
        return "";
    }

    @Override
    public boolean performFinish()
    {
        boolean status = super.performFinish();
        // The &= operator evaluates both sides, so the name is derived and validation warnings
        // appear even when the superclass finish fails.
        status &= setFileNameFromWizard();
        return status;
    }

    @Override
    public void createPageControls(final Composite pageContainer)
    {
        // The pages must exist before getPage below can find the creation page by its name.
        super.createPageControls(pageContainer);

        // Initialize the content of the fields on the JSP Creation Wizard Page.
        _page = (WizardNewFileCreationPage) getPage("JSPWizardNewFileCreationPage");
        _page.setFileName(_initialPageName);
        _page.setContainerFullPath(getWebContentFolderPath());
    }

    private IPath getWebContentFolderPath()
    {
        // Uses the root folder of the project's web component; when it has no underlying folder,
        // the project itself becomes the default container.
        final IFolder webContentFolder = (IFolder) ComponentCore.createComponent(_project).getRootFolder()
                .getUnderlyingFolder();
        if (webContentFolder != null)
        {
            return webContentFolder.getFullPath();
        }
        return _project.getFullPath();
    }

    private boolean setFileNameFromWizard()
    {
        final IPath path = _page.getContainerFullPath();
        boolean valid = validatePath(path);
        if (valid)
        {
            // Example: container /proj/WebContent/pages and file a.jsp give a relative path of
            // pages and a _fileName of /pages/a.jsp.
            _fileName = FORWARD_SLASH.concat(_webContentRelativePath.append(_page.getFileName()).toString());
            return true;
        }
        return false;
    }

    private boolean validatePath(final IPath filePath)
    {
        // A null or empty container fails without a message; each other failure below shows a
        // warning dialog first.
        if (filePath == null || filePath.isEmpty())
        {
            return false;
        }
        else if (filePath.segmentCount() < 2)
        {
            MessageDialog.openWarning(getShell(),
                                      Messages.JSFConfigAddNavigationCaseDialog_invalidLocationTitle,
                                      Messages.JSFConfigAddNavigationCaseDialog_invalidLocationMsg);
            return false;
        }

        // Full paths start with the project name, so segment 0 is the project and segment 1 is the
        // folder expected to hold WEB-INF/web.xml.
        final String projectSegment = filePath.segments()[0];
        final String webContentSegment = filePath.segments()[1];
        if (projectSegment.equals(_project.getName()))
        {
            // The second segment counts as the web content folder only if it contains
            // WEB-INF/web.xml; for a deeper container, only that top folder is checked.
            final IFile webXMLPath = _project.getFile(new Path(webContentSegment).append("WEB-INF/web.xml"));
            if (webXMLPath.exists())
            {
                _webContentRelativePath = filePath.removeFirstSegments(2);
                return true;
            }
            MessageDialog.openWarning(getShell(),
                                      Messages.JSFConfigAddNavigationCaseDialog_invalidLocationTitle,
                                      Messages.JSFConfigAddNavigationCaseDialog_invalidLocationMsg);
        }
        else
        {
            MessageDialog.openWarning(getShell(),
                                      Messages.JSFConfigAddNavigationCaseDialog_incorrectProjectTitle,
                                      Messages.JSFConfigAddNavigationCaseDialog_incorrectProjectMsg);
        }
        return false;
    }

    public String getFileName()
    {
        return _fileName;
    }
}
