/*
 * Adds a context-menu entry to MBean tree nodes that copies a statement for the selected node to
 * the system clipboard. fillContextMenu reads the current selection from the workbench site and
 * skips empty selections, servers and the hierarchy root. For any other node it creates a
 * GenerateCdStatementAction bound to that selection. When run, the action finds the node through
 * getSelectedObject and builds the text from the node's name or its path.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.mbean;

import oracle.eclipse.tools.weblogic.ui.server.internal.cnf.WeblogicCommonActionProvider;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;
import org.eclipse.wst.server.core.IServer;

public class MBeanActionProvider extends WeblogicCommonActionProvider {
	private GenerateCdStatementAction generateCdStatementAction = null;
	/**
	 * Returned by getExtensionId, which lets the superclass know which navigator content extension
	 * this provider belongs to.
	 */
	private static final String MEBAN_NAV_CONTENT_EXT_ID = "oracle.eclipse.tools.weblogic.server.ui.ServersView.content.mbean"; //$NON-NLS-1$
	
	@Override
	protected String getExtensionId() {
		return MEBAN_NAV_CONTENT_EXT_ID;
	}
	@Override
	public void fillContextMenu(IMenuManager menu) {
		// The superclass entries come first, and the copy action is added after them.
		super.fillContextMenu(menu);
		
		ICommonViewerSite site = getActionSite().getViewSite();
		IStructuredSelection selection = null;
		// Only workbench sites expose a selection provider, so other sites get no extra entry.
		if (site instanceof ICommonViewerWorkbenchSite) {
			ICommonViewerWorkbenchSite wsSite = (ICommonViewerWorkbenchSite) site;
			selection = (IStructuredSelection)wsSite.getSelectionProvider().getSelection();
			
			// Empty selections and server entries get no copy action.
			if (selection.size() == 0 || selection.getFirstElement() instanceof IServer)
				return;

			Object obj = getSelectedObject(selection);
			// The root is skipped. Every other selected node gets a fresh action bound to the
			// current selection, which replaces the one stored earlier.
			if (!(obj instanceof MBeanRoot)) {
				generateCdStatementAction = new GenerateCdStatementAction(selection);
				menu.add(generateCdStatementAction);
			}
		} 
	}
	/**
	 * Only a TreeSelection yields an element, and its first element is the one used. Any other
	 * kind of selection gives null.
	 */
	private Object getSelectedObject(ISelection selection) {
		if (selection instanceof TreeSelection) {
			TreeSelection ts = (TreeSelection)selection;
			Object obj = ts.getFirstElement();
			return obj;
		}
		return null;
	}
	class GenerateCdStatementAction extends Action {
		ISelection selection;
		
		public GenerateCdStatementAction(ISelection selection) {
			setText(Resources.generateCdStatement);
			setToolTipText(Resources.generateCdStatementTooltip);
			this.selection = selection;
		}
		
		public void runWithEvent(Event event) {
			MBeanNode node = (MBeanNode)getSelectedObject(selection);
			
			String insertString = null;
			
			// A top-level hierarchy name becomes a call such as name() instead of a cd. For
			// example, a node whose path is A:/B yields cd('A:/B') followed by a newline.
			if (MBeanRoot.getChildNames().contains(node.getName())) {
				insertString = node.getName()+"()\n"; //$NON-NLS-1$
			} else {
				insertString = "cd('" + node.getPath() + "')\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			
			// run() passes no event, so fall back to the default display
			Display display = event != null ? event.display : Display.getDefault();
			// A Clipboard holds native resources, so it is disposed in finally even when setting
			// the contents fails.
			Clipboard clipboard = new Clipboard(display);
			try {
				clipboard.setContents(new Object[]{insertString},
				                      new Transfer[]{TextTransfer.getInstance()});
			} finally {
				clipboard.dispose();
			}
			
			// This calls super.run() because this class's own run() calls back into runWithEvent
			// and would recurse.
			super.run();
		}
		
		@Override
		public void run() {
			// Invocations that carry no event take the same copy path with a null event.
			runWithEvent(null);
		}
	}
	/**
	 * NLS fills these static fields from the message bundle named after MBeanActionProvider's
	 * fully qualified class name, matching each key to a field name.
	 */
	private final static class Resources extends NLS {
		public static String generateCdStatement;
		public static String generateCdStatementTooltip;
		
		static {
		    initializeMessages(
		        MBeanActionProvider.class.getName(),
		        Resources.class);
		  }
	}
}
