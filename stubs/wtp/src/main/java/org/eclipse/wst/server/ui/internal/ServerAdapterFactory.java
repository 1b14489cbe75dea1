/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.model.WorkbenchAdapter;
import org.eclipse.wst.server.core.IServer;

/** A server's workbench label (its name), which the Properties dialog of a server is titled with. */
public class ServerAdapterFactory implements IAdapterFactory {
	private static final IWorkbenchAdapter LABEL = new WorkbenchAdapter() {
		public String getLabel(Object o) { return ((IServer) o).getName(); }
	};

	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
		return adapterType == IWorkbenchAdapter.class && adaptableObject instanceof IServer ? adapterType.cast(LABEL) : null;
	}

	public Class<?>[] getAdapterList() { return new Class<?>[] { IWorkbenchAdapter.class }; }
}
