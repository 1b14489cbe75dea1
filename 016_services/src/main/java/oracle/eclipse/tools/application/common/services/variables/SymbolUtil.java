/*
 * Finds the document offset for a model context by trying a structured document adapter first,
 * then a file position adapter, and returns -1 when neither is available.
 */
package oracle.eclipse.tools.application.common.services.variables;

import oracle.eclipse.tools.common.services.document.IFilePositionContext;

import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;

public class SymbolUtil {
	public static int getOffset(IModelContext context) {
		IStructuredDocumentContext sdContext = context.getAdapter(IStructuredDocumentContext.class);
		if (sdContext != null) {
			return sdContext.getDocumentPosition();
		}
		IFilePositionContext fpContext = context.getAdapter(IFilePositionContext.class);
		if (fpContext != null) {
			return fpContext.getOffset();
		}
		return -1;
	}
}
