package oracle.eclipse.tools.weblogic.ui.server.remote;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;

/**
 * Rows of the module deployment options table: the list of per-module option maps.
 */
class ModuleDeployOptionContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		return inputElement instanceof List ? ((List<?>) inputElement).toArray() : new Object[0];
	}
}
