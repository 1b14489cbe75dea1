/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal;

import org.eclipse.jface.window.ToolTip;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;

/** The tool tip of a server in the Servers view. */
public class ServerToolTip extends ToolTip {
	public ServerToolTip(Control control) {
		super(control);
	}

	protected Composite createToolTipContentArea(Event event, Composite parent) {
		return new Composite(parent, 0);
	}
}
