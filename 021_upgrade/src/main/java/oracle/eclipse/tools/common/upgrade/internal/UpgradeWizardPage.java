/*
 * Shows an upgrade notice as a wizard page: the constructor keeps the project set and sets
 * localized texts, and createControl later hands that set to a notice panel, attaches a help
 * context and registers the panel.
 */
package oracle.eclipse.tools.common.upgrade.internal;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public final class UpgradeWizardPage extends WizardPage
{
    private final Set<IProject> projects;

    public UpgradeWizardPage( final Set<IProject> projects )
    {
        super( "upgrade.notice.page" );

        setTitle( Resources.pageTitle );
        setDescription( Resources.pageDescription );

        this.projects = projects;
    }

    public void createControl( final Composite parent )
    {
        final UpgradeNoticePanel panel = new UpgradeNoticePanel( parent, SWT.NONE );
        panel.setProjects( this.projects );

        final IWorkbenchHelpSystem helpSystem = PlatformUI.getWorkbench().getHelpSystem();
        helpSystem.setHelp( panel, "oracle.eclipse.tools.common.upgrade.firstPage" );

        // The wizard displays whatever control the page registers here.
        setControl( panel );
    }

    private static final class Resources extends NLS
    {
        public static String pageTitle;
        public static String pageDescription;

        static
        {
            // Fills the static fields, matched by field name, from the message bundle named after
            // this page's class.
            initializeMessages( UpgradeWizardPage.class.getName(), Resources.class );
        }
    }

}
