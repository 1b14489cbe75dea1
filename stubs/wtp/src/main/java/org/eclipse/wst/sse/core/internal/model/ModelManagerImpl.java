/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jst.jsp.core.internal.parser.JSPSourceParser;
import org.eclipse.wst.css.core.internal.provisional.document.CSSModelImpl;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.exceptions.ResourceInUse;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument;
import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.parser.XMLSourceParser;

/**
 * Shares one model per file (its workspace path is the id) among its readers and editors, counting
 * references; the model leaves the manager when the last one releases it.
 */
public final class ModelManagerImpl implements IModelManager {
	public static final String JSP = "org.eclipse.jst.jsp.core.jspsource";
	public static final String JSP_FRAGMENT = "org.eclipse.jst.jsp.core.jspfragmentsource";
	public static final String HTML = "org.eclipse.wst.html.core.htmlsource";
	public static final String CSS = "org.eclipse.wst.css.core.csssource";
	public static final String XML = "org.eclipse.core.runtime.xml";

	private static final ModelManagerImpl INSTANCE = new ModelManagerImpl();
	private final Map<String, AbstractStructuredModel> models = new HashMap<>();
	private boolean listening;

	public static ModelManagerImpl getInstance() { return INSTANCE; }

	/** The content type of a file name: JSP, HTML, CSS or XML. */
	public static String contentTypeFor(String name) {
		String n = name.toLowerCase();
		if (n.endsWith(".jsp") || n.endsWith(".jspx") || n.endsWith(".tag") || n.endsWith(".tagx")) {
			return JSP;
		}
		if (n.endsWith(".jspf") || n.endsWith(".jsff") || n.endsWith(".tagf")) {
			return JSP_FRAGMENT;
		}
		if (n.endsWith(".html") || n.endsWith(".htm")) {
			return HTML;
		}
		if (n.endsWith(".css")) {
			return CSS;
		}
		return XML;
	}

	private static String contentType(IFile file) {
		try {
			IContentDescription d = file.exists() ? file.getContentDescription() : null;
			// a sub-type (a Facelet page is HTML) gets the model of its base type
			for (IContentType t = d == null ? null : d.getContentType(); t != null; t = t.getBaseType()) {
				String id = t.getId();
				if (JSP.equals(id) || JSP_FRAGMENT.equals(id) || HTML.equals(id) || CSS.equals(id)) {
					return id;
				}
			}
		} catch (CoreException e) {
			// fall back on the name
		}
		return contentTypeFor(file.getName());
	}

	public IStructuredDocument createStructuredDocumentFor(String contentTypeId) {
		boolean jsp = JSP.equals(contentTypeId) || JSP_FRAGMENT.equals(contentTypeId);
		// Only JSP content types get the JSP parser, and every other type, CSS included, gets the
		// XML parser here. WTP instead takes each document's parser from its content type's
		// handler, so CSS text is parsed by a CSS parser.
		return new BasicStructuredDocument(jsp ? new JSPSourceParser() : new XMLSourceParser());
	}

	AbstractStructuredModel create(String contentTypeId, IStructuredDocument doc, String location) {
		AbstractStructuredModel m = CSS.equals(contentTypeId) ? new CSSModelImpl(doc)
				: new DOMModelImpl(contentTypeId, doc, !XML.equals(contentTypeId) && (location == null || !location.endsWith("x")));
		m.setBaseLocation(location);
		m.setId(location);
		m.setDirtyState(false);
		return m;
	}

	private static String read(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(Charset.forName(charset == null ? "UTF-8" : charset));
	}

	public IStructuredDocument createStructuredDocumentFor(IFile file) throws IOException, CoreException {
		IStructuredDocument d = createStructuredDocumentFor(contentType(file));
		try (InputStream in = file.getContents(true)) {
			d.set(read(in, file.getCharset()));
		}
		return d;
	}

	public IStructuredDocument createStructuredDocumentFor(String filename, String content, Object resolver) {
		IStructuredDocument d = createStructuredDocumentFor(contentTypeFor(filename));
		d.set(content == null ? "" : content);
		return d;
	}

	public String calculateId(IFile file) { return file.getFullPath().toString(); }

	public synchronized boolean isShared(Object id) {
		AbstractStructuredModel m = models.get(String.valueOf(id));
		return m != null && m.getReferenceCount() > 1;
	}

	private synchronized IStructuredModel get(IFile file, boolean edit) throws IOException, CoreException {
		String id = calculateId(file);
		AbstractStructuredModel m = models.get(id);
		if (m == null) {
			m = create(contentType(file), createStructuredDocumentFor(file), id);
			m.managed = true;
			models.put(id, m);
			if (!listening) {
				listening = true;
				file.getWorkspace().addResourceChangeListener(this::filesChanged, org.eclipse.core.resources.IResourceChangeEvent.POST_CHANGE);
			}
		}
		count(m, edit);
		return m;
	}

