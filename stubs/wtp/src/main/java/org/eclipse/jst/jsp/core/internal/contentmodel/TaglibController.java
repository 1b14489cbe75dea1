/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.contentmodel;

import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.TLDCMDocumentManager;
import org.eclipse.jst.jsp.core.internal.parser.JSPSourceParser;
import org.eclipse.jst.jsp.core.taglib.TaglibIndex;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument;

/** Gives each JSP document the manager that follows its tag libraries. */
public class TaglibController {
	private static final Map<IDocument, TLDCMDocumentManager> MANAGERS = new WeakHashMap<>();

	/**
	 * Here a manager is made on the first request, whereas the platform returns only a manager set
	 * up when the document was opened, and otherwise null.
	 */
	public static synchronized TLDCMDocumentManager getTLDCMDocumentManager(IDocument document) {
		if (!(document instanceof IStructuredDocument) || !(((IStructuredDocument) document).getParser() instanceof JSPSourceParser)) {
			return null;
		}
		TLDCMDocumentManager m = MANAGERS.get(document);
		if (m == null) {
			m = new TLDCMDocumentManager();
			m.setSourceParser((JSPSourceParser) ((IStructuredDocument) document).getParser());
			TaglibIndex.addTaglibIndexListener(m);
			MANAGERS.put(document, m);
			if (document instanceof BasicStructuredDocument) {
				((BasicStructuredDocument) document).reparse(m);
			}
		}
		return m;
	}
}
