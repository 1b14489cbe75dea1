/* Stand-in for the Web Tools Platform JSP editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.jst.jsp.ui.internal.editor;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/** The JSP editor images: the workbench's element image stands in for them. */
public class JSPEditorPluginImageHelper {
	private static final JSPEditorPluginImageHelper INSTANCE = new JSPEditorPluginImageHelper();

	public static JSPEditorPluginImageHelper getInstance() { return INSTANCE; }

	public Image getImage(String resource) {
		return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT);
	}

	public ImageDescriptor getImageDescriptor(String resource) {
		return PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_ELEMENT);
	}
}
