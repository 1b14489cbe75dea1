/* Stand-in for the Web Tools Platform XML editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.xml.ui;

import java.util.Map;

import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.editors.text.TextSourceViewerConfiguration;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.model.AbstractStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

public class StructuredTextViewerConfigurationXML extends TextSourceViewerConfiguration {
	/** The hyperlink targets of a viewer: the content types of its document's file, and the legacy XML source id. */
	@SuppressWarnings("rawtypes")
	public Map getHyperlinkDetectorTargets(ISourceViewer sourceViewer) {
		Map<String, org.eclipse.core.runtime.IAdaptable> m = super.getHyperlinkDetectorTargets(sourceViewer);
		IStructuredModel model = sourceViewer == null || sourceViewer.getDocument() == null ? null
				: StructuredModelManager.getModelManager().getExistingModelForRead(sourceViewer.getDocument());
		if (model != null) {
			for (String id : StructuredTextEditor.contentTypes(((AbstractStructuredModel) model).getFile(), model.getBaseLocation())) {
				m.put(id, null);
			}
			model.releaseFromRead();
		}
		m.put("org.eclipse.wst.xml.core.xmlsource", null);
		return m;
	}
}
