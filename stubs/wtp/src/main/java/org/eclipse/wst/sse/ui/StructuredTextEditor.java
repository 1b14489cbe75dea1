/* Stand-in for the Web Tools Platform structured source editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.sse.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;
import org.eclipse.jface.text.quickassist.IQuickAssistAssistant;
import org.eclipse.jface.text.quickassist.IQuickAssistInvocationContext;
import org.eclipse.jface.text.quickassist.IQuickAssistProcessor;
import org.eclipse.jface.text.quickassist.QuickAssistAssistant;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.editors.text.FileDocumentProvider;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.editors.text.TextSourceViewerConfiguration;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.model.ModelManagerImpl;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;
import org.eclipse.wst.sse.ui.contentassist.ICompletionProposalComputer;
import org.eclipse.wst.sse.ui.internal.StructuredTextViewer;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.sse.ui.internal.reconcile.TemporaryAnnotation;
import org.eclipse.wst.sse.ui.preferences.ICompletionProposalCategoriesConfigurationReader;
import org.eclipse.wst.validation.ValidationFramework;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.ui.internal.provisional.IDOMSourceEditingTextTools;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A text editor over the shared structured model of its file: the document it edits is the model's,
 * so DOM changes and text changes meet. It carries its file's content type and the types it derives
 * from: the hyperlink detectors, completion proposal computers and quick assist processors
 * registered for them run in it; saving runs the validators of the file, whose problems become its
 * temporary annotations.
 */
public class StructuredTextEditor extends TextEditor {
	public static final String COMPUTERS = "org.eclipse.wst.sse.ui.completionProposal";
	public static final String CATEGORIES = "org.eclipse.wst.sse.ui.completionProposalCategoriesConfiguration";
	public static final String QUICK_ASSIST = "org.eclipse.wst.sse.ui.quickAssistProcessor";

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

		/** Closing without saving drops the unsaved edits from the model that other readers keep. */
		protected void disposeElementInfo(Object element, ElementInfo info) {
			IStructuredModel m = models.remove(element);
			if (m != null) {
				if (info.fCanBeSaved && m.getReferenceCountForEdit() == 1) {
					ModelManagerImpl.getInstance().reload(m);
				}
				m.releaseFromEdit();
			}
			super.disposeElementInfo(element, info);
		}

		/** The editor has unsaved edits while the shared model has: a text another client saved or reread from its file is none. */
		public boolean canSaveDocument(Object element) {
			IStructuredModel m = models.get(element);
			return m != null ? m.isDirty() : super.canSaveDocument(element);
		}

