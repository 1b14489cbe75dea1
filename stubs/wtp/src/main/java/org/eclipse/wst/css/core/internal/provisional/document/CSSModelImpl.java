/* Stand-in for the Web Tools Platform CSS core: only what the callers use. */
package org.eclipse.wst.css.core.internal.provisional.document;

import org.eclipse.wst.sse.core.internal.model.AbstractStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

/** A style sheet model: its document is the sheet's text. */
public class CSSModelImpl extends AbstractStructuredModel implements ICSSModel {
	private final ICSSDocument sheet = new ICSSDocument() {
		public ICSSModel getModel() { return CSSModelImpl.this; }
		public String getCssText() { return document.get(); }
	};

	public CSSModelImpl(IStructuredDocument document) {
		super("org.eclipse.wst.css.core.csssource", document);
	}

	public ICSSDocument getDocument() { return sheet; }
}
