/*
 * Puts a bottom-right overlay icon on workspace files whose content type marks them as an entity,
 * session or message-driven bean. decorate asks getEJBImageDescriptor for a descriptor. That
 * method handles only existing IFile elements, reads each file's content description and maps its
 * content type id to one of three plugin image descriptors. isLabelProperty answers true only for
 * "contentTypeId", so a change to that property is the one that calls for a new decoration; the
 * listener methods keep no listeners.
 */
package oracle.eclipse.tools.weblogic.ui.ejb;

import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

/**
 * LabelDecorator that overlays an icon for entity, session and message-driven bean files,
 * based on their content type.
 */
public class AnnotatedEJBDecorator implements ILightweightLabelDecorator {

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object element, String property) {
		// Any other property, including null, returns false, so it leaves the decoration as it is.
		return "contentTypeId".equals(property);
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	public void decorate(Object element, IDecoration decoration) {
		ImageDescriptor d = getEJBImageDescriptor(element);
		// Null means the file is not a recognised bean type, so no overlay is added and the label
		// keeps its plain icon.
		if(d!= null) decoration.addOverlay(d,IDecoration.BOTTOM_RIGHT);
	}
	
	private ImageDescriptor getEJBImageDescriptor(Object obj) {
		// Folders, projects and any element that is not an IFile get no overlay.
		if (!(obj instanceof IFile))
			return null;
		IFile file = (IFile)obj;
		try {
			// A file that no longer exists has no content to describe, so it is skipped before its
			// contents are read.
			if(!file.exists()) return null;
			
			IContentDescription contentDesc = file.getContentDescription();
			// The description, and the content type within it, can be null when no content type
			// matches the file, which also means no overlay.
			if (contentDesc == null) return null;
			
			IContentType contentType = contentDesc.getContentType();
			if(contentType == null) return null;
			
			final String id = contentType.getId();
	
			// Ids are compared exactly. Three session ids share one icon and two message ids share
			// another; for example, a file typed "oracle.eclipse.tools.weblogic.ejb3stateless"
			// gets IMG_DESC_EJB_SESSION_BEAN.
			if (id.equals("oracle.eclipse.tools.weblogic.entity"))
				return WlsUiPlugin.IMG_DESC_EJB_ENTITY_BEAN;
			else if(id.equals("oracle.eclipse.tools.weblogic.session") || 
					id.equals("oracle.eclipse.tools.weblogic.ejb3stateful") || 
					id.equals("oracle.eclipse.tools.weblogic.ejb3stateless"))
				return WlsUiPlugin.IMG_DESC_EJB_SESSION_BEAN;
			else if (id.equals("oracle.eclipse.tools.weblogic.message") ||
					id.equals("oracle.eclipse.tools.weblogic.ejb3message"))
				return WlsUiPlugin.IMG_DESC_EJB_MESSAGE_BEAN;
			else
				return null;
		}
		catch(CoreException e) {
		}
		// Reached only when reading the content description throws CoreException; a file that
		// cannot be read is shown without an overlay instead of raising an error.
		return null;
	}
}
