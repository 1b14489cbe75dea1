/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal.cnf;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.ui.internal.ServerToolTip;

/**
 * The Servers view: a common navigator whose content (the servers and their modules, see
 * {@link ServerContent}) and actions are bound to its id, as the contents and actions the project
 * binds to it; the servers' tool tip; a double-click on a server opens its editor.
 */
public class ServersView extends CommonNavigator {
	public static final String ID = "org.eclipse.wst.server.ui.ServersView";

	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		new ServerToolTip(getCommonViewer().getTree());
	}

	protected void handleDoubleClick(DoubleClickEvent event) {
		Object o = ((IStructuredSelection) event.getSelection()).getFirstElement();
		if (o instanceof IServer) {
			ServerActionProvider.open((IServer) o);
		} else {
			super.handleDoubleClick(event);
		}
	}
}
