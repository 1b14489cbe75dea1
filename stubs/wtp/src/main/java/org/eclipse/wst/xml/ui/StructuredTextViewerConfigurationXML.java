/* Stand-in for the Web Tools Platform XML editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.xml.ui;

import java.util.Map;

import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.editors.text.TextSourceViewerConfiguration;

public class StructuredTextViewerConfigurationXML extends TextSourceViewerConfiguration {
	@SuppressWarnings("rawtypes")
	public Map getHyperlinkDetectorTargets(ISourceViewer sourceViewer) {
		Map<String, org.eclipse.core.runtime.IAdaptable> m = super.getHyperlinkDetectorTargets(sourceViewer);
		m.put("org.eclipse.wst.xml.core.xmlsource", null);
		return m;
	}
}
