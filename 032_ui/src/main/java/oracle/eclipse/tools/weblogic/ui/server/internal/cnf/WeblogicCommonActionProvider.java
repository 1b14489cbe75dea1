/*
 * Builds the shared context-menu actions for WebLogic server trees in a common navigator viewer.
 * When the site is a workbench site backed by a CommonViewer, init creates one refresh action.
 * Each context-menu fill then adds entries based on the first selected element and its tree path.
 * The refresh action clears cached fetchers on modules, servers or MBean nodes, refreshes that
 * element and keeps open nodes open. Subclasses supply the extension id that each hide action is
 * given.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.modules.PublishedModule;
import oracle.eclipse.tools.weblogic.server.modules.PublishedModuleTarget;
import oracle.eclipse.tools.weblogic.server.modules.PublishedModulesRoot;
import oracle.eclipse.tools.weblogic.server.modules.SharedLibraryRoot;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;
import oracle.eclipse.tools.weblogic.ui.server.internal.cnf.mbean.MBeanNode;
import oracle.eclipse.tools.weblogic.ui.server.internal.cnf.modules.PublishedModulesContentProvider;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;
import org.eclipse.wst.server.core.IServer;

/**
 * Abstract: a subclass must implement getExtensionId, and may override the empty refresh hook.
 */
public abstract class WeblogicCommonActionProvider extends CommonActionProvider {

    /**
     * Stays null unless init found both a workbench site and a CommonViewer.
     */
    protected Action refreshAction;

    /**
     * Rebuilt on every menu fill that targets a node directly under a WebLogic server, so it holds
     * only the most recent one.
     */
    protected HideAction hideAction;

    @Override
    public void init(ICommonActionExtensionSite actionSite) {
        super.init(actionSite);

        ICommonViewerSite site = actionSite.getViewSite();

        // Actions are created only when both checks pass; a plain viewer site gets none.
        if (site instanceof ICommonViewerWorkbenchSite) {
            StructuredViewer viewer = actionSite.getStructuredViewer();

            if (viewer instanceof CommonViewer) {
                CommonViewer cv = (CommonViewer) viewer;
                ICommonViewerWorkbenchSite wsSite = (ICommonViewerWorkbenchSite) site;
                makeActions(cv, wsSite.getSelectionProvider());
            }
        }
    }

    private void makeActions(CommonViewer cv,
            ISelectionProvider selectionProvider) {
        // The viewer and selection provider are not read here; the refresh action reads the live
        // selection when it runs.
        this.refreshAction = new RefreshAction();
        this.refreshAction.setId("refreshAction");
    }

    @Override
    public void fillActionBars(IActionBars actionBars) {
        super.fillActionBars(actionBars);
    }

    @Override
    public void fillContextMenu(IMenuManager menu) {
        super.fillContextMenu(menu);

        ICommonViewerSite site = getActionSite().getViewSite();
        IStructuredSelection selection = null;

        if (site instanceof ICommonViewerWorkbenchSite) {
            ICommonViewerWorkbenchSite wsSite = (ICommonViewerWorkbenchSite) site;
            // The cast assumes the provider always yields a structured selection.
            selection = (IStructuredSelection) wsSite.getSelectionProvider()
                    .getSelection();
            // An empty selection or a server node gets no entries from this provider, not even the
            // closing separator.
            if (selection.size() == 0) {
                return;
            }

            if (selection.getFirstElement() instanceof IServer) {
                return;
            }

            if (selection.getFirstElement() instanceof PublishedModuleTarget) {
                // Only has a refresh menu right now
                menu.add(this.refreshAction);
            }
            
            // Any first element that is not a PublishedModule gets the refresh entry here.
            if (!(selection.getFirstElement() instanceof PublishedModule)) {
                menu.add(this.refreshAction);
            }
            
            if (selection.getFirstElement() instanceof SharedLibraryRoot) {
                menu.add(this.refreshAction);
            }
            // Only the first tree path is examined, even with several elements selected.
            if (selection instanceof TreeSelection) {
                TreeSelection ts = (TreeSelection) selection;
                TreePath[] paths = ts.getPaths();
                if (paths.length > 0) {
                    TreePath path = paths[0];
                    int count = path.getSegmentCount();

                    // node directly below a WebLogic server
                    if (count == 2
                            && path.getFirstSegment() instanceof IServer) {
                        IServer server = (IServer) path.getFirstSegment();
                        // A non-null adapter is what marks the server as WebLogic; other server
                        // types get no hide entry.
                        if (server.getAdapter(WeblogicServer.class) != null) {
                            this.hideAction = new HideAction(getActionSite(), getExtensionId());
                            this.hideAction.setId("hideAction");
    
                            menu.add(this.hideAction);
                        }
                    }

                }
            }

            // The separator closes this provider's group, so entries a subclass adds after calling
            // super come after it.
            menu.add(new Separator());
        }
    }

    protected void refresh(Object selection) {
        
    }
    
    /**
     * Bound to the workbench refresh command id, so that command's key binding triggers it.
     */
    @SuppressWarnings("restriction")
    class RefreshAction extends Action {

        public RefreshAction() {
            setActionDefinitionId(ActionFactory.REFRESH.getCommandId());
            setText(Resources.refresh);
            setImageDescriptor(WlsUiPlugin.IMG_DESC_REFRESH);
        }

        public void runWithEvent(Event event) {

            // The selection is read at run time, not captured when the action was built.
            ICommonViewerSite site = getActionSite().getViewSite();
            if (site instanceof ICommonViewerWorkbenchSite) {

                ICommonViewerWorkbenchSite wsSite = (ICommonViewerWorkbenchSite) site;
                ISelection sel = wsSite.getSelectionProvider().getSelection();
                if (sel instanceof TreeSelection) {
                    CommonViewer view = (CommonViewer) getActionSite()
                            .getStructuredViewer();
                    TreeSelection ts = (TreeSelection) sel;
                    Object obj = ts.getFirstElement();

                    // Cached child data is cleared per element type so the viewer refresh fetches
                    // it again; other element types are only refreshed.
                    if (obj instanceof PublishedModule) {

                        PublishedModule module = (PublishedModule) obj;
                        module.refresh();
                    } else if (obj instanceof IServer) {
                        // A server is looked up in the content provider's static map; a null root
                        // means nothing is cached, so there is nothing to clear.
                        PublishedModulesRoot root = PublishedModulesContentProvider.serverModuleMap
                                .get(obj);
                        if (root != null) {
                            root.fetcher.clear();
                        }
                        
                    } else if (obj instanceof MBeanNode) {
                        
                        ((MBeanNode) obj).getFetcher().clear();
                    }

                    // Expanded elements are saved before the refresh and restored after it, so
                    // nodes that were open stay open.
                    Object[] expanded = view.getExpandedElements();
                    view.refresh(obj);
                    view.setExpandedElements(expanded);
                }

                super.run();
            }
        }

        @Override
        public void run() {

            // Delegates with a null event; runWithEvent never reads the event.
            runWithEvent(null);
        }
    }
    
    /**
     * Handed to each HideAction built in fillContextMenu.
     */
    protected abstract String getExtensionId();
    
    /**
     * NLS fills the static fields from the message bundle named after this provider's fully
     * qualified class name.
     */
    private static final class Resources extends NLS {

        public static String refresh;

        static {
          initializeMessages( WeblogicCommonActionProvider.class.getName(), Resources.class );
        }
      }
}
