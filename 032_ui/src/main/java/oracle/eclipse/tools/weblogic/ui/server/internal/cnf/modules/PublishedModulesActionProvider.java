/*
 * Supplies the context-menu actions for the published-modules tree in a common navigator view.
 * init creates one shared undeploy action. fillContextMenu runs each time the menu opens: it looks
 * at a single selected element and adds actions according to its type. A module target gets four
 * checkbox toggles, a web-service node gets a browser launch, a module whose parent is a target
 * gets undeploy, and a WebLogic server gets the inherited refresh action. Each toggle writes a
 * flag on the target and refreshes that node. Undeploy asks for confirmation, then removes each
 * selected module in a background job and refreshes its parent on the UI thread.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.modules;

import java.net.URL;
import java.util.Iterator;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.modules.PublishedModule;
import oracle.eclipse.tools.weblogic.server.modules.PublishedModuleTarget;
import oracle.eclipse.tools.weblogic.server.modules.SharedLibraryRoot;
import oracle.eclipse.tools.weblogic.server.modules.WebServiceNode;
import oracle.eclipse.tools.weblogic.ui.server.internal.cnf.WeblogicCommonActionProvider;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;
import org.eclipse.wst.server.core.IServer;

public class PublishedModulesActionProvider extends WeblogicCommonActionProvider {

	/**
	 * The four toggle actions are rebuilt every time the menu opens for a target, so each one
	 * holds that menu's selection.
	 */
	protected Action showLibraryModulesAction;

	protected Action showEjbModulesAction;
	
	protected Action showWebModulesAction;
	
	protected Action showEarModulesAction;
	
	/**
	 * Created once in makeActions and reused; fillContextMenu resets its selection and enabled
	 * state before adding it to the menu.
	 */
	protected UndeployModuleAction undeployAction;
	
	/**
	 * Content extension id returned by getExtensionId.
	 */
	private static final String DOMAIN_NAV_CONTENT_EXT_ID = "oracle.eclipse.tools.weblogic.server.ui.ServersView.content.publishedModules";	
	
	public PublishedModulesActionProvider() {
		super();
	}

	@Override
	public void init(ICommonActionExtensionSite actionSite) {
		super.init(actionSite);
		ICommonViewerSite site = actionSite.getViewSite();
		if (site instanceof ICommonViewerWorkbenchSite) {
			StructuredViewer structuredViewer = actionSite
					.getStructuredViewer();
			if (structuredViewer instanceof CommonViewer) {
				CommonViewer commonViewer = (CommonViewer) structuredViewer;
				ICommonViewerWorkbenchSite wsSite = (ICommonViewerWorkbenchSite) site;
				makeActions(commonViewer, wsSite.getSelectionProvider());
			}
		}
	}

	/**
	 * Only creates the undeploy action; neither argument is read.
	 */
	private void makeActions(CommonViewer cv,
			ISelectionProvider selectionProvider) {
		
		this.undeployAction = new UndeployModuleAction();
		
	}

	@Override
	public void fillActionBars(IActionBars actionBars) {
		super.fillActionBars(actionBars);
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		// The inherited entries are added first, so the entries below come after them in the menu.
		ICommonViewerSite site = getActionSite().getViewSite();
		IStructuredSelection selection = null;
		if (site instanceof ICommonViewerWorkbenchSite) {
			ICommonViewerWorkbenchSite wsSite = (ICommonViewerWorkbenchSite) site;
			// The cast relies on the selection provider returning a structured selection; only a
			// TreeSelection is acted on below.
			selection = (IStructuredSelection) wsSite.getSelectionProvider()
					.getSelection();
			if( selection instanceof TreeSelection ) {
				TreeSelection ts = (TreeSelection) selection;
				
				// With more than one element selected, only the superclass's entries stay in the
				// menu.
				if( ts.size() > 1 )
					return;
				
				Object obj = ts.getFirstElement();
				if (obj instanceof PublishedModuleTarget) {
					PublishedModuleTarget target = (PublishedModuleTarget) obj;
					
					// Each toggle keeps the selection from the moment the menu opened, so it acts
					// on that target even if the selection changes later.
					this.showLibraryModulesAction = new ToogleSharedLibrariesAction(selection);
					menu.add(this.showLibraryModulesAction);					
					
					menu.add(new Separator());
					
					this.showEarModulesAction = new ToogleEarModuleAction(selection);
					menu.add(this.showEarModulesAction);
					this.showWebModulesAction = new ToogleWebModuleAction(selection);
					menu.add(this.showWebModulesAction);
					this.showEjbModulesAction = new ToogleEjbModuleAction(selection);
					menu.add(this.showEjbModulesAction);
					
					// Check marks mirror the target's current flags; choosing a checked entry
					// unchecks it before it runs, so for example a target that shows EJB modules
					// ends up with setShowEjbModules(false).
					this.showLibraryModulesAction.setChecked(target.isShowSharedLibraries());
					this.showEarModulesAction.setChecked(target.isShowEarModules());
					this.showWebModulesAction.setChecked(target.isShowWebModules());
					this.showEjbModulesAction.setChecked(target.isShowEjbModules());					
					
				}
				else if( obj instanceof SharedLibraryRoot ) {
				}
				else if (obj instanceof WebServiceNode) {
					// A fresh launch action is made for each menu, bound to the current selection.
					LaunchWsdlAction action = new LaunchWsdlAction();
					action.setSelection(selection);
					menu.add(action);
				}
				else if (obj instanceof PublishedModule) {
					PublishedModule m = (PublishedModule) obj;
					Object parent = m.getParent();
					// Undeploy is offered only for modules that sit directly under a target.
					if (parent instanceof PublishedModuleTarget) {
						menu.add(new Separator());
						undeployAction.setSelection(selection);
						// Read-only modules still show the entry, but it is disabled.
						undeployAction.setEnabled(!m.isReadOnly());
						menu.add(undeployAction);
					}					
				}
				else if( obj instanceof IServer) {
					IServer server = (IServer) obj;
					// Refresh is offered only for servers that adapt to WeblogicServer.
					Object ws = server.getAdapter(WeblogicServer.class);
					if( ws != null )
						menu.add(this.refreshAction);
				}
			}
		}
	}
	
	@Override
	protected void refresh(Object selection) {
		super.refresh(selection); 
		if (selection instanceof PublishedModule) {
			PublishedModule root = (PublishedModule)selection;
			root.refresh();
		}		
	}
	
	class ToogleSharedLibrariesAction extends Action {

		ISelection selection;

		public ToogleSharedLibrariesAction(ISelection selection) {
			setText(PublishedModulesActionProvider.Resources.showLibaries);
			setToolTipText(PublishedModulesActionProvider.Resources.showLibariesTooltip);
			this.selection = selection;
		}
		
		/**
		 * Acts only when the first selected element is a PublishedModuleTarget; isChecked already
		 * holds the state the menu item switched to.
		 */
		public void runWithEvent(org.eclipse.swt.widgets.Event event) {
			
			if( this.selection instanceof TreeSelection ) {
				TreeSelection ts = (TreeSelection) this.selection;
				Object obj = ts.getFirstElement();
				if (obj instanceof PublishedModuleTarget) {
					PublishedModuleTarget tgt = (PublishedModuleTarget) obj;
					tgt.setShowSharedLibraries(isChecked());
					StructuredViewer view = getActionSite().getStructuredViewer();
					// Refreshing only the target makes the viewer ask the content provider again
					// for that target's children, now filtered by the new flag.
					view.refresh(tgt);
				}
			}
			
			super.run();
		}
		
		@Override
		public void run() {
			// Programmatic runs share the same path as menu clicks, with a null event.
			runWithEvent(null);
		}
	}
	
	class ToogleEarModuleAction extends Action {

		ISelection selection;

		public ToogleEarModuleAction(ISelection selection) {
			setText(PublishedModulesActionProvider.Resources.showEarModules);
			this.selection = selection;
		}
		
		/**
		 * Same pattern as the shared-library toggle, applied to the EAR flag.
		 */
		public void runWithEvent(org.eclipse.swt.widgets.Event event) {
			
			if( this.selection instanceof TreeSelection ) {
				TreeSelection ts = (TreeSelection) this.selection;
				Object obj = ts.getFirstElement();
				if (obj instanceof PublishedModuleTarget) {
					PublishedModuleTarget target = (PublishedModuleTarget) obj;
					target.setShowEarModules(this.isChecked());
					StructuredViewer view = getActionSite().getStructuredViewer();
					view.refresh(obj);
				}
			}
			
			super.run();
		}
		
		@Override
		public void run() {
			runWithEvent(null);
		}
	}	
	
	class ToogleWebModuleAction extends Action {

		ISelection selection;

		public ToogleWebModuleAction(ISelection selection) {
			setText(PublishedModulesActionProvider.Resources.showWebModules);
			this.selection = selection;
		}
		
		/**
		 * Same pattern, applied to the web-module flag.
		 */
		public void runWithEvent(org.eclipse.swt.widgets.Event event) {
			
			if( this.selection instanceof TreeSelection ) {
				TreeSelection ts = (TreeSelection) this.selection;
				Object obj = ts.getFirstElement();
				if (obj instanceof PublishedModuleTarget) {
					PublishedModuleTarget target = (PublishedModuleTarget) obj;
					target.setShowWebModules(this.isChecked());
					StructuredViewer view = getActionSite().getStructuredViewer();
					view.refresh(obj);
				}
			}
			
			super.run();
		}
		
		@Override
		public void run() {
			runWithEvent(null);
		}
	}	
	
	class ToogleEjbModuleAction extends Action {

		ISelection selection;

		public ToogleEjbModuleAction(ISelection selection) {
			setText(PublishedModulesActionProvider.Resources.showEjbModules);
			this.selection = selection;
		}
		
		/**
		 * Same pattern, applied to the EJB-module flag.
		 */
		public void runWithEvent(org.eclipse.swt.widgets.Event event) {
			
			if( this.selection instanceof TreeSelection ) {
				TreeSelection ts = (TreeSelection) this.selection;
				Object obj = ts.getFirstElement();
				if (obj instanceof PublishedModuleTarget) {
					PublishedModuleTarget target = (PublishedModuleTarget) obj;
					target.setShowEjbModules(this.isChecked());
					StructuredViewer view = getActionSite().getStructuredViewer();
					view.refresh(obj);
				}
			}
			
			super.run();
		}
		
		@Override
		public void run() {
			runWithEvent(null);
		}
	}	
	
	class UndeployModuleAction extends Action {

		ISelection selection;

		public UndeployModuleAction() {
			// The delete icons come from the workbench's shared images, with a separate icon for
			// the disabled state.
			setText(PublishedModulesActionProvider.Resources.undeployModule);
			ISharedImages sharedImages = PlatformUI.getWorkbench()
					.getSharedImages();
			setImageDescriptor(sharedImages
					.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
			setDisabledImageDescriptor(sharedImages
					.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));
		}

		public void setSelection(ISelection selection) {
			this.selection = selection;
		}

		public void runWithEvent(org.eclipse.swt.widgets.Event event) {
			// A selection that is not a TreeSelection skips the dialog and schedules nothing.
			if (selection instanceof TreeSelection) {
				final TreeSelection ts = (TreeSelection) selection;

				// Cancelling returns before any job is scheduled.
				if (!MessageDialog.openConfirm(Display.getDefault()
						.getActiveShell(), "Undeploy Module",
						"Are you sure you want to undeploy the selected module or library?"))
					return;
				

				final StructuredViewer view = getActionSite().getStructuredViewer();				
				
				// Every selected element is visited; each PublishedModule gets its own job, and
				// any other element is ignored.
				Iterator it = ts.iterator();
				while( it.hasNext()) {
					Object obj = it.next();
					if (obj instanceof PublishedModule) {
						final PublishedModule module = (PublishedModule) obj;
						
						// The removal runs in a background job, off the UI thread, so the menu
						// does not block on the server call.
						Job undeployJob = new Job("Undeploy " + module.label()) {
							protected IStatus run(IProgressMonitor monitor) {

								final Object parent = module.getParent();

								// For a target, the module is removed and the target reloads;
								// under a shared-library root, the module is only removed from
								// that root.
								if( parent instanceof PublishedModuleTarget ) {
									PublishedModuleTarget target = (PublishedModuleTarget) parent;								
									target.removeChildModule(module);
									target.refresh();
								}
								else if( parent instanceof SharedLibraryRoot ) {
									((SharedLibraryRoot)parent).removeChild(module);
								}
								
								// Viewer updates must run on the display thread, so the refresh of
								// the parent is posted there. It runs even when the parent matched
								// neither branch.
								Display.getDefault().asyncExec(
										new Runnable() {
											public void run() {
												view.refresh(parent);
											}
										});								
															                            
								// The job reports OK in every case, whatever the removals did.
								return Status.OK_STATUS;
							}
						};
						undeployJob.schedule();
					}
				}
			}
			super.run();
		}

		@Override
		public void run() {
			runWithEvent(null);
		}
	}

	/**
	 * Static, because it uses nothing from the enclosing provider.
	 */
	static class LaunchWsdlAction extends Action {

		ISelection selection;

		public LaunchWsdlAction() {
			setText(PublishedModulesActionProvider.Resources.launchWsdl);
		}

		public void setSelection(ISelection selection) {
			this.selection = selection;
		}

		/**
		 * Opens the node's WSDL URI in a workbench browser that shows a location bar and
		 * navigation bar; any other selection does nothing.
		 */
		public void runWithEvent(org.eclipse.swt.widgets.Event event) {
			if( this.selection instanceof TreeSelection ) {
				TreeSelection ts = (TreeSelection) this.selection;
				Object obj = ts.getFirstElement();
				if (obj instanceof WebServiceNode) {
					try {
						WebServiceNode wsNode = (WebServiceNode) obj;
						String openURL = wsNode.getWsdlURI();
						IWorkbenchBrowserSupport browserSupport = PlatformUI
								.getWorkbench().getBrowserSupport();
						IWebBrowser browser = browserSupport.createBrowser(
								IWorkbenchBrowserSupport.LOCATION_BAR
										| IWorkbenchBrowserSupport.NAVIGATION_BAR, null,
								null, null);
						// A malformed URI or a browser failure is caught here and reported in an
						// error dialog.
						browser.openURL(new URL(openURL));
					} catch (Exception e) {
						MessageDialog.openError(Display.getDefault().getActiveShell(),
								PublishedModulesActionProvider.Resources.launchWsdl, e.toString());
					}
				}
			}
		}
	}
	
	
	@Override
	protected String getExtensionId() {
		// Ties this action provider to the published-modules content extension.
		return DOMAIN_NAV_CONTENT_EXT_ID;
	}	
	
	/**
	 * At class load, each public static String is filled from the message bundle named after the
	 * provider class, matching the field name to a key.
	 */
	private static final class Resources extends NLS {
		public static String launchWsdl;
		public static String showLibaries;
		public static String showLibariesTooltip;
		public static String showEjbModules;
		public static String showEarModules;
		public static String showWebModules;
		public static String undeployModule;
		public static String undeployFailed;
		public static String moduleProperties;

		static {
			initializeMessages(PublishedModulesActionProvider.class.getName(),
					PublishedModulesActionProvider.Resources.class);
		}
	}
	
}
