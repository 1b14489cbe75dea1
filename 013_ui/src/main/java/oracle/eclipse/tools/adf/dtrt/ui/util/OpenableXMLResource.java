/*
 * Opens an XML workspace file, with or without a selection, in the WST XML multi-page editor,
 * because both constructors preset that editor id.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ISelection;

public class OpenableXMLResource extends OpenableResource {

	public OpenableXMLResource(IFile file) {
		super(file);
		setEditorId("org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart");
	}

	public OpenableXMLResource(IFile file, ISelection selection) {
		super(file, selection);
		setEditorId("org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart");
	}
}
