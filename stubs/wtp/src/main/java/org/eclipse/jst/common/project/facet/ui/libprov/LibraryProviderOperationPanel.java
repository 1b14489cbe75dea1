/* Stand-in for the Web Tools Platform library provider UI: a plain stand-in that lets the callers run. */
package org.eclipse.jst.common.project.facet.ui.libprov;

import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** The controls that edit a library provider operation's settings. */
public abstract class LibraryProviderOperationPanel {
	private LibraryProviderOperationConfig config;

	public LibraryProviderOperationConfig getOperationConfig() { return config; }
	public void setOperationConfig(LibraryProviderOperationConfig config) { this.config = config; }
	public abstract Control createControl(Composite parent);
	public void dispose() {
	}
}