		protected void doSaveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite) throws CoreException {
			super.doSaveDocument(monitor, element, document, overwrite);
			IStructuredModel m = models.get(element);
			if (m != null) {
				m.setDirtyState(false);
			}
		}

		IStructuredModel model(Object element) { return models.get(element); }
	}

	public StructuredTextEditor() {
		setDocumentProvider(new ModelDocumentProvider());
	}

	protected void initializeEditor() {
		super.initializeEditor();
		setSourceViewerConfiguration(new Configuration());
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

	private IFile file() {
		return getEditorInput() instanceof IFileEditorInput ? ((IFileEditorInput) getEditorInput()).getFile() : null;
	}

	List<String> contentTypes() {
		return contentTypes(file(), getEditorInput() == null ? null : getEditorInput().getName());
	}

	/** The file's content type (else the one of its name) and those it derives from; a JSP page is an HTML page too. */
	public static List<String> contentTypes(IFile f, String name) {
		List<String> ids = new ArrayList<>();
		IContentType t = null;
		try {
			t = f != null && f.exists() && f.getContentDescription() != null ? f.getContentDescription().getContentType() : null;
		} catch (CoreException e) {
			t = null;
		}
		if (t == null && name != null) {
			t = Platform.getContentTypeManager().findContentTypeFor(name);
		}
		for (; t != null; t = t.getBaseType()) {
			ids.add(t.getId());
		}
		if (ids.contains(ModelManagerImpl.JSP)) {
			ids.add(ModelManagerImpl.HTML);
		}
		return ids;
	}

	protected void doSetInput(IEditorInput input) throws CoreException {
		super.doSetInput(input);
		annotate();
	}

	/** Saving runs the validators of the file; their problems become the editor's temporary annotations. */
	protected void performSave(boolean overwrite, IProgressMonitor monitor) {
		super.performSave(overwrite, monitor);
		IFile f = file();
		if (f != null && !isDirty()) {
			ValidationFramework.getDefault().validate(f.getProject(), java.util.Collections.singletonList(f), true,
					monitor == null ? new NullProgressMonitor() : monitor);
			annotate();
		}
	}

	private void annotate() {
		IFile f = file();
		IAnnotationModel model = getDocumentProvider() == null ? null : getDocumentProvider().getAnnotationModel(getEditorInput());
		IDocument document = getDocumentProvider() == null ? null : getDocumentProvider().getDocument(getEditorInput());
		if (f == null || !f.exists() || model == null || document == null) {
			return;
		}
		List<Annotation> old = new ArrayList<>();
		for (Iterator<Annotation> i = model.getAnnotationIterator(); i.hasNext();) {
			Annotation a = i.next();
			if (a instanceof TemporaryAnnotation) {
				old.add(a);
			}
		}
		for (Annotation a : old) {
			model.removeAnnotation(a);
		}
		try {
			for (IMarker m : f.findMarkers(ValidationFramework.MARKER, true, IResource.DEPTH_ZERO)) {
				int start = m.getAttribute(IMarker.CHAR_START, -1);
				int end = m.getAttribute(IMarker.CHAR_END, start);
				int line = m.getAttribute(IMarker.LINE_NUMBER, -1);
				if (start < 0 && line > 0 && line <= document.getNumberOfLines()) {
					IRegion r = document.getLineInformation(line - 1);
					start = r.getOffset();
					end = start + r.getLength();
				}
				if (start >= 0 && end <= document.getLength()) {
					Position p = new Position(start, Math.max(0, end - start));
					model.addAnnotation(new TemporaryAnnotation(p, m.getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO) == IMarker.SEVERITY_ERROR
							? TemporaryAnnotation.ANNOT_ERROR : TemporaryAnnotation.ANNOT_WARNING, m.getAttribute(IMarker.MESSAGE, ""), null), p);
				}
			}
		} catch (Exception e) {
			Platform.getLog(StructuredTextEditor.class).error(e.getMessage(), e);
		}
	}

	/** The viewer configuration of the editor's content types. */
	final class Configuration extends TextSourceViewerConfiguration {
		private List<ICompletionProposalComputer> computers;
		private List<IQuickAssistProcessor> assists;

		Configuration() {
			super(getPreferenceStore());
		}

		@SuppressWarnings({ "rawtypes", "unchecked" })
		protected Map getHyperlinkDetectorTargets(ISourceViewer sourceViewer) {
			Map<String, IAdaptable> targets = new LinkedHashMap<>(super.getHyperlinkDetectorTargets(sourceViewer));
			for (String id : contentTypes()) {
				targets.put(id, StructuredTextEditor.this);
			}
			return targets;
		}

		/** The registered computers of the content types, less the categories their configurations leave off the default page. */
		private List<ICompletionProposalComputer> computers() {
			if (computers == null) {
				computers = new ArrayList<>();
				List<String> types = contentTypes();
				List<ICompletionProposalCategoriesConfigurationReader> readers = new ArrayList<>();
				for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(CATEGORIES)) {
					if (types.contains(e.getAttribute("editorID"))) {
						try {
							readers.add((ICompletionProposalCategoriesConfigurationReader) e.createExecutableExtension("class"));
						} catch (CoreException x) {
							Platform.getLog(StructuredTextEditor.class).log(x.getStatus());
						}
					}
				}
				for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(COMPUTERS)) {
					boolean shown = "proposalComputer".equals(e.getName()), typed = false;
					for (ICompletionProposalCategoriesConfigurationReader r : readers) {
						shown &= r.shouldDisplayOnDefaultPage(e.getAttribute("categoryId"));
					}
					for (IConfigurationElement t : e.getChildren("contentType")) {
						typed |= types.contains(t.getAttribute("id"));
					}
					try {
						if (shown && typed) {
							computers.add((ICompletionProposalComputer) e.createExecutableExtension("class"));
						}
					} catch (CoreException x) {
						Platform.getLog(StructuredTextEditor.class).log(x.getStatus());
					}
				}
			}
			return computers;
		}

		public IContentAssistant getContentAssistant(ISourceViewer sourceViewer) {
			ContentAssistant assistant = new ContentAssistant();
			assistant.setContentAssistProcessor(new IContentAssistProcessor() {
				public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int offset) {
					CompletionProposalInvocationContext context = new CompletionProposalInvocationContext(viewer, offset);
					List<ICompletionProposal> all = new ArrayList<>();
					for (ICompletionProposalComputer c : computers()) {
						for (Object p : c.computeCompletionProposals(context, new NullProgressMonitor())) {
							if (p instanceof ICompletionProposal) {
								all.add((ICompletionProposal) p);
							}
						}
					}
					return all.toArray(new ICompletionProposal[0]);
				}

				public IContextInformation[] computeContextInformation(ITextViewer viewer, int offset) { return null; }
				public char[] getCompletionProposalAutoActivationCharacters() { return null; }
				public char[] getContextInformationAutoActivationCharacters() { return null; }
				public String getErrorMessage() { return null; }
				public IContextInformationValidator getContextInformationValidator() { return null; }
			}, IDocument.DEFAULT_CONTENT_TYPE);
			assistant.setInformationControlCreator(parent -> new DefaultInformationControl(parent));
			return assistant;
		}

		public IQuickAssistAssistant getQuickAssistAssistant(ISourceViewer sourceViewer) {
			QuickAssistAssistant assistant = new QuickAssistAssistant();
			assistant.setQuickAssistProcessor(new IQuickAssistProcessor() {
				private List<IQuickAssistProcessor> processors() {
					if (assists == null) {
						assists = new ArrayList<>();
						for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(QUICK_ASSIST)) {
							try {
								assists.add((IQuickAssistProcessor) e.createExecutableExtension("class"));
							} catch (CoreException x) {
								Platform.getLog(StructuredTextEditor.class).log(x.getStatus());
							}
						}
					}
					return assists;
				}

				public String getErrorMessage() { return null; }

				public boolean canFix(Annotation annotation) {
					return processors().stream().anyMatch(p -> p.canFix(annotation));
				}

				public boolean canAssist(IQuickAssistInvocationContext context) {
					return processors().stream().anyMatch(p -> p.canAssist(context));
				}

				public ICompletionProposal[] computeQuickAssistProposals(IQuickAssistInvocationContext context) {
					List<ICompletionProposal> all = new ArrayList<>();
					for (IQuickAssistProcessor p : processors()) {
						ICompletionProposal[] found = p.canAssist(context) ? p.computeQuickAssistProposals(context) : null;
						for (int i = 0; found != null && i < found.length; i++) {
							all.add(found[i]);
						}
					}
					return all.toArray(new ICompletionProposal[0]);
				}
			});
			assistant.setInformationControlCreator(parent -> new DefaultInformationControl(parent));
			return assistant;
		}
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
