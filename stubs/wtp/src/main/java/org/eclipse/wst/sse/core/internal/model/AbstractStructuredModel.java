/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.model;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.undo.IDocumentSelectionMediator;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;
import org.eclipse.wst.sse.core.internal.undo.StructuredTextUndoManager;
import org.eclipse.wst.sse.core.internal.undo.UndoDocumentEvent;

/** A model over a structured document: identity, reference counts, dirty state, saving and undo. */
public abstract class AbstractStructuredModel implements IStructuredModel, IDocumentListener {
	private String id;
	private String baseLocation;
	private final String contentType;
	protected final IStructuredDocument document;
	private final FactoryRegistry factories = new FactoryRegistry();
	private final StructuredTextUndoManager undoManager = new StructuredTextUndoManager();
	private boolean dirty;
	private int changing;
	int readCount;
	int editCount;
	boolean managed;

	protected AbstractStructuredModel(String contentType, IStructuredDocument document) {
		this.contentType = contentType;
		this.document = document;
		document.addDocumentListener(this);
		undoManager.connect(new IDocumentSelectionMediator() {
			public org.eclipse.jface.text.IDocument getDocument() { return AbstractStructuredModel.this.document; }
			public void undoOperationSelectionChanged(UndoDocumentEvent event) {
			}
		});
		document.setUndoManager(undoManager);
	}

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getBaseLocation() { return baseLocation; }
	public void setBaseLocation(String location) { baseLocation = location; }
	public String getContentTypeIdentifier() { return contentType; }
	public IStructuredDocument getStructuredDocument() { return document; }
	/**
	 * Returns null for every offset in this stub, where the Web Tools Platform leaves it to each
	 * kind of model, such as the DOM model, to find the node at the offset.
	 */
	public IndexedRegion getIndexedRegion(int offset) { return null; }
	public FactoryRegistry getFactoryRegistry() { return factories; }
	public IStructuredTextUndoManager getUndoManager() { return undoManager; }

	public void aboutToChangeModel() { changing++; }

	public void changedModel() {
		if (changing > 0 && --changing == 0) {
			modelChanged();
		}
	}

	/** Called when the outermost change of the model ends. */
	protected void modelChanged() {
	}

	public boolean isModelStateChanging() { return changing > 0; }
	public boolean isDirty() { return dirty; }
	public void setDirtyState(boolean d) { dirty = d; }
	public boolean isSaveNeeded() { return dirty && !isSharedForEdit() || dirty; }
	public boolean isShared() { return readCount + editCount > 1; }
	public boolean isSharedForRead() { return readCount > 1; }
	public boolean isSharedForEdit() { return editCount > 1; }
	public int getReferenceCount() { return readCount + editCount; }
	public int getReferenceCountForRead() { return readCount; }
	public int getReferenceCountForEdit() { return editCount; }

	public void releaseFromRead() {
		readCount = Math.max(0, readCount - 1);
		ModelManagerImpl.getInstance().released(this);
	}

	public void releaseFromEdit() {
		editCount = Math.max(0, editCount - 1);
		ModelManagerImpl.getInstance().released(this);
	}

	public IFile getFile() {
		if (baseLocation == null || ResourcesPlugin.getWorkspace() == null) {
			return null;
		}
		IResource r = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(baseLocation));
		return r instanceof IFile ? (IFile) r : baseLocation.startsWith("/") && new Path(baseLocation).segmentCount() > 1
				? ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(baseLocation)) : null;
	}

	public void save() throws IOException, CoreException {
		IFile f = getFile();
		if (f != null) {
			save(f);
		}
	}

	/**
	 * This stub writes the document text straight into the file, in the file's charset or in UTF-8
	 * for a new file. The Web Tools Platform instead saves through its model manager.
	 */
	public void save(IFile file) throws IOException, CoreException {
		String charset = file.exists() ? file.getCharset() : "UTF-8";
		ByteArrayInputStream in = new ByteArrayInputStream(document.get().getBytes(charset));
		if (file.exists()) {
			file.setContents(in, true, true, null);
		} else {
			file.create(in, true, null);
		}
		dirty = false;
	}

	public void beginRecording(Object requester) { beginRecording(requester, null); }

	public void beginRecording(Object requester, String label) {
		undoManager.beginRecording(requester, label);
		aboutToChangeModel();
	}

	public void endRecording(Object requester) {
		changedModel();
		undoManager.endRecording(requester);
	}

	public IModelManager getModelManager() { return ModelManagerImpl.getInstance(); }

	public IStructuredModel newInstance() throws IOException {
		AbstractStructuredModel m = ModelManagerImpl.getInstance().create(contentType, document.newInstance(), baseLocation);
		return m;
	}

	public void documentAboutToBeChanged(DocumentEvent event) {
	}

	public void documentChanged(DocumentEvent event) {
		dirty = true;
	}

	@SuppressWarnings("unchecked")
	public <T> T getAdapter(Class<T> adapter) {
		if (adapter.isInstance(this)) {
			return (T) this;
		}
		if (adapter == IResource.class || adapter == IFile.class) {
			return (T) getFile();
		}
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	public String toString() { return getClass().getSimpleName() + "[" + id + "]"; }
}
