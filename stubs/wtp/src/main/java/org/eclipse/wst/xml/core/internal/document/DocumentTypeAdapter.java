/* Stand-in for the Web Tools Platform: only what the callers use. */
package org.eclipse.wst.xml.core.internal.document;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.w3c.dom.DocumentType;

public interface DocumentTypeAdapter extends INodeAdapter {
	int STRICT_CASE = 0;
	int LOWER_CASE = 1;
	int UPPER_CASE = 2;

	DocumentType getDocumentType();
	int getTagNameCase();
	int getAttrNameCase();
	boolean hasFeature(String feature);
	boolean isXMLType();
}
