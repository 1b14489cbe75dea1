/*
 * Adds an "extend domain" context-menu entry for domain-extension nodes, after the shared WebLogic
 * menu entries. Each menu fill builds a new action bound to the selection at that moment. When run
 * on a DomainExtensionRoot, the action first checks that extension templates exist. If the server
 * is not stopped, it asks for confirmation, unless the user earlier ticked "don't show again". It
 * then opens a Sapphire wizard driving an IExtendDomainOp for that server, refreshes the node on
 * OK, and disposes the operation.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.domainext;

import java.util.Set;

import oracle.eclipse.tools.weblogic.server.internal.util.DomainTemplateUtil;
import oracle.eclipse.tools.weblogic.server.operations.IExtendDomainOp;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;
import oracle.eclipse.tools.weblogic.ui.server.internal.cnf.WeblogicCommonActionProvider;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphireWizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;
import org.eclipse.wst.server.core.IServer;

public class DomainExtensionsActionProvider extends WeblogicCommonActionProvider {

    /**
     * Replaced on each context-menu fill, so it always carries the selection the menu was opened
     * on.
     */
    Action extendDomainAction;
    /**
     * Returned by getExtensionId and passed to each hide action the base class builds.
     */
    private static final String DOMAIN_NAV_CONTENT_EXT_ID = "oracle.eclipse.tools.weblogic.server.ui.ServersView.content.domainextensions";
    /**
     * Boolean preference; true suppresses the server-stop warning.
     */
    private static final String PREF_KEY_DONNOT_WARN_STOPSERVER = "PREF_KEY_DONNOT_WARN_STOPSERVER"; //$NON-NLS-1$
    

    @Override
    public void init(ICommonActionExtensionSite actionSite) {
        // The base class's own makeActions is private, so the site checks below are repeated to
        // run this class's version.
        super.init(actionSite);

        ICommonViewerSite site = actionSite.getViewSite();

        if (site instanceof ICommonViewerWorkbenchSite) {
            StructuredViewer viewer = actionSite.getStructuredViewer();

            if (viewer instanceof CommonViewer) {
                CommonViewer cv = (CommonViewer) viewer;
                ICommonViewerWorkbenchSite wsSite = (ICommonViewerWorkbenchSite) site;
                makeActions(cv, wsSite.getSelectionProvider());
            }
        }
    }

    private void makeActions(CommonViewer cv, ISelectionProvider selectionProvider) {
        
        // The selection captured at init may be empty; fillContextMenu replaces this action before
        // it can be shown.
        ISelection sel = selectionProvider.getSelection();
        this.extendDomainAction = new ExtendDomainAction(sel);
    }

    @Override
    public void fillActionBars(IActionBars actionBars) {
        super.fillActionBars(actionBars);
    }

    @Override
    public void fillContextMenu(IMenuManager menu) {
        // Base entries go first, so the extend entry comes after the base separator.
        super.fillContextMenu(menu);

        ICommonViewerSite site = getActionSite().getViewSite();
        IStructuredSelection selection = null;

        if (site instanceof ICommonViewerWorkbenchSite) {
            ICommonViewerWorkbenchSite wsSite = (ICommonViewerWorkbenchSite) site;
            selection = (IStructuredSelection) wsSite.getSelectionProvider()
                    .getSelection();
            // Same guard as the base class: no extend entry for an empty selection or a server
            // node.
            if (selection.size() == 0) {
                return;
            }

            if (selection.getFirstElement() instanceof IServer) {
                return;
            }
            // A new action per menu fill keeps the selection from when the menu opened, not from
            // when it is clicked.
            this.extendDomainAction = new ExtendDomainAction(selection);
            menu.add(this.extendDomainAction);
        }
    }

    class ExtendDomainAction extends Action {

        ISelection selection;
        public ExtendDomainAction(ISelection selection) {
            setText(Resources.extendDomain);
            setToolTipText(Resources.extendDomainTooltip);
            this.selection = selection;
        }

        @SuppressWarnings("restriction")
        @Override
        public void runWithEvent(Event event) {

            // A non-tree selection, or any other element type, goes straight to super.run with no
            // wizard.
            if (selection instanceof TreeSelection) {
                TreeSelection ts = (TreeSelection) selection;
                Object obj = ts.getFirstElement();

                if (obj instanceof DomainExtensionRoot) {
                    IServer server = ((DomainExtensionRoot) obj).getServer();
                    Set<String> ret = DomainTemplateUtil.getAvailableExtensionTemplates(server);
                    // With no templates, only this action instance is disabled; the next menu fill
                    // builds a fresh, enabled one.
                    if (ret.size() == 0) {
                        MessageDialog.openInformation(Display.getCurrent().getActiveShell(), Resources.warning,
                                Resources.noExtensionTemplate);
                        setEnabled(false);
                        return;
                    }
                    
                    // A one-element array lets the anonymous Runnable report cancellation, because
                    // captured locals must be effectively final.
                    final boolean[] isCanceled = new boolean[1];
                    // The warning is shown for any state other than STATE_STOPPED, such as
                    // starting or started.
                    if (server.getServerState() != IServer.STATE_STOPPED) {
                        boolean donNotDisplayMessage = WlsUiPlugin.getInstance().getPreferenceStore().getBoolean(PREF_KEY_DONNOT_WARN_STOPSERVER);
                        if (!donNotDisplayMessage) {
                            // syncExec blocks until the dialog closes, so isCanceled is set before
                            // the check below reads it.
                            Display.getDefault().syncExec(new Runnable() {
                                @Override
                                public void run() {
                                    MessageDialogWithToggle toggle = MessageDialogWithToggle.openOkCancelConfirm(
                                            Display.getCurrent().getActiveShell(), Resources.warning, Resources.serverWillBeStopped,
                                            Resources.dontDisplayWarning, false, WlsUiPlugin.getInstance().getPreferenceStore(),
                                            PREF_KEY_DONNOT_WARN_STOPSERVER);

                                    boolean val = toggle.getToggleState();
                                    int returnCode = toggle.getReturnCode();
                                    isCanceled[0] = returnCode == Dialog.CANCEL;
                                    // The toggle is written back as a boolean, so once it is
                                    // ticked the getBoolean check above skips the dialog on later
                                    // runs.
                                    WlsUiPlugin.getInstance().getPreferenceStore().setValue(PREF_KEY_DONNOT_WARN_STOPSERVER, val);
                                }
                            });
                        }
                    }

                    // If the dialog was never shown, isCanceled stays false and the wizard opens.
                    if (isCanceled[0]) {
                        return;
                    }
                    
                    // The operation carries only the server id; the wizard page layout is loaded
                    // from the "ExtendDomainWizard" definition found relative to this class.
                    IExtendDomainOp op = IExtendDomainOp.TYPE.instantiate();
                    op.setServerid(server.getId());

                    SapphireWizard<IExtendDomainOp> wizard =
                            new SapphireWizard<IExtendDomainOp>
                                    ( op, DefinitionLoader.context( getClass() ).sdef( 
                                            "ExtendDomainWizard" ).wizard() );

                    WizardDialog dlg = new WizardDialog(Display.getDefault().getActiveShell(), wizard);

                    // Open the wizard dialog
                    if (dlg.open() == Dialog.OK) {
                        // refresh the tree 
                        StructuredViewer view = getActionSite().getStructuredViewer();
                        view.refresh(obj);
                    }            
                    op.dispose();
                    
                }
            }

            super.run();
        }

        @Override
        public void run() {

            // Delegates with a null event; runWithEvent never reads the event.
            runWithEvent(null);
        }
    }
    
    /**
     * Message strings loaded by NLS from the bundle named after this provider's fully qualified
     * class name.
     */
    private static final class Resources extends NLS {
        
        public static String dontDisplayWarning;
        public static String serverWillBeStopped;
        public static String warning;
        public static String extendDomain;
        public static String extendDomainTooltip;
        public static String noExtensionTemplate;

        static {
          initializeMessages( DomainExtensionsActionProvider.class.getName(), Resources.class );
        }
      }

    /**
     * Lets the base class build its hide action for this content extension.
     */
    @Override
    protected String getExtensionId() {
        return DOMAIN_NAV_CONTENT_EXT_ID;
    }
}
