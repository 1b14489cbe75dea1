/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.provisional;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.wst.sse.core.internal.model.FactoryRegistry;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;

public interface IStructuredModel extends IAdaptable {
	String getId();
	void setId(String id);
	String getBaseLocation();
	void setBaseLocation(String location);
	String getContentTypeIdentifier();
	IStructuredDocument getStructuredDocument();
	IndexedRegion getIndexedRegion(int offset);
	FactoryRegistry getFactoryRegistry();
	IStructuredTextUndoManager getUndoManager();
	void aboutToChangeModel();
	void changedModel();
	boolean isModelStateChanging();
	boolean isDirty();
	void setDirtyState(boolean dirty);
	boolean isSaveNeeded();
	boolean isShared();
	boolean isSharedForRead();
	boolean isSharedForEdit();
	int getReferenceCount();
	int getReferenceCountForRead();
	int getReferenceCountForEdit();
	void releaseFromRead();
	void releaseFromEdit();
	void save() throws IOException, CoreException;
	void save(IFile file) throws IOException, CoreException;
	void beginRecording(Object requester);
	void beginRecording(Object requester, String label);
	void endRecording(Object requester);
	IModelManager getModelManager();
	IStructuredModel newInstance() throws IOException;
}
