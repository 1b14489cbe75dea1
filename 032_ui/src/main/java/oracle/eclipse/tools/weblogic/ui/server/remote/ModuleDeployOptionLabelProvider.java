package oracle.eclipse.tools.weblogic.ui.server.remote;

import java.util.Map;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Columns of the module deployment options table: the module name and its deploy plan.
 */
class ModuleDeployOptionLabelProvider extends LabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		final Object text = ((Map<?, ?>) element).get(ModuleDeployOptionEditor.PROPS[columnIndex]);
		return text == null ? "" : text.toString(); //$NON-NLS-1$
	}
}
