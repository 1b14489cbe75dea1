/* Stand-in for the Web Tools Platform structured source editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.sse.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.editors.text.FileDocumentProvider;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.ui.internal.StructuredTextViewer;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.ui.internal.provisional.IDOMSourceEditingTextTools;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A text editor over the shared structured model of its file: the document it edits is the model's,
 * so DOM changes and text changes meet.
 */
public class StructuredTextEditor extends TextEditor {
	private IEditorPart editorPart;

	/** Gives the editor the structured document of the file's model, released when the editor closes. */
	static final class ModelDocumentProvider extends FileDocumentProvider {
		private final Map<Object, IStructuredModel> models = new HashMap<>();

		protected IDocument createDocument(Object element) throws CoreException {
			if (element instanceof IFileEditorInput) {
				IFile f = ((IFileEditorInput) element).getFile();
				try {
					IStructuredModel m = StructuredModelManager.getModelManager().getModelForEdit(f);
					models.put(element, m);
					return m.getStructuredDocument();
				} catch (java.io.IOException e) {
					throw new CoreException(new org.eclipse.core.runtime.Status(4, "org.eclipse.wst.sse.ui", e.getMessage(), e));
				}
			}
			return super.createDocument(element);
		}

		protected void disposeElementInfo(Object element, ElementInfo info) {
			IStructuredModel m = models.remove(element);
			if (m != null) {
				m.releaseFromEdit();
			}
			super.disposeElementInfo(element, info);
		}

		IStructuredModel model(Object element) { return models.get(element); }
	}

	public StructuredTextEditor() {
		setDocumentProvider(new ModelDocumentProvider());
	}

	public void setEditorPart(IEditorPart editorPart) { this.editorPart = editorPart; }
	public IEditorPart getEditorPart() { return editorPart != null ? editorPart : this; }

	protected ISourceViewer createSourceViewer(Composite parent, IVerticalRuler ruler, int styles) {
		getAnnotationAccess();
		getOverviewRuler();
		ISourceViewer viewer = new StructuredTextViewer(parent, ruler, getOverviewRuler(), isOverviewRulerVisible(), styles);
		getSourceViewerDecorationSupport(viewer);
		return viewer;
	}

	public StructuredTextViewer getTextViewer() { return (StructuredTextViewer) getSourceViewer(); }

	public IStructuredModel getModel() {
		return getDocumentProvider() instanceof ModelDocumentProvider ? ((ModelDocumentProvider) getDocumentProvider()).model(getEditorInput()) : null;
	}

	@SuppressWarnings("unchecked")
	public <T> T getAdapter(Class<T> adapter) {
		if (adapter == ISourceEditingTextTools.class || adapter == IDOMSourceEditingTextTools.class) {
			return (T) new IDOMSourceEditingTextTools() {
				public IDocument getDocument() { return getDocumentProvider().getDocument(getEditorInput()); }
				public int getCaretOffset() { return getTextViewer() == null ? -1 : getTextViewer().getTextWidget().getCaretOffset(); }
				public ITextSelection getSelection() { return (ITextSelection) getSelectionProvider().getSelection(); }
				public IEditorPart getEditorPart() { return StructuredTextEditor.this.getEditorPart(); }
				public Document getDOMDocument() { IStructuredModel m = getModel(); return m instanceof IDOMModel ? ((IDOMModel) m).getDocument() : null; }

				public Node getNode(int offset) {
					IStructuredModel m = getModel();
					IndexedRegion r = m == null ? null : m.getIndexedRegion(offset);
					return r instanceof Node ? (Node) r : null;
				}
			};
		}
		return super.getAdapter(adapter);
	}
}
