/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal.provisional;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServer;

public interface IServerToolTip {
	void createContent(Composite parent, IServer server);
}
