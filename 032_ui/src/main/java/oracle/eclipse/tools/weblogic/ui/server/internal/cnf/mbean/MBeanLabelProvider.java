/*
 * Maps elements of the MBean tree to display text and icons, and returns null text for element
 * types it does not handle.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.mbean;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.weblogic.fetch.FetchingRemoteDataNode;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.server.core.IServer;

/**
 * Supplies labels and icons for the servers, their MBean tree nodes and the placeholder shown
 * while children load.
 */
public class MBeanLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof MBeanNode) {
			return ((MBeanNode)element).getLabel();
		} else if (element instanceof FetchingRemoteDataNode) {
			return "Fetching.."; //$NON-NLS-1$
		} else if (element instanceof IServer) {
			return ((IServer)element).getName();
		}
		return null;
	}
	
	@Override
	public Image getImage(Object element) {
		// MBeanRoot is tested before MBeanNode because it is a subclass. This order gives the root
		// the hierarchy icon and every other node the bean icon, while unknown elements fall back
		// to the base provider.
		if (element instanceof MBeanRoot) {
		  return CommonImages.createImage(WlsUiPlugin.IMG_DESC_MBEAN_HIERARCHY);
		} else if (element instanceof MBeanNode) {
		  return CommonImages.createImage(WlsUiPlugin.IMG_DESC_EJB_ENTITY_BEAN);
		}
		
		return super.getImage(element);
	}
}
