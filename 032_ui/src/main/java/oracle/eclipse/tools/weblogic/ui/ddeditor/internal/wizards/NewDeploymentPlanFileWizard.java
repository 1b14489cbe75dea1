/*
 * Creates a new deployment plan file with a two-page wizard. The file page comes from
 * createFilePage, and an options page is appended after the base pages. Both pages receive one
 * shared HashMap, keyed by the PROP_ constants, which holds the choices the user makes. The
 * constructor seeds that map with defaults before any page is built. The window title is loaded
 * through NLS from a message bundle named after this wizard class.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.wizards;

import java.util.HashMap;

import oracle.eclipse.tools.common.ui.wizards.NewFileWizard;
import oracle.eclipse.tools.common.ui.wizards.NewFileWizardPage;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;

@SuppressWarnings( { "restriction", "rawtypes", "unchecked" } )

public class NewDeploymentPlanFileWizard extends NewFileWizard 
{

    // Both pages receive this same map instance, so a value one page writes can be read by the
    // other.
    private HashMap<String, Object> wizarDataModel = new HashMap<String, Object>();
    
    static final String PROP_PROJECT_NAME = "PROP_PROJECT_NAME";
    
    static final String PROP_EXTERNAL_ARCHIVE_NAME = "PROP_EXTERNAL_ARCHIVE_NAME";

    static final String PROP_TARGET_RUNTIME = "PROP_TARGET_RUNTIME";

    static final String PROP_RUN_PLANGEN = "PROP_RUN_PLANGEN";

    static final String PROP_PLANGEN_OPTIONS = "PROP_PLANGEN_OPTIONS";

    public NewDeploymentPlanFileWizard() 
    {
        super.setWindowTitle(Resources.windowTitle);
        super.setDefaultPageImageDescriptor(WlsUiPlugin.IMG_DESC_DEPLOY_PLAN_WIZ_PAGE);
        // Defaults: an empty project name, plan generation switched off and a fixed options
        // string. PROP_TARGET_RUNTIME gets no default, so reading it before a page sets it returns
        // null.
        this.wizarDataModel.put(PROP_PROJECT_NAME, "");
        this.wizarDataModel.put(PROP_RUN_PLANGEN, Boolean.FALSE);
        this.wizarDataModel.put(PROP_PLANGEN_OPTIONS, "-dependencies,-variables global");
        wizarDataModel.put(PROP_EXTERNAL_ARCHIVE_NAME, "");

    }

    @Override
    public NewFileWizardPage createFilePage() 
    {
        final NewDeploymentPlanFileWizardPage filePage = new NewDeploymentPlanFileWizardPage("Select a folder", getSelection(),  wizarDataModel);
        return filePage;
    }

    
    @Override
    public void addPages() 
    {
        // The base pages are added first, so the options page is always the last page.
        super.addPages();
        final WizardPage page2 = new NewDeploymentPlanOptionsPage("Export options", getSelection(), wizarDataModel); 
        this.addPage(page2);
    }

    private static final class Resources extends NLS 
    {
        public static String windowTitle;

        static 
        {
            // NLS fills each public static String field of Resources, such as windowTitle, from
            // the bundle key of the same name.
            initializeMessages(NewDeploymentPlanFileWizard.class.getName(),  Resources.class);
        }
    }

}