	/**
	 * A model of a file changed on disk rereads it, unless it has unsaved changes: at once when no editor holds it, so the
	 * jobs that this change starts read the new text, else later in the UI thread, where its editors show it, once their
	 * document providers have seen the change unedited (then they find the reread text equal to the file, not dirty).
	 */
	private void filesChanged(org.eclipse.core.resources.IResourceChangeEvent event) {
		List<AbstractStructuredModel> changed = new ArrayList<>();
		try {
			event.getDelta().accept(d -> {
				AbstractStructuredModel m;
				synchronized (this) {
					m = models.get(d.getFullPath().toString());
				}
				if (m != null && d.getKind() == org.eclipse.core.resources.IResourceDelta.CHANGED
						&& (d.getFlags() & (org.eclipse.core.resources.IResourceDelta.CONTENT | org.eclipse.core.resources.IResourceDelta.REPLACED)) != 0) {
					changed.add(m);
				}
				return true;
			});
		} catch (CoreException e) {
			org.eclipse.core.runtime.Platform.getLog(ModelManagerImpl.class).log(e.getStatus());
		}
		for (AbstractStructuredModel m : changed) {
			Runnable reread = () -> {
				if (!m.isDirty()) {
					reload(m);
				}
			};
			if (m.getReferenceCountForEdit() > 0 && org.eclipse.ui.PlatformUI.isWorkbenchRunning()) {
				org.eclipse.swt.widgets.Display.getDefault().asyncExec(reread);
			} else {
				reread.run();
			}
		}
	}

	private static void count(AbstractStructuredModel m, boolean edit) {
		if (edit) {
			m.editCount++;
		} else {
			m.readCount++;
		}
	}

	synchronized void released(AbstractStructuredModel m) {
		if (m.getReferenceCount() == 0 && m.managed) {
			models.remove(m.getId());
			m.getFactoryRegistry().release();
		}
	}

	/** Sets the model's text back to its file's, the model then being unchanged. */
	public void reload(IStructuredModel model) {
		IFile f = ((AbstractStructuredModel) model).getFile();
		try (InputStream in = f == null || !f.exists() ? null : f.getContents(true)) {
			if (in != null) {
				String text = read(in, f.getCharset());
				if (!text.equals(model.getStructuredDocument().get())) {
					model.getStructuredDocument().set(text);
				}
				((AbstractStructuredModel) model).setDirtyState(false);
			}
		} catch (IOException | CoreException e) {
			org.eclipse.core.runtime.Platform.getLog(ModelManagerImpl.class).error(e.getMessage(), e);
		}
	}

	public IStructuredModel getModelForRead(IFile file) throws IOException, CoreException { return get(file, false); }
	public IStructuredModel getModelForEdit(IFile file) throws IOException, CoreException { return get(file, true); }

	private synchronized IStructuredModel forDocument(IDocument document, boolean edit, boolean create) {
		for (AbstractStructuredModel m : models.values()) {
			if (m.getStructuredDocument() == document) {
				count(m, edit);
				return m;
			}
		}
		if (!create || !(document instanceof IStructuredDocument)) {
			return null;
		}
		AbstractStructuredModel m = create(document.getClass() == BasicStructuredDocument.class
				&& ((IStructuredDocument) document).getParser() instanceof JSPSourceParser ? JSP : XML, (IStructuredDocument) document, null);
		String id = "document" + System.identityHashCode(document);
		m.setId(id);
		m.managed = true;
		models.put(id, m);
		count(m, edit);
		return m;
	}

	public IStructuredModel getModelForRead(IStructuredDocument document) { return forDocument(document, false, true); }
	public IStructuredModel getModelForEdit(IStructuredDocument document) { return forDocument(document, true, true); }

	private synchronized IStructuredModel fromStream(String id, InputStream in, boolean edit) throws IOException {
		AbstractStructuredModel m = models.get(id);
		if (m == null) {
			m = create(contentTypeFor(id), createStructuredDocumentFor(id, read(in, "UTF-8"), null), id);
			m.managed = true;
			models.put(id, m);
		}
		count(m, edit);
		return m;
	}

	/**
	 * The resolver is ignored and the stream is always read as UTF-8. WTP's model manager hands
	 * the given resolver to the model it returns.
	 */
	public IStructuredModel getModelForRead(String id, InputStream in, Object resolver) throws IOException { return fromStream(id, in, false); }
	public IStructuredModel getModelForEdit(String id, InputStream in, Object resolver) throws IOException { return fromStream(id, in, true); }

	private synchronized IStructuredModel existing(String id, boolean edit) {
		AbstractStructuredModel m = models.get(id);
		if (m != null) {
			count(m, edit);
		}
		return m;
	}

	public IStructuredModel getExistingModelForRead(IFile file) { return existing(calculateId(file), false); }
	public IStructuredModel getExistingModelForEdit(IFile file) { return existing(calculateId(file), true); }
	public IStructuredModel getExistingModelForRead(IDocument document) { return forDocument(document, false, false); }
	public IStructuredModel getExistingModelForEdit(IDocument document) { return forDocument(document, true, false); }
	public IStructuredModel getExistingModelForRead(Object id) { return existing(String.valueOf(id), false); }
	public IStructuredModel getExistingModelForEdit(Object id) { return existing(String.valueOf(id), true); }

	public IStructuredModel createUnManagedStructuredModelFor(IFile file) throws IOException, CoreException {
		return create(contentType(file), createStructuredDocumentFor(file), calculateId(file));
	}

	public IStructuredModel createUnManagedStructuredModelFor(String contentTypeId) {
		return create(contentTypeId, createStructuredDocumentFor(contentTypeId), null);
	}

	public synchronized IStructuredModel copyModelForEdit(String oldId, String newId) throws ResourceInUse {
		if (models.containsKey(newId)) {
			throw new ResourceInUse(newId);
		}
		AbstractStructuredModel old = models.get(oldId);
		if (old == null) {
			return null;
		}
		IStructuredDocument d = old.getStructuredDocument().newInstance();
		d.set(old.getStructuredDocument().get());
		AbstractStructuredModel m = create(old.getContentTypeIdentifier(), d, newId);
		m.managed = true;
		models.put(newId, m);
		m.editCount++;
		return m;
	}
}
